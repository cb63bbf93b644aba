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
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Tab of the options dialog for the external applications: the text editor and the browser.
 */
@SuppressWarnings("serial")
public class ExternalAppTabView extends AbstractCommonTabView {

	private DefaultFileNamePanel externalEditorFileNamePanel;
	private DefaultFileNamePanel browserFileNamePanel;
	private JButton defaultButton;

	public ExternalAppTabView(Frame frame) {
		super(frame);
		getTabView();
	}

	@Override
	public JPanel getTabView() {
		if (tabView == null) {
			tabView = new JPanel();
			tabView.setLayout(new BoxLayout(tabView, BoxLayout.Y_AXIS));
			JPanel apps = new JPanel();
			apps.setLayout(new BoxLayout(apps, BoxLayout.Y_AXIS));
			apps.setBorder(BorderFactory.createTitledBorder(Messages.getString("DialogOptions.tab.extapplications")));
			apps.add(getExternalEditorFileNamePanel());
			apps.add(getBrowserFileNamePanel());
			apps.add(getDefaultButton());
			tabView.add(apps);
		}
		return tabView;
	}

	public DefaultFileNamePanel getExternalEditorFileNamePanel() {
		if (externalEditorFileNamePanel == null) {
			externalEditorFileNamePanel = new DefaultFileNamePanel();
			externalEditorFileNamePanel.setFileNameLabel(Messages.getString("DialogOptions.3"));
			setEmtptyBorder(externalEditorFileNamePanel);
		}
		return externalEditorFileNamePanel;
	}

	public DefaultFileNamePanel getBrowserFileNamePanel() {
		if (browserFileNamePanel == null) {
			browserFileNamePanel = new DefaultFileNamePanel();
			browserFileNamePanel.setFileNameLabel(Messages.getString("DialogOptions.browser"));
			setEmtptyBorder(browserFileNamePanel);
		}
		return browserFileNamePanel;
	}

	public JButton getDefaultButton() {
		if (defaultButton == null) {
			defaultButton = new JButton(Messages.getString("DialogOptions.default"));
		}
		return defaultButton;
	}

	/** @return an enabled action that lets the controller choose the program of the panel */
	public AbstractView.AbstractGuiAction getSelectProgramAction(ExternalAppTabViewController controller, DefaultFileNamePanel panel, String title) {
		AbstractView.AbstractGuiAction action = new AbstractView.AbstractGuiAction() {
			@Override
			protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException {
				controller.selectProgram(panel, title);
			}
		};
		action.setEnabled(true);
		return action;
	}

	public void setNameDefaultButton(String name) {
		defaultButton.setName(name);
	}
}
