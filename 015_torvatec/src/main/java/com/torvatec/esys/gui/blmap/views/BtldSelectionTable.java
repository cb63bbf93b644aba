package com.torvatec.esys.gui.blmap.views;

import com.torvatec.esys.domain.blmap.BlmapUtils;
import com.torvatec.esys.domain.pdx.BaseVariant;
import com.torvatec.esys.gui.blmap.controllers.BtldDialogController;
import com.torvatec.esys.gui.blmap.models.BtldTableModel;
import com.torvatec.esys.gui.blmap.models.ValueObject;
import com.torvatec.esys.gui.component.FilteredTable;
import com.torvatec.esys.gui.ncd.model.BlmapValueObject;
import com.torvatec.esys.gui.ncd.model.BtldId;
import com.torvatec.esys.gui.ncd.view.BaseVariantComboBox;
import com.torvatec.esys.gui.ncd.view.BtldIdComboBox;

import java.io.File;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableColumnModel;

/**
 * Implementation eines textfilter-fähigen tables.
 *
 */
public class BtldSelectionTable extends FilteredTable {

    /**
     * Must match the column order in BtldTableModel.
     */
    private static final int TABLE_COLUMN_BASE_VARIANT = 0;
    private static final int TABLE_COLUMN_BTLD = 1;

    private final BlmapValueObject blmapValueObject;
    private final BtldDialogController controller;

    /**
     * Erzeuge ein entsprechendes Tabellenobjekt.
     *
     * @param controller
     */
    public BtldSelectionTable(final BtldDialogController controller) {
        this.controller = controller;

        // get blmap
        final File blmapFile = BlmapUtils.getBlmapFile();
        // The blmap file is read once here and shared by both combo box editors.
        blmapValueObject = new BlmapValueObject(blmapFile);

        // A zero row margin, together with grid lines drawn in the background colour, leaves the
        // grid invisible.
        setRowMargin(0);
        setGridColor(getBackground());
        // set up data model
        this.setModel(new BtldTableModel());
        // just adjust column width
        this.initColumnWidth();
        // set editors
        setTableEditors();
        // when the user starts typing, the cell editor receives the focus
        this.setSurrendersFocusOnKeystroke(true);
    }

    /**
     * Indicates that the selection in the BTLD dialog is valid. The selection is valid if and only if all selections
     * are finite non <code>null</code> values.
     *
     * @return <code>true</code> if all selected entries in table are finite.
     */
    protected boolean isBtldSelectionValid() {
        // Note: tables expects BtldTableModel to be the model
        final BtldTableModel model = (BtldTableModel) getModel();
        final ValueObject modelUsed = model.getTableData();
        final boolean isValid = modelUsed.isSelectionValid();

        return isValid;
    }

    /**
     * Initializes the column widths.
     *
     */
    protected void initColumnWidth() {
        this.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

        // Each column prefers 100 pixels and grows to at most 200, so two columns prefer 200
        // pixels in total.
        final int COLUMN_MAX_WIDTH = 200; /* [pixel] */
        final int COLUMN_PREF_WIDTH = 100; /* [pixel] */

        final TableColumnModel tableColumnModel = this.getColumnModel();
        for ( int i = 0; i < tableColumnModel.getColumnCount(); i++ )
        {
            tableColumnModel.getColumn( i ).setMaxWidth( COLUMN_MAX_WIDTH );

            tableColumnModel.getColumn( i ).setPreferredWidth( COLUMN_PREF_WIDTH );
        }
    }

    /**
     * Verwende für die einzelnen Spalten entsprechende editoren.
     */
    protected void setTableEditors() {
        // Specify the base variant combo editor.
        this.setDefaultEditor(BaseVariant.class, new BaseVariantComboBox(blmapValueObject).getCellEditor());
        // Editors are chosen by column class, so these work only while BtldTableModel reports
        // BaseVariant for column 0 and BtldId for column 1.
        this.setDefaultEditor(BtldId.class, new BtldIdComboBox(this.getModel(), blmapValueObject, 0).getCellEditor());
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        // JTable handles the event first, so the view is updated before the controller
        // re-evaluates the OK button.
        super.tableChanged(e);
        // Only cell events for the BTLD column notify the controller. Row and structure events
        // carry column -1 and are ignored.
        if (e.getColumn() == TABLE_COLUMN_BTLD) {
            // the controller is notified that the table content has been changed.
            controller.btldEntryHasChanged();
        }
    }
}
