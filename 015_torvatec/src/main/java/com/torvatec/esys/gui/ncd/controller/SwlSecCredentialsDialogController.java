package com.torvatec.esys.gui.ncd.controller;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.commons.httpclient.CredentialsManager;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.backend.HttpHeaderHelper;
import com.torvatec.esys.domain.backend.SWLDeveloperLicence;
import com.torvatec.esys.domain.coding.CodingPropertiesUtils;
import com.torvatec.esys.domain.securecoding.SecureCodingConfigUtils;
import com.torvatec.esys.domain.securecoding.SecureCodingLogic;
import com.torvatec.esys.gui.ncd.view.SwlSecCredentialsDialog;
import com.torvatec.psdz.api.CbbTlsConfigurator;
import com.torvatec.psdz.api.ServiceLocator;

import java.awt.Frame;
import java.util.ArrayList;

import org.apache.http.auth.UsernamePasswordCredentials;

/**
 * Log-in at the secure coding backend: asks for the access point, the authentication type and
 * (for basic authentication) user name and password, then lets the backend check the
 * permissions. The backend's answer sets the developer licence; a refusal leaves the user logged
 * out. A second call while logged in logs out.
 */
public class SwlSecCredentialsDialogController {

	private final Frame frame;

	public SwlSecCredentialsDialogController(Frame frame) {
		this.frame = frame;
	}

	public static void resetSwlSecCredentials() {
		CredentialsManager.resetSwlSecCredentials();
	}

	/**
	 * Logs out when logged in, else shows the log-in dialog.
	 *
	 * @throws UserCanceledException if the user cancels the dialog
	 */
	public void connect() throws UserCanceledException {
		if (SWLDeveloperLicence.getInstance().isLoggedIn()) {
			SWLDeveloperLicence.getInstance().reset();
			resetSwlSecCredentials();
			HttpHeaderHelper.removeAuthorizationHttpHeader();
			return;
		}
		SwlSecCredentialsDialog dialog = new SwlSecCredentialsDialog(frame, this);
		if (CodingPropertiesUtils.isRememberUsernameForSwlSecSet()) {
			dialog.presetUsername(CodingPropertiesUtils.getSwlSecUsernameFromProperties());
		}
		dialog.preselectConnectionType(CodingPropertiesUtils.getSwlSecAccessPointType());
		dialog.preselectAuthType(CodingPropertiesUtils.isAuthTypeCertificate());
		dialog.preselectRememberUserCheckBox(CodingPropertiesUtils.isRememberUsernameForSwlSecSet());
		dialog.setVisible(true);
		// cancel or closing throws UserCanceledException
		dialog.getResult();
	}

	/**
	 * Stores the choices of the dialog; the user name only when it is to be remembered.
	 *
	 * @param authType       shown text of the authentication type
	 * @param connectionType shown text of the access point
	 */
	public void saveToProperties(String authType, String connectionType, boolean rememberUser, String username) {
		boolean cert = EsysConstants.SwlSecConnectionType.SWL_SEC_AUTH_CERTIFICATE.toString().equals(authType);
		CodingPropertiesUtils.setSwlSecAuthType(cert ? "cert" : "basic");
		if (EsysConstants.SwlSecConnectionType.SWL_SEC_BACKEND_02_INTERNET.toString().equals(connectionType)) {
			CodingPropertiesUtils.setSwlSecAccessPointType(EsysConstants.SwlSecConnectionType.SWL_SEC_BACKEND_02_INTERNET.getAsProperty());
		} else {
			CodingPropertiesUtils.setSwlSecAccessPointType(EsysConstants.SwlSecConnectionType.SWL_SEC_BACKEND_01_BMW_INTRANET.getAsProperty());
		}
		PropertyManager.setProperty("swl.sec.backend.rememberUsername", String.valueOf(rememberUser));
		PropertyManager.setProperty("swl.sec.backend.username", rememberUser ? username : "");
	}

	/**
	 * Asks the backend for the permissions with the given credentials (basic authentication) or
	 * the client certificate.
	 */
	public void doAuth(UsernamePasswordCredentials credentials, IProgressMonitor monitor) throws EsysException {
		SWLDeveloperLicence.AuthType authType = CodingPropertiesUtils.isAuthTypeCertificate() ? SWLDeveloperLicence.AuthType.CERTIFICATE
				: SWLDeveloperLicence.AuthType.BASIC;
		if (authType == SWLDeveloperLicence.AuthType.BASIC) {
			CredentialsManager.setSwlSecCredentials(credentials);
			// the engine signs in with them at the permission backend
			ServiceLocator.locate(CbbTlsConfigurator.class).setCredentialsBasicAuthentication(credentials.getUserName(),
					credentials.getPassword());
		}
		SecureCodingLogic logic = new SecureCodingLogic(monitor);
		logic.setSecureCodingConfig(SecureCodingConfigUtils.createConfigForCheckSwlSecPermissions(authType));
		logic.checkSwlSecPermissions(new ArrayList<>(), new ArrayList<>());
	}
}
