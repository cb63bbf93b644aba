package com.torvatec.esys.gui.control.options;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.dialog.options.setting.NameMngrProxyTabViewController;

import java.awt.Frame;
import java.util.Map;

import javax.swing.JPanel;

/**
 * Controller of the proxy tab: properties proxy.useProxy, proxy.Host, proxy.Port,
 * proxy.authRequired and proxy.exceptionUrl (addresses separated by ";"). Host, port, log-in and
 * exceptions can be edited only while a proxy is used.
 */
public class ProxyTabViewController extends AbstractPropertiesTabViewController {

	private static final String DEFAULT_PORT = "8080";

	private final ProxyTabView view;

	private final UrlViewController urlController;

	public ProxyTabViewController(Frame frame, DialogSettingOptions dialogOptions) {
		super(dialogOptions);
		urlController = new UrlViewController(frame);
		urlController.setUrlModel(ProxyExceptionModelUrls.getInstance());
		view = new ProxyTabView(frame, urlController.getView());
		view.getUseProxyJCheckBox().addActionListener(e -> updateEnabled());
		view.getHostTextField().addKeyListener(new ValidatingTextFieldKeyReleasedListener());
		view.getPortTextField().addKeyListener(new ValidatingTextFieldKeyReleasedListener());
		view.getDefaultButton().addActionListener(e -> {
			view.getUseProxyJCheckBox().setSelected(false);
			view.getHostTextField().setText("");
			view.getPortTextField().setText(DEFAULT_PORT);
			view.getProxyAuthJCheckBox().setSelected(false);
			updateEnabled();
		});
		resetUserInput();
		Map<IViewKey, Object> usedView = Map.of(NameMngrProxyTabViewController.Views.PROXY_TAB, view,
				NameMngrProxyTabViewController.Views.HOST_TEXTFIELD, view.getHostTextField(),
				NameMngrProxyTabViewController.Views.PORT_TEXTFIELD, view.getPortTextField(),
				NameMngrProxyTabViewController.Views.URL, urlController.getView());
		setGuiNames(usedView, this);
	}

	private void updateEnabled() {
		boolean use = view.getUseProxyJCheckBox().isSelected();
		view.getHostTextField().setEnabled(use);
		view.getPortTextField().setEnabled(use);
		view.getProxyAuthJCheckBox().setEnabled(use);
		urlController.setEnabled(use);
	}

	@Override
	public JPanel getTabContent() {
		return view.getTabView();
	}

	@Override
	public boolean applyChangesToProperties() {
		PropertyManager.setProperty("proxy.useProxy", String.valueOf(view.getUseProxyJCheckBox().isSelected()));
		PropertyManager.setProperty("proxy.Host", view.getHostTextField().getText());
		PropertyManager.setProperty("proxy.Port", view.getPortTextField().getText());
		PropertyManager.setProperty("proxy.authRequired", String.valueOf(view.getProxyAuthJCheckBox().isSelected()));
		PropertyManager.setProperty("proxy.exceptionUrl", urlController.generateUrlSeperationList());
		return false;
	}

	@Override
	public void resetUserInput() {
		view.getUseProxyJCheckBox().setSelected(PropertyManager.getPropertyAsBoolean("proxy.useProxy"));
		view.getHostTextField().setText(PropertyManager.getProperty("proxy.Host", ""));
		view.getPortTextField().setText(PropertyManager.getProperty("proxy.Port", DEFAULT_PORT));
		view.getProxyAuthJCheckBox().setSelected(PropertyManager.getPropertyAsBoolean("proxy.authRequired"));
		ProxyExceptionModelUrls.getInstance().reloadModelFromProperies();
		updateEnabled();
	}

	@Override
	protected boolean currentUserInputIsValid() {
		return !view.getUseProxyJCheckBox().isSelected()
				|| (!view.getHostTextField().isInvalid() && !view.getPortTextField().isInvalid());
	}
}
