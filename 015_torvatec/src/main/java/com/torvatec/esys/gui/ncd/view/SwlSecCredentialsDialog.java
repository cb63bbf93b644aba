/*
 * Modal Swing dialog that collects an authentication type, an access point, a username, a password
 * and a remember-username flag, then passes them to the controller. The constructor stores the
 * controller and builds the widget tree. Each widget is created once by a lazy getter and cached
 * in a field, so the layout code, the listeners and the public preset methods all work on the same
 * instances. Callers can preset the username, connection type, auth type and checkbox before
 * showing the dialog. OK saves the selections and authenticates through the controller with result
 * 0, while Cancel resets stored credentials with result 2. Hiding the dialog by either path
 * empties the text fields.
 */
package com.torvatec.esys.gui.ncd.view;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.backend.tls.TlsUtils;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DialogEscape;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.commons.esysguiconstants.SwlSecLoginDialogId;
import com.torvatec.esys.gui.ncd.controller.SwlSecCredentialsDialogController;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.Arrays;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import org.apache.http.auth.UsernamePasswordCredentials;

public class SwlSecCredentialsDialog extends DialogEscape {
    private static final long serialVersionUID = -887021741468017838L;
    /**
     * Not serialized with the dialog; used only by OkAction, while Cancel calls a static method on
     * the controller class instead.
     */
    private transient SwlSecCredentialsDialogController controller = null;

    private JLabel userNameLabel = null;
    private JLabel passwordLabel = null;
    private JTextField userNameField = null;
    private JPasswordField passwordField = null;
    private JCheckBox rememberUserCheckBox = null;
    private JLabel swlSecAccessPointLabel = null;
    private JComboBox<String> swlSecAccessPoint;
    private JLabel swlSecAuthTypeLabel = null;
    private JComboBox<String> swlSecAuthType;
    private JButton cancelButton = null;
    private JButton sendRequestButton = null;

    /**
     * Shared width for combo boxes and text fields; every row uses a hard-coded height of 21.
     */
    private static final int TEXT_FIELD_WIDTH = 160;
    private static final int LABEL_WIDTH = 140;

    /**
     * Constructor
     *
     * @param owner the parent frame
     */
    public SwlSecCredentialsDialog(Frame owner, SwlSecCredentialsDialogController controller) {
        super(owner);
        this.controller = controller;
        initialize();
    }

    /**
     * This method initializes this
     */
    private void initialize() {
        this.setResizable(false);
        this.setTitle(Messages.getString("AuthenticationDialog.title.swlSec"));
        this.setModal(true);
        this.getContentPane().add(getRootPanel());
        this.setSize(new Dimension(350, 250));
        // Set the default OK Button to sendRequestButton
        getRootPane().setDefaultButton(sendRequestButton);
        // Clear all Textfields
        this.clearTextFields();

        this.addComponentListener(new ComponentAdapter() {

            @Override
            public void componentShown(ComponentEvent e) {

                // Runs on every show: an empty username gets focus, and a username filled by
                // presetUsername sends focus to the password field.
                if (getUserNameField().getText().isEmpty()) {
                    getUserNameField().requestFocus();
                } else {
                    getPasswordField().requestFocus();
                }
                super.componentShown(e);
            }

            @Override
            public void componentHidden(ComponentEvent e) {
                // Cancel and a successful OK both end in setVisible(false), so both reach this
                // point, and the next show starts empty unless presetUsername is called again.
                clearTextFields();
                super.componentHidden(e);
            }
        });
    }

    /**
     * This method initializes the root panel
     *
     * @return javax.swing.JPanel
     */
    private JPanel getRootPanel() {
        JPanel rootPanel = new JPanel();
        rootPanel.setLayout(new BoxLayout(rootPanel, BoxLayout.Y_AXIS));
        rootPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        rootPanel.add(getCredentialsInputPanel());
        rootPanel.add(getButtonPanel());
        return rootPanel;
    }

    /**
     * This method initializes the credentials input panel
     *
     * @return javax.swing.JPanel
     */
    private JPanel getCredentialsInputPanel() {
        JPanel credentialsInputPanel = new JPanel();
        credentialsInputPanel.setLayout(new GridBagLayout());

        // One constraints object is reused for every cell; GridBagLayout stores a copy on each
        // add, so gridx, gridy and insets can be changed between adds.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(15, 5, 1, 5);

        // Rows run from gridy 1 to 5: auth type, access point, username, password, remember flag;
        // the 15-pixel top inset on rows 1 and 3 separates the connection group from the
        // credential group.
        gbc.gridx = 0;
        gbc.gridy = 1;
        credentialsInputPanel.add(getAuthTypeLabel(), gbc);
        gbc.gridx = 1;
        gbc.gridy = 1;
        credentialsInputPanel.add(getAuthTypeComboBox(), gbc);

        // Connection Type
        gbc.insets = new Insets(5, 5, 1, 5);
        gbc.gridx = 0;
        gbc.gridy = 2;
        credentialsInputPanel.add(getConnectionTypeLabel(), gbc);
        gbc.gridx = 1;
        gbc.gridy = 2;
        credentialsInputPanel.add(getConnectionTypeComboBox(), gbc);

        // UserName
        gbc.insets = new Insets(15, 5, 1, 5);
        gbc.gridx = 0;
        gbc.gridy = 3;
        credentialsInputPanel.add(getUserNameLabel(), gbc);
        gbc.gridx = 1;
        gbc.gridy = 3;
        credentialsInputPanel.add(getUserNameField(), gbc);

        // Password
        gbc.insets = new Insets(5, 5, 1, 5);
        gbc.gridx = 0;
        gbc.gridy = 4;
        credentialsInputPanel.add(getPasswordLabel(), gbc);
        gbc.gridx = 1;
        gbc.gridy = 4;
        credentialsInputPanel.add(getPasswordField(), gbc);

        // RememberUser
        gbc.insets = new Insets(8, 5, 15, 5);
        gbc.gridx = 0;
        gbc.gridy = 5;
        credentialsInputPanel.add(getRememberUserLabel(), gbc);
        // Smaller left inset so the checkbox sits close to its label column.
        gbc.insets = new Insets(5, 1, 15, 5);
        gbc.gridx = 1;
        gbc.gridy = 5;
        credentialsInputPanel.add(getRememberUserCheckBox(), gbc);

        return credentialsInputPanel;
    }

    private JLabel getUserNameLabel() {
        if (userNameLabel == null) {
            userNameLabel = new JLabel(Messages.getString("AuthenticationDialog.username"));
            userNameLabel.setPreferredSize(new Dimension(LABEL_WIDTH, 21));

        }
        return userNameLabel;
    }

    private JLabel getPasswordLabel() {
        if (passwordLabel == null) {
            passwordLabel = new JLabel(Messages.getString("AuthenticationDialog.password"));
            passwordLabel.setPreferredSize(new Dimension(LABEL_WIDTH, 21));
        }
        return passwordLabel;
    }

    private JTextField getUserNameField() {
        if (userNameField == null) {
            userNameField = new JTextField();
            userNameField.setPreferredSize(new Dimension(TEXT_FIELD_WIDTH, 21));
            userNameField.setMinimumSize(new Dimension(TEXT_FIELD_WIDTH, 21));
            userNameField.setMaximumSize(new Dimension(TEXT_FIELD_WIDTH, 21));
        }
        return userNameField;
    }

    private JPasswordField getPasswordField() {
        if (passwordField == null) {
            passwordField = new JPasswordField();
            passwordField.setPreferredSize(new Dimension(TEXT_FIELD_WIDTH, 21));
            passwordField.setMinimumSize(new Dimension(TEXT_FIELD_WIDTH, 21));
            passwordField.setMaximumSize(new Dimension(TEXT_FIELD_WIDTH, 21));
        }
        return passwordField;
    }

    /**
     * Unlike the other getters this builds a new label on each call and caches nothing; it is
     * called only once, during layout.
     */
    private JLabel getRememberUserLabel() {
        return new JLabel(Messages.getString("AuthenticationDialog.rememberUsername"));
    }

    private JCheckBox getRememberUserCheckBox() {
        if (rememberUserCheckBox == null) {
            rememberUserCheckBox = new JCheckBox();
        }
        return rememberUserCheckBox;
    }

    private JLabel getConnectionTypeLabel() {
        if (swlSecAccessPointLabel == null) {
            swlSecAccessPointLabel = new JLabel();
            swlSecAccessPointLabel.setPreferredSize(new Dimension(LABEL_WIDTH, 21));
            swlSecAccessPointLabel.setText(Messages.getString("AuthenticationDialog.accessPoint"));
        }
        return swlSecAccessPointLabel;
    }

    private JComboBox<String> getConnectionTypeComboBox() {
        if (swlSecAccessPoint == null) {
            swlSecAccessPoint = new JComboBox<String>();
            swlSecAccessPoint.setName(SwlSecLoginDialogId.SWL_SEC_DIALOG_COMBOBOX_ACCESS_TYPE.getId());
            swlSecAccessPoint.setPreferredSize(new Dimension(TEXT_FIELD_WIDTH, 21));
            // Item order matters: preselectConnectionType selects by index, with 0 for the first
            // backend constant and 1 for the second.
            swlSecAccessPoint.addItem(EsysConstants.SwlSecConnectionType.SWL_SEC_BACKEND_01_BMW_INTRANET.toString());
            swlSecAccessPoint.addItem(EsysConstants.SwlSecConnectionType.SWL_SEC_BACKEND_02_INTERNET.toString());
        }
        return swlSecAccessPoint;
    }

    private JLabel getAuthTypeLabel() {
        if (swlSecAuthTypeLabel == null) {
            swlSecAuthTypeLabel = new JLabel();
            swlSecAuthTypeLabel.setPreferredSize(new Dimension(LABEL_WIDTH, 21));
            swlSecAuthTypeLabel.setText(Messages.getString("AuthenticationDialog.authentication"));
        }
        return swlSecAuthTypeLabel;
    }

    private JComboBox<String> getAuthTypeComboBox() {
        if (swlSecAuthType == null) {
            swlSecAuthType = new JComboBox<String>();
            swlSecAuthType.setName(SwlSecLoginDialogId.SWL_SEC_DIALOG_COMBOBOX_AUTH_TYPE.getId());
            swlSecAuthType.setPreferredSize(new Dimension(TEXT_FIELD_WIDTH, 21));
            swlSecAuthType.addItem(EsysConstants.SwlSecConnectionType.SWL_SEC_AUTH_BASIC.toString());
            swlSecAuthType.addItem(EsysConstants.SwlSecConnectionType.SWL_SEC_AUTH_CERTIFICATE.toString());
            // The listener reads the current selection instead of the event, so the deselect and
            // select events from one change give the same result. Any item other than the basic
            // one, for example the certificate item, disables username, password and remember
            // checkbox. It is attached after the items are added, so the initial automatic
            // selection of index 0 does not fire it.
            swlSecAuthType.addItemListener(e -> {
                // Switch off UI elements on client certificate selection
                String selectedItem = (String) getAuthTypeComboBox().getSelectedItem();
                boolean enable = selectedItem
                        .equals(EsysConstants.SwlSecConnectionType.SWL_SEC_AUTH_BASIC.toString());
                getUserNameField().setEnabled(enable);
                getPasswordField().setEnabled(enable);
                getRememberUserCheckBox().setEnabled(enable);
            });
        }
        return swlSecAuthType;
    }


    private JPanel getButtonPanel() {
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
        buttonPanel.setBorder(new EmptyBorder(5, 0, 0, 0));
        buttonPanel.add(getOkButton());
        buttonPanel.add(getCancelButton());
        return buttonPanel;
    }

    private JButton getCancelButton() {
        if (cancelButton == null) {
            cancelButton = new JButton(Messages.getString("gui.CANCEL"));
            cancelButton.addActionListener(e -> {
                // The result code 2 marks a cancel, against 0 set by OkAction; hiding then
                // triggers clearTextFields through the component listener.
                SwlSecCredentialsDialogController.resetSwlSecCredentials();
                setResult(2);
                setVisible(false);
            });
        }
        return cancelButton;
    }

    private JButton getOkButton() {
        if (sendRequestButton == null) {
            sendRequestButton = new JButton();
            // The button takes its label and enabled state from the action's NAME value and
            // setEnabled call.
            sendRequestButton.setAction(new OkAction());
        }
        return sendRequestButton;
    }

    /**
     * Called once from initialize and again on every hide.
     */
    private void clearTextFields() {
        // Clear password
        Arrays.fill(this.getPasswordField().getPassword(), '*');
        this.getUserNameField().setText("");
        this.getPasswordField().setText("");
    }

    public void presetUsername(String username) {
        getUserNameField().setText(username);
    }

    /**
     * Matches the property form of each backend constant against the combo index. Any other value
     * leaves the selection unchanged, and a null argument throws a NullPointerException from
     * equals.
     */
    public void preselectConnectionType(String connectionType) {
        if (connectionType.equals(
                EsysConstants.SwlSecConnectionType.SWL_SEC_BACKEND_01_BMW_INTRANET.getAsProperty())) {
            getConnectionTypeComboBox().setSelectedIndex(0);
        } else if (connectionType
                .equals(EsysConstants.SwlSecConnectionType.SWL_SEC_BACKEND_02_INTERNET.getAsProperty())) {
            getConnectionTypeComboBox().setSelectedIndex(1);
        }
    }

    public void preselectAuthType(boolean authTypeCert) {
        // The certificate item, index 1, wins whenever the keystore file exists, so passing false
        // cannot force basic in that case. For example, with the file present and authTypeCert
        // false, index 1 is selected and the change fires the listener, which disables the
        // credential fields.
        if (TlsUtils.getSwlSecKeystoreFile().exists() || authTypeCert) {
            getAuthTypeComboBox().setSelectedIndex(1);
        } else {
            getAuthTypeComboBox().setSelectedIndex(0);
        }
    }

    public void preselectRememberUserCheckBox(boolean isSelected) {
        getRememberUserCheckBox().setSelected(isSelected);
    }

    /**
     * This class represents the action methods for the OkButton
     */
    private class OkAction extends AbstractView.AbstractGuiProgressAction {

        private static final long serialVersionUID = -1277677909069803156L;

        public OkAction() {
            // Qualified superclass constructor call: the view returned by getView() becomes the
            // enclosing instance of the inherited action.
            SwlSecCredentialsDialog.this.getView().super();
            putValue(NAME, Messages.getString("gui.OK"));
            setEnabled(true);
        }

        @Override
        protected void doActionPerformed(ActionEvent event, final IProgressMonitor monitor)
                throws EsysException {
            // Set before the save and the auth call, so it stays 0 even if either throws an
            // EsysException; in that case setVisible(false) is skipped and the dialog stays open.
            SwlSecCredentialsDialog.this.setResult(0);

            monitor.beginTask("C539", new Object[0]);
            // save auth type, connection type and username to properties
            String username = getUserNameField().getText();

            controller.saveToProperties(
                    (String) getAuthTypeComboBox()
                            .getSelectedItem(),
                    (String) getConnectionTypeComboBox()
                            .getSelectedItem(),
                    getRememberUserCheckBox().isSelected(),
                    username);

            // Authenticate with the entered credentials
            controller.doAuth(new UsernamePasswordCredentials(username,
                    new String(getPasswordField().getPassword())), monitor);
            setVisible(false);
        }
    }
}
