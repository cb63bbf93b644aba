/*
 * Builds an authentication options tab as a Swing panel with two stacked titled sections: one for
 * the Cbb client certificate (expiry text, a file import row and certificate-signing-request
 * subject fields with a button) and one for the SwlSec certificate (a status line and its own
 * import row). Components are created lazily by getters and cached in fields. The constructor
 * calls getTabView, which runs every getter, so all fields are set once construction ends. The
 * action factories take an AuthenticationTabViewController and return a fresh action that forwards
 * to it. The import actions read the file name panel text when fired, and the SwlSec import first
 * asks for a password.
 */
package com.torvatec.esys.gui.control.options;

import com.torvatec.esys.Version;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.backend.tls.TlsUtils;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.AbstractFileNamePanel;
import com.torvatec.esys.gui.component.DefaultFileNamePanel;
import com.torvatec.esys.gui.component.InputDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class AuthenticationTabView extends AbstractCommonTabView {
	
	private static final long serialVersionUID = 4633208881863265749L;
	
	/**
	 * Preferred pixel width shared by every subject text field except the country code field,
	 * which is 20 px wide.
	 */
	private static final int TEXTFIELD_WIDTH = 385;
	
	/**
	 * Each component field stays null until its getter first runs; the getter then caches it and
	 * returns that same instance on later calls.
	 */
	private JTextField commonNameTextField = null;
	private JTextField organizationTextField = null;
	private JTextField organizationUnitTextField = null;
	private JTextField localityTextField = null;
	private JTextField stateTextField = null;
	private JTextField countryCodeTextField = null;
	private JButton writeCsrToFileButton = null;
	private JButton importCertificateButton = null;
	private JButton importSwlSecCertificateButton = null;
	private JPanel cbbClientCertificatePanel = null;
	private JPanel clientSwlSecCertificatePanel = null;
	private AbstractFileNamePanel importCbbCertFileNamePanel = null;
	private AbstractFileNamePanel importSwlSecCertFileNamePanel = null;
	private JLabel cbbClientCertificateExpirationDateLabel = null;
	private JLabel swlSecClientCertificateStatusLabel = null;


	/**
	 * Calling getTabView here builds the whole component tree, so the setName methods below can
	 * dereference their fields without a null check.
	 */
	public AuthenticationTabView(Frame frame) {
		super(frame);
		getTabView();
	}

    /**
     * Builds the tab only on the first call and returns the cached panel afterwards. The Cbb
     * section is added before the SwlSec section, so it appears above it.
     */
    @Override
    public JPanel getTabView() {
        if(tabView==null) {
            tabView = new JPanel();

            //Client certificate panels
            tabView.setLayout(new BoxLayout(tabView, BoxLayout.Y_AXIS));
            tabView.add(getCbbClientCertificateJPanel());
            tabView.add(getSwlSecClientCertificateJPanel());
        }

        return tabView;
    }
	
	/**
	 * Vertical stack of four rows: the valid-until line, the import caption, the file name panel
	 * beside its import button, and the CSR subpanel.
	 */
	private JPanel getCbbClientCertificateJPanel() {
		if(cbbClientCertificatePanel==null) {
			cbbClientCertificatePanel = new JPanel();
			cbbClientCertificatePanel.setLayout(new BoxLayout(cbbClientCertificatePanel, BoxLayout.Y_AXIS));
			cbbClientCertificatePanel.setBorder(BorderFactory.createTitledBorder(Messages.getString("DialogOptions.Authentication.ClientCertificate.BorderText")));
			// In the parent's Y-axis BoxLayout this cap limits the section to 310 px of height
			// while the large width still lets it stretch sideways.
			cbbClientCertificatePanel.setMaximumSize(new Dimension(5555, 310));

			// Adding panel showing certificate valid until
			JLabel certificateValidUntilLabel = new JLabel(Messages.getString("DialogOptions.Authentication.ClientCertificate.label.validUntil"));
			JPanel validUntilPanel = new JPanel();
			validUntilPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
			validUntilPanel.add(certificateValidUntilLabel);
			validUntilPanel.add(getCbbClientCertificateExpirationDateLabel());

			// Adding panel for creating CSRs
			JPanel csrPanel = new JPanel();
			csrPanel.setLayout(new BorderLayout());
			csrPanel.setBorder(BorderFactory.createTitledBorder(Messages.getString("DialogOptions.Authentication.CSR.BorderText")));
			
			// Two-column grid with captions in column 0 and text fields in column 1; a caption and
			// its field share the same gridy. For example, "Location:" at row 1 pairs with the
			// locality field.
			JPanel csrInputPanel = new JPanel();
	    	csrInputPanel.setLayout(new GridBagLayout());
			GridBagConstraints gbc = new GridBagConstraints();
	    	gbc.gridx = 0;
	    	gbc.gridy = 0;
	    	gbc.gridwidth = 1;
	    	gbc.gridheight = 1;
	    	gbc.anchor = GridBagConstraints.NORTHWEST;
	    	gbc.insets = new Insets(1,20,1,5);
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
	    	
	    	// The field column uses a smaller left inset (10) than the caption column (20).
	    	gbc.insets = new Insets(1,10,1,5);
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
	    	// Only the last cell gets weights, which makes column 1 and row 5 take all spare
	    	// space. With the NORTHWEST anchor, the rows stay packed at the top left instead of
	    	// spreading out.
	    	gbc.weightx = 1.0d;
	    	gbc.weighty = 1.0d;
			csrInputPanel.add(getCountryCodeTextField(), gbc);
			
			JPanel csrButtonPanel = new JPanel();
			csrButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
			csrButtonPanel.add(getWriteCsrToFileButton());
			
			csrPanel.add(csrInputPanel, BorderLayout.NORTH);
			csrPanel.add(csrButtonPanel, BorderLayout.CENTER);

			// Adding panel for importing a CBB certificate
			JPanel importCertificateFromFileLabel = new JPanel();
			importCertificateFromFileLabel.setLayout(new FlowLayout(FlowLayout.LEFT));
			importCertificateFromFileLabel.add(new JLabel(Messages.getString("DialogOptions.Authentication.ClientCertificate.label.importCert")));

			JPanel importPanel = new JPanel();
			importPanel.setLayout(new GridBagLayout());
			GridBagConstraints gbc2 = new GridBagConstraints();
			// The file name panel fills horizontally and takes all extra width (weight 1), while
			// the button in column 1 keeps its preferred size (weight 0, no fill).
			gbc2.fill = GridBagConstraints.HORIZONTAL;
			gbc2.weightx = 1.0d;
			gbc2.gridx = 0;
			gbc2.gridy = 0;
			importPanel.add(getImportCbbCertFileNamePanel(), gbc2);

			gbc2.fill = GridBagConstraints.NONE;
			gbc2.weightx = 0.0d;
			gbc2.gridx = 1;
			gbc2.gridy = 0;
			importPanel.add(getImportCbbButton(), gbc2);
			// Rows are added in display order, so the CSR subpanel is built above but shown last.
			cbbClientCertificatePanel.add(validUntilPanel);
			cbbClientCertificatePanel.add(importCertificateFromFileLabel);
			cbbClientCertificatePanel.add(importPanel);
			cbbClientCertificatePanel.add(csrPanel);
		}
		
		return cbbClientCertificatePanel;
	}

	/**
	 * Same pattern as the Cbb section, but with only a status line and an import row, capped at
	 * 120 px of height.
	 */
	private JPanel getSwlSecClientCertificateJPanel() {
		if(clientSwlSecCertificatePanel==null) {
			clientSwlSecCertificatePanel = new JPanel();
			clientSwlSecCertificatePanel.setLayout(new BoxLayout(clientSwlSecCertificatePanel, BoxLayout.Y_AXIS));
			clientSwlSecCertificatePanel.setBorder(BorderFactory.createTitledBorder(Messages.getString("DialogOptions.Authentication.SwlSec.ClientCertificate.BorderText")));
			clientSwlSecCertificatePanel.setMaximumSize(new Dimension(5555, 120));
			// Adding panel with status label
			JPanel statusPanel = new JPanel();
			statusPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
			statusPanel.add(getSwlSecClientCertificateStatusLabel());
			// Adding panel for importing a SwlSec certificate
			JPanel label = new JPanel();
			label.setLayout(new FlowLayout(FlowLayout.LEFT));
			// Reuses the Cbb import caption text.
			label.add(new JLabel(Messages.getString("DialogOptions.Authentication.ClientCertificate.label.importCert")));
			JPanel importPanel = new JPanel();
			importPanel.setLayout(new GridBagLayout());
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.weightx = 1.0d;
			gbc.gridx = 0;
			gbc.gridy = 0;
			importPanel.add(getImportSwlSecCertFileNamePanel(), gbc);

			gbc.fill = GridBagConstraints.NONE;
			gbc.weightx = 0.0d;
			gbc.gridx = 1;
			gbc.gridy = 0;
			importPanel.add(getImportSwlSecButton(), gbc);

			clientSwlSecCertificatePanel.add(statusPanel);
			clientSwlSecCertificatePanel.add(label);
			clientSwlSecCertificatePanel.add(importPanel);
		}

		return clientSwlSecCertificatePanel;
	}

	/**
	 * The text is decided only when the label is created: an empty "Certificate.Expire.Date"
	 * property selects the no-certificate message, and any other value is shown as-is. Later calls
	 * return the label unchanged.
	 */
	public JLabel getCbbClientCertificateExpirationDateLabel() {
		if (cbbClientCertificateExpirationDateLabel == null) {
			String certExpireDate = PropertyManager.getProperty("Certificate.Expire.Date");
			String labelText = certExpireDate.isEmpty() ? Messages.getString("DialogOptions.Authentication.ClientCertificate.label.noCertFound") :
					certExpireDate;
			cbbClientCertificateExpirationDateLabel = new JLabel(labelText);
		}
		return cbbClientCertificateExpirationDateLabel;
	}

	/**
	 * Unlike the expiry label, the text is recomputed on every call by checking whether the SwlSec
	 * keystore file exists. Calling this again therefore refreshes the status shown. The result is
	 * "Status: " followed by either the found or the not-found message.
	 */
	public JLabel getSwlSecClientCertificateStatusLabel() {
		if (swlSecClientCertificateStatusLabel == null) {
			swlSecClientCertificateStatusLabel = new JLabel();
		}
		String labelText = "Status: " +
				(TlsUtils.getSwlSecKeystoreFile().exists() ?
						Messages.getString("DialogOptions.Authentication.SwlSec.ClientCertificate.label.certFound") :
						Messages.getString("DialogOptions.Authentication.ClientCertificate.label.noCertFound"));

		swlSecClientCertificateStatusLabel.setText(labelText);
		return swlSecClientCertificateStatusLabel;
	}

	/**
	 * Prefilled with the host name from Version and read-only, so the user cannot change the
	 * common name.
	 */
	public JTextField getCommonNameTextField() {
		if(commonNameTextField==null) {
			commonNameTextField = new JTextField(Version.getHostname());
			commonNameTextField.setPreferredSize(new Dimension(TEXTFIELD_WIDTH, 21));
			commonNameTextField.setEditable(false);
		}
		
		return commonNameTextField;
	}
	
	public JTextField getOrganizationTextField() {
		if(organizationTextField==null) {
			organizationTextField = new JTextField(Messages.getString("DialogOptions.Authentication.ClientCertificate.text.defaultOrganization"));
			organizationTextField.setPreferredSize(new Dimension(TEXTFIELD_WIDTH, 21));
			organizationTextField.setEditable(false);
		}
		
		return organizationTextField;
	}
	
	/**
	 * Organization, organization unit and state are prefilled from message defaults and are
	 * read-only.
	 */
	public JTextField getOrganizationUnitTextField() {
		if(organizationUnitTextField==null) {
			organizationUnitTextField = new JTextField(Messages.getString("DialogOptions.Authentication.ClientCertificate.text.defaultOrganizationUnit"));
			organizationUnitTextField.setPreferredSize(new Dimension(TEXTFIELD_WIDTH, 21));
			organizationUnitTextField.setEditable(false);
		}
		
		return organizationUnitTextField;
	}
	
	/**
	 * Locality is the only prefilled field made editable explicitly.
	 */
	public JTextField getLocalityTextField() {
		if(localityTextField==null) {
			localityTextField = new JTextField(Messages.getString("DialogOptions.Authentication.ClientCertificate.text.defaultLocation"));
			localityTextField.setPreferredSize(new Dimension(TEXTFIELD_WIDTH, 21));
			localityTextField.setEditable(true);
		}
		
		return localityTextField;
	}

	public JTextField getStateTextField() {
		if(stateTextField==null) {
			stateTextField = new JTextField(Messages.getString("DialogOptions.Authentication.ClientCertificate.text.defaultState"));
			stateTextField.setPreferredSize(new Dimension(TEXTFIELD_WIDTH, 21));
			stateTextField.setEditable(false);
		}
		
		return stateTextField;
	}
	
	/**
	 * The country code field is never made read-only, so it keeps the default editable state of a
	 * text field. Its 20 px preferred width suits a short code.
	 */
	public JTextField getCountryCodeTextField() {
		if(countryCodeTextField==null) {
			countryCodeTextField = new JTextField(Messages.getString("DialogOptions.Authentication.ClientCertificate.text.defaultCountryCode"));
			countryCodeTextField.setPreferredSize(new Dimension(20, 21));
		}
		
		return countryCodeTextField;
	}

	/**
	 * The button is created without text or listener. Its label and behavior come from whatever
	 * action is later set on it, such as the one from getWriteCsrToFileAction.
	 */
	public JButton getWriteCsrToFileButton() {
		if(writeCsrToFileButton==null) {
			writeCsrToFileButton = new JButton();
		}
		return writeCsrToFileButton;
	}
	
	/**
	 * Each call returns a new action whose only work is calling
	 * controller.writeCertificateSigningRequestToFile. Attaching it to a button gives that button
	 * its text through the "Name" key.
	 */
	public AbstractView.AbstractGuiAction getWriteCsrToFileAction(final AuthenticationTabViewController controller) {
		AbstractView.AbstractGuiAction writeCSRAction = new AbstractView.AbstractGuiAction() {
			private static final long serialVersionUID = 1904051528109138802L;

			@Override
			protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException {
				controller.writeCertificateSigningRequestToFile();
			}
		};
		writeCSRAction.putValue("Name", Messages.getString("DialogOptions.Authentication.ClientCertificate.button.writeCSRtoFile"));
		writeCSRAction.setEnabled(true);
		return writeCSRAction;
	}

	public AbstractFileNamePanel getImportCbbCertFileNamePanel() {
		if(importCbbCertFileNamePanel==null) {
			importCbbCertFileNamePanel = new DefaultFileNamePanel(DefaultFileNamePanel.PanelConfig.WITHOUT_LABEL);
		}
		return importCbbCertFileNamePanel;
	}

	public AbstractFileNamePanel getImportSwlSecCertFileNamePanel() {
		if(importSwlSecCertFileNamePanel==null) {
			importSwlSecCertFileNamePanel = new DefaultFileNamePanel(DefaultFileNamePanel.PanelConfig.WITHOUT_LABEL);
		}

		return importSwlSecCertFileNamePanel;
	}
	
	/**
	 * The returned action only calls the controller's Cbb selection method and is labelled "...".
	 * Each call creates a new instance.
	 */
	public AbstractView.AbstractGuiAction getSelectCbbCertificateAction(final AuthenticationTabViewController controller) {
		AbstractView.AbstractGuiAction action = new AbstractView.AbstractGuiAction() {
			private static final long serialVersionUID = -7473327509000188489L;

			@Override
			protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException {
				controller.selectCbbCertificateFromFile();
			}
		};
		action.putValue("Name", "...");
		action.setEnabled(true);
		return action;
	}

    /**
     * The SwlSec counterpart of getSelectCbbCertificateAction, forwarding to
     * selectSwlSecCertificateFromFile.
     */
    public AbstractView.AbstractGuiAction getSelectSwlSecCertificateAction(final AuthenticationTabViewController controller) {
		AbstractView.AbstractGuiAction action = new AbstractView.AbstractGuiAction() {
			private static final long serialVersionUID = -6465719605156562897L;

			@Override
			protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException {
				controller.selectSwlSecCertificateFromFile();
			}
		};
		action.putValue("Name", "...");
		action.setEnabled(true);
		return action;
	}

	public JButton getImportCbbButton() {
		if(importCertificateButton==null) {
			importCertificateButton = new JButton();
		}
		
		return importCertificateButton;
	}

	public JButton getImportSwlSecButton() {
		if(importSwlSecCertificateButton==null) {
			importSwlSecCertificateButton = new JButton();
		}

		return importSwlSecCertificateButton;
	}

	/**
	 * The file name is read from the panel when the action fires, not when it is created, so the
	 * path typed at click time is passed to the controller.
	 */
	public AbstractView.AbstractGuiAction getImportCbbCertificateAction(final AuthenticationTabViewController controller) {
		AbstractView.AbstractGuiAction action = new AbstractView.AbstractGuiAction() {
			private static final long serialVersionUID = 6340137847952773671L;

			@Override
			protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysAppException {
				controller.importCbbCertificateFromFile(getImportCbbCertFileNamePanel().getFileNameTextFieldValue());
			}
		};
		action.putValue("Name", Messages.getString("gui.IMPORT"));
		return action;
	}

	public AbstractView.AbstractGuiAction getImportSwlSecCertificateAction(final AuthenticationTabViewController controller) {
		AbstractView.AbstractGuiAction action = new AbstractView.AbstractGuiAction() {
			private static final long serialVersionUID = -1625816899197119259L;

			@Override
			protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysAppException {
				// If the dialog is cancelled, askForPassword throws UserCanceledException before
				// the controller is called, so no import takes place. The file name is read only
				// after the password is confirmed.
				char[] password = askForPassword();
				controller.importSwlSecCertificateFromFile(getImportSwlSecCertFileNamePanel().getFileNameTextFieldValue(), password);
			}
		};
		action.putValue("Name", Messages.getString("gui.IMPORT"));
		return action;
	}

	// Asks for the PKCS#12 container password; result 0 means the dialog was confirmed
	private char[] askForPassword() throws UserCanceledException {
		// The dialog belongs to the tab's frame; the title is a fixed string and the prompt comes
		// from the message bundle.
		InputDialog dia = new InputDialog(getFrame(), "PKCS#12 Container", Messages.getString("AuthenticationDialog.password"));
		dia.setVisible(true);
		// Any result other than 0 is treated as a cancel.
		if(dia.getResult() == 0) {
			 return dia.getInput();
		} else {
			throw new UserCanceledException();
		}
	}

	/**
	 * Each setName method relies on the constructor having built its component; otherwise the
	 * field would still be null.
	 */
	public void setNameWriteCsrToFileButton(String name) {
		writeCsrToFileButton.setName(name);
	}

	public void setNameImportCertificateButton(String name) {
		importCertificateButton.setName(name);
	}

	public void setNameImportSwlSecCertificateButton(String name) {
		importSwlSecCertificateButton.setName(name);
	}

	public void setNameCommonNameTextField(String name) {
		commonNameTextField.setName(name);
	}
	
	public void setNameOrganizationTextField(String name) {
		organizationTextField.setName(name);
	}
	
	public void setNameOrganizationUnitTextField(String name) {
		organizationUnitTextField.setName(name);
	}
	
	public void setNameLocalityTextField(String name) {
		localityTextField.setName(name);
	}

	public void setNameStateTextField(String name) {
		stateTextField.setName(name);
	}
	
	public void setNameCountryCodeTextField(String name) {
		countryCodeTextField.setName(name);
	}

	/**
	 * Sets the name on the cached label instance, which is the one that
	 * getCbbClientCertificateExpirationDateLabel keeps returning.
	 */
	public void setNameCbbClientCertificateExpirationDateLabel(String name) { cbbClientCertificateExpirationDateLabel.setName(name);}

	/**
	 * The status label keeps its identity across refreshes because its getter only changes its
	 * text, so a name set here survives later status updates.
	 */
	public void setNameSwlSecClientCertificateStatusLabel(String name) { swlSecClientCertificateStatusLabel.setName(name);}


}
