/*
 * Builds the certificate filter UI, which has two rows, one for a blacklist text file and one for
 * a whitelist text file, each with a file name panel and a reset button. Each list has its own
 * FileHandlingSupport, which owns a DefaultFileNamePanel wired in the constructor.
 * setControllerFileHandling links each support with its file-handling controller in both
 * directions. setController links the FilterController, which the two reset actions call when
 * clicked. The reset buttons are created lazily, so the methods that name them only work after
 * getFilterPanel or the button getters have run.
 */
package com.torvatec.esys.gui.cert.view;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IFileHandlingController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.cert.controller.FilterController;
import com.torvatec.esys.gui.component.AbstractFileNamePanel;
import com.torvatec.esys.gui.component.DefaultFileNamePanel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Panel for configuring the blacklist and whitelist filter files.
 */
public class FilterPanel extends AbstractView {

    /** Button Reset Blacklist */
    private JButton resetBlacklistButton;

    /** Button Reset Whitelist */
    private JButton resetWhitelistButton;

    /** Action Reset Blacklist */
    private final Action resetBlacklistAction = new ResetBlacklistAction();

    /** Action Reset Whitelist */
    private final Action resetWhitelistAction = new ResetWhitelistAction();

    /** FileHandling Blacklist */
    private final FileHandlingSupport blacklistFileHandlingSupport
        = new FileHandlingSupport(this, ModuleId.CERTIFICATEEXPERTVIEW.getKey(),
            Messages.getLabel(ModuleId.CERTIFICATEEXPERTVIEW.getKey()), "txt");

    /** FileHandling Whitelist */
    private final FileHandlingSupport whitelistFileHandlingSupport;

    /** Init Controller */
    private FilterController controller;

    /**
     * Creates a new instance
     * @param frame the main Esys frame
     */
    public FilterPanel(Frame frame) {
        super(frame);
        // Handing the support's open action to the panel lets the panel's open button trigger the
        // support. The support then keeps this panel, and every later getFileNamePanel call
        // returns it.
        AbstractFileNamePanel blacklistFileNamePanel = new DefaultFileNamePanel(); // NOSONAR
        blacklistFileNamePanel.setActionOpen(blacklistFileHandlingSupport.getActionOpen());
        blacklistFileHandlingSupport.setFileNamePanel(blacklistFileNamePanel);
        // The whitelist support is built here, not in a field initializer, but with the same
        // arguments. Both lists therefore share the module key, the label and the "txt" extension.
        whitelistFileHandlingSupport = new FileHandlingSupport(this, ModuleId.CERTIFICATEEXPERTVIEW.getKey(),
            Messages.getLabel(ModuleId.CERTIFICATEEXPERTVIEW.getKey()), "txt");
        AbstractFileNamePanel whitelistFileNamePanel = new DefaultFileNamePanel();
        whitelistFileNamePanel.setActionOpen(whitelistFileHandlingSupport.getActionOpen());
        whitelistFileHandlingSupport.setFileNamePanel(whitelistFileNamePanel);
    }

    /**
     * Set the controller.
     * @param controller to be used.
     */
    public final void setController(FilterController controller) {
        // The link goes both ways: the view keeps the controller for the reset actions, and the
        // controller receives this view.
        this.controller = controller;
        controller.setView(this);
    }

    /**
     * Sets a controller file handling.
     * @param controllerBlacklist the controller file handling
     * @param controllerWhitelist the controller file handling
     */
    public final void setControllerFileHandling(IFileHandlingController controllerBlacklist,
        IFileHandlingController controllerWhitelist) {
        // Each controller argument is dereferenced, so neither may be null. The support and its
        // controller end up holding references to each other.
        if (blacklistFileHandlingSupport != null) {
            blacklistFileHandlingSupport.setControllerFileHandling(controllerBlacklist);
            controllerBlacklist.setSupport(blacklistFileHandlingSupport);
        }
        if (whitelistFileHandlingSupport != null) {
            whitelistFileHandlingSupport.setControllerFileHandling(controllerWhitelist);
            controllerWhitelist.setSupport(whitelistFileHandlingSupport);
        }
    }

    /**
     * create filter panel.
     * @return the panel
     */
    public JPanel getFilterPanel() {
        // This caps each file name field at 100 by 21 pixels. Under the X_AXIS BoxLayout below,
        // the maximum size stops the field from stretching across the row, so the reset button
        // stays beside it.
        Dimension dim = new Dimension(100, 21);

        JPanel panelBlacklist = new JPanel();
        panelBlacklist.setLayout(new javax.swing.BoxLayout(panelBlacklist, javax.swing.BoxLayout.X_AXIS));
        blacklistFileHandlingSupport.setFilenameLabel("Blacklist:"); // NOSONAR
        blacklistFileHandlingSupport.getFileNamePanel().getFileNameTextfield().setMaximumSize(dim);
        // Only the blacklist field gets a fixed component name here. setNameBlacklistTextField can
        // replace it, depending on which runs last.
        blacklistFileHandlingSupport.getFileNamePanel().getFileNameTextfield().setName("TEXT_FIELD_BLACK");
        blacklistFileHandlingSupport.getFileNamePanel().getFileNameTextfield()
            .setToolTipText(Messages.getString("Certmanagement.ReadMOs.fileBlackWhitelist.tooltip"));
        // This adds the file name panel that the constructor attached to the support.
        panelBlacklist.add(blacklistFileHandlingSupport.getFileNamePanel());
        // The getter creates the button on first use. After this call, setNameResetBlacklistButton
        // can be used.
        panelBlacklist.add(getClearBlackListButton());
        // The empty border adds 20 pixels of padding left and right and none top or bottom.
        panelBlacklist.setBorder(new EmptyBorder(0, 20, 0, 20));

        JPanel panelWhitelist = new JPanel();
        panelWhitelist.setLayout(new javax.swing.BoxLayout(panelWhitelist, javax.swing.BoxLayout.X_AXIS));
        whitelistFileHandlingSupport.setFilenameLabel("Whitelist:"); // NOSONAR
        whitelistFileHandlingSupport.getFileNamePanel().getFileNameTextfield().setMaximumSize(dim);
        whitelistFileHandlingSupport.getFileNamePanel().getFileNameTextfield()
            .setToolTipText(Messages.getString("Certmanagement.ReadMOs.fileBlackWhitelist.tooltip"));
        panelWhitelist.add(whitelistFileHandlingSupport.getFileNamePanel());
        panelWhitelist.add(getClearWhiteListButton());
        panelWhitelist.setBorder(new EmptyBorder(0, 20, 0, 20));

        // An anonymous AbstractView serves as the titled "Filter" container. Each call builds a
        // new container but adds the same file name panels and buttons. Swing's add removes a
        // component from its old parent, so a second call moves them out of the first container.
        JPanel panelReadMOs = new AbstractView(getFrame(), "Filter") {};
        panelReadMOs.setLayout(new javax.swing.BoxLayout(panelReadMOs, javax.swing.BoxLayout.Y_AXIS));
        // The width is effectively unbounded, but the height is capped at 80 pixels. This keeps a
        // vertical BoxLayout parent from stretching the two filter rows.
        panelReadMOs.setMaximumSize(new Dimension(9999, 80));
        panelReadMOs.add(panelBlacklist);
        panelReadMOs.add(panelWhitelist);
        return panelReadMOs;
    }

    /**
     * Get {@link #resetBlacklistButton}
     * @return resetBlacklistButton {@link JButton}
     *
     */
    public JButton getClearBlackListButton() {
        // The button is created once and reused, so getFilterPanel and setGuiElementsEnabled act
        // on the same instance.
        if (resetBlacklistButton == null) {
            resetBlacklistButton = new JButton();
            // setAction takes the button text from the action's NAME, and the button's enabled
            // state follows the action.
            resetBlacklistButton.setAction(resetBlacklistAction);
            resetBlacklistButton.setAlignmentX(Component.CENTER_ALIGNMENT);
        }
        return resetBlacklistButton;
    }

    /**
     * Get {@link #resetWhitelistButton}
     * @return resetWhitelistButton {@link JButton}
     *
     */
    public JButton getClearWhiteListButton() {
        if (resetWhitelistButton == null) {
            resetWhitelistButton = new JButton();
            resetWhitelistButton.setAction(resetWhitelistAction);
            resetWhitelistButton.setAlignmentX(Component.CENTER_ALIGNMENT);
        }
        return resetWhitelistButton;
    }

    /**
     * Enables or disables both file name fields and both reset buttons together. It also switches
     * the field background between SystemColor.window when enabled and SystemColor.menu when
     * disabled.
     */
    public void setGuiElementsEnabled(boolean enabled) {
        blacklistFileHandlingSupport.getFileNamePanel().getFileNameTextfield().setEnabled(enabled);
        whitelistFileHandlingSupport.getFileNamePanel().getFileNameTextfield().setEnabled(enabled);
        // The getters are used instead of the fields, so this works even before getFilterPanel has
        // created the buttons.
        getClearBlackListButton().setEnabled(enabled);
        getClearWhiteListButton().setEnabled(enabled);
        if (enabled) {
            whitelistFileHandlingSupport.getFileNamePanel().getFileNameTextfield().setBackground(SystemColor.window);
            blacklistFileHandlingSupport.getFileNamePanel().getFileNameTextfield().setBackground(SystemColor.window);
        } else {
            whitelistFileHandlingSupport.getFileNamePanel().getFileNameTextfield().setBackground(SystemColor.menu);
            blacklistFileHandlingSupport.getFileNamePanel().getFileNameTextfield().setBackground(SystemColor.menu);
        }
    }

    /**
     * reset the blacklist
     */
    private class ResetBlacklistAction extends AbstractGuiAction {

        /** initialize */
        @Override
        protected void init() {
            // Both reset actions carry the same "gui.RESET" label; they differ only in which
            // controller method they call.
            putValue(Action.NAME, Messages.getString("gui.RESET"));

        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor progress) throws EsysException {
            // controller is read at click time, so setController must have run before the button
            // is pressed.
            controller.resetBlacklistFile();
        }
    }

    /**
     * reset the whitelist
     */
    private class ResetWhitelistAction extends AbstractGuiAction {

        /** initialize */
        @Override
        protected void init() {
            putValue(Action.NAME, Messages.getString("gui.RESET"));

        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor progress) throws EsysException {
            controller.resetWhitelistFile();
        }
    }

    /**
     * Set name for resetBlacklistButton
     * @param name name
     */
    public void setNameResetBlacklistButton(String name) {
        // resetBlacklistButton exists only after getClearBlackListButton has run, directly or
        // through getFilterPanel.
        resetBlacklistButton.setName(name);
    }

    /**
     * Set name for blacklist {@link JTextField}
     * @param name name
     */
    public void setNameBlacklistTextField(String name) {
        // This names the text field inside the support's file name panel and can overwrite the
        // "TEXT_FIELD_BLACK" name set in getFilterPanel.
        blacklistFileHandlingSupport.getFileNamePanel().setNameTextfield(name);
    }

    /**
     * Set name of blacklist {@link JButton}
     * @param name name
     */
    public void setNameBlacklistOpenButton(String name) {
        blacklistFileHandlingSupport.getFileNamePanel().setNameButtonOpen(name);

    }

    /**
     * Set name for resetWhitelistButton
     * @param name name
     */
    public void setNameResetWhitelistButton(String name) {
        // resetWhitelistButton exists only after getClearWhiteListButton has run, directly or
        // through getFilterPanel.
        resetWhitelistButton.setName(name);
    }

    /**
     * Set name for whitelist {@link JTextField}
     * @param name name
     */
    public void setNameWhitelistTextField(String name) {
        // The whitelist field gets a component name only from this method, because getFilterPanel
        // names only the blacklist field.
        whitelistFileHandlingSupport.getFileNamePanel().setNameTextfield(name);
    }

    /**
     * Set name of whitelist {@link JButton}
     * @param name name
     */
    public void setNameWhitelistOpenButton(String name) {
        whitelistFileHandlingSupport.getFileNamePanel().setNameButtonOpen(name);
    }
}
