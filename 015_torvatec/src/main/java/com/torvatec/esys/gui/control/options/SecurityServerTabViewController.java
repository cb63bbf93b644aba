package com.torvatec.esys.gui.control.options;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.dialog.options.setting.NameMngrSecurityServerTabViewController;
import com.torvatec.esys.gui.cert.model.CertListModelUrls;

import java.awt.Frame;
import java.util.Map;

import javax.swing.JPanel;

/**
 * Controller of the security server tab: properties SFA_SERVER_URL_LIST and CERT_SERVER_URL_LIST
 * (addresses separated by ";"), BACKEND_CONNECTION_RETRIES and
 * BACKEND_CONNECTION_TIME_BETWEEN_RETRIES (milliseconds).
 */
public class SecurityServerTabViewController extends AbstractPropertiesTabViewController {

	private static final String SFA_URLS = "SFA_SERVER_URL_LIST";

	/** The SFA server addresses as edited in the tab. */
	private static final class SfaUrls extends AbstractUrlModel {
		void reload() {
			loadModelFromProperies(SFA_URLS);
		}
	}

	private final SfaUrls sfaUrls = new SfaUrls();

	private final UrlViewController sfaController;

	private final UrlViewController certController;

	private final SecurityServerTabView view;

	public SecurityServerTabViewController(Frame frame, DialogSettingOptions dialogOptions) {
		super(dialogOptions);
		sfaController = new UrlViewController(frame);
		sfaController.setUrlModel(sfaUrls);
		certController = new UrlViewController(frame);
		certController.setUrlModel(CertListModelUrls.getInstance());
		view = new SecurityServerTabView(frame, sfaController.getView(), certController.getView());
		view.getTextFieldRetries().addKeyListener(new ValidatingTextFieldKeyReleasedListener());
		view.getTextFieldTimeBetween().addKeyListener(new ValidatingTextFieldKeyReleasedListener());
		resetUserInput();
		Map<IViewKey, Object> usedView = Map.of(NameMngrSecurityServerTabViewController.Views.SECURITY_TAB, view,
				NameMngrSecurityServerTabViewController.Views.SFA_URL, sfaController.getView(),
				NameMngrSecurityServerTabViewController.Views.CERT_URL, certController.getView());
		setGuiNames(usedView, this);
	}

	@Override
	public JPanel getTabContent() {
		return view.getTabView();
	}

	@Override
	public boolean applyChangesToProperties() {
		PropertyManager.setProperty(SFA_URLS, sfaController.generateUrlSeperationList());
		PropertyManager.setProperty("CERT_SERVER_URL_LIST", certController.generateUrlSeperationList());
		PropertyManager.setProperty("BACKEND_CONNECTION_RETRIES", view.getTextFieldRetries().getText());
		PropertyManager.setProperty("BACKEND_CONNECTION_TIME_BETWEEN_RETRIES", view.getTextFieldTimeBetween().getText());
		return false;
	}

	@Override
	public void resetUserInput() {
		sfaUrls.reload();
		CertListModelUrls.getInstance().reloadModelFromProperies();
		view.getTextFieldRetries().setText(PropertyManager.getProperty("BACKEND_CONNECTION_RETRIES", "1"));
		view.getTextFieldTimeBetween().setText(PropertyManager.getProperty("BACKEND_CONNECTION_TIME_BETWEEN_RETRIES", "20000"));
	}

	@Override
	protected boolean currentUserInputIsValid() {
		return !view.getTextFieldRetries().isInvalid() && !view.getTextFieldTimeBetween().isInvalid();
	}
}
