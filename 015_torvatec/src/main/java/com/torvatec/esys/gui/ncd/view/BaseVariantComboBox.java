/*
 * Provides a filterable combo-box cell editor for base-variant cells. Whenever editing starts, the
 * drop-down is refilled with every base variant from the blmap object plus
 * UsedValueObject.EMPTY_BASE_VARIANT, and the cell's current value is preselected. Typed text
 * narrows the list to entries whose name starts with it, ignoring case.
 */
package com.torvatec.esys.gui.ncd.view;

import com.torvatec.esys.domain.pdx.BaseVariant;
import com.torvatec.esys.gui.component.FilteredCellEditor;
import com.torvatec.esys.gui.component.FilteredComboBox;
import com.torvatec.esys.gui.ncd.model.BlmapValueObject;
import com.torvatec.esys.gui.ncd.model.UsedValueObject;

import java.awt.Component;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public class BaseVariantComboBox {

    private final TableCellEditor cellEditor;
    /**
     * One combo box is shared by the one editor and gets a new model each time editing starts.
     */
    private final JComboBox<BaseVariant> comboBox = new FilteredComboBox<>(BaseVariantComboBox::getDisplayedText,
            BaseVariantComboBox::filter);

    public BaseVariantComboBox(BlmapValueObject blmapValueObject) {

        comboBox.setToolTipText("Base Variant");
        cellEditor = new BaseVariantCellEditor(comboBox, blmapValueObject);
    }

    /**
     * Returns true if the displayed text of the entry starts with the text to search.
     * 
     * @param entry
     *            the entry to filter
     * @param textToFilter
     *            the filter text
     * @return the result
     */
    private static boolean filter(BaseVariant entry, String textToFilter) {

        // An empty filter keeps every entry, so the full list shows before the user types.
        if (textToFilter.isEmpty()) {
            return true;
        }
        // Matching ignores case and needs a prefix: the filter "ab" keeps an entry named "AB12"
        // but not one named "XAB".
        return getDisplayedText(entry).toLowerCase().startsWith(textToFilter.toLowerCase());
    }

    /**
     * A null entry maps to an empty string, so neither the filter nor the display ever calls
     * getName on null.
     */
    private static String getDisplayedText(BaseVariant value) {
        if (value == null) {
            return "";
        }
        return value.getName();
    }

    public TableCellEditor getCellEditor() {
        return cellEditor;

    }

    /**
     * Custom cell editor to display the values in the drop-down list that are valid for that cell.
     */
    private class BaseVariantCellEditor extends FilteredCellEditor<BaseVariant> {

        private static final long serialVersionUID = 1L;

        private final BlmapValueObject blmapValueObject;

        public BaseVariantCellEditor(JComboBox<BaseVariant> comboBox, BlmapValueObject blmapValueObject) {
            super(comboBox);
            this.blmapValueObject = blmapValueObject;
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            List<BaseVariant> list = blmapValueObject.getAllBaseVariants();
            // The empty entry is appended after all the blmap variants, so the list always offers
            // it as the last choice.
            list.add(UsedValueObject.EMPTY_BASE_VARIANT);
            BaseVariant[] baseVariantList = list.toArray(new BaseVariant[list.size()]);
            DefaultComboBoxModel<BaseVariant> model = new DefaultComboBoxModel<>(baseVariantList);
            getComboBox().setModel(model);
            // Preselects the value already in the cell, so an edit that changes nothing keeps the
            // same value.
            getComboBox().setSelectedItem(value);

            return getComboBox();
        }
    }
}
