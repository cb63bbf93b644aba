package com.torvatec.esys.gui.control.options;

import com.torvatec.esys.commons.format.IntegerFormat;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.ValidatingTextField;

import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Tab of the options dialog for the security servers: the addresses of the SFA and certificate
 * servers, the number of connection retries and the time between them.
 */
@SuppressWarnings("serial")
public class SecurityServerTabView extends AbstractCommonTabView {

	private final UrlView sfaUrlView;
	private final UrlView certUrlView;
	private ValidatingTextField textFieldRetries;
	private ValidatingTextField textFieldTimeBetween;

	public SecurityServerTabView(Frame frame, UrlView sfaUrlView, UrlView certUrlView) {
		super(frame);
		this.sfaUrlView = sfaUrlView;
		this.certUrlView = certUrlView;
		getTabView();
	}

	@Override
	public JPanel getTabView() {
		if (tabView == null) {
			tabView = new JPanel();
			tabView.setLayout(new BoxLayout(tabView, BoxLayout.Y_AXIS));
			tabView.add(sfaUrlView.getMainPanel(Messages.getString("DialogOptions.secureServer.sfa")));
			tabView.add(certUrlView.getMainPanel(Messages.getString("DialogOptions.secureServer.cert")));
			JPanel connection = new JPanel();
			connection.setLayout(new BoxLayout(connection, BoxLayout.Y_AXIS));
			connection.setBorder(BorderFactory.createTitledBorder(Messages.getString("DialogOptions.secureServer.connection")));
			connection.add(getTwoComponentsWithEmptyBorder(new JLabel(Messages.getString("DialogOptions.secureServer.retries")), getTextFieldRetries()));
			connection.add(getTwoComponentsWithEmptyBorder(new JLabel(Messages.getString("DialogOptions.secureServer.timeBetween")), getTextFieldTimeBetween()));
			tabView.add(connection);
		}
		return tabView;
	}

	public ValidatingTextField getTextFieldRetries() {
		if (textFieldRetries == null) {
			textFieldRetries = new ValidatingTextField(new IntegerFormat(0, 100));
			textFieldRetries.setPreferredSize(dimensionShortTextField);
		}
		return textFieldRetries;
	}

	/** Milliseconds between two retries. */
	public ValidatingTextField getTextFieldTimeBetween() {
		if (textFieldTimeBetween == null) {
			textFieldTimeBetween = new ValidatingTextField(new IntegerFormat(0, Integer.MAX_VALUE));
			textFieldTimeBetween.setPreferredSize(dimensionShortTextField);
		}
		return textFieldTimeBetween;
	}

	public void setNameTextFieldRetries(String name) {
		textFieldRetries.setName(name);
	}

	public void setNameTextFieldTimebetween(String name) {
		textFieldTimeBetween.setName(name);
	}
}
