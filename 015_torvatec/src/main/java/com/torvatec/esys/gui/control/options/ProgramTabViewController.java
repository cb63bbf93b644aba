/*
 * Links the program tab's path fields, language buttons and logging controls to stored properties.
 * The constructor builds the view, wires each path panel's open action and key listener back to
 * this controller, loads the current property values into the widgets, and then assigns automation
 * names to the panels. The three select methods open a directory chooser, write the choice into
 * the matching field and re-check validity to enable the OK button and possibly the other tabs.
 * applyChangesToProperties writes widget state back to the properties and reports whether a
 * restart is needed.
 */
package com.torvatec.esys.gui.control.options;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.psdz.PsdzConfiguration;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.dialog.options.setting.NameMngrProgramTabViewController;

import java.awt.Frame;
import java.io.File;
import java.util.Map;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Controller for the tab to show the program related settings.
 */
public class ProgramTabViewController extends AbstractPropertiesTabViewController {

	/**
	 * Created once in the constructor. Every other method reads and writes widgets through it, so
	 * it must exist before initialize and resetUserInput run.
	 */
	private ProgramTabView programTabView = null;

	/**
	 * Public constructor
	 * 
	 * @param frame the parent frame. Used for reference in dialogs
	 * @param dialogOptions the dialog with the tabs
	 */
	public ProgramTabViewController(Frame frame, DialogSettingOptions dialogOptions) {
		super(dialogOptions);
		programTabView = new ProgramTabView(frame);

		// The panels are wired first, then filled from the properties, and named last.
		initialize();
		resetUserInput();
		initSetGuiNames();
	}

	private void initSetGuiNames() {
		// Map.of rejects null values and duplicate keys. The panel getters return the view's
		// lazily created panels, so no value here is null.
		Map<IViewKey, Object> usedView = Map.of(NameMngrProgramTabViewController.Views.PROGRAM_TAB, programTabView,
				NameMngrProgramTabViewController.Views.DATA_FILE_PANEL, programTabView.getDataDirectoryFileNamePanel(),
				NameMngrProgramTabViewController.Views.PSDZ_FILE_PANEL,
				programTabView.getPSdZDataDirectoryFileNamePanel(),
				NameMngrProgramTabViewController.Views.NCD_FILE_PANEL,
				programTabView.getNcdRootDirectoryFileNamePanel());
		setGuiNames(usedView, this);

	}

	private void initialize() {

		// Each path panel's open button calls back into the matching select method on this
		// controller, passing this controller as the target.
		programTabView.getDataDirectoryFileNamePanel().setActionOpen(programTabView.getDataDirectoryAction(this));
		programTabView.getPSdZDataDirectoryFileNamePanel()
				.setActionOpen(programTabView.getPSdZDataDirectoryAction(this));
		programTabView.getNcdRootDirectoryFileNamePanel().setActionOpen(programTabView.getNcdRootDirectoryAction(this));

		programTabView.getDataDirectoryFileNamePanel().getFileNameTextfield()
				.addKeyListener(new ValidatingTextFieldKeyReleasedListener());
		programTabView.getPSdZDataDirectoryFileNamePanel().getFileNameTextfield()
				.addKeyListener(new ValidatingTextFieldKeyReleasedListener());
		programTabView.getNcdRootDirectoryFileNamePanel().getFileNameTextfield()
				.addKeyListener(new ValidatingTextFieldKeyReleasedListener());
	}

	/* *********** working methods ***************** */

	/**
	 * Sets the directory for ESYS.
	 */
	public void selectEsysDataDirectory() {
		// If the chooser is cancelled, the current field text comes back unchanged, so the field
		// is rewritten with the same value and validity is still re-checked.
		String esysDataDirectory = getPathFromFileChooser(
				programTabView.getDataDirectoryFileNamePanel().getFileNameTextFieldValue(),
				Messages.getString("DialogOptions.10")); //$NON-NLS-1$
		programTabView.getDataDirectoryFileNamePanel().setFileNameTextField(esysDataDirectory);
		verifySelection();
	}

	/**
	 * Sets the directory for PSdZ.
	 */
	public void selectPSdZDataDirectory() {
		String psdzDataDirectory = getPathFromFileChooser(
				programTabView.getPSdZDataDirectoryFileNamePanel().getFileNameTextFieldValue(),
				Messages.getString("DialogOptions.11")); //$NON-NLS-1$
		programTabView.getPSdZDataDirectoryFileNamePanel().setFileNameTextField(psdzDataDirectory);
		verifySelection();
	}

	/**
	 * Sets the NCD root directory.
	 */
	public void selectNcdRootDirectory() {
		String ncdRootDirectory = getPathFromFileChooser(
				programTabView.getNcdRootDirectoryFileNamePanel().getFileNameTextFieldValue(),
				Messages.getString("DialogOptions.12")); //$NON-NLS-1$
		programTabView.getNcdRootDirectoryFileNamePanel().setFileNameTextField(ncdRootDirectory);
		verifySelection();
	}

	/**
	 * Enable all other tabs after Data Directories have been set in Options dialog &
	 * activate the OK button.
	 */
	private void verifySelection() {
		// Nothing is enabled while any of the three path fields is flagged invalid. If the PSdZ
		// root directory is already set, the other tabs and OK are enabled; otherwise only OK is
		// enabled. An EsysException is handed to the error handler instead of leaving the GUI
		// action.
		if (currentUserInputIsValid()) {
			try {
				if (PsdzConfiguration.getInstance().isRootDirectorySet()) {
					enableOtherTabsAndOkButton();
				} else {
					enableOkButton();
				}
			} catch (EsysException e) {
				EsysFactory.createErrorHandler().handle(e);
			}
		}
	}

	/**
	 * @param currentPath the path shown initially
	 * @param title the title of the chooser dialog
	 * @return the selected directory, or currentPath if nothing was selected
	 */
	private String getPathFromFileChooser(String currentPath, final String title) {
		// currentPath must not be null, because new File(null) throws. Approving a folder returns
		// its absolute path; any other result (cancel or error) returns currentPath unchanged.
		final JFileChooser fc = DialogUtil.createDirectoryChooser(new File(currentPath), title);
		int returnValue = fc.showOpenDialog(parentComponent);
		if (returnValue == JFileChooser.APPROVE_OPTION) {
			File selectedDir = fc.getSelectedFile();
			return selectedDir.getAbsolutePath();
		}
		return currentPath;
	}

	@Override
	public JPanel getTabContent() {
		return programTabView.getTabView();
	}

	@Override
	public boolean applyChangesToProperties() {
		// Log and NCD settings are written without affecting the result. Only language, ESYS data
		// dir and PSdZ dir changes set the restart flag. Separate if statements ensure all three
		// are applied even when an earlier one already returned true.
		applyLogSettingsChanges();
		applyNcdRootDirChanges();

		boolean changesRequireRestart = false;
		if (applyLanguageChanges()) {
			changesRequireRestart = true;
		}
		if (applyEsysDataDirChanges()) {
			changesRequireRestart = true;
		}
		if (applyPsdzDataDirChanges()) {
			changesRequireRestart = true;
		}
		return changesRequireRestart;
	}

	private boolean applyPsdzDataDirChanges() {
		// The stored path must be non-null, since equals is called on it. The comparison is plain
		// string equality, so a different spelling of the same folder still counts as a change and
		// returns true.
		String oldPSdZDataDirectoryPath = PropertyManager.getProperty("Path.PsdzHome");
		String newPSdZDataDirectoryPath = programTabView.getPSdZDataDirectoryFileNamePanel()
				.getFileNameTextFieldValue();
		if (!oldPSdZDataDirectoryPath.equals(newPSdZDataDirectoryPath)) {
			PropertyManager.setProperty("Path.PsdzHome", newPSdZDataDirectoryPath);
			return true;
		}
		return false;
	}

	/**
	 * Updates the esys data directory property and creates a new esys data directory if necessary.
	 *
	 * @return true if esys data directory was changed, else false.
	 */
	private boolean applyEsysDataDirChanges() {
		// There are three outcomes. If the new path already holds ESYS data dirs, the property is
		// set and true is returned. If the user confirms and creation succeeds, the property is
		// set and true is returned. If the user declines or cancels, or creation fails (with a
		// message), the property stays unchanged and false is returned.
		String oldDataDirectoryPath = PropertyManager.getProperty("Path.Home");
		String newDataDirectoryPath = programTabView.getDataDirectoryFileNamePanel().getFileNameTextFieldValue();
		if (!oldDataDirectoryPath.equals(newDataDirectoryPath)) {
			File newDataDirectory = new File(newDataDirectoryPath);
			if (EsysConstants.isEsysDataDirCreated(newDataDirectory)) {
				PropertyManager.setProperty("Path.Home", newDataDirectoryPath);
				return true;
			}
			// if no esys data directory exists at new path, create a new one
			if (JOptionPane.showConfirmDialog(programTabView.getFrame(),
					Messages.getString("DialogOptions.MESSAGENOVALIDDIRS")) == JOptionPane.YES_OPTION) { //$NON-NLS-1$
				if (EsysConstants.createEsysDataDirs(newDataDirectoryPath)) {
					PropertyManager.setProperty("Path.Home", newDataDirectoryPath);
					return true;
				}
				JOptionPane.showMessageDialog(programTabView.getFrame(),
						Messages.getString("DialogOptions.MESSAGECOULDNOTCREATEDIRS")); //$NON-NLS-1$
			}
		}
		return false;
	}

	private void applyNcdRootDirChanges() {
		String newNcdRootDirectoryPath = programTabView.getNcdRootDirectoryFileNamePanel().getFileNameTextFieldValue();
		// The root is created first, then the property is set, then the signed, unsigned and
		// Default subfolders. For example, root /data/ncd yields /data/ncd/signed,
		// /data/ncd/unsigned and /data/ncd/Default. No restart is requested.
		if (!PropertyManager.getProperty("Path.NcdRootDir").equals(newNcdRootDirectoryPath)) {
			File ncdRootDir = new File(newNcdRootDirectoryPath);
			EsysFileUtils.makeDirsIfNotExist(ncdRootDir);
			PropertyManager.setProperty("Path.NcdRootDir", newNcdRootDirectoryPath);

			File signedNcdDir = new File(newNcdRootDirectoryPath + File.separator + "signed");
			EsysFileUtils.makeDirsIfNotExist(signedNcdDir);

			File unsignedNcdDir = new File(
					newNcdRootDirectoryPath + File.separator + "unsigned");
			EsysFileUtils.makeDirsIfNotExist(unsignedNcdDir);

			File defaultNcdDir = new File(
					newNcdRootDirectoryPath + File.separator + "Default");
			EsysFileUtils.makeDirsIfNotExist(defaultNcdDir);
		}
	}

	private void applyLogSettingsChanges() {
		// The selected level takes effect at once through Log.setLogLevel and is also stored in
		// integer form. Both the level and the delete flag are written on every apply, even when
		// unchanged.
		Log.Level newLogLevel = (Log.Level) programTabView.getJComboBoxLogLevel().getSelectedItem();
		Log.setLogLevel(newLogLevel.toInt());
		PropertyManager.setProperty("loglevel", String.valueOf(newLogLevel.toInt()));
		boolean deleteLogOnExit = programTabView.getJCheckBoxDeleteOnExit().isSelected();
		PropertyManager.setProperty("deleteLogOnExit", String.valueOf(deleteLogOnExit));
	}

	private boolean applyLanguageChanges() {
		final boolean isEnglishSelected = programTabView.getJRadioButtonEn().isSelected();
		final boolean isGermanSelected = programTabView.getJRadioButtonDe().isSelected();
		// A change is detected by comparing whether the stored language is "en" with whether
		// English is selected. For example, stored "de" with English selected gives false == true,
		// which is negated to true, so "en" is stored and true is returned.
		if (!("en".equals(PropertyManager.getProperty("language"))
				== isEnglishSelected)) {
			if (isEnglishSelected) {
				PropertyManager.setProperty("language", "en");
			} else if (isGermanSelected) {
				PropertyManager.setProperty("language", "de");
			}
			return true;
		}
		return false;
	}

	@Override
	public void resetUserInput() {
		// Data directory panel
		String homePath = PropertyManager.getProperty("Path.Home");
		programTabView.getDataDirectoryFileNamePanel().setFileNameTextField(homePath);

		// PSdZ data directory panel
		String psdzPath = PropertyManager.getProperty("Path.PsdzHome");
		programTabView.getPSdZDataDirectoryFileNamePanel().setFileNameTextField(psdzPath);

		// Ncd root directory panel
		String ncdDir = PropertyManager.getProperty("Path.NcdRootDir");
		// A missing or empty NCD property gets a default under the home path, for example home
		// /esys gives /esys plus separator plus NCDESYSDIR. That default is written to
		// PropertyManager here, before any apply.
		if ((ncdDir == null) || ncdDir.isEmpty()) {
			ncdDir = homePath + File.separator + EsysConstants.DataDirectory.NCDESYSDIR;
			PropertyManager.setProperty("Path.NcdRootDir", ncdDir);
		}
		programTabView.getNcdRootDirectoryFileNamePanel().setFileNameTextField(ncdDir);

		// language settings
		final String lng = PropertyManager.getProperty("language");
		// Any stored value other than "en", including none, selects German.
		final boolean english = "en".equals(lng);
		programTabView.getJRadioButtonDe().setSelected(!english);
		programTabView.getJRadioButtonEn().setSelected(english);

		// logging level
		programTabView.getJComboBoxLogLevel().setSelectedItem(Log.getLogLevel());
		programTabView.getJCheckBoxDeleteOnExit()
				.setSelected(PropertyManager.getPropertyAsBoolean("deleteLogOnExit"));
	}

	@Override
	protected boolean currentUserInputIsValid() {
		// All three path fields must be free of the invalid flag. verifySelection relies on this
		// before enabling anything.
		boolean esysDataPathValid = !programTabView.getDataDirectoryFileNamePanel().getFileNameTextfield()
				.isInvalid();
		boolean psdzDataPathValid = !programTabView.getPSdZDataDirectoryFileNamePanel().getFileNameTextfield()
				.isInvalid();
		boolean ncdRootPathValid = !programTabView.getNcdRootDirectoryFileNamePanel().getFileNameTextfield()
				.isInvalid();
		return esysDataPathValid && psdzDataPathValid && ncdRootPathValid;
	}
}
