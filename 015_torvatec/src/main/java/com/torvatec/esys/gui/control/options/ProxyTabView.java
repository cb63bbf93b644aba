package com.torvatec.esys.gui.control.options;

import com.torvatec.esys.commons.format.IntegerFormat;
import com.torvatec.esys.commons.format.IpUrlFormat;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.ValidatingTextField;

import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Tab of the options dialog for the proxy: use a proxy, its host and port, whether it asks for
 * a log-in, and the addresses reached without it.
 */
@SuppressWarnings("serial")
public class ProxyTabView extends AbstractCommonTabView {

	private JCheckBox useProxyJCheckBox;
	private JCheckBox proxyAuthJCheckBox;
	private ValidatingTextField hostTextField;
	private ValidatingTextField portTextField;
	private JButton defaultButton;
	private final UrlView exceptionUrlView;

	public ProxyTabView(Frame frame, UrlView exceptionUrlView) {
		super(frame);
		this.exceptionUrlView = exceptionUrlView;
		getTabView();
	}

	@Override
	public JPanel getTabView() {
		if (tabView == null) {
			tabView = new JPanel();
			tabView.setLayout(new BoxLayout(tabView, BoxLayout.Y_AXIS));
			JPanel proxy = new JPanel();
			proxy.setLayout(new BoxLayout(proxy, BoxLayout.Y_AXIS));
			proxy.setBorder(BorderFactory.createTitledBorder(Messages.getString("DialogOptions.tab.proxy")));
			proxy.add(getUseProxyJCheckBox());
			proxy.add(getTwoComponentsWithEmptyBorder(new JLabel(Messages.getString("DialogOptions.proxy.host")), getHostTextField()));
			proxy.add(getTwoComponentsWithEmptyBorder(new JLabel(Messages.getString("DialogOptions.proxy.port")), getPortTextField()));
			proxy.add(getProxyAuthJCheckBox());
			proxy.add(getDefaultButton());
			tabView.add(proxy);
			tabView.add(exceptionUrlView.getMainPanel(Messages.getString("DialogOptions.proxy.exceptions")));
		}
		return tabView;
	}

	public JCheckBox getUseProxyJCheckBox() {
		if (useProxyJCheckBox == null) {
			useProxyJCheckBox = new JCheckBox(Messages.getString("DialogOptions.proxy.use"));
		}
		return useProxyJCheckBox;
	}

	public JCheckBox getProxyAuthJCheckBox() {
		if (proxyAuthJCheckBox == null) {
			proxyAuthJCheckBox = new JCheckBox(Messages.getString("DialogOptions.proxy.auth"));
		}
		return proxyAuthJCheckBox;
	}

	public ValidatingTextField getHostTextField() {
		if (hostTextField == null) {
			hostTextField = new ValidatingTextField(new IpUrlFormat());
			hostTextField.setPreferredSize(dimensionShortTextField);
		}
		return hostTextField;
	}

	public ValidatingTextField getPortTextField() {
		if (portTextField == null) {
			portTextField = new ValidatingTextField(new IntegerFormat(0, 65535));
			portTextField.setPreferredSize(dimensionShortTextField);
		}
		return portTextField;
	}

	public JButton getDefaultButton() {
		if (defaultButton == null) {
			defaultButton = new JButton(Messages.getString("DialogOptions.default"));
		}
		return defaultButton;
	}

	public void setNameDefaultButton(String name) {
		defaultButton.setName(name);
	}

	public void setNameProxyAuthJCheckBox(String name) {
		proxyAuthJCheckBox.setName(name);
	}

	public void setNameUseProxyJCheckBox(String name) {
		useProxyJCheckBox.setName(name);
	}
}
