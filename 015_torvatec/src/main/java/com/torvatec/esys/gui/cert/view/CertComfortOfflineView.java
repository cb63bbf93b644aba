/*
 * Builds the Swing panel for offline certificate handling and forwards every button press to a
 * CertComfortOfflineController. The panel has three sections stacked top to bottom: creating and
 * sending a request file, writing a response file, and checking data. Two FileHandlingSupport
 * instances each own a file-name panel and its open action, one for the response JSON file and one
 * for the request JSON file. Each is linked both ways to a JsonFileHandlingController through its
 * setter. setController must be called before any button is used, because every action calls the
 * controller field directly. The buttons are created lazily, but the constructor's layout builds
 * all of them, so the setName methods work on a constructed view.
 */
package com.torvatec.esys.gui.cert.view;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.JsonFileHandlingController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.cert.controller.CertComfortOfflineController;
import com.torvatec.esys.gui.component.AbstractFileNamePanel;
import com.torvatec.esys.gui.component.DefaultFileNamePanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Swing view for the offline certificate handling. The actions are delegated to CertComfortOfflineController.
 *
 */
@SuppressWarnings("serial")
public class CertComfortOfflineView extends AbstractView {
    // Member variables
    private CertComfortOfflineController controller;

    
    /**
     * Initialized where it is declared, so it already exists when the constructor body gives it a
     * file-name panel; "json" is the file extension passed to the support.
     */
    private final FileHandlingSupport jsonResponseFileHandlingSupport = new FileHandlingSupport(this,
                                                                                    ModuleId.CERTIFICATEEXPERTVIEW.getKey(),
                                                                                    Messages.getLabel(ModuleId.CERTIFICATEEXPERTVIEW.getKey()),
                                                                                    "json");
    /**
     * Final but assigned in the constructor; it must be set before getActionsPanel runs, because
     * the request panel reads its file-name panel while the layout is built.
     */
    private final FileHandlingSupport jsonCbbRequestFileHandlingSupport;
    /**
     * Each button field stays null until its getter first runs, and after that the getter returns
     * the cached instance.
     */
    private JButton writeCbbResponseFromFileButton;
    private JButton checkDataButton;
    private JButton generateCbbRequestFileButton;
    private JButton sendCbbRequestButton;
    private JButton resetJsonResponseFileButton;
    private JButton resetJsonCbbRequestFileButton;

    /**
     * Constructor
     *
     * @param frame - parent frame from superclass
     */
    public CertComfortOfflineView(final Frame frame) {
        super(frame);
        
        // The response panel gets the support's open action, and the support gets the panel back,
        // so both sides refer to the same component.
        final AbstractFileNamePanel responseFileNamePanel = new DefaultFileNamePanel(DefaultFileNamePanel.PanelConfig.WITHOUT_LABEL);
        responseFileNamePanel.setActionOpen(jsonResponseFileHandlingSupport.getActionOpen());
        jsonResponseFileHandlingSupport.setFileNamePanel(responseFileNamePanel);
        // Only the response text field is explicitly enabled here; the request text field keeps
        // whatever state DefaultFileNamePanel gives it.
        jsonResponseFileHandlingSupport.getFileNamePanel().getFileNameTextfield().setEnabled(true);
        
        jsonCbbRequestFileHandlingSupport = new FileHandlingSupport(this,
                                                                    ModuleId.CERTIFICATEEXPERTVIEW.getKey(),
                                                                    Messages.getLabel(ModuleId.CERTIFICATEEXPERTVIEW.getKey()),
                                                                    "json");
        // Same wiring as for the response file: the panel opens files through this support's
        // action, and the support keeps a reference to the panel.
        final AbstractFileNamePanel requestFileNamePanel = new DefaultFileNamePanel(DefaultFileNamePanel.PanelConfig.WITHOUT_LABEL);
        requestFileNamePanel.setActionOpen(jsonCbbRequestFileHandlingSupport.getActionOpen());
        jsonCbbRequestFileHandlingSupport.setFileNamePanel(requestFileNamePanel);
        
        // The layout is built last because getActionsPanel reads both supports' file-name panels;
        // built any earlier, the request support would still be null.
        this.setLayout(new BorderLayout());
        this.add(getActionsPanel(), BorderLayout.CENTER);
    }

    /**
     * Sets the controller class <code>CertComfortOfflineController</code>.
     *
     * @param c the controller to set
     */
    public final void setController(final CertComfortOfflineController c) {
        // Every button action calls this reference directly, so it must be set before any button
        // is pressed.
        this.controller = c;
    }

    /**
     * @param fhcJson
     *            the fileController to set
     */
    public void setControllerJsonResponseFileHandling(final JsonFileHandlingController fhcJson) {
        if (jsonResponseFileHandlingSupport != null) {
            // The link runs both ways: the support gets the file controller here, and the
            // controller gets the support on the next line.
            jsonResponseFileHandlingSupport.setControllerFileHandling(fhcJson);
            fhcJson.setSupport(jsonResponseFileHandlingSupport);
        }
    }
    
    /**
     * @param fhcJson
     *            the fileController to set
     */
    public void setControllerJsonCbbRequestFileHandling(final JsonFileHandlingController fhcJson) {
        if (jsonCbbRequestFileHandlingSupport != null) {
            // Same two-way link as for the response file, but for the request-file support.
            jsonCbbRequestFileHandlingSupport.setControllerFileHandling(fhcJson);
            fhcJson.setSupport(jsonCbbRequestFileHandlingSupport);
        }
    }

    /**
     * Stacks the three sections vertically in a fixed order: request creation and sending, then
     * writing, then checking. Fixed 20-pixel gaps separate them; each section is an anonymous
     * AbstractView built with a localized caption.
     */
    private JPanel getActionsPanel() {
        final JPanel actionPanel = new AbstractView(getFrame(),
                                              Messages.getString("CertManagement.actions")) {
                // nothing to override
        };

        actionPanel.setLayout(new BoxLayout(actionPanel, BoxLayout.Y_AXIS));

        actionPanel.add(getGenerateCbbDataPanel());
        actionPanel.add(Box.createRigidArea(new Dimension(0, 20)));
        actionPanel.add(getWriteDataPanel());
        actionPanel.add(Box.createRigidArea(new Dimension(0, 20)));
        actionPanel.add(getCheckDataPanel());

        return actionPanel;
    }

    private JPanel getWriteDataPanel() {
        // A single-child wrapper, so the write-from-file panel appears nested inside its own
        // captioned section.
        final JPanel writeDataJPanel = new AbstractView(getFrame(), Messages.getString("CertManagement.writeData")) {
            // nothing to override
        };
        writeDataJPanel.setLayout(new BoxLayout(writeDataJPanel, BoxLayout.Y_AXIS));

        writeDataJPanel.add(getWriteMemObjFromFilePanel());
        return writeDataJPanel;
    }

    private JPanel getWriteMemObjFromFilePanel() {
        final JPanel writeOfflineJPanel = new AbstractView(getFrame(),
                                                     Messages.getString("CertManagement.writeData.localCbbResp")) {
                // nothing to override
        };

        writeOfflineJPanel.setLayout(new GridBagLayout());
        // A width of 5000 lets BoxLayout stretch the panel across the view, while the height is
        // capped at 100.
        writeOfflineJPanel.setMaximumSize(new Dimension(5000, 100));

        final JLabel label = new JLabel();
        label.setText(Messages.getString("CertManagement.writeData.localCbbResp.txt"));
        label.setBorder(new EmptyBorder(0, 4, 0, 0));

        // A 30x21 minimum keeps the file-name text field visible when the GridBag cell is squeezed
        // narrower than the field's preferred width.
        final Dimension dimMinTextField = new Dimension(30, 21);
        
        jsonResponseFileHandlingSupport.getFileNamePanel().getFileNameTextfield().setMinimumSize(dimMinTextField);
        jsonResponseFileHandlingSupport.getFileNamePanel().getFileNameTextfield().setToolTipText(Messages.getString("CertManagement.binding.json.tooltip"));

        final JPanel jPanelFileHandlingWithResetButton = new JPanel();
        jPanelFileHandlingWithResetButton.setLayout(new BoxLayout(jPanelFileHandlingWithResetButton, BoxLayout.X_AXIS));
        jPanelFileHandlingWithResetButton.add(jsonResponseFileHandlingSupport.getFileNamePanel());
        jPanelFileHandlingWithResetButton.add(this.getResetJsonResponseFileButton());
        
        // Uses one column with rows 0, 1 and 2, holding the label, the file row and the button.
        // weightx 1 gives the column all the extra width, and 20-pixel side insets indent every
        // row.
        final GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(0, 20, 0, 20);
        writeOfflineJPanel.add(label, gbc);
        
        // Only the file row fills horizontally, so the text field widens with the panel while the
        // label stays left-anchored.
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridx = 0;
        gbc.gridy = 1;
        writeOfflineJPanel.add(jPanelFileHandlingWithResetButton, gbc);

        // With fill reset to NONE, the button keeps its 150x21 size; the 23-pixel left inset
        // places it 3 pixels further right than the rows above.
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.insets = new Insets(0, 23, 0, 20);
        writeOfflineJPanel.add(getWriteCbbResponseButton(), gbc);

        return writeOfflineJPanel;
    }

    /**
     * Created once and cached; pressing it asks the controller to reset the response file. It uses
     * the plain AbstractGuiAction instead of the progress variant used by the main buttons.
     */
    private JButton getResetJsonResponseFileButton() {
        if (resetJsonResponseFileButton == null) {
            resetJsonResponseFileButton = new JButton();

            final AbstractGuiAction resetFileAction = new AbstractGuiAction() {
                @Override
                protected void doActionPerformed(final java.awt.event.ActionEvent e, final IProgressMonitor progressMonitor) throws EsysException {
                    CertComfortOfflineView.this.controller.resetJsonResponseFile();
                }
            };
            resetFileAction.putValue(Action.NAME, Messages.getString("gui.RESET"));
            resetJsonResponseFileButton.setAction(resetFileAction);

            resetJsonResponseFileButton.setEnabled(true);
        }
        return resetJsonResponseFileButton;
    }

    /**
     * @return the writeCbbResponseFromFileButton
     */
    public JButton getWriteCbbResponseButton() {

        if (writeCbbResponseFromFileButton == null) {
            writeCbbResponseFromFileButton = new JButton();

            // The action provides the button text; the tooltip is set separately afterwards.
            writeCbbResponseFromFileButton.setAction(new WriteMemObjectFromFileAllAtOnceAction());
            writeCbbResponseFromFileButton.setToolTipText(Messages.getString("CertManagement.WriteMOs.button.writefullResponse.tooltip"));
            // Equal preferred and maximum sizes stop BoxLayout from stretching the button past
            // 150x21.
            writeCbbResponseFromFileButton.setPreferredSize(new Dimension(150, 21));
            writeCbbResponseFromFileButton.setMaximumSize(new Dimension(150, 21));
        }
        return writeCbbResponseFromFileButton;
    }

    private JPanel getCheckDataPanel() {
        final JPanel checkDataJPanel = new AbstractView(getFrame(), Messages.getString("CertManagement.checkPanel")) {
            // nothing to override
        };
        // A maximum height of 50 keeps this one-button section from taking extra vertical space in
        // the outer vertical BoxLayout.
        checkDataJPanel.setMaximumSize(new Dimension(5000, 50));
        checkDataJPanel.setLayout(new BoxLayout(checkDataJPanel, BoxLayout.X_AXIS));

        // A 20-pixel strut indents the button to line up with the 20-pixel GridBag insets used in
        // the other sections.
        checkDataJPanel.add(Box.createRigidArea(new Dimension(20, 0)));
        checkDataJPanel.add(getCheckDataButton());

        return checkDataJPanel;
    }

    /**
     * @return the checkDataButton
     */
    public JButton getCheckDataButton() {
        if (checkDataButton == null) {
            checkDataButton = new JButton();
            
            // Minimum, preferred and maximum are all 150x21, so the horizontal BoxLayout neither
            // shrinks nor stretches the button.
            checkDataButton.setMinimumSize(new Dimension(150, 21));
            checkDataButton.setPreferredSize(new Dimension(150, 21));
            checkDataButton.setMaximumSize(new Dimension(150, 21));
            checkDataButton.setAction(new StartDataCheckAction());
        }
        return checkDataButton;
    }

    /**
     * The 170-pixel height cap holds two sub-panels of up to 50 and 100 pixels plus the 10-pixel
     * gap between them, which also totals 160.
     */
    private JPanel getGenerateCbbDataPanel() {
        final JPanel cbbDataJPanel = new AbstractView(getFrame(), Messages.getString("CertManagement.cbbRequestPanel")) {
            // nothing to override
        };
        cbbDataJPanel.setMaximumSize(new Dimension(5000, 170));
        cbbDataJPanel.setLayout(new BoxLayout(cbbDataJPanel, BoxLayout.Y_AXIS));

        cbbDataJPanel.add(getGenerateLocalCbbRequestPanel());
        cbbDataJPanel.add(Box.createRigidArea(new Dimension(0, 10)));
        cbbDataJPanel.add(getSendCbbRequestFilePanel());

        return cbbDataJPanel;
    }

    private JPanel getGenerateLocalCbbRequestPanel() {
        final JPanel jPanel = new AbstractView(getFrame(), Messages.getString("CertManagement.generateCbbPanel")) {
                // nothing to override
        };

        jPanel.setLayout(new BoxLayout(jPanel, BoxLayout.X_AXIS));
        jPanel.setMaximumSize(new Dimension(5000, 50));

        jPanel.add(Box.createRigidArea(new Dimension(20, 0)));
        jPanel.add(getGenerateLocalCbbRequestFileButton());

        return jPanel;
    }

    /**
     * @return the generateCbbRequestFileButton
     */
    public JButton getGenerateLocalCbbRequestFileButton() {
        if (generateCbbRequestFileButton == null) {
            generateCbbRequestFileButton = new JButton();

            // The generate button is 300 pixels wide, twice the width of the write and check
            // buttons.
            generateCbbRequestFileButton.setPreferredSize(new Dimension(300, 21));
            generateCbbRequestFileButton.setMaximumSize(new Dimension(300, 21));
            generateCbbRequestFileButton.setAction(new GenerateCbbRequestFileAction());
        }
        return generateCbbRequestFileButton;
    }

    private JPanel getSendCbbRequestFilePanel() {
        final JPanel cbbRequestJPanel = new AbstractView(getFrame(),
                                                         Messages.getString("CertManagement.uploadCbbPanel")) {
                // nothing to override
        };
        // Height is fixed at 100 through both the minimum and maximum, while the width can grow up
        // to 9999.
        cbbRequestJPanel.setLayout(new GridBagLayout());
        cbbRequestJPanel.setMinimumSize(new Dimension(100, 100));
        cbbRequestJPanel.setMaximumSize(new Dimension(9999, 100));

        // A plain label despite the key's name; this section has no checkbox.
        final JLabel useLocalCbbRequestFile = new JLabel(Messages.getString("CertManagement.uploadCbbPanel.checkBox.useLocalCbbReq"));
        useLocalCbbRequestFile.setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 0));

        final Dimension dimMinTextField = new Dimension(30, 21);
        jsonCbbRequestFileHandlingSupport.getFileNamePanel().getFileNameTextfield().setMinimumSize(dimMinTextField);
        jsonCbbRequestFileHandlingSupport.getFileNamePanel().getFileNameTextfield().setToolTipText(Messages.getString("CertManagement.binding.json.tooltip"));

        final JPanel jPanelFileHandlingWithResetButton = new JPanel();
        jPanelFileHandlingWithResetButton.setLayout(new BoxLayout(jPanelFileHandlingWithResetButton, BoxLayout.X_AXIS));
        jPanelFileHandlingWithResetButton.add(jsonCbbRequestFileHandlingSupport.getFileNamePanel());
        jPanelFileHandlingWithResetButton.add(this.getResetJsonCbbRequestFileButton());

        final GridBagConstraints gbc = new GridBagConstraints();
        // Unlike the response panel, HORIZONTAL fill is already set for row 0, so the label row
        // stretches as well as the file row.
        gbc.weightx = 1.;
        gbc.weighty = 0.;
        gbc.anchor = GridBagConstraints.WEST;

        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0, 20, 0, 20);
        
        gbc.gridx = 0;
        gbc.gridy = 0;
        cbbRequestJPanel.add(useLocalCbbRequestFile, gbc);
        
        gbc.gridx = 0;
        gbc.gridy = 1;
        cbbRequestJPanel.add(jPanelFileHandlingWithResetButton, gbc);
        
        // Only the send button at row 2 keeps its preferred 300x21 size; it gets the same 23-pixel
        // inset as the write button.
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 23, 0, 20);
        
        gbc.gridx = 0;
        gbc.gridy = 2;
        cbbRequestJPanel.add(getSendCbbRequestButton(), gbc);

        return cbbRequestJPanel;
    }


    /**
     * Mirrors the response reset button, but clears the request file through the controller.
     */
    private JButton getResetJsonCbbRequestFileButton() {
        if (resetJsonCbbRequestFileButton == null) {
            resetJsonCbbRequestFileButton = new JButton();

            final AbstractGuiAction resetFileAction = new AbstractGuiAction() {
                @Override
                protected void doActionPerformed(final java.awt.event.ActionEvent e, final IProgressMonitor progressMonitor) throws EsysException {
                    CertComfortOfflineView.this.controller.resetJsonCbbRequestFile();
                }
            };
            resetFileAction.putValue(Action.NAME, Messages.getString("gui.RESET"));
            resetJsonCbbRequestFileButton.setAction(resetFileAction);

            resetJsonCbbRequestFileButton.setEnabled(true);
        }
        return resetJsonCbbRequestFileButton;
    }

    /**
     * @return the sendCbbRequestButton
     */
    public JButton getSendCbbRequestButton() {
        if (sendCbbRequestButton == null) {
            sendCbbRequestButton = new JButton();

            sendCbbRequestButton.setPreferredSize(new Dimension(300, 21));
            sendCbbRequestButton.setMaximumSize(new Dimension(300, 21));
            sendCbbRequestButton.setAction(new SendBindingsRequestOnlineAction());
        }
        return sendCbbRequestButton;
    }
      
    /**
     * Checks the connection in the beforeDoActionPerformed hook, after the superclass hook, and
     * then generates the request file in doActionPerformed under the progress monitor.
     */
    private class GenerateCbbRequestFileAction extends AbstractGuiProgressAction {
        public GenerateCbbRequestFileAction() {
            super();
            init();
        }

        private void init() {
            putValue(Action.NAME, Messages.getString("CertManagement.generateCbbPanel.button.readAndGenerate"));
        }

        @Override
        protected void beforeDoActionPerformed() throws EsysException {
            super.beforeDoActionPerformed();

            CertComfortOfflineView.this.controller.checkConnection();
        }

        @Override
        protected void doActionPerformed(final java.awt.event.ActionEvent e, final IProgressMonitor progressMonitor) throws EsysException {
            CertComfortOfflineView.this.controller.startGenerateJSONRequestFile();
        }
    }

    private class SendBindingsRequestOnlineAction extends AbstractGuiProgressAction {
        public SendBindingsRequestOnlineAction() {
            // Uses the two-flag superclass constructor with both flags false, like the check
            // action; the generate and write actions use the no-argument constructor.
            super(false, false);
            init();
        }

        private void init() {

            putValue(Action.NAME, Messages.getString("CertManagement.uploadCbbPanel.button.sendCbbReq"));
        }

        @Override
        protected void beforeDoActionPerformed() throws EsysException {
            // Checks the preconditions for the online send, not the connection check used by the
            // other three actions.
            super.beforeDoActionPerformed();

            CertComfortOfflineView.this.controller.checkSendRequestOnlinePreconditions();
        }

        @Override
        protected void doActionPerformed(final java.awt.event.ActionEvent e, final IProgressMonitor progressMonitor) throws EsysException {
            // The proxy is handled before the online send, so the request goes out with whatever
            // proxy settings the controller has just applied.
            CertComfortOfflineView.this.controller.handleProxy();
            CertComfortOfflineView.this.controller.sendBindingsRequestOnline();
        }
    }

    /**
     * Writes the whole response file in one operation through the controller, after the same
     * connection check as the generate action.
     */
    private class WriteMemObjectFromFileAllAtOnceAction extends AbstractGuiProgressAction {

        public WriteMemObjectFromFileAllAtOnceAction() {
            super();
            init();
        }

        private void init() {
            this.putValue(Action.NAME, Messages.getString("CertManagement.writeData.localCbbResp.button"));
        }

        @Override
        protected void beforeDoActionPerformed() throws EsysException {
            super.beforeDoActionPerformed();

           CertComfortOfflineView.this.controller.checkConnection();

        }

        @Override
        protected void doActionPerformed(final java.awt.event.ActionEvent e, final IProgressMonitor progressMonitor) throws EsysException {
            CertComfortOfflineView.this.controller.startWriteMemoryObjectsAllAtOnce();
        }
    }

    /**
     * Runs the certificate check through the controller, after a connection check in
     * beforeDoActionPerformed.
     */
    private class StartDataCheckAction extends AbstractGuiProgressAction {
        public StartDataCheckAction() {
            super(false, false);
            init();
        }

        private void init() {
            this.putValue(Action.NAME, Messages.getString("CertManagement.checkPanel.button"));
        }

        @Override
        protected void beforeDoActionPerformed() throws EsysException {
            super.beforeDoActionPerformed();

           CertComfortOfflineView.this.controller.checkConnection();

        }

        @Override
        protected void doActionPerformed(final java.awt.event.ActionEvent e, final IProgressMonitor progressMonitor) throws EsysException {
            CertComfortOfflineView.this.controller.checkCert();
        }
    }

    /**
     * The constructor's layout creates all six buttons, so these name setters find them non-null
     * on a constructed view.
     */
    public void setNameWriteCbbResponseFromFileButton(String name) {
    	writeCbbResponseFromFileButton.setName(name);
    }

    public void setNameCheckDataButton(String name) {
    	checkDataButton.setName(name);
    }

    public void setNameGenerateCbbRequestFileButton(String name) {
    	generateCbbRequestFileButton.setName(name);
    }

    public void setNameSendCbbRequestButton(String name) {
    	sendCbbRequestButton.setName(name);
    }

    public void setNameResetJsonResponseFileButton(String name) {
    	resetJsonResponseFileButton.setName(name);
    }

    public void setNameResetJsonCbbRequestFileButton(String name) {
    	resetJsonCbbRequestFileButton.setName(name);
    }

    /**
     * Names the text field inside the request file-name panel, not a component of this view.
     */
    public void setNameCbbRequestTextfield(String name) {
        jsonCbbRequestFileHandlingSupport.getFileNamePanel().setNameTextfield(name);
    }

    /**
     * Names the open button inside the request file-name panel.
     */
    public void setNameLoadCbbRequestButton(String name) {
        jsonCbbRequestFileHandlingSupport.getFileNamePanel().setNameButtonOpen(name);
    }

    /**
     * Names the text field inside the response file-name panel.
     */
    public void setNameCbbResponseTextfield(String name) {
        jsonResponseFileHandlingSupport.getFileNamePanel().setNameTextfield(name);
    }

    public void setNameLoadCbbResponseButton(String name) {
        jsonResponseFileHandlingSupport.getFileNamePanel().setNameButtonOpen(name);
    }

    /**
     * Sets the name of the view itself, which is used as the offline tab.
     */
    public void setNameOfflineTab(String name) {
        this.setName(name);
    }
}
