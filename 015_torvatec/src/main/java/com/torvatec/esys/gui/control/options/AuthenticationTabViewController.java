/*
 * Drives the authentication tab of the options dialog. It binds the view's buttons and file panels
 * to this controller, lets the user pick certificate files, and imports them through
 * CertificateAdministration. It also writes a certificate signing request built from five text
 * fields. Each file pick fills that panel's path and enables its import button. Each import
 * attempt, successful or not, clears the path and disables the button again in a finally block.
 * The tab stores no properties, so applying and resetting both restore the CSR defaults and clear
 * both import panels.
 */
package com.torvatec.esys.gui.control.options;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.domain.backend.tls.CbbCsrUtils;
import com.torvatec.esys.domain.backend.tls.CertificateAdministration;
import com.torvatec.esys.domain.coding.CodingPropertiesUtils;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.EsysUtil;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.dialog.options.setting.NameMngrAuthenticationTabViewController;
import com.torvatec.esys.gui.control.EsysFrame;

import java.awt.Cursor;
import java.awt.Frame;
import java.io.File;
import java.util.Map;

import javax.swing.JFileChooser;
import javax.swing.JPanel;

public class AuthenticationTabViewController extends AbstractPropertiesTabViewController {
	AuthenticationTabView authenticationTabView = null;
	private static final String DIALOG_TITLE_INFO = Messages.getString("Dialog.title.info");

	/**
	 * The order matters: the view must exist before initialize binds actions to it. resetUserInput
	 * then fills the defaults, and initSetGuiNames reads the panels it names.
	 */
	public AuthenticationTabViewController(Frame frame, DialogSettingOptions dialogOptions) {
		super(dialogOptions);
		authenticationTabView = new AuthenticationTabView(frame);
		initialize();
		resetUserInput();
		initSetGuiNames();
	}

	private void initSetGuiNames() {
		// Map.of pairs each view key with its component and throws on a null value or a repeated
		// key, so every getter used here must return a built component.
		Map<IViewKey, Object> usedViews = Map.of(NameMngrAuthenticationTabViewController.Views.AUTH_TAB,
				authenticationTabView, NameMngrAuthenticationTabViewController.Views.CBB_FILENAME_PANEL,
				authenticationTabView.getImportCbbCertFileNamePanel(),
				NameMngrAuthenticationTabViewController.Views.SWL_SEC_FILENAME_PANEL,
				authenticationTabView.getImportSwlSecCertFileNamePanel());
		setGuiNames(usedViews, this);
	}

	private void initialize() {
		// Each action is obtained from the view with this controller passed in, and is attached to
		// a button or to a file panel's open action.
		authenticationTabView.getWriteCsrToFileButton().setAction(authenticationTabView.getWriteCsrToFileAction(this));
		authenticationTabView.getImportCbbCertFileNamePanel()
				.setActionOpen(authenticationTabView.getSelectCbbCertificateAction(this));
		authenticationTabView.getImportCbbButton().setAction(authenticationTabView.getImportCbbCertificateAction(this));
		authenticationTabView.getImportSwlSecCertFileNamePanel()
				.setActionOpen(authenticationTabView.getSelectSwlSecCertificateAction(this));
		authenticationTabView.getImportSwlSecButton()
				.setAction(authenticationTabView.getImportSwlSecCertificateAction(this));
	}

	/**
	 * Shows a files-only open dialog with the certificate filter. Only on APPROVE_OPTION does the
	 * absolute path reach the CBB panel; cancelling leaves the panel and button as they were.
	 */
	public void selectCbbCertificateFromFile() {
		final JFileChooser fc = new JFileChooser();
		fc.setDialogTitle(Messages.getString("DialogOptions.Authentication.ClientCertificate.fileChooser.title"));
		// Add a custom file filter.
		fc.setFileFilter(EsysUtil.getEsysUtil().getCertFileFilter());
		fc.setFileSelectionMode(JFileChooser.FILES_ONLY);

		int returnVal = fc.showOpenDialog(parentComponent);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File file = fc.getSelectedFile();
			String filename = file.getAbsolutePath();
			setCertificateFilePathForTextField(filename);
		}
	}

	/**
	 * Same flow as the CBB chooser but with the SwlSec filter and panel; both choosers use the
	 * same title key.
	 */
	public void selectSwlSecCertificateFromFile() {
		final JFileChooser fc = new JFileChooser();
		fc.setDialogTitle(Messages.getString("DialogOptions.Authentication.ClientCertificate.fileChooser.title"));
		// Add a custom file filter.
		fc.setFileFilter(EsysUtil.getEsysUtil().getSwlSecCertFileFilter());
		fc.setFileSelectionMode(JFileChooser.FILES_ONLY);

		int returnVal = fc.showOpenDialog(parentComponent);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File file = fc.getSelectedFile();
			String filename = file.getAbsolutePath();
			setSwlSecCertificateFilePathForTextField(filename);
		}
	}

	/**
	 * Enabling the button here is the only way shown to make an import possible, since both reset
	 * methods disable it again.
	 */
	private void setCertificateFilePathForTextField(String filePath) {
		authenticationTabView.getImportCbbCertFileNamePanel().setTextFieldText(filePath);
		authenticationTabView.getImportCbbButton().setEnabled(true);
	}

	private void setSwlSecCertificateFilePathForTextField(String filePath) {
		authenticationTabView.getImportSwlSecCertFileNamePanel().setTextFieldText(filePath);
		authenticationTabView.getImportSwlSecButton().setEnabled(true);
	}

	/**
	 * The expiry text is read before importing, so a throw from either call skips the dialog and
	 * label. The exception still reaches the caller after the finally clears the panel. A false
	 * import result ends silently.
	 */
	public void importCbbCertificateFromFile(String filePath) throws EsysAppException {
		try {
			String validityDateTLS = CertificateAdministration.getInstance().checkExpireDateTLS(filePath);
			if (CertificateAdministration.getInstance().importTlsClientCertificateFromFile(filePath)) {
				DialogUtil.showInfo("G233", null, DIALOG_TITLE_INFO, authenticationTabView.getFrame(), null);
				authenticationTabView.getCbbClientCertificateExpirationDateLabel().setText(validityDateTLS);
			}
		} finally {
			resetCertificateImportPanel();
		}
	}

	/**
	 * On a true result it refreshes the frame's SwlSec connection status, shows info message G233
	 * and stores the certificate auth type. The cast requires the view's frame to be an EsysFrame,
	 * otherwise it throws ClassCastException. The finally clears the path and disables the button
	 * in every case.
	 */
	public void importSwlSecCertificateFromFile(String filePath, char[] password) throws EsysAppException {
		try {
			if (CertificateAdministration.getInstance().importSwlSecClientCertificateFromFile(filePath, password)) {
				((EsysFrame) authenticationTabView.getFrame()).updateSwlSecConnectionStatus();
				DialogUtil.showInfo("G233", null, DIALOG_TITLE_INFO, authenticationTabView.getFrame(), null);
				CodingPropertiesUtils
						.setSwlSecAuthType(EsysConstants.SwlSecConnectionType.SWL_SEC_AUTH_CERTIFICATE.getAsProperty());
			}
			authenticationTabView.getSwlSecClientCertificateStatusLabel();
		} finally {
			resetSwlSecCertificateImportPanel();
		}
	}

	/**
	 * All five fields must differ from the empty string, otherwise EsysAppException with message
	 * G234 is thrown and nothing is written. A field holding only spaces counts as filled.
	 */
	public void writeCertificateSigningRequestToFile() throws EsysAppException {
		String organization = authenticationTabView.getOrganizationTextField().getText();
		String orgaUnit = authenticationTabView.getOrganizationUnitTextField().getText();
		String location = authenticationTabView.getLocalityTextField().getText();
		String state = authenticationTabView.getStateTextField().getText();
		String country = authenticationTabView.getCountryCodeTextField().getText();
		if (!"".equals(organization) && !"".equals(orgaUnit) && !"".equals(location) && !"".equals(state)
				&& !"".equals(country)) {
			// The array order (location, state, unit, organization, country) differs from the
			// order the fields are read; keep it matched to what createCsrFile expects.
			String[] csrContent = new String[] { location, state, orgaUnit, organization, country };
			File csrFile = null;
			try {
				// The finally restores the default cursor and refills the form even when
				// createCsrFile throws. In that case the exception propagates and the G232 dialog
				// is skipped.
				parentComponent.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				csrFile = CbbCsrUtils.createCsrFile(csrContent);
			} finally {
				parentComponent.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				restoreDefaultValuesForCsrInputPanel();
			}

			// The created file's absolute path is the single parameter shown in message G232.
			Object[] messageParam = new Object[1];
			messageParam[0] = csrFile.getAbsolutePath();
			DialogUtil.showInfo("G232", messageParam, DIALOG_TITLE_INFO, authenticationTabView.getFrame(), null);
		} else {
			throw new EsysAppException(Messages.getString("G234"));
		}
	}

	/**
	 * Refills the five CSR fields with localized defaults after every CSR attempt, on apply and on
	 * reset.
	 */
	private void restoreDefaultValuesForCsrInputPanel() {
		authenticationTabView.getOrganizationTextField()
				.setText(Messages.getString("DialogOptions.Authentication.ClientCertificate.text.defaultOrganization"));
		authenticationTabView.getOrganizationUnitTextField().setText(Messages
				.getString("DialogOptions.Authentication.ClientCertificate.text.defaultOrganizationUnit"));
		authenticationTabView.getLocalityTextField()
				.setText(Messages.getString("DialogOptions.Authentication.ClientCertificate.text.defaultLocation"));
		authenticationTabView.getStateTextField()
				.setText(Messages.getString("DialogOptions.Authentication.ClientCertificate.text.defaultState"));
		authenticationTabView.getCountryCodeTextField()
				.setText(Messages.getString("DialogOptions.Authentication.ClientCertificate.text.defaultCountryCode"));
	}

	/**
	 * Clearing the path and disabling the button means a new file must be chosen before the next
	 * CBB import.
	 */
	private void resetCertificateImportPanel() {
		authenticationTabView.getImportCbbCertFileNamePanel().setTextFieldText("");
		authenticationTabView.getImportCbbButton().setEnabled(false);
	}

	private void resetSwlSecCertificateImportPanel() {
		authenticationTabView.getImportSwlSecCertFileNamePanel().setTextFieldText("");
		authenticationTabView.getImportSwlSecButton().setEnabled(false);
	}

	@Override
	public JPanel getTabContent() {
		return this.authenticationTabView.getTabView();
	}

	@Override
	public boolean applyChangesToProperties() {
		boolean changesRequireRestart = false;
		// no properties to write, just reset temporary user inputs
		restoreDefaultValuesForCsrInputPanel();
		resetCertificateImportPanel();
		resetSwlSecCertificateImportPanel();
		return changesRequireRestart;
	}

	@Override
	public void resetUserInput() {
		restoreDefaultValuesForCsrInputPanel();
		resetCertificateImportPanel();
		resetSwlSecCertificateImportPanel();
	}

	@Override
	protected boolean currentUserInputIsValid() {
		return true;
	}
}
