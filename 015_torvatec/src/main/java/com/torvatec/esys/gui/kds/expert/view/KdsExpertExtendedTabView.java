/*
 * Builds a JavaFX tab with three stacked, non-collapsible sections: creating a request from a
 * chosen feature id, sending a request to a backend, and writing a token. The constructor puts one
 * VBox in the center and adds the three title panes to it in that order. Each pane getter builds
 * its content through a lazily created, cached panel, which in turn pulls in the cached combo box
 * and buttons. The three action buttons all start disabled. Because the constructor creates every
 * control, the setName methods can assign ids to them at any time after construction.
 */
package com.torvatec.esys.gui.kds.expert.view;

import com.torvatec.esys.domain.kds.model.KdsFeatureIdConstants;
import com.torvatec.esys.gui.Messages;

import javafx.collections.FXCollections;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.VBox;

public class KdsExpertExtendedTabView extends BorderPane {

    /**
     * Sole center child; its children are the request, backend and write panes, shown top to
     * bottom in the order the constructor adds them.
     */
    private final VBox rightVBox = new VBox();

    private VBox backendPanelVBox;

    private VBox writePanelVBox;

    private VBox requestPanelVBox;

    private TitledPane requestTitlePane;

    private TitledPane backendTitlePane;

    private TitledPane writeTitlePane;

    private Label requestDescLabel;

    private Label requestPrecLabel;

    private Label backendDescLabel;

    private Label backendPrecLabel;

    private Label writeTokenDescLabel;

    private Label writeTokenPrecLabel;

    private ComboBox<KdsFeatureIdConstants> tokenComboBox;

    private Button createRequestButton;

    private Button sendRequestButton;

    private Button writeTokenButton;

    public KdsExpertExtendedTabView() {
        rightVBox.setPrefHeight(200.0);
        rightVBox.setPrefWidth(100.0);
        setCenter(rightVBox);
        // The order of these three adds fixes the vertical order of the sections on screen.
        rightVBox.getChildren().add(getRequestTitlePane());
        rightVBox.getChildren().add(getBackendTitlePane());
        rightVBox.getChildren().add(getWriteTitlePane());
    }

    /* KDS Anfrage */
    private TitledPane getRequestTitlePane() {
        // Unlike the panel getters, this builds a fresh pane and overwrites the field on every
        // call; the constructor calls it exactly once.
        requestTitlePane = new TitledPane();
        // No animation and not collapsible, so the section is always shown open with its content
        // visible.
        requestTitlePane.setAnimated(false);
        requestTitlePane.setCollapsible(false);
        requestTitlePane.setText(Messages.getString("KDS.Expert.extendedActions.title.request"));
        requestTitlePane.setContent(getRequestPanelVBox());
        return requestTitlePane;
    }

    private VBox getRequestPanelVBox() {

        // Lazy creation: the labels and their texts are read from Messages only on the first call,
        // and later calls return the same VBox.
        if (requestPanelVBox == null) {
            requestPanelVBox = new VBox();
            requestPanelVBox.setSpacing(10.0);

            requestDescLabel = new Label();
            requestDescLabel.setText(Messages.getString("KDS.Expert.extendedActions.desc.request"));

            requestPrecLabel = new Label();
            // The precondition line tells the user that no online connection is needed for
            // creating a request.
            requestPrecLabel.setText(Messages.getString("Precondition.online.notRequired"));

            requestPanelVBox.getChildren().add(requestDescLabel);
            requestPanelVBox.getChildren().add(requestPrecLabel);
            // Adding the combo box here calls its getter, which creates the instance that
            // setNameTokenComboBox and outside callers later use.
            requestPanelVBox.getChildren().add(getTokenComboBox());
            requestPanelVBox.getChildren().add(getCreateRequestButton());
        }

        return requestPanelVBox;
    }

    public ComboBox<KdsFeatureIdConstants> getTokenComboBox() {

        if (tokenComboBox == null) {
            tokenComboBox = new ComboBox<KdsFeatureIdConstants>();
            // Items are every KdsFeatureIdConstants value in declaration order, and select(0)
            // preselects the first one so the selection starts non-empty.
            tokenComboBox.setItems(FXCollections.observableArrayList(KdsFeatureIdConstants.values()));
            tokenComboBox.getSelectionModel().select(0);
            // Setting max, min and pref width to the same 250 fixes the combo box width regardless
            // of the item texts.
            tokenComboBox.setMaxWidth(250.0);
            tokenComboBox.setMinWidth(250.0);
            tokenComboBox.setPrefWidth(250.0);
        }
        return tokenComboBox;
    }

    public Button getCreateRequestButton() {
        if (createRequestButton == null) {
            createRequestButton = new Button();
            createRequestButton.setText(Messages.getString("KDS.Expert.extendedActions.button.request"));
            // Starts disabled and is never enabled in this class, so code outside it decides when
            // a request can be created.
            createRequestButton.setDisable(true);
            // With mnemonic parsing off, an underscore in the message text is shown as a literal
            // character instead of marking a keyboard shortcut.
            createRequestButton.setMnemonicParsing(false);
        }
        return createRequestButton;
    }

    private TitledPane getBackendTitlePane() {
        backendTitlePane = new TitledPane();
        backendTitlePane.setAnimated(false);
        backendTitlePane.setCollapsible(false);
        backendTitlePane.setText(Messages.getString("KDS.Expert.extendedActions.title.backend"));
        backendTitlePane.setContent(getbackendPanelVBox());
        return backendTitlePane;
    }

    /**
     * Same lazy pattern as the request panel, but its precondition label says an online connection
     * is required, which sets this section apart from the other two.
     */
    public VBox getbackendPanelVBox() {
        if (backendPanelVBox == null) {
            backendPanelVBox = new VBox();
            backendPanelVBox.setSpacing(10.0);

            backendDescLabel = new Label();
            backendDescLabel.setText(Messages.getString("KDS.Expert.extendedActions.desc.backend"));

            backendPrecLabel = new Label();
            backendPrecLabel.setText(Messages.getString("Precondition.online.required"));

            backendPanelVBox.getChildren().add(backendDescLabel);
            backendPanelVBox.getChildren().add(backendPrecLabel);
            backendPanelVBox.getChildren().add(getSendRequestButton());
        }

        return backendPanelVBox;
    }

    public Button getSendRequestButton() {
        if (sendRequestButton == null) {
            sendRequestButton = new Button();
            sendRequestButton.setText(Messages.getString("KDS.Expert.extendedActions.button.send"));
            sendRequestButton.setMnemonicParsing(false);
            // Disabled at creation, like the other action buttons in this view.
            sendRequestButton.setDisable(true);
        }
        return sendRequestButton;
    }

    /* Token schreiben */
    private TitledPane getWriteTitlePane() {
        writeTitlePane = new TitledPane();
        writeTitlePane.setAnimated(false);
        writeTitlePane.setCollapsible(false);
        writeTitlePane.setText(Messages.getString("KDS.Expert.extendedActions.title.writeToken"));
        writeTitlePane.setContent(getWritePanelVBox());
        return writeTitlePane;
    }

    public VBox getWritePanelVBox() {

        // Built only once; the description and precondition labels are created first and get their
        // texts before they are added.
        if (writePanelVBox == null) {
            writePanelVBox = new VBox();
            writePanelVBox.setSpacing(10.0);

            writeTokenDescLabel = new Label();
            writeTokenPrecLabel = new Label();

            writeTokenDescLabel.setText(Messages.getString("KDS.Expert.extendedActions.desc.writeToken"));
            writeTokenPrecLabel.setText(Messages.getString("Precondition.online.notRequired"));

            writePanelVBox.getChildren().add(writeTokenDescLabel);
            writePanelVBox.getChildren().add(writeTokenPrecLabel);
            writePanelVBox.getChildren().add(getWriteTokenButton());
        }
        return writePanelVBox;
    }

    public Button getWriteTokenButton() {
        if (writeTokenButton == null) {
            writeTokenButton = new Button();
            writeTokenButton.setMnemonicParsing(false);
            // Starts disabled until code outside this class enables token writing.
            writeTokenButton.setDisable(true);
            writeTokenButton.setText(Messages.getString("KDS.Expert.extendedActions.button.writeToken"));
        }
        return writeTokenButton;
    }

    /**
     * Sets the JavaFX node id, which can be used for CSS or for lookup by id; the button always
     * exists here because the constructor creates it.
     */
    public void setNameCreateRequestButton(final String name) {
        createRequestButton.setId(name);
    }

    public void setNameSendRequestButton(final String name) {
        sendRequestButton.setId(name);
    }

    public void setNameWriteTokenButton(final String name) {
        writeTokenButton.setId(name);
    }

    /**
     * The combo box is created by the constructor through the request panel, so this can be called
     * at any time after construction.
     */
    public void setNameTokenComboBox(final String name) {
        tokenComboBox.setId(name);
    }
}
