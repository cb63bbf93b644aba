package com.torvatec.esys.gui.control.options;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.format.PathFormat;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.ValidatingFileNamePanel;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

/**
 * Options tab showing data directories, language and logging. It only builds and lays out the
 * components. ProgramTabViewController fills them, wires their actions and writes them back to the
 * properties.
 */
public class ProgramTabView extends AbstractCommonTabView {

	// panel 1
	private JComboBox<Log.Level> jComboBoxLogLevel = null;
	private JCheckBox jCheckBoxDeleteOnExit = null;

	// panel 2
	private JRadioButton jRadioButtonDe = null;
	private JRadioButton jRadioButtonEn = null;

	// panel 3
	private JPanel jPanelDataDirectory = null;
	private ValidatingFileNamePanel dataDirectoryFileNamePanel = null;
	private ValidatingFileNamePanel psdzDataDirectoryFileNamePanel = null;
	private ValidatingFileNamePanel ncdRootDirectoryFileNamePanel = null;


	/**
	 * public constructor
	 *
	 * @param parentFrame the parent frame
	 */
	public ProgramTabView(Frame parentFrame) {
		super(parentFrame);
		// Builds the whole component tree here, so every field is non-null once construction ends.
		// The setName* methods below rely on this and dereference the fields directly.
		getTabView();
	}

	/**
	 * Getter of the JPanel
	 *
	 * @return the shown panel
	 */
  @Override
	public JPanel getTabView() {
		if (this.tabView == null) {

			tabView = new JPanel();
			// The order of adding sets the vertical order: directories, then language, then
			// logging.
			tabView.setLayout(new BoxLayout(tabView, BoxLayout.Y_AXIS));
			tabView.add(getJPanelDataDirectory());
			tabView.add(getJPanelLanguage());
			tabView.add(getJPanelLogging());
		}
		return this.tabView;
	}

	/**
	 * Getter of the group of buttons showing programm data directory data
	 *
	 * @return the shown view of programm data directory
	 */
	public JPanel getJPanelDataDirectory() {
		if (jPanelDataDirectory == null) {
			// group of buttons for showing programm data directory data:
			// title
			// esys data directory
			// psdz data directory
			// ncd root directory
			final int PANEL_HIGHT_lFSCAction = 150;
			jPanelDataDirectory = new JPanel();
			// The width of 5555 leaves BoxLayout free to stretch the panel across the tab, while
			// the height stays capped at 150.
			jPanelDataDirectory.setMaximumSize(new Dimension(5555, PANEL_HIGHT_lFSCAction));
			jPanelDataDirectory.setLayout(new BoxLayout(jPanelDataDirectory, BoxLayout.Y_AXIS));
			jPanelDataDirectory.setBorder(BorderFactory.createTitledBorder(Messages.getString("DialogOptions.13"))); //$NON-NLS-1$
			jPanelDataDirectory.add(getDataDirectoryFileNamePanel());
			jPanelDataDirectory.add(getPSdZDataDirectoryFileNamePanel());
			jPanelDataDirectory.add(getNcdRootDirectoryFileNamePanel());
		}
		return jPanelDataDirectory;
	}

	/**
	 * @return a group of buttons for showing the esys data directory: <br>
	 *         label, <br>
	 *         input field, <br>
	 *         button to open a file selection dialog.
	 */
	public ValidatingFileNamePanel getDataDirectoryFileNamePanel() {
		if (dataDirectoryFileNamePanel == null) {
			dataDirectoryFileNamePanel = new ValidatingFileNamePanel(null, true,
					new PathFormat(Messages.getString("DialogOptions.path.dataHome.description")));
			dataDirectoryFileNamePanel.setFileNameLabel(Messages.getString("DialogOptions.path.dataHome"));
			// Editable so a path can be typed as well as chosen. The controller re-checks typed
			// input through key listeners on this field.
			dataDirectoryFileNamePanel.getFileNameTextfield().setEditable(true);
			// All three directory panels use the same 80-pixel label width so their input fields
			// line up.
			dataDirectoryFileNamePanel.getFileNameLabel().setPreferredSize(new Dimension(80, 21));

			setEmtptyBorder(dataDirectoryFileNamePanel);

		}
		return dataDirectoryFileNamePanel;
	}

	/**
	 * @return a group of buttons for showing the psdz data directory: <br>
	 *         label, <br>
	 *         input field, <br>
	 *         button to open a file selection dialog.
	 */
	public ValidatingFileNamePanel getPSdZDataDirectoryFileNamePanel() {
		if (psdzDataDirectoryFileNamePanel == null) {
			psdzDataDirectoryFileNamePanel = new ValidatingFileNamePanel(null, true,
					new PathFormat(Messages.getString("DialogOptions.path.psdzHome.description")));
			psdzDataDirectoryFileNamePanel.setFileNameLabel(Messages.getString("DialogOptions.path.psdzHome"));
			psdzDataDirectoryFileNamePanel.getFileNameTextfield().setEditable(true);
			psdzDataDirectoryFileNamePanel.getFileNameLabel().setPreferredSize(new Dimension(80, 21));

			setEmtptyBorder(psdzDataDirectoryFileNamePanel);
		}
		return psdzDataDirectoryFileNamePanel;
	}

	/**
	 * @return a group of buttons for showing the newcoding data root directory: <br>
	 *         label, <br>
	 *         input field, <br>
	 *         button to open a file selection dialog.
	 */
	public ValidatingFileNamePanel getNcdRootDirectoryFileNamePanel() {
		if (ncdRootDirectoryFileNamePanel == null) {
			ncdRootDirectoryFileNamePanel = new ValidatingFileNamePanel(null, true,
					new PathFormat(Messages.getString("DialogOptions.path.ncdPath.description")));
			ncdRootDirectoryFileNamePanel.setFileNameLabel(Messages.getString("DialogOptions.path.ncdPath"));
			ncdRootDirectoryFileNamePanel.getFileNameTextfield().setEditable(true);
			ncdRootDirectoryFileNamePanel.getFileNameLabel().setPreferredSize(new Dimension(80, 21));

			setEmtptyBorder(ncdRootDirectoryFileNamePanel);
		}
		return ncdRootDirectoryFileNamePanel;
	}

	/**
	 * Returns a new enabled action bound to the given controller. Installed as the panel's open
	 * action, it runs selectEsysDataDirectory, which opens the directory chooser.
	 */
	public AbstractView.AbstractGuiAction getDataDirectoryAction(ProgramTabViewController controller) {
		AbstractView.AbstractGuiAction selectDataDirectoryAction = new AbstractView.AbstractGuiAction() {

			@Override
			protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException {
				controller.selectEsysDataDirectory();
			}
		};
		selectDataDirectoryAction.setEnabled(true);
		return selectDataDirectoryAction;
	}

	/**
	 * Same pattern as getDataDirectoryAction, delegating to selectPSdZDataDirectory.
	 */
	public AbstractView.AbstractGuiAction getPSdZDataDirectoryAction(ProgramTabViewController controller) {
		AbstractView.AbstractGuiAction selectPSdZDataDirectoryAction = new AbstractView.AbstractGuiAction() {

			@Override
			protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException {
				controller.selectPSdZDataDirectory();
			}
		};
		selectPSdZDataDirectoryAction.setEnabled(true);
		return selectPSdZDataDirectoryAction;
	}

	/**
	 * Same pattern as getDataDirectoryAction, delegating to selectNcdRootDirectory.
	 */
	public AbstractView.AbstractGuiAction getNcdRootDirectoryAction(ProgramTabViewController controller) {
		AbstractView.AbstractGuiAction selectDirectoryAction = new AbstractView.AbstractGuiAction() {

			@Override
			protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException {
				controller.selectNcdRootDirectory();
			}
		};
		selectDirectoryAction.setEnabled(true);
		return selectDirectoryAction;
	}

	/**
	 * Getter of the tab for language settings
	 *
	 * @return panel
	 */
	private JPanel getJPanelLanguage() {
		// Creates a new panel and ButtonGroup on every call. It runs once only because getTabView
		// caches tabView and calls it a single time.
		JPanel jPanelLanguage = new JPanel();
		jPanelLanguage.setLayout(new BoxLayout(jPanelLanguage, BoxLayout.Y_AXIS));
		jPanelLanguage.setMaximumSize(maxDimensionOneLine);
		jPanelLanguage.setBorder(
				new TitledBorder(null, Messages.getString("EsysFrame.jMenuLanguages"), TitledBorder.DEFAULT_JUSTIFICATION,
						TitledBorder.DEFAULT_JUSTIFICATION, null, null));

		// The group makes German and English mutually exclusive. The controller's resetUserInput
		// always selects exactly one of them.
		ButtonGroup language = new ButtonGroup();
		language.add(getJRadioButtonDe());
		language.add(getJRadioButtonEn());
		jPanelLanguage.add(getTwoComponentsWithEmptyBorder(getJRadioButtonDe(), getJRadioButtonEn()));

		return jPanelLanguage;
	}

	/**
	 * Getter of the panel for logging
	 *
	 * @return the panel to switch on loggings
	 */
	private JPanel getJPanelLogging() {
		JPanel jPanelLogging = new JPanel();
		jPanelLogging.setMaximumSize(maxDimensionOneLine);
		jPanelLogging.setLayout(new BoxLayout(jPanelLogging, BoxLayout.Y_AXIS));
		// This title is a fixed literal and is not taken from Messages.
		jPanelLogging.setBorder(new TitledBorder(null, "Logging", TitledBorder.DEFAULT_JUSTIFICATION, //$NON-NLS-1$
				TitledBorder.DEFAULT_JUSTIFICATION, null, null));

		// logging level
		final JLabel jLabelLogLevel = new JLabel("Log-Level:"); //$NON-NLS-1$
		// The 95-pixel width matches the radio buttons and the combo box, so the columns line up.
		jLabelLogLevel.setPreferredSize(new Dimension(95, 21));

		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(jLabelLogLevel);
		panel.add(getJComboBoxLogLevel());
		panel.add(getJCheckBoxDeleteOnExit());
		jPanelLogging.add(panel);
		setEmtptyBorder(jPanelLogging);

		return jPanelLogging;
	}

	/**
	 * Getter of the radio button for german language support
	 *
	 * @return follower of the language set
	 */
	public JRadioButton getJRadioButtonDe() {
		if (jRadioButtonDe == null) {
			jRadioButtonDe = new JRadioButton();
			jRadioButtonDe.setPreferredSize(new Dimension(95, 21));
			jRadioButtonDe.setText(Messages.getString("EsysFrame.jRadioButtonMenuItemGerman")); //$NON-NLS-1$
		}
		return jRadioButtonDe;
	}

	/**
	 * Getter of the radio button for english language support
	 *
	 * @return follower of the language set
	 */
	public JRadioButton getJRadioButtonEn() {
		if (jRadioButtonEn == null) {
			jRadioButtonEn = new JRadioButton();
			jRadioButtonEn.setPreferredSize(new Dimension(95, 21));
			jRadioButtonEn.setText(Messages.getString("EsysFrame.jRadioButtonMenuItemEnglish")); //$NON-NLS-1$
		}
		return jRadioButtonEn;
	}

	/**
	 * Getter of the combox for the logging level
	 *
	 * @return the displayed level of logging
	 */
	public JComboBox<Log.Level> getJComboBoxLogLevel() {
		if (jComboBoxLogLevel == null) {
			jComboBoxLogLevel = new JComboBox<Log.Level>();
			jComboBoxLogLevel.setPreferredSize(new Dimension(95, 21));
			// Levels run from most verbose to OFF in display order. The controller preselects
			// Log.getLogLevel() with setSelectedItem, which leaves the selection unchanged on this
			// non-editable box if that level is not one of these seven.
			DefaultComboBoxModel<Log.Level> model = new DefaultComboBoxModel<>();
			model.addElement(Log.DEEP_TRACE);
			model.addElement(Log.TRACE);
			model.addElement(Log.DEBUG);
			model.addElement(Log.FINE);
			model.addElement(Log.INFO);
			model.addElement(Log.WARN);
			model.addElement(Log.OFF);
			jComboBoxLogLevel.setModel(model);
		}
		return jComboBoxLogLevel;
	}

	/**
	 * Getter of the checkbox to delete the logfiles on exit.
	 *
	 * @return the checkbox to delete on exit.
	 */
	public JCheckBox getJCheckBoxDeleteOnExit() {
		if (jCheckBoxDeleteOnExit == null) {
			jCheckBoxDeleteOnExit = new JCheckBox();
			// Wider than the other controls so the checkbox text fits on the same line.
			jCheckBoxDeleteOnExit.setPreferredSize(new Dimension(270, 21));
			jCheckBoxDeleteOnExit.setText(Messages.getString("DialogOptions.ALD")); //$NON-NLS-1$
		}
		return jCheckBoxDeleteOnExit;
	}

	/**
	 * Valid only after construction, because the constructor's getTabView call created the radio
	 * button this method dereferences.
	 */
	public void setNameRadioButtonEn(String nameRadioButtonEnglish) {
		jRadioButtonEn.setName(nameRadioButtonEnglish);
	}

	public void setNameRadioButtonDe(String nameRadioButtonGerman) {
		jRadioButtonDe.setName(nameRadioButtonGerman);
	}

	public void setNameComboBoxLogLevel(String comboBoxLogLevel) {
		jComboBoxLogLevel.setName(comboBoxLogLevel);
	}

	public void setNameCheckBoxDeleteOnExit(String checkBoxDeleteOnExit) {
		jCheckBoxDeleteOnExit.setName(checkBoxDeleteOnExit);
	}
}
