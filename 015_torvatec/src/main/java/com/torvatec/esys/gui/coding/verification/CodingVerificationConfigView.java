package com.torvatec.esys.gui.coding.verification;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.DefaultFileNamePanel;

import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

/**
 * Settings of the coding verification: trace directory, which traces are written (NCD, FWL, SVT,
 * FP) and the CVN list file.
 */
public class CodingVerificationConfigView extends AbstractView {

	private static final long serialVersionUID = 1L;

	private CodingVerificationController controller;
	private final JComboBox<File> comboBoxTrace = new JComboBox<>();
	private final Action actionSelectTraceDir = new ConfigAction("CodingVerificationConfigView.selectTraceDir",
			() -> controller.selectTraceDir((File) comboBoxTrace.getSelectedItem()));
	private final Action actionAddTraceDir = new ConfigAction("CodingVerificationConfigView.addTraceDir", this::chooseTraceDir);
	private final Action actionEnableNcd = new ConfigAction("CodingVerificationConfigView.ncd",
			() -> controller.enableNcdTrace(getJCheckBoxNCDTrace().isSelected()));
	private final Action actionEnableFwl = new ConfigAction("CodingVerificationConfigView.fwl",
			() -> controller.enableFwlTrace(getJCheckBoxFwlTrace().isSelected()));
	private final Action actionEnableSvt = new ConfigAction("CodingVerificationConfigView.svt",
			() -> controller.enableSvtTrace(getJCheckBoxSVTTrace().isSelected()));
	private final Action actionEnableFp = new ConfigAction("CodingVerificationConfigView.fp",
			() -> controller.enableFpTrace(getJCheckBoxFPTrace().isSelected()));
	private final Action actionSetCvnFile = new ConfigAction("CodingVerificationConfigView.cvnFile", this::chooseCvnFile);
	private final JCheckBox jCheckBoxNCDTrace = new JCheckBox(actionEnableNcd);
	private final JCheckBox jCheckBoxFwlTrace = new JCheckBox(actionEnableFwl);
	private final JCheckBox jCheckBoxSVTTrace = new JCheckBox(actionEnableSvt);
	private final JCheckBox jCheckBoxFPTrace = new JCheckBox(actionEnableFp);
	private final JButton buttonTraceLoad = new JButton(actionAddTraceDir);
	final DefaultFileNamePanel cvnFileNamePanel = new DefaultFileNamePanel();

	public CodingVerificationConfigView(Frame frame, String title) {
		super(frame, title);
		comboBoxTrace.setAction(actionSelectTraceDir);
		cvnFileNamePanel.setFileNameLabel("CVN:");
		cvnFileNamePanel.setActionOpen(actionSetCvnFile);
		JPanel trace = new JPanel();
		trace.setLayout(new BoxLayout(trace, BoxLayout.X_AXIS));
		trace.add(comboBoxTrace);
		trace.add(buttonTraceLoad);
		JPanel checks = new JPanel(new GridLayout(2, 2));
		checks.add(jCheckBoxNCDTrace);
		checks.add(jCheckBoxFwlTrace);
		checks.add(jCheckBoxSVTTrace);
		checks.add(jCheckBoxFPTrace);
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(trace);
		add(checks);
		add(cvnFileNamePanel);
	}

	/** A step of the controller. */
	private interface Step {
		void run() throws EsysException;
	}

	private final class ConfigAction extends AbstractGuiAction {
		private static final long serialVersionUID = 1L;
		private final transient Step step;

		ConfigAction(String key, Step step) {
			super();
			this.step = step;
			putValue(Action.NAME, Messages.getString(key));
		}

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			if (controller != null) {
				step.run();
			}
		}
	}

	private void chooseTraceDir() {
		JFileChooser chooser = new JFileChooser();
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		if (chooser.showOpenDialog(getFrame()) == JFileChooser.APPROVE_OPTION) {
			controller.addTraceDir(chooser.getSelectedFile());
		}
	}

	private void chooseCvnFile() {
		JFileChooser chooser = new JFileChooser(controller.getCvnFile());
		if (chooser.showOpenDialog(getFrame()) == JFileChooser.APPROVE_OPTION) {
			controller.setCvnFile(chooser.getSelectedFile());
			cvnFileNamePanel.getFileNameTextfield().setText(chooser.getSelectedFile().getAbsolutePath());
		}
	}

	public void setController(CodingVerificationController controller) {
		this.controller = controller;
	}

	public JComboBox<File> getComboBoxTrace() {
		return comboBoxTrace;
	}

	public JCheckBox getJCheckBoxNCDTrace() {
		return jCheckBoxNCDTrace;
	}

	public JCheckBox getJCheckBoxFwlTrace() {
		return jCheckBoxFwlTrace;
	}

	public JCheckBox getJCheckBoxSVTTrace() {
		return jCheckBoxSVTTrace;
	}

	public JCheckBox getJCheckBoxFPTrace() {
		return jCheckBoxFPTrace;
	}

	public Action getActionSelectTraceDir() {
		return actionSelectTraceDir;
	}

	public Action getActionAddTraceDir() {
		return actionAddTraceDir;
	}

	public Action getActionEnableNcd() {
		return actionEnableNcd;
	}

	public Action getActionEnableFwl() {
		return actionEnableFwl;
	}

	public Action getActionEnableSvt() {
		return actionEnableSvt;
	}

	public Action getActionEnableFp() {
		return actionEnableFp;
	}

	public Action getActionSetCvnFile() {
		return actionSetCvnFile;
	}

	public void setNameComboBoxTrace(String name) {
		comboBoxTrace.setName(name);
	}

	public void setNameButtonTraceLoad(String name) {
		buttonTraceLoad.setName(name);
	}

	public void setNameCvnOpenButton(String name) {
		cvnFileNamePanel.setNameButtonOpen(name);
	}

	public void setNameCvnTextfield(String name) {
		cvnFileNamePanel.setNameTextfield(name);
	}

	public void setNameCheckBoxFPTrace(String name) {
		jCheckBoxFPTrace.setName(name);
	}

	public void setNameCheckBoxFwlTrace(String name) {
		jCheckBoxFwlTrace.setName(name);
	}

	public void setNameCheckBoxNCDTrace(String name) {
		jCheckBoxNCDTrace.setName(name);
	}

	public void setNameCheckBoxSVTTrace(String name) {
		jCheckBoxSVTTrace.setName(name);
	}
}
