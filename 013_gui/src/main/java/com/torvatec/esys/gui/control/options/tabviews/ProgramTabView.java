/*
 * Builds the program options tab, which has a data-directory field with a chooser button, a
 * German/English radio pair, and a log-level combo with a delete-log-on-exit checkbox. Each widget
 * is created lazily by a private getter and cached in a field, so the constructor, the panel
 * builders and the public read-back accessors all work on the same instances. The constructor
 * seeds the home path and language from PropertyManager. The checkbox and log level are seeded
 * when first built. The home field validates its text with a regex format, and the chooser action
 * checks a picked path against that same format before writing it into the field.
 */
package com.torvatec.esys.gui.control.options.tabviews;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.EsysUtil;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.ValidatingTextField;
import com.torvatec.esys.commons.format.RegexFormat;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.apache.log4j.Level;

public class ProgramTabView extends AbstractCommonTabView {

	/**
	 * Created by getJTextFieldHome. The chooser action uses this field directly, which works only
	 * because the constructor has already called the getter.
	 */
	private ValidatingTextField jTextFieldHome = null;
	
	private JComboBox<Log.Level> jComboBoxLogLevel = null;
	private JCheckBox jCheckBoxDeleteOnExit = null;

	private JRadioButton jRadioButtonDe = null;
	private JRadioButton jRadioButtonEn = null;
	
	public ProgramTabView(Frame frame) {
		super(frame);
		// Calling the getter here creates the home field, so it is non-null before the chooser
		// action can reach it.
		getJTextFieldHome().setText(PropertyManager.getProperty("Path.Home"));
		
		String lng = PropertyManager.getProperty("language");
		// Any language value other than exactly "en", including a missing one, selects German.
		boolean english = "en".equals(lng);
		getJRadioButtonDe().setSelected(!english);
		getJRadioButtonEn().setSelected(english);
	}
	
	// ASCII only, without blanks and the characters / | ? * < " >
	private class DataPathFormat extends RegexFormat {
		public DataPathFormat() {
			// The first expression matches a whole string of zero or more permitted characters, so
			// an empty path passes. The second is the same class for one character. Backslash and
			// colon are not excluded, so "C:\data" matches, while "C:\my data" fails on the blank.
			super("[\\p{ASCII}&&[^ /|?*<\">]]*",
			"[\\p{ASCII}&&[^ /|?*<\">]]");
		}
	}	
	
	/**
	 * Each call makes new panels but adds the cached widgets, so the values shown stay those held
	 * by the fields.
	 */
	public JPanel getJPanelProgramTab() {
		JPanel jPanelProgramTab = new JPanel();
		jPanelProgramTab.setLayout(new FlowLayout(FlowLayout.LEFT));
		jPanelProgramTab.add(getJPanelDataDirectory());
		
		jPanelProgramTab.add(getJPanelLanguage());
		
		jPanelProgramTab.add(getJPanelLogging());
		return jPanelProgramTab;
	}	
		
	private JPanel getJPanelDataDirectory() {
		JPanel jPanelDataDirectory = new JPanel();
		jPanelDataDirectory.setPreferredSize(dimensionOneLine);
		jPanelDataDirectory.setLayout(new FlowLayout(FlowLayout.LEFT));
		jPanelDataDirectory.setBorder(BorderFactory.createTitledBorder(Messages.getString("DialogOptions.13")));
		
		JLabel jLabelData = new JLabel("Data:");
		jLabelData.setPreferredSize(shortLabel);
		
		AbstractView.AbstractGuiAction actionDataDirectory = new AbstractView.AbstractGuiAction() {
			protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor)
					throws EsysException {
				fileChooser.setDialogTitle(Messages.getString("DialogOptions.10"));
				fileChooser.setFileFilter(EsysUtil.getEsysUtil().getDirFileFilter());
				// The chooser opens in whatever directory is currently typed in the field.
				fileChooser.setCurrentDirectory(new File(getJTextFieldHome().getText()));
				fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				int returnVal = fileChooser.showOpenDialog(getFrame());
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					File file = fileChooser.getSelectedFile();
					String filename = file.getAbsolutePath();
					// A selection that is not a directory leaves the field unchanged without any
					// message.
					if (file.isDirectory()) {						
						try {
							// Parsing against the field's format rejects paths with disallowed
							// characters. Any exception becomes EsysAppException "G110" and skips
							// the setText below, so the old value stays.
							jTextFieldHome.getFormat().parseObject(filename);
							
						} catch (Exception e) {							
							throw new EsysAppException("G110");
						}
						jTextFieldHome.setText(filename);
					}									
				}				
			}
		};		
		JButton jButtonSelectDataDirectory = new JButton(actionDataDirectory);
		jButtonSelectDataDirectory.setPreferredSize(defaultSelectButton);
		jButtonSelectDataDirectory.setText("...");
		jButtonSelectDataDirectory.setEnabled(true);
		jPanelDataDirectory.add(getLabeldTextFieldWithBtn(jLabelData, getJTextFieldHome(), jButtonSelectDataDirectory));
		return jPanelDataDirectory;
	}
	
	private JPanel getJPanelLanguage() {
		JPanel jPanelLanguage = new JPanel();
		jPanelLanguage.setLayout(new FlowLayout(FlowLayout.LEFT));
		jPanelLanguage.setPreferredSize(dimensionOneLine);
		jPanelLanguage.setBorder(new TitledBorder(null, Messages.getString("EsysFrame.jMenuLanguages"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));	
		
		ButtonGroup language = new ButtonGroup();
		language.add(getJRadioButtonDe());
		language.add(getJRadioButtonEn());
		
		jPanelLanguage.add(getTwoRadioButtons(getJRadioButtonDe(),getJRadioButtonEn()));
		
		return jPanelLanguage;
	}
	
	private JPanel getJPanelLogging() {
		JPanel jPanelLogging = new JPanel();
		jPanelLogging.setPreferredSize(dimensionOneLine);
		jPanelLogging.setLayout(new FlowLayout(FlowLayout.LEFT));
		jPanelLogging.setBorder(new TitledBorder(null, "Logging", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
		
		JLabel jLabelLogLevel = new JLabel("Log-Level:");
		jLabelLogLevel.setPreferredSize(new Dimension(95, 21));
		jPanelLogging.add(getLabeldComboBoxWithCheckBox(jLabelLogLevel, getJComboBoxLogLevel(), getJCheckBoxDeleteOnExit()));
		return jPanelLogging;
	}	
	/**
	 * Returns the validating field typed as a plain JTextField. Callers needing getFormat use the
	 * field itself.
	 */
	private JTextField getJTextFieldHome() {
		if (jTextFieldHome == null) {
			jTextFieldHome = new ValidatingTextField(new DataPathFormat());
			jTextFieldHome.setPreferredSize(new Dimension(380, 21));
		}
		return jTextFieldHome;
	}
	
	private JRadioButton getJRadioButtonDe() {
		if (jRadioButtonDe == null) {
			jRadioButtonDe = new JRadioButton();
			jRadioButtonDe.setPreferredSize(shortLabel);
			jRadioButtonDe.setText(Messages.getString("EsysFrame.jRadioButtonMenuItemGerman"));
		}
		return jRadioButtonDe;
	}
	
	private JRadioButton getJRadioButtonEn() {
		if (jRadioButtonEn == null) {
			jRadioButtonEn = new JRadioButton();
			jRadioButtonEn.setPreferredSize(shortLabel);
			jRadioButtonEn.setText(Messages.getString("EsysFrame.jRadioButtonMenuItemEnglish"));
		}
		return jRadioButtonEn;
	}
	
	private JComboBox<Log.Level> getJComboBoxLogLevel() {
		if (jComboBoxLogLevel == null) {
			jComboBoxLogLevel = new JComboBox<>();
			jComboBoxLogLevel.setPreferredSize(shortLabel);
			DefaultComboBoxModel<Log.Level> model = new DefaultComboBoxModel<>();
			// Levels are listed from most verbose to OFF, and this order is the order shown in the
			// combo.
			model.addElement(Log.DEEP_TRACE);
			model.addElement(Log.TRACE);
			model.addElement(Log.DEBUG);
			model.addElement(Log.FINE);
			model.addElement(Log.INFO);
			model.addElement(Log.WARN);
			model.addElement(Log.OFF);
			// Preselects the level currently active in Log, so opening the tab shows the live
			// setting.
			model.setSelectedItem(Log.getLogLevel());
			jComboBoxLogLevel.setModel(model);
		}
		return jComboBoxLogLevel;
	}

	private JCheckBox getJCheckBoxDeleteOnExit() {
		if (jCheckBoxDeleteOnExit == null) {
			jCheckBoxDeleteOnExit = new JCheckBox();
			jCheckBoxDeleteOnExit.setPreferredSize(new Dimension(270, 21));
			jCheckBoxDeleteOnExit.setText(Messages.getString("DialogOptions.ALD"));
			// The box is checked only when the property is exactly "true".
			jCheckBoxDeleteOnExit.setSelected(PropertyManager.getProperty("deleteLogOnExit").equals("true"));
			
		}
		return jCheckBoxDeleteOnExit;
	}	

	public String getJTextFieldHomeValue() {
		return getJTextFieldHome().getText();
	}
	
	public boolean isJRadioButtonDeSelected() {
		return getJRadioButtonDe().isSelected();
	}
	
	public boolean isJRadioButtonEnSelected() {
		return getJRadioButtonEn().isSelected();
	}
	
	public boolean isJCheckBoxDeleteOnExitSelected() {
		return getJCheckBoxDeleteOnExit().isSelected();
	}	

	public int getIndexOfSelectedLogLevel() {
		// Despite the name, this returns the selected level's integer value from log4j's toInt
		// after a cast to Level, not the row position in the combo.
		return ((Level) getJComboBoxLogLevel().getSelectedItem()).toInt();
	}
	
	
}
