package com.torvatec.esys.gui.control.options;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.DefaultFileNamePanel;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Tab of the options dialog for the FSC settings: the certificate file, the periodical check and
 * the verification of written FSCs.
 */
@SuppressWarnings("serial")
public class FSCTabView extends AbstractCommonTabView {

	private DefaultFileNamePanel fscCertFileNamePanel;
	private JCheckBox jCheckBoxFSCPC;
	private JCheckBox jCheckBoxFSCVerify;

	public FSCTabView(Frame frame) {
		super(frame);
		getTabView();
	}

	@Override
	public JPanel getTabView() {
		if (tabView == null) {
			tabView = new JPanel();
			tabView.setLayout(new BoxLayout(tabView, BoxLayout.Y_AXIS));
			JPanel cert = new JPanel();
			cert.setLayout(new BoxLayout(cert, BoxLayout.Y_AXIS));
			cert.setMaximumSize(maxDimensionOneLine);
			cert.setBorder(BorderFactory.createTitledBorder(Messages.getString("DialogOptions.cert")));
			cert.add(getFSCCertFileNamePanel());
			tabView.add(cert);
			JPanel action = new JPanel();
			action.setLayout(new BoxLayout(action, BoxLayout.Y_AXIS));
			action.setMaximumSize(maxDimensionOneLine);
			action.setBorder(BorderFactory.createTitledBorder(Messages.getString("DialogOptions.fsca")));
			action.add(getJCheckBoxFSCVerify());
			action.add(getJCheckBoxFSCPC());
			tabView.add(action);
		}
		return tabView;
	}

	public DefaultFileNamePanel getFSCCertFileNamePanel() {
		if (fscCertFileNamePanel == null) {
			fscCertFileNamePanel = new DefaultFileNamePanel();
			fscCertFileNamePanel.setFileNameLabel(Messages.getString("DialogOptions.cert"));
			setEmtptyBorder(fscCertFileNamePanel);
		}
		return fscCertFileNamePanel;
	}

	/** Periodical check of the FSCs. */
	public JCheckBox getJCheckBoxFSCPC() {
		if (jCheckBoxFSCPC == null) {
			jCheckBoxFSCPC = new JCheckBox(Messages.getString("DialogOptions.perio"));
		}
		return jCheckBoxFSCPC;
	}

	/** Verification of written FSCs. */
	public JCheckBox getJCheckBoxFSCVerify() {
		if (jCheckBoxFSCVerify == null) {
			jCheckBoxFSCVerify = new JCheckBox(Messages.getString("DialogOptions.ver"));
		}
		return jCheckBoxFSCVerify;
	}

	public AbstractView.AbstractGuiAction getSelectCertAction(FSCTabViewController controller) {
		AbstractView.AbstractGuiAction action = new AbstractView.AbstractGuiAction() {
			@Override
			protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException {
				controller.selectCertFile();
			}
		};
		action.setEnabled(true);
		return action;
	}

	public void setNameCheckBoxFSCPC(String name) {
		jCheckBoxFSCPC.setName(name);
	}

	public void setNameCheckBoxFSCVerify(String name) {
		jCheckBoxFSCVerify.setName(name);
	}
}
