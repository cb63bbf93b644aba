/*
 * Builds the Swing panel for an options tab with system-data settings and fingerprint settings.
 * The constructor calls getTabView, which assembles the panel once. The panel is a main area that
 * stacks a system-data block above a titled fingerprint block, plus a bottom row holding a Default
 * button. Each control is created lazily by its public getter and cached in a field, so the layout
 * code and outside callers share one instance. The setName methods write straight into those
 * fields, so they depend on the constructor having built them first.
 */
package com.torvatec.esys.gui.control.options;

import com.torvatec.esys.commons.format.CodingCommonIdFormat;
import com.torvatec.esys.commons.format.CodingSystemSupplierIdFormat;
import com.torvatec.esys.commons.format.HexStringStartedWith0xFormat;
import com.torvatec.esys.commons.format.TesterIdentifierFormat;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.ValidatingTextField;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

public class SystemDataTabView extends AbstractCommonTabView {
	/**
	 * Each control field stays null until its getter first runs, and that getter's instance is
	 * then reused for the life of the view.
	 */
	private ValidatingTextField jTextFieldPlantID = null;
	private ValidatingTextField jTextFieldFingerprintID = null;
	private ValidatingTextField jTextFieldSupplierID = null;
	private ValidatingTextField jTextFieldDealerID = null;
	private ValidatingTextField jTextFieldTestereinsatzkennung = null;
	/**
	 * Item type is the controller's nested TesterApplyIdentifier, and items are rendered through
	 * CustomTekComboBoxRenderer.
	 */
	private JComboBox<SystemDataTabViewController.TesterApplyIdentifier> jComboBoxTestereinsatzkennung = null;
	private ValidatingTextField jTextFieldProgrammiergratetyp = null;
	private ValidatingTextField jTextFieldProgrammierGerateSeriennummer = null;
	private ValidatingTextField jTextFieldBusPrioritat = null;
	private JRadioButton jRadioButtonPlantID = null;
	private JRadioButton jRadioButtonSupplierID = null;
	private JRadioButton jRadioButtonDealerID = null;
	private JComboBox<SystemDataTabViewController.Supplier> jComboBoxSystemSupplier = null;
	private JButton defaultCodingSettingsButton = null;

	public SystemDataTabView(Frame frame) {
		// Calling getTabView here builds every control eagerly, so the fields are non-null before
		// any setName method or outside caller uses them.
		super(frame);
		getTabView();
	}

	@Override
	public JPanel getTabView() {
		// tabView is inherited and built only on the first call, so later calls return the same
		// panel without adding components twice.
		if (tabView == null) {
			tabView = new JPanel();
			tabView.setLayout(new BorderLayout());
			tabView.add(getMainJPanel(), BorderLayout.CENTER);
			// The Default button row sits in SOUTH, so it stays at the bottom while CENTER takes
			// the remaining space.
			tabView.add(getJPanelDefaultCodingSettingsButton(), BorderLayout.SOUTH);
		}
		return tabView;
	}

	private JPanel getMainJPanel() {
		JPanel mainJPanel = new JPanel();
		// Y_AXIS stacks the two blocks vertically, and the rigid area adds a fixed 10-pixel gap
		// between them.
		mainJPanel.setLayout(new BoxLayout(mainJPanel, BoxLayout.Y_AXIS));
		mainJPanel.add(getJPanelSystemdataSettings());
		mainJPanel.add(Box.createRigidArea(new Dimension(0, 10)));
		mainJPanel.add(getJPanelFingerprintSettings());
		return mainJPanel;
	}

	private JPanel getJPanelSystemdataSettings() {
		final int PANEL_HIGHT_SYSTEMDATA = 150;
		JPanel jPanelSystemdataSettings = new JPanel();
		// BoxLayout stretches children up to their maximum size, so this caps the block at 150
		// pixels high, while the 5555 width lets it fill the tab horizontally.
		jPanelSystemdataSettings.setMaximumSize(new Dimension(5555, PANEL_HIGHT_SYSTEMDATA));
		jPanelSystemdataSettings.setLayout(new BoxLayout(jPanelSystemdataSettings, BoxLayout.Y_AXIS));
		jPanelSystemdataSettings.setBorder(new EmptyBorder(5, 5, 5, 5));

		// Testereinsatzkennung
		JLabel jLabelTEK = new JLabel(Messages.getString("DialogOptions.TEK"));
		jLabelTEK.setPreferredSize(dimensionLongLabel);
		// Fixed "0x0" prefix label shown in front of the tester text field; it is 20x21, the same
		// size as that field, so the two line up as one hex value.
		JLabel jLabelTEKhex = new JLabel("0x0");
		jLabelTEKhex.setPreferredSize(new Dimension(20, 21));
		jLabelTEKhex.setBorder(new LineBorder(Color.LIGHT_GRAY));

		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(jLabelTEK);
		panel.add(jLabelTEKhex);
		panel.add(getJTextFieldTestereinsatzkennung());
		panel.add(getJComboBoxTestereinsatzkennung());
		// setEmtptyBorder is inherited; the row gets it directly because it is built by hand
		// rather than through getTwoComponentsWithEmptyBorder.
		setEmtptyBorder(panel);

		jPanelSystemdataSettings.add(panel);

		// Programmiergeratetyp
		JLabel jLabelProgrammingDeviceType = new JLabel(Messages.getString("DialogOptions.PGT"));
		jLabelProgrammingDeviceType.setPreferredSize(dimensionLongLabel);
		jPanelSystemdataSettings.add(
				getTwoComponentsWithEmptyBorder(jLabelProgrammingDeviceType, getJTextFieldProgrammiergratetyp()));

		// Programmiergeratseriennummer
		JLabel jLabelProgrammingDeviceSerialNo = new JLabel(Messages.getString("DialogOptions.PGS"));
		jLabelProgrammingDeviceSerialNo.setPreferredSize(dimensionLongLabel);
		jPanelSystemdataSettings.add(getTwoComponentsWithEmptyBorder(jLabelProgrammingDeviceSerialNo,
				getJTextFieldProgrammierGerateSeriennummer()));

		// Bus-Priorität
		JLabel jLabelBusPrio = new JLabel(Messages.getString("DialogOptions.BusPrio"));
		jLabelBusPrio.setPreferredSize(dimensionLongLabel);
		jPanelSystemdataSettings.add(getTwoComponentsWithEmptyBorder(jLabelBusPrio, getJTextFieldBusPrioritat()));

		return jPanelSystemdataSettings;
	}

	private JPanel getJPanelFingerprintSettings() {
		final int PANEL_HIGHT_FINGERPRINT = 202;
		JPanel jPanelFingerprintSettings = new JPanel();
		// Same approach as the system-data block, but capped at 202 pixels for the six grid rows.
		jPanelFingerprintSettings.setMaximumSize(new Dimension(5555, PANEL_HIGHT_FINGERPRINT));
		jPanelFingerprintSettings.setLayout(new GridBagLayout());
		jPanelFingerprintSettings.setBorder(
				new TitledBorder(null, Messages.getString("DialogOptions.FingerprintSettings"), 0, 0, null, null));

		JLabel jLabelPlantId = new JLabel(Messages.getString("DialogOptions.PlantID"));
		JLabel jLabelSystemSupplier = new JLabel(Messages.getString("DialogOptions.SupplierID"));
		JLabel jLabelIDSupplierList = new JLabel(Messages.getString("DialogOptions.SystemSupplierList"));
		JLabel jLabelDealerId = new JLabel(Messages.getString("DialogOptions.DealerID"));
		JLabel jLabelFingerprintID = new JLabel(Messages.getString("DialogOptions.FingerprintID"));

		// Grouping makes the three radio buttons mutually exclusive, so at most one of plant,
		// supplier or dealer is selected.
		ButtonGroup group = new ButtonGroup();
		group.add(getJRadioButtonPlantID());
		group.add(getJRadioButtonSupplierID());
		group.add(getJRadioButtonDealerID());

		// One constraints object is reused for every cell, and each setting carries over until it
		// is changed. This is why the separator's zero side insets and REMAINDER width are set
		// last, after all other cells are placed.
		GridBagConstraints gbc_constraints = new GridBagConstraints();
		gbc_constraints.insets = new Insets(5, 5, 5, 5);
		gbc_constraints.anchor = GridBagConstraints.WEST;
		gbc_constraints.fill = GridBagConstraints.NONE;

		// Column 0 holds the radio buttons. Rows 2 and 5 have none, because the supplier list and
		// the fingerprint ID are not choices of their own.
		gbc_constraints.gridx = 0;
		gbc_constraints.gridy = 0;
		jPanelFingerprintSettings.add(getJRadioButtonPlantID(), gbc_constraints);
		gbc_constraints.gridy = 1;
		jPanelFingerprintSettings.add(getJRadioButtonSupplierID(), gbc_constraints);
		gbc_constraints.gridy = 3;
		jPanelFingerprintSettings.add(getJRadioButtonDealerID(), gbc_constraints);

		// Column 1 holds the labels, and HORIZONTAL fill stays in effect for every later cell.
		gbc_constraints.gridx = 1;
		gbc_constraints.fill = GridBagConstraints.HORIZONTAL;
		gbc_constraints.gridy = 0;
		jPanelFingerprintSettings.add(jLabelPlantId, gbc_constraints);
		gbc_constraints.gridy = 1;
		jPanelFingerprintSettings.add(jLabelSystemSupplier, gbc_constraints);
		gbc_constraints.gridy = 2;
		jPanelFingerprintSettings.add(jLabelIDSupplierList, gbc_constraints);
		gbc_constraints.gridy = 3;
		jPanelFingerprintSettings.add(jLabelDealerId, gbc_constraints);
		gbc_constraints.gridy = 5;
		jPanelFingerprintSettings.add(jLabelFingerprintID, gbc_constraints);

		// Column 2 holds the input controls, in the same row as their labels. Row 4 is left free
		// for the separator.
		gbc_constraints.gridx = 2;
		gbc_constraints.fill = GridBagConstraints.HORIZONTAL;
		gbc_constraints.gridy = 0;
		jPanelFingerprintSettings.add(getJTextFieldPlantId(), gbc_constraints);
		gbc_constraints.gridy = 1;
		jPanelFingerprintSettings.add(getJTextFieldSupplierID(), gbc_constraints);
		gbc_constraints.gridy = 2;
		jPanelFingerprintSettings.add(getJComboBoxSystemSupplier(), gbc_constraints);
		gbc_constraints.gridy = 3;
		jPanelFingerprintSettings.add(getJTextFieldDealerID(), gbc_constraints);
		gbc_constraints.gridy = 5;
		jPanelFingerprintSettings.add(getJTextFieldFingerprintID(), gbc_constraints);

		JSeparator separator = new JSeparator();
		separator.setForeground(Color.LIGHT_GRAY);
		gbc_constraints.insets = new Insets(5, 0, 5, 0);
		gbc_constraints.fill = GridBagConstraints.HORIZONTAL;
		// Starting at column 0 with REMAINDER, the separator spans the full row between the dealer
		// row and the fingerprint row.
		gbc_constraints.gridwidth = GridBagConstraints.REMAINDER;
		gbc_constraints.gridx = 0;
		gbc_constraints.gridy = 4;
		jPanelFingerprintSettings.add(separator, gbc_constraints);

		return jPanelFingerprintSettings;
	}

	private JPanel getJPanelDefaultCodingSettingsButton() {
		JPanel jPanelDefaultCodingSettingsButton = new JPanel();
		jPanelDefaultCodingSettingsButton.setLayout(new FlowLayout(FlowLayout.LEFT));
		jPanelDefaultCodingSettingsButton.add(getJButtonDefaultCodingSettings());
		return jPanelDefaultCodingSettingsButton;
	}

	public JButton getJButtonDefaultCodingSettings() {
		if (defaultCodingSettingsButton == null) {
			// Label is a literal, not taken from Messages like the other captions.
			defaultCodingSettingsButton = new JButton("Default");
			defaultCodingSettingsButton.setPreferredSize(new Dimension(100, 21));
		}
		return defaultCodingSettingsButton;
	}

	public JRadioButton getJRadioButtonPlantID() {
		if (jRadioButtonPlantID == null)
			jRadioButtonPlantID = new JRadioButton();
		return jRadioButtonPlantID;
	}

	public JRadioButton getJRadioButtonSupplierID() {
		if (jRadioButtonSupplierID == null)
			jRadioButtonSupplierID = new JRadioButton();
		return jRadioButtonSupplierID;
	}

	public JRadioButton getJRadioButtonDealerID() {
		if (jRadioButtonDealerID == null)
			jRadioButtonDealerID = new JRadioButton();
		return jRadioButtonDealerID;
	}

	public JComboBox<SystemDataTabViewController.Supplier> getJComboBoxSystemSupplier() {
		if (jComboBoxSystemSupplier == null) {
			jComboBoxSystemSupplier = new JComboBox<>();
			// The layout manager sets the final bounds from the preferred size below, so that
			// size, not this one, governs the shown size.
			jComboBoxSystemSupplier.setSize(30, 20);
			jComboBoxSystemSupplier.setPreferredSize(dimensionShortTextField);
		}
		return jComboBoxSystemSupplier;
	}

	public ValidatingTextField getJTextFieldPlantId() {
		if (jTextFieldPlantID == null) {
			CodingCommonIdFormat f = new CodingCommonIdFormat();
			// Numeric field with CodingCommonIdFormat and setMin(4). The dealer field uses the
			// same format but does not call setMin.
			jTextFieldPlantID = new ValidatingTextField(f);
			jTextFieldPlantID.setMin(4);
			jTextFieldPlantID.setType(ValidatingTextField.TYPE_NUMERIC);
			jTextFieldPlantID.setPreferredSize(dimensionShortTextField);
		}
		return jTextFieldPlantID;
	}

	public ValidatingTextField getJTextFieldSupplierID() {
		if (jTextFieldSupplierID == null) {
			CodingSystemSupplierIdFormat f = new CodingSystemSupplierIdFormat();

			jTextFieldSupplierID = new ValidatingTextField(f);
			// setMin(0) is set explicitly here, unlike the dealer field, which leaves the minimum
			// at ValidatingTextField's default.
			jTextFieldSupplierID.setMin(0);
			jTextFieldSupplierID.setType(ValidatingTextField.TYPE_NUMERIC);
			jTextFieldSupplierID.setPreferredSize(dimensionShortTextField);
		}
		return jTextFieldSupplierID;
	}

	public ValidatingTextField getJTextFieldTestereinsatzkennung() {
		if (jTextFieldTestereinsatzkennung == null) {
			TesterIdentifierFormat format = new TesterIdentifierFormat();
			// Only the format is set, with no type or limits. The 20x21 size matches the "0x0"
			// label beside it.
			jTextFieldTestereinsatzkennung = new ValidatingTextField(format);
			jTextFieldTestereinsatzkennung.setPreferredSize(new Dimension(20, 21));
		}
		return jTextFieldTestereinsatzkennung;
	}

	public JComboBox<SystemDataTabViewController.TesterApplyIdentifier> getJComboBoxTestereinsatzkennung() {
		if (jComboBoxTestereinsatzkennung == null) {
			jComboBoxTestereinsatzkennung = new JComboBox<>();
			// Custom renderer so the combo box shows the localized "unspecific" text while no item
			// is selected.
			jComboBoxTestereinsatzkennung.setRenderer(
					new CustomTekComboBoxRenderer(Messages.getString("DialogOptions.TEK.comboBox.unspecific")));
			jComboBoxTestereinsatzkennung.setPreferredSize(new Dimension(280, 21));
		}
		return jComboBoxTestereinsatzkennung;
	}

	public ValidatingTextField getJTextFieldProgrammiergratetyp() {
		if (jTextFieldProgrammiergratetyp == null) {
			jTextFieldProgrammiergratetyp = new ValidatingTextField();
			// Fixed value "01" that the user cannot edit, so the field only displays it.
			jTextFieldProgrammiergratetyp.setText("01");
			jTextFieldProgrammiergratetyp.setEditable(false);
			jTextFieldProgrammiergratetyp.setPreferredSize(dimensionShortTextField);
		}
		return jTextFieldProgrammiergratetyp;
	}

	public ValidatingTextField getJTextFieldProgrammierGerateSeriennummer() {
		if (jTextFieldProgrammierGerateSeriennummer == null) {
			jTextFieldProgrammierGerateSeriennummer = new ValidatingTextField();
			// Hex type with setMax(8), using the no-argument constructor with no format object.
			jTextFieldProgrammierGerateSeriennummer.setMax(8);
			jTextFieldProgrammierGerateSeriennummer.setType(ValidatingTextField.TYPE_HEX);
			jTextFieldProgrammierGerateSeriennummer.setPreferredSize(dimensionShortTextField);
		}
		return jTextFieldProgrammierGerateSeriennummer;
	}

	public ValidatingTextField getJTextFieldBusPrioritat() {
		if (jTextFieldBusPrioritat == null) {
			// No format, type or limits are set, so the field has only ValidatingTextField's
			// defaults.
			jTextFieldBusPrioritat = new ValidatingTextField();
			jTextFieldBusPrioritat.setPreferredSize(dimensionShortTextField);
		}
		return jTextFieldBusPrioritat;
	}

	public ValidatingTextField getJTextFieldDealerID() {
		if (jTextFieldDealerID == null) {
			CodingCommonIdFormat f = new CodingCommonIdFormat();

			jTextFieldDealerID = new ValidatingTextField(f);
			jTextFieldDealerID.setType(ValidatingTextField.TYPE_NUMERIC);
			jTextFieldDealerID.setPreferredSize(dimensionShortTextField);
		}
		return jTextFieldDealerID;
	}

	public ValidatingTextField getJTextFieldFingerprintID() {
		if (jTextFieldFingerprintID == null) {
			// Read-only and formatted by HexStringStartedWith0xFormat with 6 passed in, so the
			// field shows a value the user cannot type into.
			HexStringStartedWith0xFormat f = new HexStringStartedWith0xFormat(6);
			jTextFieldFingerprintID = new ValidatingTextField(f);
			jTextFieldFingerprintID.setEditable(false);
			jTextFieldFingerprintID.setPreferredSize(dimensionShortTextField);
		}
		return jTextFieldFingerprintID;
	}

	/**
	 * Inner class; renders each combo item by its toString, except the empty selected-value area.
	 */
	class CustomTekComboBoxRenderer extends DefaultListCellRenderer {
		private final String title;

		public CustomTekComboBoxRenderer(String title) {
			this.title = title;
		}

		@Override
		public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
				boolean cellHasFocus) {
			// Runs first so the superclass applies selection colours, focus border and font; only
			// the text is replaced afterwards.
			super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			// An index of -1 means the combo box is painting its closed selected-value area rather
			// than a popup cell. With no selection the value is null, so the placeholder title is
			// shown in its place.
			if (index == -1 && value == null) {
				setText(title);
			} else {
				setText(value.toString());
			}
			// DefaultListCellRenderer is itself a JLabel, so the same configured instance is
			// returned for every cell.
			return this;
		}
	}

	/**
	 * Each setName method passes the given name to Component.setName on one cached control, so
	 * getName returns it later. They read the fields directly and depend on the constructor having
	 * built the view.
	 */
	public void setNameRadioButtonDealerID(String name) {
		jRadioButtonDealerID.setName(name);
	}

	public void setNameRadioButtonSupplierID(String name) {
		jRadioButtonSupplierID.setName(name);
	}

	public void setNameRadioButtonPlantID(String name) {
		jRadioButtonPlantID.setName(name);
	}

	/**
	 * Same pattern for the supplier combo box, which getJPanelFingerprintSettings created during
	 * construction.
	 */
	public void setNameComboBoxSystemSupplier(String name) {
		jComboBoxSystemSupplier.setName(name);
	}

	public void setNameComboBoxTestereinsatzkennung(String name) {
		jComboBoxTestereinsatzkennung.setName(name);
	}

	public void setNameTextFieldBusPrioritat(String name) {
		jTextFieldBusPrioritat.setName(name);
	}

	/**
	 * Targets the programming-device serial-number field, the hex one with setMax(8).
	 */
	public void setNameTextFieldSeriennummer(String name) {
		jTextFieldProgrammierGerateSeriennummer.setName(name);
	}

	public void setNameTextFieldProgrammiergratetyp(String name) {
		jTextFieldProgrammiergratetyp.setName(name);
	}

	public void setNameTextFieldTestereinsatzkennung(String name) {
		jTextFieldTestereinsatzkennung.setName(name);
	}

	public void setNameTextFieldDealerID(String name) {
		jTextFieldDealerID.setName(name);
	}

	public void setNameTextFieldSupplierID(String name) {
		jTextFieldSupplierID.setName(name);
	}

	public void setNameTextFieldFingerprintID(String name) {
		jTextFieldFingerprintID.setName(name);
	}

	public void setNameTextFieldPlantID(String name) {
		jTextFieldPlantID.setName(name);
	}

	/**
	 * Names the Default button, which getJPanelDefaultCodingSettingsButton created during
	 * construction.
	 */
	public void setNameDefaultButton(String name) {
		defaultCodingSettingsButton.setName(name);
	}

}
