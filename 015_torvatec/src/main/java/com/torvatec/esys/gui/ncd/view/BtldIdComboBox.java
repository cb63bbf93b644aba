/*
 * Provides a filterable combo-box cell editor for BTLD-id cells, whose choices depend on the base
 * variant in the same row. When editing starts, the editor reads that row's base variant from the
 * column given at construction. It then takes the matching BTLD strings from the blmap object, or
 * all of them for the "<ALL>" variant, and turns each one into a BtldId with BtldId.valueOf. Typed
 * text filters entries by case-insensitive substring.
 */
package com.torvatec.esys.gui.ncd.view;

import com.torvatec.esys.domain.pdx.BaseVariant;
import com.torvatec.esys.gui.component.FilteredCellEditor;
import com.torvatec.esys.gui.component.FilteredComboBox;
import com.torvatec.esys.gui.ncd.model.BlmapValueObject;
import com.torvatec.esys.gui.ncd.model.BtldId;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

public class BtldIdComboBox {

    private final TableCellEditor cellEditor;
    private final JComboBox<BtldId> comboBox = new FilteredComboBox<>(BtldIdComboBox::getDisplayedText,
            BtldIdComboBox::filter);
    /**
     * Model column that holds the row's BaseVariant; it is read again each time a BTLD cell is
     * edited.
     */
    private final int columnBaseVariant;

    public BtldIdComboBox(TableModel tableModel, BlmapValueObject blmapValueObject, int column) {

        // The tooltip shows the accepted hexadecimal range of a BTLD id.
        comboBox.setToolTipText("Btld-Id [00000000, FFFFFFFF]");
        this.columnBaseVariant = column;
        cellEditor = new BtldIdCellEditor(comboBox, tableModel, blmapValueObject);
    }

    /**
     * Returns true if the text to search is part of the displayed text of the entry.
     * 
     * @param entry
     *            the entry to filter
     * @param textToFilter
     *            the filter text
     * @return the result
     */
    private static boolean filter(BtldId entry, String textToFilter) {
        if (textToFilter.isEmpty()) {
            return true;
        }
        // Matching is a case-insensitive substring test: the filter "ff" keeps any entry whose
        // toString contains "FF" anywhere.
        return getDisplayedText(entry).toLowerCase().contains(textToFilter.toLowerCase());
    }

    /**
     * A null entry maps to an empty string, so the filter never calls toString on null.
     */
    private static String getDisplayedText(BtldId value) {
        if (value == null) {
            return "";
        }
        return value.toString();
    }

    public TableCellEditor getCellEditor() {
        return cellEditor;

    }

    /**
     * Custom cell editor to display the values in the drop-down list that are valid for that cell.
     */
    public class BtldIdCellEditor extends FilteredCellEditor<BtldId> {

        private static final long serialVersionUID = 1L;

        private final TableModel tableModel;

        private final BlmapValueObject blmapValueObject;

        public BtldIdCellEditor(JComboBox<BtldId> comboBox, TableModel tableModel, BlmapValueObject blmapValueObject) {
            super(comboBox);
            this.tableModel = tableModel;
            this.blmapValueObject = blmapValueObject;
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {

            // The cast requires the base-variant column to hold a non-null BaseVariant, since
            // getName is called on it next.
            BaseVariant selectedBaseVariant = (BaseVariant) tableModel.getValueAt(row, columnBaseVariant);
            List<String> btldList;

            // A variant named "<ALL>" selects every BTLD in the blmap; any other name selects only
            // the BTLDs listed for that variant.
            if (!selectedBaseVariant.getName().equals("<ALL>")) {
                btldList = blmapValueObject.getBtldsFromBaseVariant(selectedBaseVariant.getName());
            }
            else {
                btldList = blmapValueObject.getAllBtlds();
            }

            // The model is rebuilt on each edit, so changing the row's base variant changes the
            // choices the next time the cell is edited.
            DefaultComboBoxModel<BtldId> model = new DefaultComboBoxModel<>(getBtldIdsFromStringList(btldList));

            getComboBox().setModel(model);
            getComboBox().setSelectedItem(value);

            return getComboBox();
        }

        /**
         * Converts each string with BtldId.valueOf and keeps the input order in the returned
         * array.
         */
        private BtldId[] getBtldIdsFromStringList(List<String> btldStrings) {
            List<BtldId> btldList = new ArrayList<>();
            btldStrings.stream().forEach(str -> btldList.add(BtldId.valueOf(str)));

            return btldList.toArray(new BtldId[btldList.size()]);
        }
    }
}
