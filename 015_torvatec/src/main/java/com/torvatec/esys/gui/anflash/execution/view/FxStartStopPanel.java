package com.torvatec.esys.gui.anflash.execution.view;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.paint.Color;

/**
 * Panel with Start and Stop Button for the Anflash
 * 
 */
public class FxStartStopPanel extends HBox {
	private Label stopLabel;
	private Button startButton;
	private Button stopButton;

	/**
	 * Constructor
	 */
	public FxStartStopPanel() {
		super(10);
		setPadding(new Insets(5, 5, 5, 5));
		this.setAlignment(Pos.CENTER_LEFT);
		init();
	}

	/**
	 * Creates the GUI Elements
	 */
	private final void init() {
		// Children are laid out left to right: start, stop, then the stop label.
		getChildren().add(getStartButton());
		getChildren().add(getStopButton());
		getChildren().add(getStopLabel());
	}

	/**
	 * Returns the start button
	 * 
	 * @return Button
	 */
	public Button getStartButton() {
		if (startButton == null) {
			startButton = new Button("Start");
		}
		return startButton;
	}

	/**
	 * Returns the stop button, initially disabled
	 * 
	 * @return Button
	 */
	public Button getStopButton() {
		if (stopButton == null) {
			stopButton = new Button("Stop");
			// Disabled until a caller enables it, so stop cannot be pressed before a run is
			// started.
			stopButton.setDisable(true);
		}
		return stopButton;
	}

	/**
	 * Returns the label next to the stop button, shown in red
	 * 
	 * @return Label
	 */
	public Label getStopLabel() {
		if (stopLabel == null) {
			// Starts empty, so nothing is shown until text is set. Any text appears in red.
			stopLabel = new Label("");
			stopLabel.setTextFill(Color.RED);
		}
		return stopLabel;
	}

	/**
	 * Sets the id to the start button
	 * 
	 * @param id
	 *            String
	 */
	public void setIdButtonStart(String id) {
		// Going through the getter ensures the button exists even if this is called before init().
		getStartButton().setId(id);
	}

	/**
	 * Sets the id to the stop button
	 * 
	 * @param id
	 *            String
	 */
	public void setIdButtonStop(String id) {
		getStopButton().setId(id);
	}
}
