/*
 * Shows JavaFX open, save and directory dialogs over the primary stage and returns the chosen
 * file. A dialog closed without a choice, which yields null, becomes a UserCanceledException, so
 * callers never receive null. One FileChooser and one DirectoryChooser are shared statically. Each
 * call resets the initial directory, the selected filter and the filter list before showing. Every
 * dialog is wrapped in startEmulateWindowModality and endEmulateWindowModality, with the end in a
 * finally so it runs on cancel too.
 */
package com.torvatec.esys.gui.commonfx.utils;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.gui.control.EsysStage;

import java.io.File;
import java.util.Objects;

import javafx.stage.DirectoryChooser;
import javafx.stage.FileChooser;
import javafx.stage.FileChooser.ExtensionFilter;

/**
 * This class is a wrapper for JavaFX Choosers. Each chooser creation, selection and default setting
 * should be defined here to avoid copy/paste between controller classes.
 */
public class FxChooserUtils {

	/**
	 * Read once at class load from the Path.Home property. It is used whenever a caller passes a
	 * null initial directory.
	 */
	private final static File defaultDir = new File(PropertyManager.getProperty("Path.Home"));

	private FxChooserUtils() {
		// Hence this is a pure static class
	}

	private static final DirectoryChooser dirChooser;
	private static final FileChooser fileChooser;
	static {
		dirChooser = new DirectoryChooser();
		fileChooser = new FileChooser();
	}

	public static File showSaveFileDialog() throws UserCanceledException {
		// An empty filter array leaves the chooser with no extension filters.
		return showSaveFileDialog(new ExtensionFilter[0]);
	}

	public static File showSaveFileDialog(ExtensionFilter... extFilters) throws UserCanceledException {
		// A null selected filter and a null directory fall back to no selection and defaultDir.
		return showSaveFileDialog(null, null, extFilters);
	}

	public static File showSaveFileDialog(ExtensionFilter selectedExt, File initDir, ExtensionFilter... extFilters) throws UserCanceledException {
		try {
			FxDialogUtils.startEmulateWindowModality();

			FileChooser fileChooser = getFileChooser(selectedExt, initDir, extFilters);
			File file = fileChooser.showSaveDialog(EsysStage.getPrimaryStage());

			// showSaveDialog returns null when the user closes the dialog without choosing.
			if (Objects.isNull(file)) {
				throw new UserCanceledException();
			}
			return file;
		} finally {
			// Runs after the dialog returns or throws, so the modality emulation always ends.
			FxDialogUtils.endEmulateWindowModality();
		}
	}

	public static File showOpenFileDialog(ExtensionFilter... extFilters) throws UserCanceledException {
		return showOpenFileDialog(null, null, extFilters);
	}

	public static File showOpenFileDialog(ExtensionFilter selectedExt, File initDir, ExtensionFilter... extFilters) throws UserCanceledException {
		try {
			FxDialogUtils.startEmulateWindowModality();

			FileChooser fileChooser = getFileChooser(selectedExt, initDir, extFilters);
			File file = fileChooser.showOpenDialog(EsysStage.getPrimaryStage());

			if (Objects.isNull(file)) {
				throw new UserCanceledException();
			}
			return file;
		} finally {
			FxDialogUtils.endEmulateWindowModality();
		}
	}

	private static FileChooser getFileChooser(ExtensionFilter selectedExt, File initDir, ExtensionFilter... extFilters) {
		// The shared chooser keeps the last setting, so it is set on every call. For example, with
		// initDir null it becomes defaultDir rather than the folder from the previous call.
		fileChooser.setInitialDirectory(Objects.nonNull(initDir) ? initDir : defaultDir);
		fileChooser.setSelectedExtensionFilter(selectedExt);
		// setAll replaces the filters left by the previous call. For example, a call with JSON
		// followed by a call with no filters leaves the list empty.
		fileChooser.getExtensionFilters().setAll(extFilters);
		return fileChooser;
	}

	public static File showOpenDirectoryDialog() throws UserCanceledException {
		return showOpenDirectoryDialog(null);
	}

	/**
	 * Show a {@link DirectoryChooser} dialog and returns the selected folder.
	 * @param initDir The initial directory. If null, use the default folder.
	 * @return The selected folder.
	 * @throws UserCanceledException if no folder was selected
	 */
	public static File showOpenDirectoryDialog(File initDir) throws UserCanceledException {

		try {
			FxDialogUtils.startEmulateWindowModality();
			DirectoryChooser fileChooser = getDirectoryChooser(initDir);
			File file = fileChooser.showDialog(EsysStage.getPrimaryStage());

			if (Objects.isNull(file)) {
				throw new UserCanceledException();
			}
			return file;
		} finally {
			FxDialogUtils.endEmulateWindowModality();
		}

	}

	private static DirectoryChooser getDirectoryChooser(File initDir) {
		// The directory chooser follows the same rule: with a null initDir it resets to
		// defaultDir.
		dirChooser.setInitialDirectory(Objects.nonNull(initDir) ? initDir : defaultDir);
		return dirChooser;
	}

}
