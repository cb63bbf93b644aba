package com.torvatec.esys.gui.ncd.model;

import com.torvatec.esys.domain.pdx.BaseVariant;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The rows of the used-files table: a file, its base variant and its BTLD. A BTLD belongs to a base
 * variant, so changing the base variant clears the BTLD of that row.
 */
public class UsedValueObject {

    /**
     * Used as default value for the base variant
     */
    public static final BaseVariant EMPTY_BASE_VARIANT = new BaseVariant("<ALL>", "EMPTY");

    private final List<Row> rows = new ArrayList<>();

    /**
     * @return file -> BTLD id text for all rows, in table order
     */
    public Map<File, String> getSelection() {
        Map<File, String> map = new LinkedHashMap<>();
        for (Row row : rows) {
            map.put(row.file, row.btld == null ? null : row.btld.toString());
        }
        return map;
    }

    /**
     * @return <code>true</code> if the table has rows and every row has a BTLD
     */
    public boolean isSelectionValid() {
        if (rows.isEmpty()) {
            return false;
        }
        for (Row row : rows) {
            if (row.btld == null) {
                return false;
            }
        }
        return true;
    }

    public int getRowCount() {
        return rows.size();
    }

    public void addRow(File file) {
        rows.add(new Row(file));
    }

    public void removeRow(int rowIndex) {
        rows.remove(rowIndex);
    }

    public File getFileInRow(int rowIndex) {
        return rows.get(rowIndex).file;
    }

    public BtldId getBtldInRow(int rowIndex) {
        return rows.get(rowIndex).btld;
    }

    public void setBtldInRow(BtldId btld, int rowIndex) {
        rows.get(rowIndex).btld = btld;
    }

    public BaseVariant getBaseVarintInRow(int rowIndex) {
        return rows.get(rowIndex).baseVariant;
    }

    public void setBaseVarintInRow(BaseVariant baseVariant, int rowIndex) {
        rows.get(rowIndex).baseVariant = baseVariant;
    }

    private static class Row {
        private final File file;
        private BaseVariant baseVariant = EMPTY_BASE_VARIANT;
        private BtldId btld;

        Row(File file) {
            this.file = file;
        }
    }
}
