/*
 * Swing-embeddable JavaFX panel that lays out the anflash editor: a top box for selection panels
 * and, in the centre, a non-collapsible titled pane that holds the editor panels. The layout nodes
 * are built in the constructor, and the Scene is attached later on the JavaFX thread. Callers fill
 * the two boxes through addSelectionPanel and addEditorPanel. Children stack vertically in the
 * order they are added, with 10 pixels between them.
 */
package com.torvatec.esys.gui.anflash.editor.view;

import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.commonfx.filehandling.FxFileNamePanel;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.geometry.Insets;
import javafx.scene.Scene;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

public class AnflashEditorView extends JFXPanel {

    private final BorderPane mainPane;
    private final VBox topBox = new VBox(10);
    private final VBox editorBox;

    public AnflashEditorView() {
        topBox.setPadding(new Insets(5, 5, 5, 5));

        editorBox = new VBox(10);
        editorBox.setPadding(new Insets(5, 5, 5, 5));

        // Add the central Panel which will contain the gui parts
        final TitledPane editorPane = new TitledPane(Messages.getString("Anflash.configuration.title"), editorBox);
        editorPane.setCollapsible(false);
        editorPane.setMaxHeight(Double.MAX_VALUE);

        mainPane = new BorderPane();
        mainPane.setPadding(new Insets(5, 5, 5, 5));
        mainPane.setTop(topBox);
        mainPane.setCenter(editorPane);

        // The Scene is created on the JavaFX thread. Panels added before it exists still appear,
        // because they hang off mainPane, which becomes the scene root.
        Platform.runLater(this::setScene);
    }

    private void setScene() {
        this.setScene(new Scene(mainPane));
    }

    /**
     * The master-config panel is placed above the navigation panel, and each call appends both
     * again.
     */
    public void addSelectionPanel(FxFileNamePanel masterCfgPanel, Pane navigationPanel) {
        topBox.getChildren().add(masterCfgPanel);
        topBox.getChildren().add(navigationPanel);
    }

    public void addEditorPanel(FxFileNamePanel faPanel, FxFileNamePanel ecuRootPanel, AnflashTreeView treeView) {
        editorBox.getChildren().add(faPanel);
        editorBox.getChildren().add(ecuRootPanel);
        editorBox.getChildren().add(treeView);
    }
}
