/*
 * Builds the Swing view for working with a TAL. A north strip picks a backup directory and starts
 * ID backup or restore TAL generation. A south section holds two check boxes, the TAL file-name
 * panel, and buttons to calculate, save, edit and execute. Buttons come from lazy getters and are
 * wired to nested Action classes, which forward to the TalCalculationController; that controller
 * must be set before any of them fires. Save and edit reuse actions from FileHandlingSupport, and
 * the directory picked by OpenBackupAction is kept in backupData for the restore action. After
 * calculation, backup or restore, warnings from the controller's TAL logic are shown in a dialog.
 */
package com.torvatec.esys.gui.tal.talcalculation.view;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IFileHandlingController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.commons.esysguiconstants.TalPanelId;
import com.torvatec.esys.gui.component.CustomLineBorder;
import com.torvatec.esys.gui.tal.talcalculation.controller.TalCalculationController;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * 
 * panel for creating and using TAL
 * 
 *
 */
@SuppressWarnings("serial")
public class TalCalcPanel extends AbstractView {

	private static final long serialVersionUID = 4538678125272243908L;

	/**
	 * Owns the TAL file-name panel and the save-as and open-with-module actions used by the save
	 * and edit buttons. It is created in the constructor before initialize, because the layout
	 * code reads from it.
	 */
	private final transient FileHandlingSupport talFileHandling;
	/**
	 * Null until setControllerTalCalculation is called. The generate, restore, processing and ECU
	 * check box actions all dereference it.
	 */
	private transient TalCalculationController controllerTalCalculation;

	private JCheckBox checkBoxECUausSVT;
	private JCheckBox checkBoxMirrorProtocol;
	private JButton buttonTalSave;
	private JButton buttonTalCalc;
	private JButton buttonTalEdit;
	private JButton buttonTalExecute;
	private JButton buttonIdBackupTalCalc;
	private JButton buttonIdRestoreTalCalc;
	private JButton buttonOpenBackupDir;
	private JTextField textFieldBackup;
	/**
	 * Directory accepted in the backup chooser. It is null until an existing directory is
	 * approved, and the restore action throws G032 while it is null. Nothing in this class clears
	 * it once set.
	 */
	private File backupData;

	/**
	 * Constructor
	 */
	public TalCalcPanel(Frame frame) {
		super(frame, "TAL");

		// Must run before initialize, since getTalPanel places this support's file-name panel and
		// the save and edit getters take their actions from it.
		talFileHandling = new FileHandlingSupport(this, ModuleId.TALEDITORVIEW.getKey(),
				Messages.getLabel(ModuleId.TALCALCVIEW.getKey()), "xml");

		talFileHandling.getFileNamePanel().setFileNameLabel("TAL:");
		talFileHandling.getFileNamePanel().setName(TalPanelId.TAL.getId());
		initialize();
	}

	/**
	 * GUI init
	 * 
	 */
	private void initialize() {
		this.setLayout(new BorderLayout());
		// The backup strip goes north and the TAL section south; the BorderLayout center stays
		// empty, so any extra height falls between the two.
		this.add(getIdrPanel(), BorderLayout.NORTH);
		this.add(getTalPanel(), BorderLayout.SOUTH);
	}

	/**
	 * creates panel containing all elements for tal
	 * 
	 * @return tal panel
	 */
	private JPanel getTalPanel() {
		final JPanel jPanel = new JPanel();
		jPanel.setLayout(new BorderLayout());
		jPanel.add(getCheckBoxPanel(), BorderLayout.NORTH);
		jPanel.add(talFileHandling.getFileNamePanel(), BorderLayout.CENTER);
		jPanel.add(getTalControllingJPanel(), BorderLayout.SOUTH);

		return jPanel;
	}

	/**
	 * Creates panel to control idr and tal (restore and backup).
	 * 
	 * @return idr and tal panel
	 */
	private JPanel getIdrPanel() {
		final JPanel jPanel = new JPanel();
		jPanel.setBorder(new TitledBorder(new CustomLineBorder(),
				Messages.getString("TalCalculationControlsView.backup.panelname")));
		// Null layout: children sit at the fixed rectangles set in their getters. As the NORTH
		// component, its width is stretched by the parent, so only the 50 px preferred height
		// matters.
		jPanel.setLayout(null);
		jPanel.setPreferredSize(new Dimension(25, 50));
		jPanel.setMinimumSize(new Dimension(25, 50));

		// Children run left to right at x 10, 120, 250, 320 and 540. The text field spans 320 to
		// 535 (320 + 215), leaving a 5 px gap before the 30 px directory button.
		jPanel.add(getJButtonIdBackup(), null);
		jPanel.add(getJButtonIdRestore(), null);
		jPanel.add(getJLabelBackup(), null);
		jPanel.add(getJTextFieldBackup(), null);
		jPanel.add(getJButtonOpenBackupDir(), null);

		return jPanel;
	}

	private JPanel getCheckBoxPanel() {
		final JPanel jPanel = new JPanel();
		jPanel.setLayout(null);
		jPanel.setPreferredSize(new Dimension(25, 30));
		jPanel.setMinimumSize(new Dimension(25, 30));

		jPanel.add(getJCheckBoxECUausSVT(), null);
		jPanel.add(getJCheckBoxMirrorProtocol(), null);
		return jPanel;
	}

	/**
	 * The text, tooltip and toggle handling all come from EnableEcusFromSvtAction. Its bounds end
	 * at x 205 (5 + 200), which leaves 5 px before the mirror check box at 210.
	 */
	public JCheckBox getJCheckBoxECUausSVT() {
		if (checkBoxECUausSVT == null) {
			checkBoxECUausSVT = new JCheckBox();
			checkBoxECUausSVT.setAction(new EnableEcusFromSvtAction());
			checkBoxECUausSVT.setBounds(new Rectangle(5, 5, 200, 21));
			checkBoxECUausSVT.setName(TalPanelId.TAL_ECUS_FROM_SVT_SOLL.getId());
		}
		return checkBoxECUausSVT;
	}

	/**
	 * initializes the mirror protocol check box
	 * 
	 * @return JCheckBox
	 */
	public JCheckBox getJCheckBoxMirrorProtocol() {
		if (checkBoxMirrorProtocol == null) {
			// Unlike the ECU box, this box has no action. Its state is only read through
			// isMirrorProtocolActivated and can be preset by
			// setUseMirrorProtocolValueFromProperty.
			checkBoxMirrorProtocol = new JCheckBox(
					Messages.getString("TalCalculationControlsView.MirrorProtocol.checkbox.name"));
			checkBoxMirrorProtocol
					.setToolTipText(Messages.getString("TalCalculationControlsView.MirrorProtocol.checkbox.description"));
			checkBoxMirrorProtocol.setEnabled(true);
			checkBoxMirrorProtocol.setBounds(new Rectangle(210, 5, 200, 21));
		}
		return checkBoxMirrorProtocol;
	}

	/**
	 * Creates panel with buttons to handle TAL (calculate, save, edit and execute)
	 * 
	 * @return TAL control JPanel..
	 */
	private JPanel getTalControllingJPanel() {
		final JPanel talControllingPanel = new JPanel();
		talControllingPanel.setLayout(null);
		talControllingPanel.setPreferredSize(new Dimension(25, 30));
		talControllingPanel.setMinimumSize(new Dimension(25, 30));

		// Calculate sits at x 5 and ends at 111. Save, edit and execute sit at 280, 380 and 480,
		// each 96 wide with 4 px gaps, so the span from 111 to 280 stays empty.
		talControllingPanel.add(getJButtonTalCalculate(), null);
		talControllingPanel.add(getJButtonTalSave(), null);
		talControllingPanel.add(getJButtonTalEdit(), null);
		talControllingPanel.add(getJButtonTalExecute(), null);

		return talControllingPanel;
	}

	/**
	 * Creates Action button. Start TAL calculation.
	 * 
	 * @return button used for calculate routine.
	 */
	private JButton getJButtonTalCalculate() {
		if (buttonTalCalc == null) {
			buttonTalCalc = new JButton();
			buttonTalCalc.setAction(new GenerateTalAction());
			buttonTalCalc.setBounds(new Rectangle(5, 5, 106, 21));
			buttonTalCalc.setName(TalPanelId.TAL_CALCULATE.getId());
		}
		return buttonTalCalc;
	}

	/**
	 * Creates action button to save data of the TAL.
	 * 
	 * This is directly from the file handling.
	 * 
	 * @return TAL save button
	 */
	private JButton getJButtonTalSave() {
		if (buttonTalSave == null) {
			buttonTalSave = new JButton();
			// setAction copies the action's name and icon onto the button, so the label and the
			// cleared icon must be set after it, or they would be overwritten.
			buttonTalSave.setAction(talFileHandling.getActionSaveAs());
			buttonTalSave.setText(Messages.getString("gui.SAVE"));
			buttonTalSave.setIcon(null);
			buttonTalSave.setBounds(new Rectangle(280, 5, 96, 21));
			buttonTalSave.setName(TalPanelId.TAL_SAVE.getId());
		}
		return buttonTalSave;
	}

	/**
	 * Creates action button for edit.
	 * 
	 * @return edit button from FileHandling.
	 */
	private JButton getJButtonTalEdit() {
		if (buttonTalEdit == null) {
			buttonTalEdit = new JButton();
			// Same order as the save button: the action is set first, then its text is replaced
			// with the edit label.
			buttonTalEdit.setAction(talFileHandling.getActionOpenWithModule());
			buttonTalEdit.setText(Messages.getString("gui.EDIT"));
			buttonTalEdit.setBounds(new Rectangle(380, 5, 96, 21));
			buttonTalEdit.setName(TalPanelId.TAL_EDIT.getId());
		}
		return buttonTalEdit;
	}

	/**
	 * Creates action button for TAL execution.
	 * 
	 * @return execution button
	 */
	private JButton getJButtonTalExecute() {
		if (buttonTalExecute == null) {
			buttonTalExecute = new JButton();
			// Enabled separately from the calculation buttons through setTalExectutionEnabled.
			buttonTalExecute.setAction(new OpenTalProcessingAction());
			buttonTalExecute.setBounds(new Rectangle(480, 5, 96, 21));
			buttonTalExecute.setName(TalPanelId.TAL_EXECUTING.getId());
		}
		return buttonTalExecute;
	}

	/**
	 * Creates button for ID backup TAL generation.
	 * 
	 * @return ID backup TAL button.
	 */
	private JButton getJButtonIdBackup() {
		if (buttonIdBackupTalCalc == null) {
			buttonIdBackupTalCalc = new JButton();
			buttonIdBackupTalCalc.setAction(new GenerateBackupTalAction());
			buttonIdBackupTalCalc.setBounds(new Rectangle(10, 20, 106, 21));
			buttonIdBackupTalCalc.setName(TalPanelId.TAL_IDRTAL_CALCULATE.getId());
		}
		return buttonIdBackupTalCalc;
	}

	/**
	 * Creates button for restore and TAL generation.
	 * 
	 * @return restore and TAL generation button.
	 */
	private JButton getJButtonIdRestore() {
		if (buttonIdRestoreTalCalc == null) {
			buttonIdRestoreTalCalc = new JButton();
			buttonIdRestoreTalCalc.setAction(new GenerateRestoreTalAction());
			buttonIdRestoreTalCalc.setBounds(new Rectangle(120, 20, 106, 21));
			buttonIdRestoreTalCalc.setName(TalPanelId.TAL_IDRTAL_CALCULATE.getId());
		}
		return buttonIdRestoreTalCalc;
	}

	/**
	 * Creates label for importing the ids from backup directory.
	 * 
	 * @return backup label.
	 */
	private JLabel getJLabelBackup() {
		// Not cached: each call makes a new label, and getIdrPanel calls it once.
		final JLabel jLabelBackup = new JLabel();
		jLabelBackup.setBounds(new Rectangle(250, 20, 70, 21));
		jLabelBackup.setText(Messages.getString("TalCalculationControlsView.backup.label"));

		return jLabelBackup;
	}

	/**
	 * Creates TextField with path to backup directory.
	 * 
	 * @return backup path text field.
	 */
	private JTextField getJTextFieldBackup() {
		if (textFieldBackup == null) {
			textFieldBackup = new JTextField();
			textFieldBackup.setBounds(new Rectangle(320, 20, 215, 21));
			// Read-only for the user. Only OpenBackupAction writes its text, so it shows the path
			// of the current backupData.
			textFieldBackup.setEditable(false);
			textFieldBackup.setName(TalPanelId.TAL_REGISTER.getId());
		}
		return textFieldBackup;
	}

	/**
	 * Creates button to select directory for the importing backup.
	 * 
	 * @return button opening a file chooser.
	 */
	private JButton getJButtonOpenBackupDir() {
		if (buttonOpenBackupDir == null) {
			buttonOpenBackupDir = new JButton();
			buttonOpenBackupDir.setAction(new OpenBackupAction());
			buttonOpenBackupDir.setBounds(new Rectangle(540, 20, 30, 21));
			buttonOpenBackupDir.setName(TalPanelId.TAL_POINTS.getId());
		}
		return buttonOpenBackupDir;
	}

	/**
	 * Must be called before any controller-backed action runs, because every doActionPerformed
	 * here reaches through this field.
	 */
	protected final void setControllerTalCalculation(TalCalculationController controllerTalCalculation) {
		this.controllerTalCalculation = controllerTalCalculation;
	}

	/**
	 * sets controller and link with tal file handling
	 * 
	 * @param controller
	 */
	protected final void setControllerFileHandling(IFileHandlingController controller) {
		// Links both ways: the support receives the controller, and the controller receives the
		// support.
		talFileHandling.setControllerFileHandling(controller);
		controller.setSupport(talFileHandling);
	}

	public void setUseMirrorProtocolValueFromProperty() {
		// Copies the TalGeneration.param.useMirror property into the box's selection once. The
		// user can still change it afterwards.
		getJCheckBoxMirrorProtocol()
				.setSelected(PropertyManager.getPropertyAsBooleanDefaultTrue("TalGeneration.param.useMirror"));
	}

	public void setTalCalculationEnabled(boolean enabled) {
		// Toggles the Action objects rather than the buttons; a JButton follows its action's
		// enabled state. All three generating actions change together, while execute has its own
		// setter.
		getJButtonTalCalculate().getAction().setEnabled(enabled);
		getJButtonIdBackup().getAction().setEnabled(enabled);
		getJButtonIdRestore().getAction().setEnabled(enabled);
	}

	public void setTalExectutionEnabled(boolean enabled) {
		getJButtonTalExecute().getAction().setEnabled(enabled);
	}

	public boolean isMirrorProtocolActivated() {
		return getJCheckBoxMirrorProtocol().isSelected();
	}

	/**
	 * Method to check the talLogic for warnings and opens it in a message dialog.
	 * 
	 * 
	 * @throws EsysException
	 */
	private void checkIdrWarning() throws EsysException {
		// A null result means no warnings. A non-null one is turned into a message by the error
		// handler and shown in a dialog instead of being thrown.
		final EsysException warn = controllerTalCalculation.getTalLogic().createWarnings();
		if (warn != null) {
			DialogUtil.showMsgDialog(getFrame(), EsysFactory.createErrorHandler().handle(warn));
		}
	}

	/**
	 * Creates open backup callable.
	 * 
	 */
	private class OpenBackupAction extends AbstractGuiAction {

		private static final long serialVersionUID = -4377581225862451863L;
		/**
		 * Remembers the last folder shown, for later openings of this action instance. It starts
		 * as the Backup subfolder of the Path.Home property.
		 */
		private File currentDirectory;

		private OpenBackupAction() {
			super();
		}

		/**
		 * Initializer.
		 */
		@Override
		protected final void init() {
			putValue(Action.NAME, Messages.getString("TalCalculationControlsView.openBackup.name"));
			putValue(Action.SHORT_DESCRIPTION, Messages.getString("TalCalculationControlsView.openBackup.description"));
			setEnabled(true);
		}

		@Override
		protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor)
				throws EsysException {
			selectBackupSource();
		}

		private void selectBackupSource() throws EsysException {
			JFileChooser fc = new JFileChooser();
			fc.setDialogTitle(Messages.getString("TalCalculationControlsView.selectBackup.title"));
			if (currentDirectory == null) {
				currentDirectory = new File(PropertyManager.getProperty("Path.Home"), "Backup");
			}
			fc.setCurrentDirectory(currentDirectory);
			fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

			// Opens a modal directory chooser over the file handling's view. Cancelling leaves
			// backupData, the text field and currentDirectory unchanged.
			int returnVal = fc.showOpenDialog(talFileHandling.getView());
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				File file = fc.getSelectedFile();
				// A typed directory name that does not exist raises G031 with its absolute path.
				// In that case no state is updated.
				if (file.exists()) {
					String filename = file.getAbsolutePath();
					getJTextFieldBackup().setText(filename);
					backupData = file;
					// Keeps the folder the chooser was showing, not necessarily the selected
					// directory, so the next opening starts there.
					currentDirectory = fc.getCurrentDirectory();
				} else {
					throw new EsysException("G031", new Object[] { file.getAbsolutePath() });
				}
			}
		}
	}

	/**
	 * Creates generate TAL callable.
	 * 
	 */
	private class GenerateTalAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = -6410008117443892302L;

		/**
		 * Constructor.
		 */
		public GenerateTalAction() {
			super();
			// Its init is private and not an override, so the constructor calls it directly to set
			// the name and tooltip.
			init();
		}

		/**
		 * Initializer.
		 */
		private final void init() {
			putValue(Action.NAME, Messages.getString("gui.CALC_TAL"));
			putValue(Action.SHORT_DESCRIPTION, Messages.getString("TALCalculateView.calcTal.Use"));
		}

		@Override
		protected final void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor)
				throws EsysException {
			// Warnings are checked only after generateTal returns; if it throws, checkIdrWarning
			// is skipped.
			controllerTalCalculation.generateTal(monitor);
			checkIdrWarning();
		}

	}

	/**
	 * Creates the backup ID TAL callable.
	 * 
	 */

	private class GenerateBackupTalAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = 1530452786867967831L;

		/**
		 * Constructor.
		 */
		public GenerateBackupTalAction() {
			super();
			init();
		}

		/**
		 * Initializer.
		 */
		private final void init() {
			putValue(Action.NAME, Messages.getString("TALCalculateView.backup.button.name"));
			putValue(Action.SHORT_DESCRIPTION, Messages.getString("TALCalculateView.backup.button.description"));
		}

		@Override
		protected final void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor)
				throws EsysException {
			// Same order as calculation: generate first, then show any warning from the TAL logic.
			controllerTalCalculation.generateIDBackupTal(monitor);
			checkIdrWarning();
		}

	}

	/**
	 * Creates the restore TAL callable.
	 * 
	 */

	private class GenerateRestoreTalAction extends AbstractGuiProgressAction {

		private static final long serialVersionUID = -2695757019899429620L;

		/**
		 * Constructor.
		 */
		public GenerateRestoreTalAction() {
			super();
			init();
		}

		/**
		 * Initializer.
		 */
		private final void init() {
			putValue(Action.NAME, Messages.getString("TALCalculateView.restore.button.name"));
			putValue(Action.SHORT_DESCRIPTION, Messages.getString("TALCalculateView.restore.button.description"));
		}

		@Override
		protected final void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor)
				throws EsysException {
			// Requires a directory chosen through OpenBackupAction first. Otherwise it throws G032
			// without calling the controller.
			if (backupData != null) {
				controllerTalCalculation.generateIDRestoreTal(monitor, backupData);
				checkIdrWarning();
			} else {
				throw new EsysException("G032");
			}
		}

	}

	/**
	 * Creates open TALProcessing View callable.
	 * 
	 */
	private class OpenTalProcessingAction extends AbstractGuiAction {

		private static final long serialVersionUID = 6762002785523346312L;

		private OpenTalProcessingAction() {
			super();
		}

		@Override
		protected final void init() {
			putValue(Action.SHORT_DESCRIPTION, Messages.getString("gui.OPENMO"));
			putValue(Action.NAME, Messages.getString("TALCalculateView.2"));
		}

		@Override
		protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor)
				throws EsysException {
			// Unlike the generating actions, this one does not check for warnings afterwards.
			controllerTalCalculation.openTalProcessing(monitor);
		}
	}

	/**
	 * Handles check box for fill the TAL with the ecus from soll svt.
	 */
	private class EnableEcusFromSvtAction extends AbstractGuiAction {
		private static final long serialVersionUID = -5458753263917891400L;

		/**
		 * Constructor.
		 */
		private EnableEcusFromSvtAction() {
			super();
		}

		@Override
		protected final void init() {
			putValue(Action.NAME, Messages.getString("TalCalculationControlsView.ECUsausSVTsoll.checkbox.name"));
			putValue(Action.SHORT_DESCRIPTION,
					Messages.getString("TalCalculationControlsView.ECUsausSVTsoll.checkbox.description"));
			setEnabled(true);
		}

		@Override
		protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor)
				throws EsysException {
			// Reads the box's current selection: selected enables the ECUs-from-SVT option on the
			// controller, and cleared disables it.
			enableEcusFromSvt(checkBoxECUausSVT.isSelected());
		}

		/**
		 * Set the logic for the ECUsFromSVT in the tal calculation dependent from the
		 * parameter.
		 * 
		 * the checkBox has to take care of the enabling and disabling.
		 * 
		 * @throws EsysException 
		 */
		private void enableEcusFromSvt(boolean enable) throws EsysException {
			if (enable) {
				controllerTalCalculation.enableOptionEcusFromSvt();
			} else {
				controllerTalCalculation.disableOptionEcusFromSvt();
			}
		}
	}

	/*
	 * Name setters.
	 */
	
	public void setNameCheckBoxECUausSVT(String name) {
		// These setters overwrite the TalPanelId names given at creation. initialize builds every
		// one of these components during construction, so the fields are set on any constructed
		// panel.
		checkBoxECUausSVT.setName(name);
	}

	public void setNameCheckBoxMirrorProtocol(String name) {
		checkBoxMirrorProtocol.setName(name);
	}

	public void setNameButtonTalSave(String name) {
		buttonTalSave.setName(name);
	}

	public void setNameButtonTalCalc(String name) {
		buttonTalCalc.setName(name);
	}

	public void setNameButtonTalEdit(String name) {
		buttonTalEdit.setName(name);
	}

	public void setNameButtonTalExecute(String name) {
		buttonTalExecute.setName(name);
	}

	public void setNameButtonIdBackupTalCalc(String name) {
		buttonIdBackupTalCalc.setName(name);
	}

	public void setNameButtonIdRestoreTalCalc(String name) {
		buttonIdRestoreTalCalc.setName(name);
	}

	public void setNameButtonOpenBackupDir(String name) {
		buttonOpenBackupDir.setName(name);
	}

	public void setNameTextFieldBackup(String name) {
		textFieldBackup.setName(name);
	}

	// Sets the name of the text field of the file handling panel.
	public void setNameTextFieldFileHandlingPanel(String name) {
		// Names the inner file-name text field, separately from the file-name panel, whose name
		// the constructor sets.
		talFileHandling.getFileNamePanel().getFileNameTextfield().setName(name);
	}
}
