/*
 * Lays out a key-data tab with a top bar and a center column. In the bar, a read button sits at
 * the top left and an export button at the top right. The center column stays empty until
 * addTables puts three supplied table panes into it. The buttons and containers are created lazily
 * and cached, and the constructor builds both regions. The title-pane getters return null until
 * addTables has run.
 */
package com.torvatec.esys.gui.kds.expert.view;

import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.kds.common.view.KdsTableView;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.VBox;

public class KdsExpertReadKeyDataTabView extends BorderPane {
    private Button readKdsButton;

    private Button exportButton;

    private TitledPane kdsClientsTitlePane;

    private TitledPane kdsMasterTitlePane;

    private TitledPane kdsMasterComponentsTitlePane;

    private VBox vBox;

    private AnchorPane aP;

    public KdsExpertReadKeyDataTabView() {
        prefHeight(200.0);
        prefWidth(200.0);
        
        // Setting the top and center regions here is what creates the anchor pane, both buttons
        // and the VBox, which the setName methods and addTables rely on.
        setTop(getAnchorPane());
        setCenter(getVBox());
    }

    private AnchorPane getAnchorPane() {
        if (aP == null) {
            aP = new AnchorPane();
            aP.getChildren().add(getReadKdsButton());
            aP.getChildren().add(getExportButton());
            // Sets a BorderPane layout constraint on the node, so it only takes effect while the
            // node is placed in a BorderPane region, here the top.
            BorderPane.setAlignment(aP, Pos.CENTER);
        }

        return aP;
    }

    public Button getReadKdsButton() {
        if (readKdsButton == null) {
            readKdsButton = new Button();
            readKdsButton.setMnemonicParsing(false);
            readKdsButton.setText(Messages.getString("KDS.Expert.kdsKeyData.button.readData"));

            // Anchored 10 from the left and top edges; the export button is anchored 10 from the
            // right instead, so the two buttons sit at opposite ends of the bar.
            AnchorPane.setLeftAnchor(readKdsButton, 10.0);
            AnchorPane.setTopAnchor(readKdsButton, 10.0);
        }
        return readKdsButton;
    }

    public Button getExportButton() {

        if (exportButton == null) {
            exportButton = new Button();
            exportButton.setMnemonicParsing(false);
            exportButton.setText(Messages.getString("KDS.Expert.kdsKeyData.button.exportData"));
            AnchorPane.setRightAnchor(exportButton, 10.0);
            AnchorPane.setTopAnchor(exportButton, 10.0);
        }

        return exportButton;

    }

    private VBox getVBox() {
        if (vBox == null) {
            vBox = new VBox();
            vBox.setSpacing(10.0);
            // A max height of Double.MAX_VALUE lets the column grow to fill the whole center
            // region rather than staying at its preferred height.
            vBox.setMaxHeight(Double.MAX_VALUE);
            final Insets insets = new Insets(10.0);
            // Adds a 10-pixel margin on every side between the column and the edges of the center
            // region.
            BorderPane.setMargin(vBox, insets);
            BorderPane.setAlignment(vBox, Pos.CENTER);
        }
        return vBox;
    }

    /**
     * Each KdsTableView is stored in a TitledPane field and appended to the column in the order
     * clients, master, master components, so each call adds three more children.
     */
    public void addTables(KdsTableView client, KdsTableView master, KdsTableView masterComponent) {
        kdsClientsTitlePane = client;
        kdsMasterTitlePane = master;
        kdsMasterComponentsTitlePane = masterComponent;
        vBox.getChildren().add(kdsClientsTitlePane);
        vBox.getChildren().add(kdsMasterTitlePane);
        vBox.getChildren().add(kdsMasterComponentsTitlePane);
    }

    /**
     * Returns null until addTables has been called.
     */
    public TitledPane getKdsClientsTitlePane() {
        return kdsClientsTitlePane;
    }

    public TitledPane getKdsMasterTitlePane() {
        return kdsMasterTitlePane;
    }

    public TitledPane getKdsMasterComponentsTitlePane() {
        return kdsMasterComponentsTitlePane;
    }

    public void setNameReadKdsButton(final String name) {
        readKdsButton.setId(name);
    }

    public void setNameExportButton(final String name) {
        exportButton.setId(name);
    }
}
