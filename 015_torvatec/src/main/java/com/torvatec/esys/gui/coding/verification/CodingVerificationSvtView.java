package com.torvatec.esys.gui.coding.verification;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IFileHandlingController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.DefaultFileNamePanel;

import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * SVT part of the coding verification: verification against a target SVT (opened file) or
 * against the rule set for series and I-level; calculating the SVT; starting the whole
 * verification.
 */
public class CodingVerificationSvtView extends AbstractView {

	private static final long serialVersionUID = 1L;

	private CodingVerificationController controller;
	private IFileHandlingController svtController;
	private final JComboBox<String> jComboBoxBaureihe = new JComboBox<>();
	private final JComboBox<String> jComboBoxIStufe = new JComboBox<>();
	private final Action actionSelectBaureihe = new SvtAction("CodingVerificationSvtView.series",
			() -> controller.selectBaureihe((String) jComboBoxBaureihe.getSelectedItem()), false);
	private final Action actionSelectIStufe = new SvtAction("CodingVerificationSvtView.iLevel",
			() -> controller.selectIStufe((String) jComboBoxIStufe.getSelectedItem()), false);
	private final Action actionChooseSvtVerification = new SvtAction("CodingVerificationSvtView.bySvt",
			() -> controller.chooseVerificationType("SVT"), false);
	private final Action actionChooseKisVerification = new SvtAction("CodingVerificationSvtView.byKis",
			() -> controller.chooseVerificationType("KIS"), false);
	private final Action actionOpenSvt = new SvtAction("CodingVerificationSvtView.openSvt", () -> svtController.getFileHandlingSupport().getActionOpen()
					.actionPerformed(new ActionEvent(CodingVerificationSvtView.this, ActionEvent.ACTION_PERFORMED, null)), true);
	private final Action actionGenerateSvt = new SvtProgressAction("CodingVerificationSvtView.generateSvt", 0);
	private final Action actionSvtVerification = new SvtProgressAction("CodingVerificationSvtView.verifyAll", 1);
	private final JRadioButton jRadioButtonVerSvt = new JRadioButton(actionChooseSvtVerification);
	private final JRadioButton jRadioButtonVerKis = new JRadioButton(actionChooseKisVerification);
	private final JButton buttonSvtCalculate = new JButton(actionGenerateSvt);
	private final JButton buttonStartGesamt = new JButton(actionSvtVerification);
	private final DefaultFileNamePanel svtFileNamePanel = new DefaultFileNamePanel();

	public CodingVerificationSvtView(Frame frame, String title) {
		super(frame, title);
		jComboBoxBaureihe.setAction(actionSelectBaureihe);
		jComboBoxIStufe.setAction(actionSelectIStufe);
		ButtonGroup group = new ButtonGroup();
		group.add(jRadioButtonVerSvt);
		group.add(jRadioButtonVerKis);
		jRadioButtonVerSvt.setSelected(true);
		svtFileNamePanel.setFileNameLabel("SVT:");
		JPanel kis = new JPanel(new GridLayout(2, 2, 4, 4));
		kis.add(new JLabel(Messages.getString("CodingVerificationSvtView.series")));
		kis.add(jComboBoxBaureihe);
		kis.add(new JLabel(Messages.getString("CodingVerificationSvtView.iLevel")));
		kis.add(jComboBoxIStufe);
		JPanel buttons = new JPanel();
		buttons.add(buttonSvtCalculate);
		buttons.add(buttonStartGesamt);
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(jRadioButtonVerSvt);
		add(svtFileNamePanel);
		add(jRadioButtonVerKis);
		add(kis);
		add(buttons);
	}

	/** A step of the controller. */
	private interface Step {
		void run() throws EsysException;
	}

	private final class SvtAction extends AbstractGuiAction {
		private static final long serialVersionUID = 1L;
		private final transient Step step;

		SvtAction(String key, Step step, boolean enabled) {
			super();
			this.step = step;
			putValue(Action.NAME, Messages.getString(key));
			setEnabled(enabled);
		}

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			if (controller != null) {
				step.run();
			}
		}
	}

	/** Generates the SVT (0) or runs the whole verification (1), shown in a progress dialog. */
	private final class SvtProgressAction extends AbstractGuiProgressAction {
		private static final long serialVersionUID = 1L;
		private final int kind;

		SvtProgressAction(String key, int kind) {
			super(550, 350, true);
			this.kind = kind;
			putValue(Action.NAME, Messages.getString(key));
			setEnabled(false);
		}

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			if (kind == 0) {
				controller.generateSvt(monitor);
			} else {
				controller.verifyAll(monitor);
			}
		}
	}

	/** The controller of the target SVT file (open action and file name). */
	public void setController(IFileHandlingController svtFileController) {
		this.svtController = svtFileController;
		if (svtFileController.getFileHandlingSupport() == null) {
			FileHandlingSupport support = new FileHandlingSupport(this, ModuleId.CODINGVERIFICATIONVIEW.getKey(),
					Messages.getLabel(ModuleId.CODINGVERIFICATIONVIEW.getKey()), "xml");
			support.setControllerFileHandling(svtFileController);
			svtFileController.setSupport(support);
		}
		if (svtFileController.getFileHandlingSupport() != null) {
			svtFileNamePanel.setActionOpen(svtFileController.getFileHandlingSupport().getActionOpen());
		}
	}

	public void setController(CodingVerificationController controller) {
		this.controller = controller;
	}

	public JComboBox<String> getJComboBoxBaureihe() {
		return jComboBoxBaureihe;
	}

	public JComboBox<String> getJComboBoxIStufe() {
		return jComboBoxIStufe;
	}

	public JRadioButton getJRadioButtonVerKis() {
		return jRadioButtonVerKis;
	}

	public Action getActionChooseKisVerification() {
		return actionChooseKisVerification;
	}

	public Action getActionChooseSvtVerification() {
		return actionChooseSvtVerification;
	}

	public Action getActionGenerateSvt() {
		return actionGenerateSvt;
	}

	public Action getActionOpenSvt() {
		return actionOpenSvt;
	}

	public Action getActionSelectBaureihe() {
		return actionSelectBaureihe;
	}

	public Action getActionSelectIStufe() {
		return actionSelectIStufe;
	}

	public Action getActionSvtVerification() {
		return actionSvtVerification;
	}

	public void setNameButtonStartGesamt(String name) {
		buttonStartGesamt.setName(name);
	}

	public void setNameButtonSVTCalculate(String name) {
		buttonSvtCalculate.setName(name);
	}

	public void setNameSvtOpenButton(String name) {
		svtFileNamePanel.setNameButtonOpen(name);
	}

	public void setNameSvtTextfield(String name) {
		svtFileNamePanel.setNameTextfield(name);
	}

	public void setNameComboBoxBaureihe(String name) {
		jComboBoxBaureihe.setName(name);
	}

	public void setNameComboBoxIStufe(String name) {
		jComboBoxIStufe.setName(name);
	}

	public void setNameRadioButtonVerSVT(String name) {
		jRadioButtonVerSvt.setName(name);
	}

	public void setNameRadioButtonVerKis(String name) {
		jRadioButtonVerKis.setName(name);
	}
}
