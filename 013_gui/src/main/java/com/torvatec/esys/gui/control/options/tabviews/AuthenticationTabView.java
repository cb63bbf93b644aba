/*
 * Builds the authentication options tab, which has a section to pick an EST file and a
 * client-certificate section. That section holds a certificate import row and a form for a
 * certificate signing request (CSR). Most components are created lazily in getters and cached in
 * fields, so the layout code and AuthenticationTabViewController read and write the same
 * instances. Every button action only forwards to the controller. The controller opens file
 * choosers, imports certificates, writes the CSR and resets the inputs, pulling their values
 * through the public getters.
 */
package com.torvatec.esys.gui.control.options.tabviews;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.FileNamePanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

@SuppressWarnings("serial")
public class AuthenticationTabView extends AbstractCommonTabView {

	/**
	 * Set once by the constructor. Every action calls back into it, so it must be non-null before
	 * any button is pressed.
	 */
	private AuthenticationTabViewController controller = null;

	/**
	 * Constructor AuthenticationTabView(Frame parent, AuthenticationTabViewController controller)
	 * 
	 * @param parent
	 *            Parent Frame
	 * @param controller
	 *            The Controller for this View
	 */
	public AuthenticationTabView(Frame parent, AuthenticationTabViewController controller) {
		super(parent);
		this.controller = controller;
	}

	private FileNamePanel estFileNamePanel = null;

	/**
	 * Preferred width for the CSR text fields, except the country code field, which uses 20 px.
	 */
	private int textFieldWidth = 365;
	private JTextField commonNameTextField = null;
	private JTextField organizationTextField = null;
	private JTextField organizationUnitTextField = null;
	private JTextField localityTextField = null;
	private JTextField stateTextField = null;
	private JTextField countryCodeTextField = null;
	private JButton importCertificateButton = null;
	private JPanel clientCertificatePanel = null;
	private FileNamePanel importCertificatePanel = null;

	/**
	 * Builds the tab for EST operations (EST file, CSR generation)
	 * 
	 * @return javax.swing.JPanel
	 */

	public JPanel getJPanelEstTab() {

		// A new outer panel is made on each call, but its children are cached. A second call
		// therefore moves those children into the new panel, because a Swing component has only
		// one parent.
		JPanel jPanelEstTab = new JPanel();
		jPanelEstTab.setLayout(new FlowLayout(FlowLayout.LEFT));
		jPanelEstTab.add(getJPanelESTFile());
		jPanelEstTab.add(getClientCertificateJPanel());

		return jPanelEstTab;
	}

	/**
	 * Builds the panel holding the EST file selection
	 * 
	 * @return javax.swing.JPanel
	 */

	private JPanel getJPanelESTFile() {
		JPanel jPanelESTFile = new JPanel();
		jPanelESTFile.setLayout(new BoxLayout(jPanelESTFile, BoxLayout.Y_AXIS));
		jPanelESTFile.setPreferredSize(dimensionOneLine);
		jPanelESTFile.setBorder(BorderFactory.createTitledBorder(
				Messages.getString("DialogOptions.Authentication.ESTFileOpen.Bordertext")));
		jPanelESTFile.add(getESTFileNamePanel());
		return jPanelESTFile;
	}

	public FileNamePanel getESTFileNamePanel() {

		// Built on the first call only. The controller's constructor makes that call to fill in
		// the stored path, so every later call returns the same panel.
		if (estFileNamePanel == null) {

			AbstractGuiAction actionOpenEST = new AbstractGuiAction() {

				@Override
				protected void doActionPerformed(ActionEvent e, IProgressMonitor progressMonitor)
						throws EsysException {
					// The controller opens the chooser and writes the chosen path back into this
					// panel.
					controller.selectESTfile();
				}
			};
			actionOpenEST.setEnabled(true);
			estFileNamePanel = new FileNamePanel(actionOpenEST, true, new Insets(4, 20, 4, 4), labelWidth_Short);
			estFileNamePanel.setFileNameLabel("EST:");
			// Editable, so a path can also be typed directly; the controller reads whatever text
			// is here.
			estFileNamePanel.getFileNameTextfield().setEditable(true);
		}

		return estFileNamePanel;
	}

	/**
	 * initialize all necessary panels for the CSR and certificate import
	 * 
	 * @return JPanel
	 */
	private JPanel getClientCertificateJPanel() {

		// Built once. addFileHandlingPanel checks this field to decide whether it can append to
		// the section straight away.
		if (clientCertificatePanel == null) {
			clientCertificatePanel = new JPanel();
			clientCertificatePanel.setLayout(new BoxLayout(clientCertificatePanel, BoxLayout.Y_AXIS));
			clientCertificatePanel.setBorder(BorderFactory
					.createTitledBorder(Messages.getString("DialogOptions.Authentication.ClientCertificate.BorderText")));
			clientCertificatePanel.setPreferredSize(new Dimension(PANEL_WIDTH, 310));

			JPanel csrPanel = new JPanel();
			csrPanel.setLayout(new BorderLayout());
			csrPanel.setBorder(
					BorderFactory.createTitledBorder(Messages.getString("DialogOptions.Authentication.CSR.BorderText")));

			JPanel csrInputPanel = new JPanel();
			csrInputPanel.setLayout(new GridBagLayout());
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.gridwidth = 1;
			gbc.gridheight = 1;
			gbc.anchor = GridBagConstraints.NORTHWEST;
			// Labels go in column 0 and fields in column 1, in the same row order: common name,
			// locality, state, organization unit, organization, country code. Each gridy value
			// pairs a label with its field, so the "Location:" label sits beside the locality
			// field.
			gbc.insets = new Insets(1, 20, 1, 5);
			csrInputPanel.add(new JLabel("Common Name:"), gbc);
			gbc.gridy = 1;
			csrInputPanel.add(new JLabel("Location:"), gbc);
			gbc.gridy = 2;
			csrInputPanel.add(new JLabel("State:"), gbc);
			gbc.gridy = 3;
			csrInputPanel.add(new JLabel("Organization Unit:"), gbc);
			gbc.gridy = 4;
			csrInputPanel.add(new JLabel("Organization:"), gbc);
			gbc.gridy = 5;
			csrInputPanel.add(new JLabel("Country Code:"), gbc);

			gbc.insets = new Insets(1, 10, 1, 5);
			gbc.gridx = 1;
			gbc.gridy = 0;
			csrInputPanel.add(getCommonNameTextField(), gbc);
			gbc.gridy = 1;
			csrInputPanel.add(getLocalityTextField(), gbc);
			gbc.gridy = 2;
			csrInputPanel.add(getStateTextField(), gbc);
			gbc.gridy = 3;
			csrInputPanel.add(getOrganizationUnitTextField(), gbc);
			gbc.gridy = 4;
			csrInputPanel.add(getOrganizationTextField(), gbc);
			gbc.gridy = 5;
			// Only the last cell has weight, so all spare space goes to the last column and row.
			// With the NORTHWEST anchor, the grid stays packed at the top left.
			gbc.weightx = 1;
			gbc.weighty = 1;
			csrInputPanel.add(getCountryCodeTextField(), gbc);

			JPanel csrButtonPanel = new JPanel();
			csrButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
			csrButtonPanel.add(getWriteCSRtoFileButton());
			// The form goes on top, with the write button centered below it.
			csrPanel.add(csrInputPanel, BorderLayout.NORTH);
			csrPanel.add(csrButtonPanel, BorderLayout.CENTER);

			JPanel importCertificateFromFileLabel = new JPanel();
			importCertificateFromFileLabel.setLayout(new FlowLayout(FlowLayout.LEFT));
			importCertificateFromFileLabel.add(
					new JLabel(Messages.getString("DialogOptions.Authentication.ClientCertificate.label.importCert")));

			// Vertical order: gap, import caption, import row, gap, CSR form.
			clientCertificatePanel.add(Box.createRigidArea(new Dimension(0, 5)));
			clientCertificatePanel.add(importCertificateFromFileLabel);
			clientCertificatePanel.add(getImportCertificatePanel());
			clientCertificatePanel.add(Box.createRigidArea(new Dimension(0, 5)));
			clientCertificatePanel.add(csrPanel);
		}

		return clientCertificatePanel;
	}

	public JLabel getClientCertificateExpirationDateLabel() {

		// Returns a new label on each call, always with the no-certificate text; nothing here
		// keeps or updates it.
		JLabel clientCertificateExpirationDateLabel = new JLabel(
				Messages.getString("DialogOptions.Authentication.ClientCertificate.label.noCertFound"));
		return clientCertificateExpirationDateLabel;
	}

	public JTextField getCommonNameTextField() {

		if (commonNameTextField == null) {
			// The default common name comes from the COMPUTERNAME environment variable. The field
			// is read-only, so the user cannot change the name here.
			commonNameTextField = new JTextField(System.getenv("COMPUTERNAME"));
			commonNameTextField.setPreferredSize(new Dimension(textFieldWidth, 21));
			commonNameTextField.setEditable(false);
		}

		return commonNameTextField;
	}

	public JTextField getOrganizationTextField() {

		if (organizationTextField == null) {
			// Starts with the default text from the same message key that resetCsrInputPanel
			// restores after each CSR attempt.
			organizationTextField = new JTextField(
					Messages.getString("DialogOptions.Authentication.ClientCertificate.text.defaultOrganization"));
			organizationTextField.setPreferredSize(new Dimension(textFieldWidth, 21));
		}

		return organizationTextField;
	}

	public JTextField getOrganizationUnitTextField() {

		if (organizationUnitTextField == null) {
			organizationUnitTextField = new JTextField(
					Messages.getString("DialogOptions.Authentication.ClientCertificate.text.defaultOrganizationUnit"));
			organizationUnitTextField.setPreferredSize(new Dimension(textFieldWidth, 21));
		}

		return organizationUnitTextField;
	}

	public JTextField getLocalityTextField() {

		if (localityTextField == null) {
			localityTextField = new JTextField(
					Messages.getString("DialogOptions.Authentication.ClientCertificate.text.defaultLocation"));
			localityTextField.setPreferredSize(new Dimension(textFieldWidth, 21));
		}

		return localityTextField;
	}

	public JTextField getStateTextField() {

		if (stateTextField == null) {
			stateTextField = new JTextField(
					Messages.getString("DialogOptions.Authentication.ClientCertificate.text.defaultState"));
			stateTextField.setPreferredSize(new Dimension(textFieldWidth, 21));
		}

		return stateTextField;
	}

	public JTextField getCountryCodeTextField() {

		if (countryCodeTextField == null) {
			countryCodeTextField = new JTextField(
					Messages.getString("DialogOptions.Authentication.ClientCertificate.text.defaultCountryCode"));
			// Only 20 px wide, unlike the 365 px of the other CSR fields.
			countryCodeTextField.setPreferredSize(new Dimension(20, 21));
		}

		return countryCodeTextField;
	}

	public JButton getWriteCSRtoFileButton() {

		// Not cached: each call returns a new button with its own action instance.
		JButton writeCSRtoFileButton = new JButton();

		AbstractGuiAction writeCSRAction = new AbstractGuiAction() {
			@Override
			protected void doActionPerformed(ActionEvent e, IProgressMonitor progressMonitor)
					throws EsysException {
				controller.writeCertificateSigningRequestToFile();
			}
		};

		// The action's NAME becomes the button text once setAction is applied below.
		writeCSRAction.putValue(Action.NAME,
				Messages.getString("DialogOptions.Authentication.ClientCertificate.button.writeCSRtoFile"));
		writeCSRAction.setEnabled(true);

		writeCSRtoFileButton.setAction(writeCSRAction);

		return writeCSRtoFileButton;
	}

	public void addFileHandlingPanel(FileNamePanel panel) {
		// Replaces the cached import panel, so getImportCertificatePanel returns this one from now
		// on. If the certificate section is already built, the panel is appended at its end;
		// otherwise it is placed when the section is built.
		importCertificatePanel = panel;
		if (clientCertificatePanel != null) {
			clientCertificatePanel.add(importCertificatePanel);
		}
	}

	public FileNamePanel getImportCertificatePanel() {
		if (importCertificatePanel == null) {
			AbstractGuiAction selectCertAction = new AbstractGuiAction() {
				@Override
				protected void doActionPerformed(ActionEvent e, IProgressMonitor progressMonitor)
						throws EsysException {
					controller.selectCertificateFromFile();
				}
			};
			selectCertAction.setEnabled(true);
			importCertificatePanel = new FileNamePanel(selectCertAction, false);
			// The cached import button is added into this same row.
			importCertificatePanel.add(getImportButton());
		}

		return importCertificatePanel;
	}

	public JButton getImportButton() {
		// Cached so that the controller's setEnabled calls reach the button shown in the row. The
		// controller enables it after a file is chosen, and resetCertificateImportPanel disables
		// it.
		if (importCertificateButton == null) {
			importCertificateButton = new JButton();

			AbstractGuiAction action = new AbstractGuiAction() {
				@Override
				protected void doActionPerformed(ActionEvent e, IProgressMonitor progressMonitor)
						throws EsysAppException {
					controller.importCertificateFromFile();
				}
			};

			// NAME is set before setAction, so the button takes its text from the action.
			action.putValue(Action.NAME, Messages.getString("gui.IMPORT"));
			importCertificateButton.setAction(action);
		}

		return importCertificateButton;

	}
}
