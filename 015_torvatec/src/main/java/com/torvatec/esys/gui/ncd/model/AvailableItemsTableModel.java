package com.torvatec.esys.gui.ncd.model;

import javax.swing.table.DefaultTableModel;
import java.io.File;

/**
 * Table model of the available files: one column of files, not editable.
 */
public class AvailableItemsTableModel extends DefaultTableModel {

    private static final long serialVersionUID = 1L;

    public AvailableItemsTableModel() {
        super(new Object[] { "" }, 0);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return File.class;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }
}
