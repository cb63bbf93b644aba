/*
 * Builds a fixed-layout dialog with one checkbox per entry of EsysModule.MODULES, split into two
 * columns, and stores the selection as user properties keyed "UDV_" plus the module id. The
 * checkboxes are created while initialize builds the content pane, so load can only run
 * afterwards. load runs in the constructor and again on every setVisible, so the boxes always show
 * the stored state and unsaved ticks from an earlier opening are dropped. Save writes the
 * properties, persists them and disposes the dialog, while Cancel only disposes it.
 */
package com.torvatec.esys.gui.control;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.ErrorObject;
import com.torvatec.esys.gui.DialogEscape;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.control.module.EsysModule;
import com.torvatec.esys.gui.control.module.ModuleDescription;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

/**
 * Dialog frame shown by tool bar buttons<br>
 * Allows user to selected modules which are shown as bookmarks: 
 *  <ul>
 *  <li>Select checkbox of module</li>
 *  <li>Saves selection in properties</li>
 *  <li>Reloads properties in case that dialog is shown the next time</li>
 *  </ul> 
 * 
 *
 */
public class UserDefinedDialog extends DialogEscape {

	/**
	 * Slot i holds the checkbox for EsysModule.MODULES[i]; the slots are filled by createCheckBox
	 * during initialize, and save and load read every slot.
	 */
	private JCheckBox[]	checkBox	= new JCheckBox[EsysModule.MODULES.length];

	private JTabbedPane	jTabbedPane	= null;

	private JFrame		frame;

	public UserDefinedDialog(JFrame frame, boolean modal) {
		super(frame, modal);
		this.frame = frame;
		// Must come before load, because the checkbox slots stay null until the content pane has
		// been built.
		initialize();
		centerDialog();
		load();
	}
	
	@Override
	public final void setVisible(boolean b) {
		// Reloading before showing resets the boxes to the saved properties, so changes left by
		// Cancel do not reappear.
		load();
		super.setVisible(b);
	}

	private void initialize() {
		this.setSize(458, 454);
		this.setContentPane(getJContentPane());
		this.setTitle(Messages.getString("UserDefinedDialog.Title")); //$NON-NLS-1$
		this.setResizable(false);
	}

	private JPanel getJContentPane() {
		JPanel jContentPane = new JPanel();
		// Null layout means every child is placed by its own setBounds values, so sizes and
		// positions must be changed by hand together.
		jContentPane.setLayout(null);
		jContentPane.add(getJTabbedPane(), null);
		jContentPane.add(getButtonsJPanel(), null); 
		return jContentPane;
	}

	private JButton getSaveJButton() {
		JButton saveButton = new JButton();
		saveButton.setText(Messages.getString("gui.SAVE")); //$NON-NLS-1$
		saveButton.setBounds(199, 15, 106, 22);
		saveButton.addActionListener(new ActionListener() {
			@Override
			public final void actionPerformed(ActionEvent e) {
				save();
			}
		});
		return saveButton;
	}

	/**
	 * Saves selected module-checkboxes as properties:
	 * <ul><li>Key: UDV_<module-id></li><li>Value: number to sort list</li></ul>
	 */
	private void save() {
		
		// Selected boxes get consecutive numbers in array order, not click order: with five
		// modules and boxes 1 and 3 ticked, box 1 gets "1", box 3 gets "2", and the rest get "0".
		int no = 0;
		for (int i = 0; i < checkBox.length; i++) {
			String key = createKey(checkBox[i].getName());
			if (checkBox[i].isSelected()) {
				no++;
				PropertyManager.setPropertyUser(key, no +"");
			} else {
				PropertyManager.setPropertyUser(key, "0");
			}
		}

		try {
			PropertyManager.saveProperties();
		} catch (Exception ex) {
			// Only the first ErrorObject is shown, and dispose below runs whether saving failed or
			// not.
			ErrorObject error = EsysFactory.createErrorHandler().handle(ex)[0];
			DialogUtil.showErrorDialog(frame, error);
		}
		dispose();
	}

	/**
	 * Loads properties into shown checkboxes of modules:
	 * <ul><li>Key: UDV_<module-id></li><li>Value: number to sort list</li></ul>
	 */
	private void load() {
		for (int i = 0; i < checkBox.length; i++) {
			String key = createKey(checkBox[i].getName());
			String property = PropertyManager.getProperty(key, null);
			// A missing key and "0" both mean unselected; any other value, whatever its number,
			// selects the box.
			if (property == null || "0".equals(property)) {
				checkBox[i].setSelected(false);
			} else {
				checkBox[i].setSelected(true);
			}
		}
	}
	
	private JPanel getButtonsJPanel() {
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(null);
		buttonPanel.setPreferredSize(new Dimension(1, 10));
		buttonPanel.setBounds(5, 371, 425, 50);
		buttonPanel.add(getCancelButton(), null);
		buttonPanel.add(getSaveJButton(), null);
		return buttonPanel;
	}

	private JButton getCancelButton() {
		JButton cancelButton = new JButton();
		cancelButton.setText(Messages.getString("gui.CANCEL")); //$NON-NLS-1$
		cancelButton.setBounds(311, 15, 106, 22);
		cancelButton.addActionListener(new ActionListener() {
			@Override
			public final void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		return cancelButton;
	}

	private JTabbedPane getJTabbedPane() {
		// Built once per dialog, so the checkboxes are created a single time.
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setBounds(12, 15, 426, 350);
			jTabbedPane.addTab(Messages.getString("OutlookView.myView"), null, getPersonalTabScrollPane(), null); //$NON-NLS-1$
		}
		return jTabbedPane;
	}

	private JScrollPane getPersonalTabScrollPane() {

		JPanel personalTab = new JPanel();
		personalTab.setLayout(new BoxLayout(personalTab, BoxLayout.X_AXIS));
		personalTab.setMaximumSize(new Dimension(500, 200));
		personalTab.add(createLeftPanel());
		personalTab.add(createRightPanel());

		Border titledBorder = BorderFactory.createTitledBorder(Messages.getString("UserDefinedDialog.Info")); //$NON-NLS-1$
		Border emptyBorder = BorderFactory.createEmptyBorder(10, 10, 10, 10);
		JScrollPane scrollPane = new JScrollPane(personalTab);
		scrollPane.setBorder(new CompoundBorder(emptyBorder, titledBorder));

		return scrollPane;
	}

	private JPanel createPanel(int start, int end) {
		JPanel panel = new JPanel();
		panel.setMaximumSize(new Dimension(500, 500));
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		ModuleDescription[] modules = EsysModule.MODULES;
		for (int i = start; i < end; i++) {
			panel.add(createCheckBox(modules[i], i), null);
		}
		return panel;
	}

	private JPanel createLeftPanel() {
		// Integer division splits the list: with 7 modules the left column gets indices 0 to 2 and
		// the right column 3 to 6, so an odd count puts the extra module on the right.
		return createPanel(0, EsysModule.MODULES.length / 2);
	}

	private JPanel createRightPanel() {
		return createPanel(EsysModule.MODULES.length / 2, EsysModule.MODULES.length);
	}

	private Component createCheckBox(ModuleDescription module, int i) {
		// Stores the checkbox in the shared array as well as returning it; the name is set to the
		// module id because save and load derive the property key from it.
		checkBox[i] = new JCheckBox();
		checkBox[i].setText(Messages.getLabel(module.getNameKey())); //$NON-NLS-1$
		checkBox[i].setName(module.getId()); //$NON-NLS-1$
		checkBox[i].setPreferredSize(new Dimension(87, 21));
		return checkBox[i];
	}
	
	/**
	 * Creates key for properties in order to identify entries regarding user defined view
	 * 
	 * @param moduleId id of module to be marked in view
	 * @return created key
	 * @throws IllegalArgumentException if moduleId is null
	 */
	final static String createKey(String moduleId){
		// A checkbox whose name was never set to a module id ends up here.
		if (moduleId == null) {
			throw new IllegalArgumentException("Can not create key for module with id null!");
		}
		return "UDV_" + moduleId; //$NON-NLS-1$
	}

}
