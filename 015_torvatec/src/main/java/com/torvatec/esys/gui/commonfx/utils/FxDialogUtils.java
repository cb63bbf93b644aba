package com.torvatec.esys.gui.commonfx.utils;

import com.torvatec.esys.gui.control.EsysStage;

import java.awt.Frame;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import javafx.application.Platform;
import javafx.scene.control.Alert;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.control.ButtonType;

import javax.swing.SwingUtilities;

/**
 * JavaFX message dialogs over the Swing frames of the program. While an FX dialog or chooser is
 * shown, the Swing frames are disabled, so the dialog behaves as if it were modal to them.
 */
public final class FxDialogUtils {

	private FxDialogUtils() {
	}

	/** Disables the Swing frames while an FX dialog is shown. */
	public static void startEmulateWindowModality() {
		setFramesEnabled(false);
	}

	/** Enables the Swing frames again. */
	public static void endEmulateWindowModality() {
		setFramesEnabled(true);
	}

	private static void setFramesEnabled(final boolean enabled) {
		SwingUtilities.invokeLater(() -> {
			for (Frame frame : Frame.getFrames()) {
				frame.setEnabled(enabled);
			}
		});
	}

	/**
	 * Shows a question with the buttons and waits for the answer.
	 *
	 * @return the button pressed, null if the dialog was closed otherwise
	 */
	public static ButtonType showConfirm(final String title, final String header, final String message, final ButtonType... buttons) {
		return show(AlertType.CONFIRMATION, title, header, message, buttons);
	}

	/** Shows a warning and waits until it is closed. */
	public static void showWarning(final String title, final String message) {
		show(AlertType.WARNING, title, null, message, ButtonType.OK);
	}

	private static ButtonType show(final AlertType type, final String title, final String header, final String message,
			final ButtonType... buttons) {
		return onFxThread(() -> {
			Alert alert = new Alert(type, message, buttons);
			alert.setTitle(title);
			alert.setHeaderText(header);
			if (EsysStage.getPrimaryStage() != null) {
				alert.initOwner(EsysStage.getPrimaryStage());
			}
			startEmulateWindowModality();
			try {
				return alert.showAndWait().orElse(null);
			} finally {
				endEmulateWindowModality();
			}
		});
	}

	/** Runs the call on the JavaFX thread and waits for its result. */
	private static <T> T onFxThread(final Callable<T> call) {
		try {
			if (Platform.isFxApplicationThread()) {
				return call.call();
			}
			FutureTask<T> task = new FutureTask<>(call);
			Platform.runLater(task);
			return task.get();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return null;
		} catch (ExecutionException e) {
			throw new IllegalStateException(e.getCause());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
