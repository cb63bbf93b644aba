/*
 * Modal dialog that shows the current SVT part as text and lets the user pick one entry of the PDX
 * part list by radio button. The constructor stores both inputs, then initialize creates one radio
 * button per entry in a single ButtonGroup before stacking three sections: current version,
 * choices, and OK/Cancel. After the dialog closes, a caller reads getSelection as an index into
 * the list passed in. The setName methods assign component names to existing components.
 */
package com.torvatec.esys.gui.svt.update.dialogs.view;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.jaxb.svt.TSVK;
import com.torvatec.esys.gui.DialogEscape;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.svt.update.controller.SvtUpdateController;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/** Gui Dialog mit Selektionsauswahl */
public class DialogSelectSweVersion extends DialogEscape {

	private JPanel jContentPane = null;
	private final ButtonGroup group;
	private final List<TSVK.PartIdentification> pdxSweList;
	private final TSVK.PartIdentification svtSwe;
	/**
	 * buttonList and partIdLists are filled in the same loop, so index i in both, and in
	 * pdxSweList, refers to the same part.
	 */
	private final List<JRadioButton> buttonList;
	private final List<String> partIdLists;
	private JButton buttonOk;
	private JButton buttonCancel;
	private JTextField textField;

	public DialogSelectSweVersion(JFrame parentframe, List<TSVK.PartIdentification> pdxSweList, TSVK.PartIdentification svtSwe) {
		super(parentframe, true);

		this.pdxSweList = pdxSweList;
		this.svtSwe = svtSwe;
		this.partIdLists = new ArrayList<>();
		buttonList = new ArrayList<>();
		group = new ButtonGroup();
		initialize();
	}

	/**
	 * This method initializes this
	 *
	 */
	private void initialize() {
		this.setResizable(true);
		this.setSize(400, 350);
		this.setTitle(Messages.getString("DialogSelectSweVersion.DialogTitle"));

		// Buttons are created before the content pane because getSweSelectableVersionsPanel lays
		// out whatever buttonList holds at that moment.
		initButtons();
		this.setContentPane(getJContentPane());

		// center the dialog
		super.centerDialog();
	}

	private void initButtons() {
		for (TSVK.PartIdentification part : this.pdxSweList) {
			String radioButtonText = SvtUpdateController.partIdentificationToString(part);
			JRadioButton button = new JRadioButton(radioButtonText);

			this.partIdLists.add(radioButtonText);
			this.buttonList.add(button);
			this.group.add(button);
		}
		// Preselecting the first button keeps getSelection from throwing when the user presses OK
		// without choosing. With an empty pdxSweList this get(0) throws IndexOutOfBoundsException,
		// so the constructor needs at least one part.
		buttonList.get(0).setSelected(true);

	}

	/**
	 * This method initializes jContentPane
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BoxLayout(jContentPane, BoxLayout.Y_AXIS));
			jContentPane.setBorder(new EmptyBorder(10, 10, 10, 10));
			jContentPane.add(getSweCurrentVersionPanel());
			jContentPane.add(Box.createVerticalStrut(23));
			jContentPane.add(getSweSelectableVersionsPanel());
			jContentPane.add(Box.createVerticalStrut(23));
			jContentPane.add(getButtonPanel());
		}
		return jContentPane;
	}

	private JPanel getSweCurrentVersionPanel() {
		JPanel jCurrentSwePanel = new JPanel();

		jCurrentSwePanel.setLayout(new GridBagLayout());

		JLabel label = new JLabel(Messages.getString("DialogSelectSweVersion.Text1"));
		// getTextField creates the field on first use, so the direct textField reference below is
		// already non-null.
		this.getTextField().setText(SvtUpdateController.partIdentificationToString(this.svtSwe));

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		gbc.gridy = 0;
		jCurrentSwePanel.add(label, gbc);
		gbc.gridy = 1;
		jCurrentSwePanel.add(textField, gbc);
		return jCurrentSwePanel;
	}

	private JTextField getTextField() {
		if (this.textField == null) {
			this.textField = new JTextField();
		}
		return this.textField;
	}

	private JPanel getSweSelectableVersionsPanel() {
		JPanel jSelectableSwesPanel = new JPanel();

		jSelectableSwesPanel.setLayout(new GridBagLayout());

		JLabel label = new JLabel(Messages.getString("DialogSelectSweVersion.Text2"));

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		gbc.gridy = 0;
		jSelectableSwesPanel.add(label);
		for (int i = 0; i < buttonList.size(); i++) {
			// Row 0 is reserved for the label, so button i goes to row i+1. With three parts, they
			// fill rows 1, 2 and 3 of column 0, left-aligned.
			gbc.gridy = 1 + i;
			jSelectableSwesPanel.add(buttonList.get(i), gbc);
		}
		return jSelectableSwesPanel;
	}

	/**
	 * Feste Buttons okUser und cancelUser
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getButtonPanel() {
		final JPanel jButtonPanel = new JPanel();

		jButtonPanel.add(getButtonOK(), null);
		jButtonPanel.add(getButtonCancel(), null);

		return jButtonPanel;
	}

	/**
	 * Feste Buttons okUser und cancelUser
	 *
	 * @return JButton
	 */
	private JButton getButtonOK() {

		if (buttonOk == null) {
			buttonOk = new JButton();
			buttonOk.setLayout(null);
			buttonOk.setPreferredSize(new Dimension(100, 21));
		buttonOk.setText("OK");
		buttonOk.addActionListener(e -> {
			// OK reports result 0 and Cancel result 2. After disposal, the caller can read
			// getSelection for the chosen index.
			setResult(0);
			dispose();
		});

		}

		return buttonOk;
	}

	private JButton getButtonCancel() {
		if (buttonCancel == null) {
			buttonCancel = new JButton();
			buttonCancel.setLayout(null);
			buttonCancel.setPreferredSize(new Dimension(100, 21));
		buttonCancel.setText("Cancel");
		buttonCancel.addActionListener(e -> {
			setResult(2);
			dispose();

		});

		}
		return buttonCancel;
	}

	/**
	 * Liefert den selektierten radioButton Index
	 *
	 * @return der erste ausgewählte Index
	 * @throws IllegalArgumentException wenn keiner selektiert ist.
	 */
	public int getSelection() {
		// Returns the first selected index. Since all buttons share one ButtonGroup, at most one
		// is selected, and its index matches the position in pdxSweList.
		for (int i = 0; i < buttonList.size(); i++) {
			JRadioButton button = buttonList.get(i);
			if (button.isSelected()) {
				return i;
			}
		}
		throw new IllegalArgumentException("No Radio Button selected!");
	}

	/**
	 * Setzt den Namen für den ButtonOK
	 *
	 * @param name
	 */
	public void setNameButtonOk(final String name) {
		getButtonOK().setName(name);
	}

	/**
	 * Setzt den Namen für den ButtonCancel
	 *
	 * @param name
	 */
	public void setNameButtonCancel(final String name) {
		getButtonCancel().setName(name);
	}

	/**
	 * Setzt den Namen für das TextField der letzten SWE-Version
	 *
	 * @param name
	 */
	public void setNameLastSweTextField(final String name) {
		getTextField().setName(name);
	}

	/**
	 * Setzt den Namen für die nutzerdefinierbaren Swe-Radiobuttons
	 *
	 * @param name
	 * @throws EsysException
	 */
	public void setNameGWTBRadioButtons(final String name) throws EsysException {
		// Names are set only when at least one button exists and the text list matches the button
		// list in size. Otherwise an EsysException with code G313 carries this class name.
		if (partIdLists.size() > 0 && partIdLists.size() == buttonList.size()) {
			for (JRadioButton button : buttonList) {
				// The text from the first '<' to the last '>' in the name is replaced by the
				// button label. For example, the name 'swe_<part>' with the label 'A_1' gives
				// 'swe_A_1'. A name without such a span is used unchanged for every button.
				button.setName(name.replaceAll("<.*>", button.getText()));
		}
	} else {
		throw new EsysException("G313", new String[] { this.getClass().getName() });
	}
	}

}
