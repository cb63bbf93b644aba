/*
 * Builds the "Filter" section of the certificate view, with one row for a blacklist file and one
 * for a whitelist file, each holding a file-name field and a reset button. The constructor creates
 * both reset actions and two separate FileHandlingSupport instances, each given a FileNamePanel
 * wired to that support's open action. setController must be called before any reset button is
 * pressed, because both actions call the controller. setControllerFileHandling links each support
 * with its own file-handling controller. getFilterPanel then lays out both rows and reuses the
 * lazily created buttons.
 */
package com.torvatec.esys.gui.cert.views;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IFileHandlingController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.cert.controllers.FilterController;
import com.torvatec.esys.gui.component.FileNamePanel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

public class FilterPanel extends AbstractView
{

    /**
     * Created once in the constructor and attached to the lazily built button, so the button
     * always uses this one instance.
     */
    private Action resetBlacklistAction;

    private Action resetWhitelistAction;

    private JButton resetBlacklistButton;

    private JButton resetWhitelistButton;

    /**
     * The blacklist and whitelist each get their own support, so their file names and controllers
     * never mix.
     */
    private FileHandlingSupport blacklistFileHandlingSupport;

    private FileHandlingSupport whitelistFileHandlingSupport;

    /**
     * The reset actions dereference this, so it must be set through setController before a reset
     * is triggered.
     */
    private FilterController controller;

    public FilterPanel(Frame frame)
    {
        super(frame);
        resetBlacklistAction = new ResetBlacklistAction();
        resetWhitelistAction = new ResetWhitelistAction();
        // Both supports use the certificate view module key and its label and accept "txt" files.
        // Each FileNamePanel is built after its support because it needs that support's open
        // action.
        blacklistFileHandlingSupport = new FileHandlingSupport(this, EsysConstants.ModuleId.CERTIFICATEVIEW.getKey(), Messages.getLabel(EsysConstants.ModuleId.CERTIFICATEVIEW.getKey()), "txt"); //$NON-NLS-1$
        blacklistFileHandlingSupport.setFileNamePanel(new FileNamePanel(blacklistFileHandlingSupport.getActionOpen()));
        whitelistFileHandlingSupport = new FileHandlingSupport(this, EsysConstants.ModuleId.CERTIFICATEVIEW.getKey(), Messages.getLabel(EsysConstants.ModuleId.CERTIFICATEVIEW.getKey()), "txt"); //$NON-NLS-1$
        whitelistFileHandlingSupport.setFileNamePanel(new FileNamePanel(whitelistFileHandlingSupport.getActionOpen()));
    }

    public final void setController(FilterController controller)
    {
        this.controller = controller;
        // Registers this view on the controller so each holds a reference to the other.
        controller.setView(this);
    }

    public final void setControllerFileHandling(IFileHandlingController blacklistFiletHandlingController, IFileHandlingController whitelistFiletHandlingController)
    {
        if (blacklistFileHandlingSupport != null)
        {
            // The link is made in both directions: the support receives the controller, and the
            // controller receives the support.
            blacklistFileHandlingSupport.setControllerFileHandling(blacklistFiletHandlingController);
            blacklistFiletHandlingController.setSupport(blacklistFileHandlingSupport);
        }
        if (whitelistFileHandlingSupport != null)
        {
            whitelistFileHandlingSupport.setControllerFileHandling(whitelistFiletHandlingController);
            whitelistFiletHandlingController.setSupport(whitelistFileHandlingSupport);
        }
    }

    /**
     * This method initializes a filter panel
     * 
     * @return javax.swing.JPanel
     */
    public JPanel getFilterPanel()
    {
        // In the horizontal BoxLayout rows, this maximum size caps each text field at 100 by 21,
        // so the field cannot stretch past it and the reset button stays beside it.
        Dimension dim = new Dimension(100,21);
        JPanel panelBlacklist = new JPanel();
        panelBlacklist.setLayout(new BoxLayout(panelBlacklist, BoxLayout.X_AXIS));
        blacklistFileHandlingSupport.setFilenameLabel("Blacklist:");
        blacklistFileHandlingSupport.getFileNamePanel().getFileNameTextfield().setMaximumSize(dim);
        blacklistFileHandlingSupport.getFileNamePanel().getFileNameTextfield().setToolTipText(Messages.getString("Certmanagement.ReadMOs.fileBlackWhitelist.tooltip"));
        panelBlacklist.add(blacklistFileHandlingSupport.getFileNamePanel());
        // The getter returns the same button on every call. If getFilterPanel is called again,
        // Swing moves the button into the new panel, because a component can have only one parent.
        panelBlacklist.add(getClearBlackListButton());
 
        JPanel panelWhitelist = new JPanel();
        panelWhitelist.setLayout(new BoxLayout(panelWhitelist, BoxLayout.X_AXIS));
        whitelistFileHandlingSupport.setFilenameLabel("Whitelist:");
        whitelistFileHandlingSupport.getFileNamePanel().getFileNameTextfield().setMaximumSize(dim);
        whitelistFileHandlingSupport.getFileNamePanel().getFileNameTextfield().setToolTipText(Messages.getString("Certmanagement.ReadMOs.fileBlackWhitelist.tooltip"));
        panelWhitelist.add(whitelistFileHandlingSupport.getFileNamePanel());
        panelWhitelist.add(getClearWhiteListButton());

        JPanel panelReadMOs = new JPanel();
        panelReadMOs.setLayout(new BoxLayout(panelReadMOs, BoxLayout.Y_AXIS));
        panelReadMOs.setBorder(BorderFactory.createTitledBorder("Filter"));
        // A width of 9999 leaves the width open while capping the height at 100, so a parent
        // layout that honors maximum sizes will not stretch the section vertically.
        panelReadMOs.setMaximumSize(new Dimension(9999,100));

        // The rigid areas add 5 pixels of space above and below the two rows.
        panelReadMOs.add(Box.createRigidArea(new Dimension(0,5)));//Spacing
        panelReadMOs.add(panelBlacklist);
        panelReadMOs.add(panelWhitelist);
        panelReadMOs.add(Box.createRigidArea(new Dimension(0,5)));//Spacing

        return panelReadMOs;
    }

    /**
     * This method initializes clear black list button
     * 
     * @return javax.swing.JButton
     */
    public JButton getClearBlackListButton()
    {
        // The button is built on the first call only. Every later call returns the same instance,
        // already bound to resetBlacklistAction.
        if (resetBlacklistButton == null)
        {
            resetBlacklistButton = new JButton();
            resetBlacklistButton.setAction(resetBlacklistAction);
            resetBlacklistButton.setAlignmentX(Component.CENTER_ALIGNMENT);
        }
        return resetBlacklistButton;
    }
    
    /**
     * This method initializes clear whitelist button
     * 
     * @return javax.swing.JButton
     */
    public JButton getClearWhiteListButton()
    {
        // Same lazy pattern as the blacklist button, bound to resetWhitelistAction.
        if (resetWhitelistButton == null)
        {
            resetWhitelistButton = new JButton();
            resetWhitelistButton.setAction(resetWhitelistAction);
            resetWhitelistButton.setAlignmentX(Component.CENTER_ALIGNMENT);
        }
        return resetWhitelistButton;
    }
        
    /**
     * Labeled with the localized reset string. When triggered, it delegates to the controller's
     * resetBlacklistFile and ignores the event and the monitor.
     */
    private class ResetBlacklistAction extends AbstractGuiAction
    {
        public ResetBlacklistAction()
        {
            super();
            putValue(Action.NAME, Messages.getString("gui.RESET"));

        }

        @Override
        protected void doActionPerformed(ActionEvent e, final IProgressMonitor monitor) throws EsysException
        {
            controller.resetBlacklistFile();
        }
    }
    
    /**
     * The whitelist counterpart of ResetBlacklistAction, delegating to resetWhitelistFile.
     */
    private class ResetWhitelistAction extends AbstractGuiAction
    {
        public ResetWhitelistAction()
        {
            super();
            putValue(Action.NAME, Messages.getString("gui.RESET"));

        }

        @Override
        protected void doActionPerformed(ActionEvent e, final IProgressMonitor monitor) throws EsysException
        {
            controller.resetWhitelistFile();
        }
    }

}
