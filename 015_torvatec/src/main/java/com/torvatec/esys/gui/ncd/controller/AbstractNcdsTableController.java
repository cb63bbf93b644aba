/*
 * Moves File rows between an "unused" table and a "used" table. The add and remove methods pass
 * either the selected rows or every row to move. move copies each File into the target model and
 * deletes it from the source. It then updates the non-empty flag, runs the post-execute extensions
 * on the used model, and refreshes the used table. setView must be called first, because every
 * table operation reads tableView.
 */
package com.torvatec.esys.gui.ncd.controller;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.exception.CommandExecutionException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.component.SortingTable;
import com.torvatec.esys.gui.control.EsysController;
import com.torvatec.esys.gui.ncd.model.UsedItemsTableModel;
import com.torvatec.esys.gui.ncd.view.AbstractNcdsTableView;

import java.awt.Component;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;

public abstract class AbstractNcdsTableController extends AbstractController
        implements ListSelectionListener, IExtensionCommand {

    private NcdPreparationModuleController parentController;

    private AbstractNcdsTableView tableView;

    /**
     * Recomputed at the end of every move; true when the used model holds at least one row.
     */
    private boolean usedTableNotEmpty;

    void setParentController(NcdPreparationModuleController parentController) {
        this.parentController = parentController;
    }

    protected NcdPreparationModuleController getParentController() {
        return parentController;
    }

    protected void setView(AbstractNcdsTableView view) {
        this.tableView = view;
    }

    protected boolean isUsedTableNotEmpty() {
        return usedTableNotEmpty;
    }

    public abstract void initialize();

    protected UsedItemsTableModel getModelUsed() {
        return (UsedItemsTableModel) tableView.getTableUsed().getModel();
    }

    protected DefaultTableModel getModelUnused() {
        return (DefaultTableModel) tableView.getTableUnused().getModel();
    }

    /**
     * Moved rows are appended to the unused model, so the unused table is re-sorted afterwards;
     * its component must be a SortingTable or the cast fails.
     */
    public final void removeAllTableItems() {
        moveAll(getModelUsed(), getModelUnused());
        ((SortingTable) tableView.getTableUnused()).reSort();
    }

    public final void addAllTableItems() {
        moveAll(getModelUnused(), getModelUsed());
    }

    public final void addTableItem() {
        move(getModelUnused(), getModelUsed(), tableView.getTableUnused().getSelectedRows());
    }

    public final void removeTableItem() {
        move(getModelUsed(), getModelUnused(), tableView.getTableUsed().getSelectedRows());
        ((SortingTable) tableView.getTableUnused()).reSort();
    }

    /**
     * Needs a JTable source with exactly one selected row, otherwise throws
     * IllegalArgumentException; the column 0 value of that row is passed to the module under the
     * key "file".
     */
    public final void openWithModule(String moduleId, Object source) throws EsysException {
        if (!(source instanceof JTable)) {
            throw new IllegalArgumentException("Wrong source: " + source);
        }

        JTable table = (JTable) source;
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        int[] selected = table.getSelectedRows();

        if (selected != null && selected.length == 1) {
            Map<String, Object> params = new HashMap<String, Object>();

            params.put("file", model.getValueAt(selected[0], 0));
            EsysController.openModule(moduleId, null, params);
        } else {
            throw new IllegalArgumentException("Wrong selection!");
        }
    }

    /**
     * Takes row indices of the unused model and moves those rows to the used model, like
     * addTableItem but with caller-chosen rows.
     */
    final void add(int[] what) {
        move(getModelUnused(), getModelUsed(), what);
    }

    /**
     * Builds the index list 0..n-1; for 3 rows that is {0, 1, 2}, so every row of the source is
     * moved.
     */
    private void moveAll(AbstractTableModel from, AbstractTableModel to) {
        int max = from.getRowCount();
        int[] all = new int[max];

        for (int i = 0; i < all.length; i++) {
            all[i] = i;
        }

        move(from, to, all);
    }

    private void move(AbstractTableModel from, AbstractTableModel to, int[] what) {
        // Walks indices from last to first so each removal cannot shift a row still waiting to be
        // moved; for {1, 3}, row 3 goes first, whereas going forward would remove row 1 and make
        // the old row 4 sit at index 3.
        for (int z = what.length - 1; z >= 0; z--) {
            Vector<File> v = new Vector<File>();

            Object valueAt = from.getValueAt(what[z], 0);

            // Values that are not Files are neither copied nor removed and stay in the source
            // table.
            if (valueAt instanceof File) {
                // A DefaultTableModel target gets a one-element row Vector, while a
                // UsedItemsTableModel target takes the File directly.
                if (to instanceof DefaultTableModel) {
                    v.add((File) valueAt);
                    ((DefaultTableModel) to).addRow(v);
                } else if (to instanceof UsedItemsTableModel) {
                    File f = (File) from.getValueAt(what[z], 0);

                    ((UsedItemsTableModel) to).addRow(f);
                }

                // The source row is deleted only after the copy into the target, and only for the
                // two model types handled here.
                if (from instanceof DefaultTableModel) {
                    ((DefaultTableModel) from).removeRow(what[z]);
                } else if (from instanceof UsedItemsTableModel) {
                    ((UsedItemsTableModel) from).removeRow(what[z]);
                }

            }
        }

        usedTableNotEmpty = this.getModelUsed().getRowCount() > 0;

        try {
            // Extensions run before the used table is refreshed. If they throw, the error is
            // shown and the refresh still happens.
            executeExtensions(ExtensionPoint.EP_POST_EXECUTE, this.getModelUsed());
        } catch (CommandExecutionException e) {
            DialogUtil.showMsgDialog(tableView.getFrame(), EsysFactory.createErrorHandler().handle(e));
        } finally {
            this.getModelUsed().fireTableDataChanged();
        }
    }

    public Component getView() {
        return tableView;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        int[] rowsUnused = tableView.getTableUnused().getSelectedRows();
        int[] rowsUsed = tableView.getTableUsed().getSelectedRows();

        // Add is enabled only while the unused table has a selection, and remove only while the
        // used table has one.
        tableView.enableActionAdd(rowsUnused.length > 0);
        tableView.enableActionRemove(rowsUsed.length > 0);
    }

    /**
     * execute extensions
     */
    public void btldEntryHasChanged() {
        // Runs the same extensions as move, but a failure is only printed to the error stream and
        // the used table is not refreshed.
        try {
            executeExtensions(ExtensionPoint.EP_POST_EXECUTE, this.getModelUsed());
        } catch (CommandExecutionException e) {
            e.printStackTrace();
        }
    }
}
