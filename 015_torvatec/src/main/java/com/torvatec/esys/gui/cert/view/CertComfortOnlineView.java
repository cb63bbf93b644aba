/*
 * Builds the online tab: a vertical actions panel with one button that sends a bindings request
 * and writes memory objects in a single controller call, and one button that checks the
 * certificate data. Each button is bound to a progress action whose pre-step runs controller
 * checks and whose main step calls the controller, so setController must be called before either
 * button is used. Two JSON file-handling supports are also created here and are later paired with
 * their file-handling controllers through the two setControllerJson setters.
 */
package com.torvatec.esys.gui.cert.view;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.JsonFileHandlingController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.cert.controller.CertComfortOnlineController;
import com.torvatec.esys.gui.component.AbstractFileNamePanel;
import com.torvatec.esys.gui.component.DefaultFileNamePanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The online tab content
 */
public class CertComfortOnlineView extends AbstractView {
    private CertComfortOnlineController controller;
    /**
     * Both supports use the certificate expert view module key, its localized label and the json
     * extension; they differ only in which panel and controller they are later given.
     */
    private final FileHandlingSupport jsonResponseFileHandlingSupport;
    private final FileHandlingSupport jsonCbbRequestFileHandlingSupport;

    /**
     * Creates the panel
     */
    public CertComfortOnlineView(final Frame frame) {
        super(frame);
        jsonResponseFileHandlingSupport = new FileHandlingSupport(this, ModuleId.CERTIFICATEEXPERTVIEW.getKey(),
                Messages.getLabel(ModuleId.CERTIFICATEEXPERTVIEW.getKey()), "json");
        final AbstractFileNamePanel responseFileNamePanel = new DefaultFileNamePanel(DefaultFileNamePanel.PanelConfig.WITHOUT_LABEL);
        responseFileNamePanel.setActionOpen(jsonResponseFileHandlingSupport.getActionOpen());
        jsonResponseFileHandlingSupport.setFileNamePanel(responseFileNamePanel);
        // Only the response panel's file name text field is disabled; the request panel created
        // below keeps an editable field.
        jsonResponseFileHandlingSupport.getFileNamePanel().getFileNameTextfield().setEnabled(false);
        jsonCbbRequestFileHandlingSupport = new FileHandlingSupport(this, ModuleId.CERTIFICATEEXPERTVIEW.getKey(),
                Messages.getLabel(ModuleId.CERTIFICATEEXPERTVIEW.getKey()), "json");
        final AbstractFileNamePanel requestFileNamePanel = new DefaultFileNamePanel(DefaultFileNamePanel.PanelConfig.WITHOUT_LABEL);
        requestFileNamePanel.setActionOpen(jsonCbbRequestFileHandlingSupport.getActionOpen());
        jsonCbbRequestFileHandlingSupport.setFileNamePanel(requestFileNamePanel);

        // The actions panel fills the center; building it also creates both buttons, so their
        // fields are non-null once the constructor returns.
        setLayout(new BorderLayout());
        add(getActionsPanel(), BorderLayout.CENTER);
    }

    /**
     * Sets the controller of the view
     */
    public final void setController(final CertComfortOnlineController controller) {
        this.controller = controller;
    }

    /**
     * Links support and controller in both directions, so each holds a reference to the other;
     * fhcJson must not be null because setSupport is called on it.
     */
    public void setControllerJsonResponseFileHandling(final JsonFileHandlingController fhcJson) {

        if (jsonResponseFileHandlingSupport != null) {
            jsonResponseFileHandlingSupport.setControllerFileHandling(fhcJson);
            fhcJson.setSupport(jsonResponseFileHandlingSupport);
        }
    }

    /**
     * Same two-way linking as for the response support, but for the request support.
     */
    public void setControllerJsonCbbRequestFileHandling(final JsonFileHandlingController fhcJson) {

        if (jsonCbbRequestFileHandlingSupport != null) {
            jsonCbbRequestFileHandlingSupport.setControllerFileHandling(fhcJson);
            fhcJson.setSupport(jsonCbbRequestFileHandlingSupport);
        }
    }

    private JPanel getActionsPanel() {
        final JPanel actionPanel = new AbstractView(getFrame(), Messages.getString("CertManagement.actions")) {
        };
        // Stacks, top to bottom, the write panel, a 20 pixel gap, the check panel and a 5 pixel
        // trailing gap.
        actionPanel.setLayout(new javax.swing.BoxLayout(actionPanel, javax.swing.BoxLayout.Y_AXIS));
        actionPanel.add(getWriteMemObjOnlinePanel());
        actionPanel.add(javax.swing.Box.createRigidArea(new java.awt.Dimension(0, 20)));
        actionPanel.add(getCheckDataPanel());
        actionPanel.add(javax.swing.Box.createRigidArea(new java.awt.Dimension(0, 5)));
        return actionPanel;
    }

    @SuppressWarnings("serial")
    private JPanel getWriteMemObjOnlinePanel() {
        final JPanel writeMemObjOnlinePanel = new AbstractView(getFrame(), Messages.getString("CertManagement.writeData.tempCbbResp")) {
        };

        // BoxLayout respects maximum sizes, so the 50 pixel height cap keeps this row from
        // stretching vertically, while the 5000 pixel width lets it span the tab.
        writeMemObjOnlinePanel.setMaximumSize(new Dimension(5000, 50));
        writeMemObjOnlinePanel.setLayout(new javax.swing.BoxLayout(writeMemObjOnlinePanel, javax.swing.BoxLayout.X_AXIS));
        writeMemObjOnlinePanel.add(javax.swing.Box.createRigidArea(new java.awt.Dimension(20, 0)));
        writeMemObjOnlinePanel.add(getWriteAllAtOneOnlineButton());
        // A 20 pixel lead-in, the button and a 590 pixel filler keep the button near the left
        // edge.
        writeMemObjOnlinePanel.add(javax.swing.Box.createRigidArea(new java.awt.Dimension(590, 0)));
        return writeMemObjOnlinePanel;
    }

    private JButton writeAllAtOneOnlineButton;

    /**
     * Button to send bindings request.
     */
    public JButton getWriteAllAtOneOnlineButton() {
        // Created once and then reused; the constructor reaches this through getActionsPanel, so
        // every later call returns that same button.
        if (this.writeAllAtOneOnlineButton == null) {

            this.writeAllAtOneOnlineButton = new javax.swing.JButton();
            writeAllAtOneOnlineButton.setPreferredSize(new Dimension(200, 21));
            this.writeAllAtOneOnlineButton.setAction(new WriteMemObjectOnlineAllAtOnceAction());

        }
        return this.writeAllAtOneOnlineButton;
    }

    @SuppressWarnings("serial")
    private JPanel getCheckDataPanel() {
        final JPanel checkDataJPanel = new AbstractView(getFrame(), Messages.getString("CertManagement.checkPanel")) {
        };
        checkDataJPanel.setMaximumSize(new Dimension(5000, 50));
        checkDataJPanel.setLayout(new javax.swing.BoxLayout(checkDataJPanel, javax.swing.BoxLayout.X_AXIS));
        checkDataJPanel.add(javax.swing.Box.createRigidArea(new java.awt.Dimension(20, 0)));
        checkDataJPanel.add(getCheckDataButton());
        return checkDataJPanel;
    }

    private JButton checkDataButton;

    public JButton getCheckDataButton() {
        if (this.checkDataButton == null) {
            this.checkDataButton = new javax.swing.JButton();

            // Minimum, preferred and maximum are all 150 by 21, so BoxLayout gives the button a
            // fixed size.
            checkDataButton.setMinimumSize(new java.awt.Dimension(150, 21));
            checkDataButton.setPreferredSize(new java.awt.Dimension(150, 21));
            checkDataButton.setMaximumSize(new java.awt.Dimension(150, 21));
            this.checkDataButton.setAction(new StartDataCheckAction());
        }
        return this.checkDataButton;
    }

    /**
     * Checks the certificate data; uses the two-argument base constructor with both flags false,
     * whereas the write action uses the no-argument constructor.
     */
    private class StartDataCheckAction extends AbstractGuiProgressAction {

        public StartDataCheckAction() {
            super(false, false);
            init();
        }

        private void init() {
            putValue(javax.swing.Action.NAME, Messages.getString("CertManagement.checkPanel.button"));
        }

        @Override
        protected void beforeDoActionPerformed() throws EsysException {
            // The base pre-step runs first, then the controller's connection check; an
            // EsysException from either propagates out of this hook.
            super.beforeDoActionPerformed();
            controller.checkConnection();
        }

        @Override
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
            controller.checkCert();
        }
    }

    /**
     * Sends the bindings request online and writes the memory objects through one controller call.
     */
    private class WriteMemObjectOnlineAllAtOnceAction extends AbstractGuiProgressAction {

        public WriteMemObjectOnlineAllAtOnceAction() {
            super();
            init();
        }

        private void init() {
            putValue(javax.swing.Action.NAME, Messages.getString("CertManagement.writeData.tempCbbResp.button"));
        }

        @Override
        protected void beforeDoActionPerformed() throws EsysException {
            super.beforeDoActionPerformed();
            // Request preconditions are checked before the connection, so a precondition failure
            // is thrown without the connection check running.
            controller.checkSendRequestOnlinePreconditions();
            controller.checkConnection();
        }

        @Override
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
            // The proxy is handled before the request is sent.
            controller.handleProxy();
            controller.sendBindingsRequestOnlineAndWriteMemoryObjectsAllAtOne();
        }
    }

    /**
     * Set name for {@code writeAllAtOneOnlineButton GuiFixture}.
     * 
     * @param name
     */
    public void setNameWriteAllAtOneOnlineButton(final String name) {
        // Relies on the button existing, which holds once construction has finished.
        writeAllAtOneOnlineButton.setName(name);
    }

    /**
     * Set name for {@code checkDataButton GuiFixture}.
     * 
     * @param name
     */
    public void setNameCheckDataButton(final String name) {
        checkDataButton.setName(name);
    }

    /**
     * Set name for {@code onlineTab GuiFixture}.
     * 
     * @param name
     */
    public void setNameOnlineTab(final String name) {
        setName(name);
    }
}
