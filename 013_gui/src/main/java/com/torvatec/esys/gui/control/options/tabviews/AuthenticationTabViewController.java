/*
 * Drives the authentication tab: it creates the AuthenticationTabView, fills in the EST path from
 * the stored property, and handles each button action the view forwards to it. File choices are
 * written back into the view's panels. Certificate import and CSR creation go to
 * CertificateAdministration, and success is reported with DialogUtil info messages. After an
 * import or a CSR attempt, the related inputs are reset whether the call succeeded or threw.
 */
package com.torvatec.esys.gui.control.options.tabviews;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.domain.cert.CertificateAdministration;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.EsysUtil;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.control.options.DialogOptions;

import java.awt.Cursor;
import java.awt.Frame;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JPanel;

public class AuthenticationTabViewController {
	
	DialogOptions parentComponent = null;
	AuthenticationTabView authenticationTabView = null;

	/**
	 * Constructor AuthenticationTabViewController(Frame parent, DialogOptions parentComponent)
	 *
	 * @param parent Parent Frame
	 * @param parentComponent The options dialog owning this tab
	 */
	public AuthenticationTabViewController(Frame parent, DialogOptions parentComponent) 
	{	
		// The view gets this before parentComponent is assigned. parentComponent is read only by
		// the click handlers, which run after the constructor.
		this.authenticationTabView = new AuthenticationTabView(parent, this);
		// This getESTFileNamePanel call builds the panel early and shows the path stored under
		// Path.EST.
		this.authenticationTabView.getESTFileNamePanel().setFileNameTextField(PropertyManager.getProperty("Path.EST"));
		this.parentComponent = parentComponent;
		
	}

	public JPanel getTabContent() 
	{
		return this.authenticationTabView.getJPanelEstTab();
	}

	public String getTextFieldESTValue() {
	     return authenticationTabView.getESTFileNamePanel().getFileNameTextFieldValue();
	}

	public void selectCertificateFromFile() {
		 JFileChooser fc = new JFileChooser();
	     fc.setDialogTitle(Messages.getString("DialogOptions.Authentication.ClientCertificate.fileChooser.title"));
	     fc.setFileFilter(EsysUtil.getEsysUtil().getCertFileFilter());
		 fc.setFileSelectionMode(JFileChooser.FILES_ONLY);

		 // The dialog is parented to the options dialog; if the user does not approve, nothing
		 // changes.
		 int returnVal = fc.showOpenDialog(parentComponent);
		 if (returnVal == JFileChooser.APPROVE_OPTION) 
		 {			
	      	File file = fc.getSelectedFile();
	        String filename = file.getAbsolutePath();
	      	this.setCertificateFilePathForTextField(filename);
		 }
	}
	
	public void selectESTfile() {

		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setDialogTitle(Messages.getString("DialogOptions.Authentication.ESTFileOpen.FileOpen"));
		fileChooser.setFileFilter(EsysUtil.getEsysUtil().getEstFileFilter());
		fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		// The chooser opens at the location given by the EST field's current text.
		fileChooser.setCurrentDirectory(new File(authenticationTabView.getESTFileNamePanel().getFileNameTextFieldValue()));

		int returnVal = fileChooser.showOpenDialog(parentComponent);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File file = fileChooser.getSelectedFile();
			String filename = file.getAbsolutePath();
			authenticationTabView.getESTFileNamePanel().setFileNameTextField(filename);
		}
	}

	private void setCertificateFilePathForTextField(String filePath)
	{
		// Writes the path and enables the import button; resetCertificateImportPanel undoes both.
		authenticationTabView.getImportCertificatePanel().setFileNameTextField(filePath);
		authenticationTabView.getImportButton().setEnabled(true);
	}
	
	
	public void clearUserInput()
	{
		// Puts the CSR form back to its default texts, and puts the import row back to an empty
		// path with a disabled button.
		this.resetCsrInputPanel();
		this.resetCertificateImportPanel();
	}

	public void importCertificateFromFile() throws EsysAppException
	{
		try
		{
			// Imports the path exactly as it stands in the import field. Info message G233 appears
			// only when the call returns true.
			if (CertificateAdministration.getInstance().importTlsClientCertificateFromFile(
					this.authenticationTabView.getImportCertificatePanel().getFileNameTextFieldValue()))
			{
				DialogUtil.showInfo("G233", null, Messages.getString("Dialog.title.info"),
						authenticationTabView.getFrame(), null);
			}
		}
		finally
		{
			// Runs on true, on false and on an exception, so the field is cleared and the button
			// disabled after every attempt.
			this.resetCertificateImportPanel();
		}
	}

	public void writeCertificateSigningRequestToFile() throws EsysAppException 
	{	
		String organization = authenticationTabView.getOrganizationTextField().getText();
		String orgaUnit = authenticationTabView.getOrganizationUnitTextField().getText();
		String location = authenticationTabView.getLocalityTextField().getText();
		String state = authenticationTabView.getStateTextField().getText();
		String country = authenticationTabView.getCountryCodeTextField().getText();

		// Only exactly empty text is rejected, so a field holding a single space passes. The
		// common name field is not read here.
		if(organization.equals("") || orgaUnit.equals("") || location.equals("") || state.equals("") || country.equals(""))
			throw new EsysAppException(Messages.getString("G234"));

		// The array is positional, in the order location, state, unit, organization, country,
		// which differs from the on-screen order. Reordering it changes which value createCsrFile
		// receives at each index.
		String[] csrContent = new String[]{ location, state, orgaUnit, organization, country };
		File csrFile = null;
		try
		{	
			// The wait cursor covers only the CSR creation. The validation above throws before
			// this point, which leaves the user's input in place.
			this.parentComponent.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			csrFile = CertificateAdministration.getInstance().createCsrFile(csrContent);	
		}
		finally
		{
			this.parentComponent.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			// Restores the default form texts even when createCsrFile throws. The exception then
			// propagates, and the info message below is skipped.
			this.resetCsrInputPanel();
		}
		
		// Reached only when createCsrFile returned without throwing; the file's absolute path
		// becomes the parameter of message G232.
		Object[] messageParam = { csrFile.getAbsolutePath() };
		DialogUtil.showInfo("G232", messageParam, Messages.getString("Dialog.title.info"),
				authenticationTabView.getFrame(), null);
	}
	
	private void resetCsrInputPanel()
	{
		this.authenticationTabView.getOrganizationTextField().setText(
				Messages.getString("DialogOptions.Authentication.ClientCertificate.text.defaultOrganization"));
		this.authenticationTabView.getOrganizationUnitTextField().setText(
				Messages.getString("DialogOptions.Authentication.ClientCertificate.text.defaultOrganizationUnit"));
		this.authenticationTabView.getLocalityTextField().setText(
				Messages.getString("DialogOptions.Authentication.ClientCertificate.text.defaultLocation"));
		this.authenticationTabView.getStateTextField().setText(
				Messages.getString("DialogOptions.Authentication.ClientCertificate.text.defaultState"));
		this.authenticationTabView.getCountryCodeTextField().setText(
				Messages.getString("DialogOptions.Authentication.ClientCertificate.text.defaultCountryCode"));
	}

	private void resetCertificateImportPanel()
	{
		// An empty path and a disabled button, the same state as before a file is chosen.
		this.authenticationTabView.getImportCertificatePanel().setFileNameTextField("");
		this.authenticationTabView.getImportButton().setEnabled(false);
	}

	

}
