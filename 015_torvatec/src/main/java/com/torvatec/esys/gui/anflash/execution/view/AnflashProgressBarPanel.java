package com.torvatec.esys.gui.anflash.execution.view;

import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.util.Duration;

/**
 * Panel to display the progress status of the flash, contains:
 * 
 * <ul>
 * <li>a label for the overall status</li>
 * <li>a progress bar</li>
 * <li>a label for the remaining time</li>
 * </ul>
 * 
 */
public class AnflashProgressBarPanel extends HBox {
	private Label statusLabel;
	private ProgressBar progressBar;
	private Label remainingTimeLabel;
	private Timeline timelineForProgressBar;

	/**
	 * Constructor
	 */
	public AnflashProgressBarPanel() {
		// Spacing of 10 between children; the panel holds a single VBox, so this only matters if
		// more children are added.
		super(10);
		this.setAlignment(Pos.CENTER);
		this.setPadding(new Insets(5, 5, 5, 5));
		init();
	}

	/**
	 * Creates the GUI Elements
	 */
	private final void init() {
		VBox vBox = new VBox(10);
		vBox.setAlignment(Pos.CENTER_LEFT);
		vBox.getChildren().add(getStatusLabel());
		vBox.getChildren().add(getProgressBar());
		vBox.getChildren().add(getRemainingTimeLabel());
		this.getChildren().add(vBox);
	}

	/**
	 * Returns the Label for the overall status
	 * 
	 * @return Label
	 */
	public Label getStatusLabel() {
		if (statusLabel == null) {
			statusLabel = new Label("Overall Status:");
			statusLabel.setId("Label_OverallStatus_Anflash");
		}
		return statusLabel;
	}

	/**
	 * Returns the progress bar
	 * 
	 * @return ProgressBar
	 */
	public ProgressBar getProgressBar() {
		if (progressBar == null) {
			// Starts empty. Width may shrink to 500 but never grows past 1000, even when the panel
			// is wider.
			progressBar = new ProgressBar(0);
			progressBar.setMinWidth(500);
			progressBar.setPrefWidth(1000);
			progressBar.setMaxWidth(1000);
		}
		return progressBar;
	}

	/**
	 * Returns the endlessly repeating time line that animates the progress bar
	 * 
	 * @return Timeline
	 */
	public Timeline getTimeline() {
		if (timelineForProgressBar == null) {
			// Uses the progressBar field directly rather than getProgressBar(), so it relies on
			// init() having created the bar in the constructor. The bar rises by 0.2 over 2 s and
			// then holds for 2 s, reaching 1 at 18 s. It holds until 20 s, then drops back to 0.
			// It shows activity, not real progress.
			timelineForProgressBar = new Timeline(
					new KeyFrame(Duration.ZERO, new KeyValue(progressBar.progressProperty(), 0)),
					new KeyFrame(Duration.seconds(2), new KeyValue(progressBar.progressProperty(), 0.2)),
					new KeyFrame(Duration.seconds(4), new KeyValue(progressBar.progressProperty(), 0.2)),
					new KeyFrame(Duration.seconds(6), new KeyValue(progressBar.progressProperty(), 0.4)),
					new KeyFrame(Duration.seconds(8), new KeyValue(progressBar.progressProperty(), 0.4)),
					new KeyFrame(Duration.seconds(10), new KeyValue(progressBar.progressProperty(), 0.6)),
					new KeyFrame(Duration.seconds(12), new KeyValue(progressBar.progressProperty(), 0.6)),
					new KeyFrame(Duration.seconds(14), new KeyValue(progressBar.progressProperty(), 0.8)),
					new KeyFrame(Duration.seconds(16), new KeyValue(progressBar.progressProperty(), 0.8)),
					new KeyFrame(Duration.seconds(18), new KeyValue(progressBar.progressProperty(), 1)),
					new KeyFrame(Duration.seconds(20), new KeyValue(progressBar.progressProperty(), 1)));
			// Built lazily and never started here; the caller must play() and stop() it.
			timelineForProgressBar.setCycleCount(Timeline.INDEFINITE);
		}
		return timelineForProgressBar;
	}

	/**
	 * Returns the label for the remaining time
	 * 
	 * @return Label
	 */
	public Label getRemainingTimeLabel() {
		if (remainingTimeLabel == null) {
			remainingTimeLabel = new Label("");
		}
		return remainingTimeLabel;
	}

}
