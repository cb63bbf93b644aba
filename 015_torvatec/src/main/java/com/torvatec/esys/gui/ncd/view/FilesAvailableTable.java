/*
 * Shows available files in a SortingTable, with each File cell rendered as the file name only. A
 * popup-trigger release selects the row under the cursor, sets this table as the open-with-module
 * source, and shows the view's popup. A double-click fires the given action only while it is
 * enabled. When the table is placed in a scroll pane, that scroll pane gets a rounded, titled gray
 * border.
 */
package com.torvatec.esys.gui.ncd.view;

import com.torvatec.esys.gui.component.SortingTable;
import com.torvatec.esys.gui.ncd.model.AvailableItemsTableModel;

import java.awt.Color;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.Action;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table with the list of available files that are not used.
 */
class FilesAvailableTable extends SortingTable {

    /**
     * Text for the titled border, applied in configureEnclosingScrollPane; it may be empty.
     */
    private final String title;

    public FilesAvailableTable(final AbstractNcdsTableView tableView, final Action doubleClick, final String title) {
        super();
        this.title = title;

        // A zero row margin and a grid color equal to the background together hide the grid lines.
        setRowMargin(0);
        setGridColor(getBackground());
        setDefaultRenderer(File.class, new FileRenderer());
        setModel(new AvailableItemsTableModel());

        reSort();

        addMouseListener(new MouseAdapter() {

            @Override
            public void mouseReleased(final MouseEvent evt) {
                // The popup trigger is checked on mouse release, and the source is set before the
                // popup shows so the open action knows which table it came from.
                if (evt.isPopupTrigger()) {
                    // set source table(From table - left/right)

                    ((AbstractNcdsTableView.OpenWithModuleAction) tableView.getActionOpenWithModule())
                            .setSource(FilesAvailableTable.this);
                    final Point location = evt.getPoint();
                    final int row = rowAtPoint(location);

                    // Selects the row under the cursor so the popup action applies to that row.
                    getSelectionModel().setSelectionInterval(row, row);
                    tableView.mpopup.show(FilesAvailableTable.this, location.x, location.y);
                }
            }

            @Override
            public void mouseClicked(final MouseEvent evt) {

                // Because enabled state is checked here, turning off the add action also turns off
                // double-click adding.
                if ((evt.getClickCount() == 2) && doubleClick.isEnabled()) {

                    // Builds a new event from the mouse event's source, id, time and modifiers,
                    // with a null action command.
                    final ActionEvent ae =
                            new ActionEvent(evt.getSource(), evt.getID(), null, evt.getWhen(), evt.getModifiers());

                    doubleClick.actionPerformed(ae);
                }
            }
        });
    }

    @Override
    protected void configureEnclosingScrollPane() {
        final Container p = getParent();
        // Only runs when this table is directly the view of a scroll pane's viewport; otherwise it
        // returns with nothing changed.
        if (p instanceof JViewport) {
            final Container gp = p.getParent();
            if (gp instanceof JScrollPane) {
                final JScrollPane scrollPane = (JScrollPane) gp;
                final JViewport viewport = scrollPane.getViewport();
                if ((viewport == null) || (viewport.getView() != this)) {
                    return;
                }

                // Uses backing-store scrolling and replaces the scroll pane's border with a
                // rounded 1-pixel gray line titled with the table title.
                scrollPane.getViewport().setScrollMode(JViewport.BACKINGSTORE_SCROLL_MODE);
                TitledBorder tb = new TitledBorder(new LineBorder(Color.gray, 1, true), title);
                scrollPane.setBorder(tb);
            }
        }

    }

    /**
     * Registered for File-typed columns; it casts each value to File and shows only its name, and
     * a null value gives an empty cell.
     */
    protected class FileRenderer extends DefaultTableCellRenderer {

        @Override
        protected void setValue(final Object value) {
            if (value != null) {

                super.setValue(((File) value).getName());
            } else {
                super.setValue(null);
            }
        }

    }
}
