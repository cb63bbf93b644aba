package com.torvatec.esys.gui.anflash.execution.view;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.VBox;

/**
 * Main View for the Anflash JavaFX components. The view contains: file handlers, a panel with start and stop button, a table panel and a progress bar panel to show the overall status
 */
public class AnflashView extends JFXPanel {
    // ################################
    // ## Attributes
    // ################################
    private static final long serialVersionUID = 7938742962875741632L;
    /**
     * Transient because JavaFX nodes are not Serializable while the Swing JFXPanel is; after
     * deserialization these fields would be null.
     */
    private final transient BorderPane mainPane;
    private final transient VBox topPanel;

    // ################################
    // ## Constructor
    // ################################
    /**
     * Constructor
     */
    public AnflashView() {
        mainPane = new BorderPane();
        mainPane.setPadding(new Insets(5, 5, 5, 5));
        topPanel = new VBox(10);
        mainPane.setTop(topPanel);
        // The Scene is attached later on the FX thread. Until then the panel shows nothing. The
        // add methods change nodes that the scene contains by reference, so they work before or
        // after it is set.
        Platform.runLater(this::setScene);
    }

    // ################################
    // ## Methods
    // ################################
    /**
     * Sets the scene with the main panel.
     */
    private void setScene() {
        setScene(new Scene(mainPane));
    }

    /**
     * Adds the file handlers to the top panel
     * 
     * @param fileHandlerPanes
     *            Node[]
     */
    public void addFileHandler(Node... fileHandlerPanes) {
        // topPanel stacks children in call order, so file handlers appear above the start/stop
        // panel only if they are added first.
        topPanel.getChildren().addAll(fileHandlerPanes);
    }

    /**
     * Adds the start and stop panel to the top panel
     * 
     * @param view
     *            Node
     */
    public void addStartStopPanel(Node view) {
        topPanel.getChildren().add(view);
    }

    /**
     * Adds the panel with the flash table to the center of the main panel
     * 
     * @param view
     *            Node
     */
    public void addTablePanel(Node view) {
        mainPane.setCenter(view);
    }

    /**
     * Adds the progress bar to the bottom of the main panel
     * 
     * @param view
     *            Node
     */
    public void addProgressPanel(Node view) {
        mainPane.setBottom(view);
    }

    /**
     * Returns the main panel
     * 
     * @return BorderPane
     */
    public BorderPane getAnflashFXPane() {
        return mainPane;
    }

}
