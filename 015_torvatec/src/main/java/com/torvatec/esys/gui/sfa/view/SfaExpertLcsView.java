package com.torvatec.esys.gui.sfa.view;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.format.HexStringFormat;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.sfa.LcsValueObject.LcsValue;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.JsonFileHandlingController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.DefaultFileNamePanel;
import com.torvatec.esys.gui.component.ValidatingTextField;
import com.torvatec.esys.gui.sfa.controller.SfaExpertLcsController;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * LCS tab of the SFA expert module: reads an LCS of the selected ECUs, writes one by diagnosis or
 * with the token of a token file.
 */
public class SfaExpertLcsView extends AbstractView {

	private static final long serialVersionUID = 1L;

	private SfaExpertLcsController controller;
	private final ValidatingTextField textFieldLcsRead = numberField();
	private final JComboBox<LcsValue> comboBoxLcsRead = new JComboBox<>();
	private final ValidatingTextField textFieldWriteLcsNumber = numberField();
	private final ValidatingTextField textFieldWriteLcsValue = numberField();
	private final JComboBox<LcsValue> comboBoxWriteLcsNumber = new JComboBox<>();
	private final JCheckBox resetEcusCheckBox = new JCheckBox(Messages.getString("SfaExpertLcsView.resetEcus"));
	private final JButton readButton = new JButton();
	private final JButton writeButton = new JButton();
	private final JButton writeWithTokenButton = new JButton();
	private final JButton resetFileButton = new JButton("X");
	private final DefaultFileNamePanel tokenFilePanel = new DefaultFileNamePanel(DefaultFileNamePanel.PanelConfig.WITHOUT_LABEL);
	private final FileHandlingSupport tokenFileSupport;

	public SfaExpertLcsView(final Frame frame) {
		super(frame);
		tokenFileSupport = new FileHandlingSupport(this, ModuleId.SFAEXPERTVIEW.getKey(), Messages.getLabel(ModuleId.SFAEXPERTVIEW.getKey()),
				"json");
		tokenFilePanel.setActionOpen(tokenFileSupport.getActionOpen());
		tokenFileSupport.setFileNamePanel(tokenFilePanel);
		readButton.setAction(new LcsAction("SfaExpertLcsView.read", () -> controller.readLcs()));
		writeButton.setAction(new LcsAction("SfaExpertLcsView.write", () -> controller.writeLcs()));
		writeWithTokenButton.setAction(new LcsAction("SfaExpertLcsView.writeWithToken", () -> controller.writeLcsWithToken()));
		resetFileButton.addActionListener(e -> {
			try {
				controller.resetJsonResponseFile();
			} catch (EsysException ex) {
				showError(ex);
			}
		});

		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(row(new JLabel("LCS:"), textFieldLcsRead, comboBoxLcsRead, readButton));
		add(row(resetEcusCheckBox));
		add(row(new JLabel("LCS:"), textFieldWriteLcsNumber, comboBoxWriteLcsNumber, new JLabel("="), textFieldWriteLcsValue, writeButton));
		add(row(tokenFilePanel, resetFileButton, writeWithTokenButton));
	}

	private static ValidatingTextField numberField() {
		ValidatingTextField field = new ValidatingTextField(new HexStringFormat(2));
		field.setPreferredSize(new Dimension(40, 21));
		return field;
	}

	private static JPanel row(java.awt.Component... parts) {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		for (java.awt.Component part : parts) {
			panel.add(part);
		}
		return panel;
	}

	/** A step of the controller. */
	private interface Step {
		void run() throws EsysException;
	}

	private final class LcsAction extends AbstractGuiProgressAction {
		private static final long serialVersionUID = 1L;
		private final transient Step step;

		LcsAction(final String key, final Step step) {
			super();
			this.step = step;
			putValue(Action.NAME, Messages.getString(key));
		}

		@Override
		protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
			step.run();
		}
	}

	public void setController(final SfaExpertLcsController controller) {
		this.controller = controller;
	}

	public void setControllerJsonFileHandling(final JsonFileHandlingController fileController) {
		tokenFileSupport.setControllerFileHandling(fileController);
		fileController.setSupport(tokenFileSupport);
	}

	public ValidatingTextField getTextFieldLcsRead() {
		return textFieldLcsRead;
	}

	public JComboBox<LcsValue> getComboBoxLcsRead() {
		return comboBoxLcsRead;
	}

	public ValidatingTextField getTextFieldWriteLcsNumber() {
		return textFieldWriteLcsNumber;
	}

	public JComboBox<LcsValue> getComboBoxWriteLcsNumber() {
		return comboBoxWriteLcsNumber;
	}

	public ValidatingTextField getTextFieldWriteLcsValue() {
		return textFieldWriteLcsValue;
	}

	public boolean isResetEcusSelected() {
		return resetEcusCheckBox.isSelected();
	}

	public void setLcsReadButtonEnabled(final boolean enabled) {
		readButton.getAction().setEnabled(enabled);
	}

	public void setLcsWriteButtonEnabled(final boolean enabled) {
		writeButton.getAction().setEnabled(enabled);
	}

	public void setLcsWriteWithTokenButtonEnabled(final boolean enabled) {
		writeWithTokenButton.getAction().setEnabled(enabled);
	}

	public void setNamingLcsReadPanel(final String textField, final String comboBox, final String button) {
		textFieldLcsRead.setName(textField);
		comboBoxLcsRead.setName(comboBox);
		readButton.setName(button);
	}

	public void setNamingSetLcsPanel(final String checkBox) {
		resetEcusCheckBox.setName(checkBox);
	}

	public void setNamingSetLcsViaDiagnosisPanel(final String numberField, final String valueField, final String comboBox, final String button) {
		textFieldWriteLcsNumber.setName(numberField);
		textFieldWriteLcsValue.setName(valueField);
		comboBoxWriteLcsNumber.setName(comboBox);
		writeButton.setName(button);
	}

	public void setNamingSetLcsViaTokenPanel(final String textField, final String openButton, final String resetButton, final String writeButton) {
		tokenFilePanel.setNameTextfield(textField);
		tokenFilePanel.setNameButtonOpen(openButton);
		resetFileButton.setName(resetButton);
		writeWithTokenButton.setName(writeButton);
	}
}
