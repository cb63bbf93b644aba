package com.torvatec.esys.gui.control;

import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.gui.commonfx.FxExceptionHandler;
import com.torvatec.esys.gui.commonfx.filehandling.SwingFileActions;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.scene.Scene;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;

import org.apache.log4j.Logger;

/**
 * 
 * This class is started by the main-launcher to start EsysStage
 *
 */
public class EsysStage extends Application {

	private static Stage primaryStage;

	public void start(Stage primaryStage) throws Exception {
		Logger.getLogger(EsysStage.class).log(Log.DEEP_TRACE, "init javaFX stage");
		EsysStage.primaryStage = primaryStage;
		// Gives the primary stage a 1x1 scene of an empty pane; this method never shows the stage.
		EsysStage.primaryStage.setScene(new Scene(new Pane(), 1, 1));

		// keep the FX platform running when all windows are closed
		Platform.setImplicitExit(false);

		// start runs on the JavaFX application thread, so only uncaught errors on that thread
		// reach FxExceptionHandler.
		Thread.currentThread().setUncaughtExceptionHandler((thread, ex) -> {
			FxExceptionHandler.handle(ex);
		});
	}

	public static Stage getPrimaryStage() {
		return primaryStage;
	}

	// static method to launch the application (to be called from main)
	public static void launchApplication() {
		Logger.getLogger(EsysStage.class).log(Log.DEEP_TRACE, "start javaFX thread");
		SwingFileActions.createView();
		// launch blocks until the FX platform exits, so it runs on its own thread and this call
		// returns at once.
		new Thread(() -> {
			EsysStage.launch();
		}).start();
	}

}
