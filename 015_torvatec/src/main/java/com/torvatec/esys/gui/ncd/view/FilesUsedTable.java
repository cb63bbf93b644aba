/*
 * Shows a Swing table of used files, backed by a UsedItemsTableModel built from the owning view's
 * column name. File cells show only the file name, and the base variant and BTLD columns are
 * edited with combo boxes filled from the owning view's blmap value object. A double click is
 * forwarded to a given action when that action is enabled. An edit in the BTLD column is passed on
 * to the view's controller.
 */
package com.torvatec.esys.gui.ncd.view;

import com.torvatec.esys.domain.pdx.BaseVariant;
import com.torvatec.esys.gui.component.FilteredTable;
import com.torvatec.esys.gui.ncd.model.BtldId;
import com.torvatec.esys.gui.ncd.model.UsedItemsTableModel;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.Action;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumnModel;

class FilesUsedTable extends FilteredTable {

    private static final int TABLE_COLUMN_BASE_VARIANT = 1;
    private static final int TABLE_COLUMN_BTLD = 2;

    /**
     * Owning view; supplies the column name, the blmap value object and the controller notified of
     * BTLD edits.
     */
    private final AbstractNcdsTableView tableView;

    public FilesUsedTable(final AbstractNcdsTableView abstractUnusedUsedTableView, final Action doubleClick) {
        this.tableView = abstractUnusedUsedTableView;

        setRowMargin(0);
        // Painting the grid in the background colour hides the grid lines.
        setGridColor(getBackground());

        // use the renderer to show the file name in the cell
        setDefaultRenderer(File.class, new FileRenderer());
        // The model must be set before the column widths and editors are set up, because those
        // read the column model and the model created here.
        setModel(new UsedItemsTableModel(tableView.columnName));
        initColumnWidth();
        setTableEditors();
        setSurrendersFocusOnKeystroke(true);

        addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                // Double clicks on a disabled action are ignored; single clicks are never
                // forwarded.
                if (evt.getClickCount() == 2 && doubleClick.isEnabled()) {
                    // forward the double click to the given action
                    ActionEvent ae = new ActionEvent(evt.getSource(), evt.getID(), null, evt.getWhen(),
                            evt.getModifiers());
                    doubleClick.actionPerformed(ae);
                }
            }
        });
    }

    /**
     * Only columns 1 and 2 get sized, both capped at 200 pixels; the last column absorbs any
     * resize. With fewer columns the loop just stops early.
     */
    protected void initColumnWidth() {
        setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

        final int COLUMN_MAX_WIDTH = 200;
        final int COLUMN_PREF_WIDTH = 100;

        TableColumnModel tableColumnModel = getColumnModel();
        for (int i = 0; i < tableColumnModel.getColumnCount(); i++) {
            if (i == 0) {
                // the first column keeps its default width
                continue;
            }
            if (i == TABLE_COLUMN_BASE_VARIANT) {
                tableColumnModel.getColumn(i).setMaxWidth(COLUMN_MAX_WIDTH);
                tableColumnModel.getColumn(i).setPreferredWidth(COLUMN_PREF_WIDTH);
            } else if (i == TABLE_COLUMN_BTLD) {
                tableColumnModel.getColumn(i).setMaxWidth(COLUMN_MAX_WIDTH);
                tableColumnModel.getColumn(i).setMinWidth(COLUMN_PREF_WIDTH);
            }
        }
    }

    protected void setTableEditors() {
        this.setDefaultEditor(BaseVariant.class,
                (new BaseVariantComboBox(tableView.blmapValueObject)).getCellEditor());
        setDefaultEditor(BtldId.class,
                (new BtldIdComboBox(getModel(), tableView.blmapValueObject, TABLE_COLUMN_BASE_VARIANT)).getCellEditor());
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        // The super call runs first, so the table updates its view before the controller hears of
        // the change.
        super.tableChanged(e);

        // Events that cover all columns carry a column index that is not 2, so only edits to the
        // BTLD column reach the controller.
        if (e.getColumn() == TABLE_COLUMN_BTLD) {
            tableView.controller.btldEntryHasChanged();
        }
    }

    /**
     * Renderer to show the filename (or nothing) in cells with objecttype
     * 'file'.
     */
    private class FileRenderer extends DefaultTableCellRenderer {

        @Override
        protected void setValue(Object value) {
            if (value != null) {
                // The cast holds because this renderer is registered only for columns whose class
                // is File.
                super.setValue(((File) value).getName());
            } else {
                // A null value leaves the cell empty.
                super.setValue(null);
            }
        }
    }
}
