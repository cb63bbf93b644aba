/*
 * Builds a Swing panel with two tables side by side, available items on the left and used items on
 * the right, and a middle column of buttons that move items between them. Every button, table
 * double-click and popup entry fires one of the Action objects made in the constructor, and each
 * action forwards to the controller given through setController, so that method must be called
 * before any action fires. The constructor loads a BlmapValueObject from the given file, and if it
 * has no base variants the two add actions show an info dialog instead of calling the controller.
 * The actions must exist before initialize() runs, because the buttons, the popup and the lazily
 * created tables are all built from them.
 */
package com.torvatec.esys.gui.ncd.view;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.SortingTable;
import com.torvatec.esys.gui.ncd.controller.AbstractNcdsTableController;
import com.torvatec.esys.gui.ncd.model.BlmapValueObject;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * View with a table of available items and a table of used items, with actions to move items between them.
 */
public class AbstractNcdsTableView extends AbstractView {

    /**
     * Created on the first call to getTableUnused as a FilesAvailableTable and cached after that.
     */
    private SortingTable tableUnused;

    /**
     * Created on the first call to getTableUsed as a FilesUsedTable and cached after that.
     */
    FilesUsedTable tableUsed;

    /**
     * Receives the call from every action; stays null until setController is called.
     */
    AbstractNcdsTableController controller;
    /**
     * One-item popup holding the open-with-module entry; FilesAvailableTable shows it directly on
     * a popup trigger.
     */
    JPopupMenu mpopup;

    /**
     * Package-visible so the tables can cast it to OpenWithModuleAction and set the source table
     * before the popup opens.
     */
    final Action actionOpenWithModule;

    private final Action actionRemove;
    private final Action actionAdd;
    private final Action actionRemoveAll;
    private final Action actionAddAll;
    private final Action actionInitialize;
    /**
     * Created lazily and returned by protected getters; nothing in this class adds buttons to
     * these two panels.
     */
    private JPanel buttonUnusedJPanel;
    private JPanel buttonUsedJPanel;
    final String columnName;
    private final String moduleIdAvailableItems;
    /**
     * Base variant and BTLD mapping loaded from the blmap file; an empty base-variant list makes
     * isBlmapAvailable false.
     */
    final BlmapValueObject blmapValueObject;
    /**
     * Read by AddAction and AddAllAction on every click, so a later change takes effect at once.
     */
    private boolean isBlmapAvailable;

    /**
     * Construct frame
     * 
     * @param frame
     *            the main window
     * @param moduleId
     *            module id of the available items
     * @param columnName
     *            the column name
     * @param blmapFile
     *            the blmap file
     */
    public AbstractNcdsTableView(final Frame frame, final String moduleId, final String columnName, final File blmapFile) {
        super(frame, null);

        // Loaded before the flag below is set, because that flag is derived from this object's
        // base-variant list.
        blmapValueObject = new BlmapValueObject(blmapFile);
        // For example, a blmap file with no base variants gives false here, and then both add
        // actions show the missing-blmap info.
        setBlmapAvailable(!blmapValueObject.getAllBaseVariants().isEmpty());
        this.columnName = columnName;
        moduleIdAvailableItems = moduleId;
        // All six actions are created before initialize() because the buttons, tables and popup
        // built there hold references to them.
        actionRemove = new RemoveAction();
        actionAdd = new AddAction();
        actionRemoveAll = new RemoveAllAction();
        actionAddAll = new AddAllAction();
        actionInitialize = new InitializeAction();
        actionOpenWithModule = new OpenWithModuleAction();

        // Add-all, remove-all, refresh and open-with-module start enabled; the single add and
        // remove actions are switched later through enableActionAdd and enableActionRemove.
        getActionAddAll().setEnabled(true);
        getActionRemoveAll().setEnabled(true);
        getActionInitialize().setEnabled(true);

        getActionOpenWithModule().setEnabled(true);
        // Runs last, after every final action field has been assigned.
        initialize();
    }

    protected void setBlmapAvailable(boolean isBlmapAvailable) {
        this.isBlmapAvailable = isBlmapAvailable;
    }

    private void initialize() {

        // A JMenuItem built from an Action takes its text from the action and stays enabled or
        // disabled along with it.
        final JMenuItem menu = new JMenuItem(getActionOpenWithModule());

        this.mpopup = new JPopupMenu();
        mpopup.add(menu);

        this.setLayout(new BorderLayout());
        // The whole two-table grid fills the center, so it takes all the space this view is given.
        this.add(getMainPanel(), BorderLayout.CENTER);
    }

    private void showInfoBlmapMissing() {
        // Shown when an add action runs without base variants; the text comes from the message key
        // and the title is the localized warning title.
        DialogUtil.showInfo("G274", null, Messages.getString("Dialog.title.warning"), getFrame(), null);
    }

    public final void setController(final AbstractNcdsTableController controller) {
        this.controller = controller;
    }

    public AbstractNcdsTableController getController() {
        return this.controller;
    }

    /**
     * Lays out a 3-column, 2-row grid: row 0 holds the available table, the move buttons and the
     * used table; row 1 holds the left button panel, the refresh button and the right button
     * panel. A single GridBagConstraints is reused, so each block must reset any field that an
     * earlier block set.
     */
    private JPanel getMainPanel() {
        final JPanel mainJPanel = new JPanel();
        mainJPanel.setLayout(new GridBagLayout());
        mainJPanel.setPreferredSize(new Dimension(600, 150));
        mainJPanel.setMinimumSize(new Dimension(600, 150));
        final GridBagConstraints gbc = new GridBagConstraints();
        // The available table stretches in both directions and shares the extra space equally with
        // the used table, since both have weight 1.
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.gridx = 0;
        gbc.gridy = 0;
        mainJPanel.add(getScrollPaneUnused(), gbc);

        // With weights 0 the middle column keeps its preferred width, widened by 100 pixels of
        // internal padding and 12 pixels in height.
        gbc.fill = GridBagConstraints.VERTICAL;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.ipadx = 100;
        gbc.ipady = 12;
        gbc.gridx = 1;
        gbc.gridy = 0;
        mainJPanel.add(getTableControllingPanel(), gbc);

        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1;
        gbc.weighty = 1;
        // The padding is reset to 0 so the used table does not inherit the 100-pixel padding given
        // to the middle column.
        gbc.ipadx = 0;
        gbc.ipady = 0;
        gbc.gridx = 2;
        gbc.gridy = 0;
        mainJPanel.add(getScrollPaneUsed(), gbc);
        // second row of buttons
        gbc.fill = GridBagConstraints.HORIZONTAL;
        // These insets carry over to every later add until they are overwritten for the refresh
        // button.
        gbc.insets = new Insets(5, 0, 5, 0);
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.gridx = 0;
        gbc.gridy = 1;
        mainJPanel.add(getButtonsPanelUnused(), gbc);

        // Weights are still 0 from the left button panel, so the refresh button and the right
        // panel get no extra space.
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(5, 5, 5, 5);
        gbc.gridx = 1;
        gbc.gridy = 1;
        mainJPanel.add(getButtonRefresh(), gbc);
        // add buttons used FDL after the Refresh button
        gbc.gridx = 2;
        gbc.gridy = 1;
        mainJPanel.add(getButtonsPanelUsed(), gbc);

        return mainJPanel;
    }

    /**
     * Create panel for buttons on the right side (Used)
     * 
     * @return buttonUsedJPanel
     */
    protected JPanel getButtonsPanelUsed() {

        // Created once; the 5000x50 maximum keeps the horizontal BoxLayout panel from growing
        // taller than 50 pixels.
        if (buttonUsedJPanel == null) {
            buttonUsedJPanel = new JPanel();
            buttonUsedJPanel.setLayout(new BoxLayout(buttonUsedJPanel, BoxLayout.X_AXIS));
            buttonUsedJPanel.setMaximumSize(new Dimension(5000, 50));
        }
        return buttonUsedJPanel;
    }

    /**
     * Create panel for buttons on the left side (Unused)
     * 
     * @return buttonUnusedJPanel
     */
    protected JPanel getButtonsPanelUnused() {

        if (buttonUnusedJPanel == null) {
            buttonUnusedJPanel = new JPanel();
            buttonUnusedJPanel.setLayout(new BoxLayout(buttonUnusedJPanel, BoxLayout.X_AXIS));
            buttonUnusedJPanel.setMaximumSize(new Dimension(5000, 50));
        }
        return buttonUnusedJPanel;
    }

    /**
     * Create panel for add/remove actions in the middle between two tables
     * 
     * @return the controlling panel
     */
    private JPanel getTableControllingPanel() {
        // Stacks the four move buttons in rows 0 to 3 of a single column, in order add-all, add,
        // remove and remove-all, with 10-pixel side margins.
        final GridBagConstraints gbcDeleteAll = new GridBagConstraints();
        gbcDeleteAll.gridx = 1;
        gbcDeleteAll.gridy = 3;
        gbcDeleteAll.insets = new Insets(0, 10, 0, 10);
        gbcDeleteAll.fill = GridBagConstraints.HORIZONTAL;

        final GridBagConstraints gbcDelete = new GridBagConstraints();
        gbcDelete.gridx = 1;
        gbcDelete.gridy = 2;
        gbcDelete.fill = GridBagConstraints.HORIZONTAL;
        gbcDelete.insets = new Insets(5, 10, 2, 10);

        final GridBagConstraints gbcInsert = new GridBagConstraints();
        gbcInsert.insets = new Insets(0, 10, 5, 10);
        gbcInsert.gridx = 1;
        gbcInsert.gridy = 1;
        gbcInsert.fill = GridBagConstraints.HORIZONTAL;

        final GridBagConstraints gbcInsertAll = new GridBagConstraints();
        gbcInsertAll.insets = new Insets(0, 10, 2, 10);
        gbcInsertAll.gridx = 1;
        gbcInsertAll.gridy = 0;
        gbcInsertAll.fill = GridBagConstraints.HORIZONTAL;
        // This is the only constraint with a horizontal weight; it gives the single column weight
        // 1, so the buttons fill extra width.
        gbcInsertAll.weightx = 1.00;

        JPanel controllingPanel = new JPanel();
        controllingPanel.setLayout(new GridBagLayout());
        controllingPanel.setMaximumSize(new Dimension(32767, 32767));
        controllingPanel.setMinimumSize(new Dimension(54, 90));

        controllingPanel.add(getButtonInsertAll(), gbcInsertAll);
        controllingPanel.add(getButtonInsert(), gbcInsert);
        controllingPanel.add(getButtonDelete(), gbcDelete);
        controllingPanel.add(getButtonDeleteAll(), gbcDeleteAll);

        return controllingPanel;
    }

    /**
     * Each call makes a new button bound to the shared action, so every button for one action
     * shares its enabled state; equal minimum and maximum widths pin the width.
     */
    private JButton getButtonInsertAll() {
        final JButton jButtonInsertAll = new JButton(getActionAddAll());

        jButtonInsertAll.setPreferredSize(new Dimension(34, 21));
        jButtonInsertAll.setMaximumSize(new Dimension(136, 21));
        jButtonInsertAll.setMinimumSize(new Dimension(136, 21));
        return jButtonInsertAll;
    }

    private JButton getButtonInsert() {
        final JButton jButtonInsert = new JButton(getActionAdd());

        jButtonInsert.setPreferredSize(new Dimension(34, 21));
        jButtonInsert.setMaximumSize(new Dimension(106, 21));
        jButtonInsert.setMinimumSize(new Dimension(106, 21));
        return jButtonInsert;
    }

    private JButton getButtonDeleteAll() {
        final JButton jButtonDeleteAll = new JButton(getActionRemoveAll());

        jButtonDeleteAll.setPreferredSize(new Dimension(34, 21));
        jButtonDeleteAll.setMaximumSize(new Dimension(129, 21));
        jButtonDeleteAll.setMinimumSize(new Dimension(129, 21));
        return jButtonDeleteAll;
    }

    private JButton getButtonDelete() {
        final JButton jButtonDelete = new JButton(getActionRemove());

        jButtonDelete.setPreferredSize(new Dimension(34, 21));
        jButtonDelete.setMaximumSize(new Dimension(99, 21));
        jButtonDelete.setMinimumSize(new Dimension(99, 21));
        return jButtonDelete;
    }

    /**
     * Minimum, maximum and preferred sizes are all 105x21, so the refresh button never resizes.
     */
    private JButton getButtonRefresh() {
        final JButton jButtonRefresh = new JButton(getActionInitialize());

        jButtonRefresh.setMinimumSize(new Dimension(105, 21));
        jButtonRefresh.setMaximumSize(new Dimension(105, 21));
        jButtonRefresh.setPreferredSize(new Dimension(105, 21));
        return jButtonRefresh;
    }

    /**
     * A new scroll pane is made on each call around the cached table; since a Swing component has
     * only one parent, this is called once, from getMainPanel.
     */
    private JScrollPane getScrollPaneUnused() {

        JScrollPane jScrollPaneUnused = new JScrollPane();
        jScrollPaneUnused.setMinimumSize(new Dimension(250, 50));
        jScrollPaneUnused.setViewportView(getTableUnused());
        return jScrollPaneUnused;
    }

    private JScrollPane getScrollPaneUsed() {
        JScrollPane jScrollPaneUsed = new JScrollPane();
        jScrollPaneUsed.setMinimumSize(new Dimension(200, 50));
        jScrollPaneUsed.setViewportView(getTableUsed());
        return jScrollPaneUsed;
    }

    /**
     * The border title depends on the module id: the CAF viewer and FDL editor ids each have their
     * own message key, and any other id gives an empty title. The add action is passed as the
     * double-click action.
     */
    public JTable getTableUnused() {
        if (tableUnused == null) {
            String tableTitle = "";
            if (moduleIdAvailableItems.equals(ModuleId.CAFVIEWERVIEW.getKey())) {
                tableTitle = Messages.getString("NcdPreparation.ncdPreparation.avalableCaf");
            }
            else if (moduleIdAvailableItems.equals(ModuleId.FDLEDITORVIEW.getKey())) {
                tableTitle = Messages.getString("NcdPreparation.ncdSigning.avalableNcd");
            }

            tableUnused = new FilesAvailableTable(this, getActionAdd(), tableTitle);

        }
        return tableUnused;
    }

    public JTable getTableUsed() {
        if (tableUsed == null) {

            // The remove action is handed to the used table, so enabling or disabling remove also
            // affects that table.
            tableUsed = new FilesUsedTable(this, getActionRemove());
        }
        return tableUsed;
    }

    /**
     * Action for removing one used file
     */
    private class RemoveAction extends AbstractGuiAction {

        public RemoveAction() {
            super();
            putValue(NAME, Messages.getString("CafVerificationView.rem.name"));
            putValue(SHORT_DESCRIPTION, Messages.getString("CafVerificationView.rem.description"));
        }

        @Override
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
            // selected file will be moved in another table one to the left
            // side(not used item)
            controller.removeTableItem();
        }
    }

    /**
     * Action for adding one file
     */
    private class AddAction extends AbstractGuiAction {

        public AddAction() {
            super();
            putValue(NAME, Messages.getString("CafVerificationView.add.name"));
            putValue(SHORT_DESCRIPTION, Messages.getString("CafVerificationView.add.description"));
        }

        /**
         * Both add actions check the blmap flag on each click, so adding is blocked while no base
         * variants are known.
         */
        @Override
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
            // selected file will be moved in another table one to the right
            // side(used item)
            if (isBlmapAvailable) {
                controller.addTableItem();
            }
            else {
                showInfoBlmapMissing();
            }
        }
    }

    /**
     * Action for adding all files
     */
    private class AddAllAction extends AbstractGuiAction {

        public AddAllAction() {
            super();
            putValue(NAME, Messages.getString("CafVerificationView.addall.name"));
            putValue(SHORT_DESCRIPTION, Messages.getString("CafVerificationView.addall.description"));
        }

        @Override
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {

            // all files will be moved in another table one to the right
            // side(used item)
            if (isBlmapAvailable) {
                controller.addAllTableItems();
            }
            else {
                showInfoBlmapMissing();
            }
        }
    }

    /**
     * Action for removing all files
     */
    private class RemoveAllAction extends AbstractGuiAction {

        public RemoveAllAction() {
            super();
            putValue(NAME, Messages.getString("CafVerificationView.remall.name"));
            putValue(SHORT_DESCRIPTION, Messages.getString("CafVerificationView.remall.description"));
        }

        @Override
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
            // all files will be moved in another table one to the left
            // side(not used item)
            controller.removeAllTableItems();
        }
    }

    /**
     * Backs the refresh button between the two bottom button panels; its name and tooltip come
     * from message keys.
     */
    private class InitializeAction extends AbstractGuiAction {

        public InitializeAction() {
            super();
            putValue(NAME, Messages.getString("CafVerificationView.act"));
            putValue(SHORT_DESCRIPTION, Messages.getString("gui.INIT"));
        }

        @Override
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
            controller.initialize();
        }
    }

    /**
     * Package-visible so a table can cast the shared instance and set itself as the source before
     * the popup shows. The source stays null until some table sets it, and it keeps the last table
     * that did.
     */
    class OpenWithModuleAction extends AbstractGuiAction {

        private JTable source;

        final void setSource(JTable source) {
            this.source = source;
        }

        protected OpenWithModuleAction() {
            super();

            // Only the FDL editor and CAF viewer module ids set a name and description; any other
            // id leaves the menu entry without text.
            if (moduleIdAvailableItems.equals(ModuleId.FDLEDITORVIEW.getKey())) {
                putValue(SHORT_DESCRIPTION, Messages.getString("NcdPreparation.openWithViewer.fdl.description"));
                putValue(NAME, Messages.getString("NcdPreparation.openWithViewer.fdl.name"));
            }
            else if (moduleIdAvailableItems.equals(ModuleId.CAFVIEWERVIEW.getKey())) {
                putValue(SHORT_DESCRIPTION, Messages.getString("CafVerificationView.openWithViewer.description"));
                putValue(NAME, Messages.getString("CafVerificationView.openWithViewer.name"));
            }
        }

        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {

            // Passes the module id of the available items together with the table that last opened
            // the popup.
            getController().openWithModule(moduleIdAvailableItems, source);
        }
    }

    private final Action getActionAddAll() {
        return actionAddAll;
    }

    private final Action getActionAdd() {
        return actionAdd;
    }

    private final Action getActionInitialize() {
        return actionInitialize;
    }

    private final Action getActionRemoveAll() {
        return actionRemoveAll;
    }

    private final Action getActionRemove() {
        return actionRemove;
    }

    /**
     * Public because the tables need this action to set its source.
     */
    public final Action getActionOpenWithModule() {
        return actionOpenWithModule;
    }

    /**
     * At start add action is disabled ( activate it only when there are unused items)
     * 
     * @param status
     */
    public void enableActionAdd(boolean status) {
        // The shared add action drives both the insert button and the double-click on the
        // available table, because that table checks isEnabled before firing.
        getActionAdd().setEnabled(status);
    }

    /**
     * The same remove action is given to the delete button and to the used table, so both follow
     * this switch.
     */
    public void enableActionRemove(boolean status) {
        getActionRemove().setEnabled(status);
    }

}
