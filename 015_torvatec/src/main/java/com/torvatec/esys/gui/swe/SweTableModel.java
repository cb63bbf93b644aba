package com.torvatec.esys.gui.swe;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.pdx.ODXFileManager;
import com.torvatec.esys.domain.pdx.SWEDetailInfo;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.fileexp.FileTableModel;

import java.io.File;
import java.util.Date;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

@SuppressWarnings("unchecked")
public class SweTableModel extends DefaultTableModel {

  /**
   * Column constants run from 0 to 9 and NUMBER_OF_COLUMNS is 10. COLUMN_NAMES and each row vector
   * must follow this order.
   */
  public static final int FILE_COLUMN = 0;
  public static final int LENGTH_COLUMN = FILE_COLUMN + 1;
  public static final int EXTENSION_COLUMN = LENGTH_COLUMN + 1;
  public static final int DATE_COLUMN = EXTENSION_COLUMN + 1;
  public static final int PROCESSCLASS_COLUMN = DATE_COLUMN + 1;
  public static final int IDENTIFIER_COLUMN = PROCESSCLASS_COLUMN + 1;
  public static final int VERSION_COLUMN = IDENTIFIER_COLUMN + 1;
  public static final int SIGNATURE_COLUMN = VERSION_COLUMN + 1;
  public static final int COMPRESSION_COLUMN = SIGNATURE_COLUMN + 1;
  public static final int BTLD_COLUMN = COMPRESSION_COLUMN + 1;

  public static final int NUMBER_OF_COLUMNS = BTLD_COLUMN + 1;
  public static final String[] COLUMN_NAMES = new String[] { "SweTableModel.column.file", //$NON-NLS-1$
      "SweTableModel.column.length", "SweTableModel.column.extension", "SweTableModel.column.date", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      "SweTableModel.column.processclass", "SweTableModel.column.identifier", "SweTableModel.column.version", "SweTableModel.column.signature", "SweTableModel.column.compression", "SweTableModel.column.btld" };//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

  /**
   * String.matches needs the whole extension to match, case-sensitively: "msr" passes, "MSR" and
   * "msrx" do not.
   */
  private static final String EXT_FILTER = "msr|bsw|s19";

  private boolean[] enabledColumns;
  private int numberOfEnabledColumns;

  private Vector sweFiles = new Vector();

  public SweTableModel() {
    // All columns start hidden with a count of 0; the five calls below raise the count to 5.
    enabledColumns = new boolean[NUMBER_OF_COLUMNS];
    enableColumn(FILE_COLUMN, true);
    enableColumn(LENGTH_COLUMN, true);
    enableColumn(DATE_COLUMN, true);
    enableColumn(SIGNATURE_COLUMN, true);
    enableColumn(COMPRESSION_COLUMN, true);
  }

  /**
   * Checks if column is visible.
   *
   * @param column column to check if visible
   * @return true, if column is visible else false
   */
  public final boolean isColumnEnabled(int column) {
    return enabledColumns[column];
  }

  /**
   * Enables/disables column.
   *
   * @param column column to enable/disable
   * @param enable true if visible else false
   */
  public final void enableColumn(int column, boolean enable) {
    // Indexes of NUMBER_OF_COLUMNS or above are ignored, but the structure change is still fired.
    if (column < NUMBER_OF_COLUMNS) {
      // The count changes only on a real toggle, so repeated calls do not make it drift.
      if (enabledColumns[column] != enable) {
        enabledColumns[column] = enable;
        if (enable) {
          numberOfEnabledColumns++;
        } else {
          numberOfEnabledColumns--;
        }
      }
    }
    fireTableStructureChanged();
  }

  /**
   * Fills the table with data.
   *
   * @param dir directory from which to read data
   */
  public final void setData(File dir) {
    Vector swe = new Vector();
    File[] files;
    int dircount = 0;
    int z;

    // A null directory, or one whose listing fails, keeps the previous rows.
    if (dir == null) {
      return;
    }

    files = dir.listFiles();
    if (files == null) {
      return;
    }

    for (z = 0; z < files.length; z++) {
      String extension = FileTableModel.getExtension(files[z]);

      if (extension.matches(EXT_FILTER)) {
        Vector row = new Vector();

        row.add(files[z]);

        // Sizes are whole KiB rounded down: 1500 bytes shows 1, and 500 bytes shows 0. An empty
        // file shows an empty string.
        if (files[z].length() != 0) {
          row.add(new Long(files[z].length() / 1024));
        } else {
          row.add("");
        }

        row.add(extension);
        Date d = new Date(files[z].lastModified());
        row.add(d);
        // Six placeholders for process class through BTLD keep each row at NUMBER_OF_COLUMNS
        // cells; readAdditionalInfo fills them later.
        row.add("");
        row.add("");
        row.add("");
        row.add("");
        row.add("");
        row.add("");

        // Directories are inserted at the front in listing order, ahead of all files.
        if (!files[z].isDirectory()) {
          swe.add(row);
        } else {
          swe.add(dircount++, row);
        }
      }
    }

    // No table event is fired here.
    sweFiles = swe;
  }

  @Override
  public int getColumnCount() {
    int cnt = 0;

    for (int i = 0; i < enabledColumns.length; i++) {
      if (enabledColumns[i]) {
        cnt++;
      }
    }
    return cnt;
  }

  @Override
  public String getColumnName(int column) {
    return Messages.getString(COLUMN_NAMES[getFinalColumnIndex(column)]);
  }

  @Override
  public Class getColumnClass(int column) {
    // The column class is taken from row 0, or is Object when there are no rows.
    if (sweFiles.isEmpty()) {
      return Object.class;
    }
    Vector row = (Vector) sweFiles.get(0); // get the first row to retrieve data
    return row.get(getFinalColumnIndex(column)).getClass();
  }

  @Override
  public Object getValueAt(int row, int column) {
    Vector r = (Vector) sweFiles.get(row);

    return r.get(getFinalColumnIndex(column));
  }

  /**
   * Gets real column index.
   *
   * @param columnIndex - column index in view
   * @return the real column index
   */
  public int getFinalColumnIndex(int columnIndex) {
    // Maps a view position to a model column by counting enabled columns. With 0, 1, 3, 7 and 8
    // enabled, view 2 maps to 3; a position past the last visible column gives -1.
    int result = -1;
    int index = -1;

    for (int i = 0; i < enabledColumns.length; i++) {
      if (enabledColumns[i]) {
        index++;
      }

      if (index == columnIndex) {
        result = i;
        break;
      }
    }

    return result;
  }

  /**
   * Gets view column index.
   *
   * @param columnIndex - column index in model
   * @return the index of column in view
   */
  public int getVisibleColumnIndex(int columnIndex) {
    // This is the inverse mapping: with the same columns, model 3 maps to view 2. A hidden model
    // column gives the view index of the nearest enabled column to its left, or -1.
    int result = -1;
    int index = -1;

    for (int i = 0; i < enabledColumns.length; i++) {
      if (enabledColumns[i]) {
        index++;
      }

      if (i == columnIndex) {
        result = index;
        break;
      }
    }

    return result;
  }

  /**
   * The row is a model row index. If getSweDetailInfo throws, the row is left unchanged; otherwise
   * the six detail cells, including signature and compression, are overwritten.
   */
  public void readAdditionalInfo(final int row) throws EsysException {
    Vector r = (Vector) sweFiles.get(row);
    r.get(0);

    Vector l = (Vector) sweFiles.get(row);
    File swe = (File) l.get(0);
    SWEDetailInfo info = ODXFileManager.getSweDetailInfo(swe);
    r.set(PROCESSCLASS_COLUMN, info.getProcessClass());
    r.set(IDENTIFIER_COLUMN, info.getIdentifier());
    r.set(VERSION_COLUMN, info.getVersion());
    r.set(SIGNATURE_COLUMN, info.getSignature());
    r.set(COMPRESSION_COLUMN, info.getCompression());
    r.set(BTLD_COLUMN, info.getTargetBootloader());
  }

  @Override
  public int getRowCount() {
    return sweFiles.size();
  }

  /**
   * Only to adapt the number of rows in the table this method gives back a vector with the right size.
   *
   * @return Vector sweFile
   */
  @Override
  public Vector getDataVector() {
    // DefaultTableModel's row storage is redirected to sweFiles.
    return sweFiles;
  }

  /**
   * @param newData Vector
   * @param columnNames Vector
   */
  @Override
  public void setDataVector(Vector newData, Vector columnNames) {
    // Column names are ignored because the columns come from the fixed names and the enabled
    // flags; a null data vector becomes an empty one.
    if (newData == null) {
      sweFiles = new Vector();
    } else {
      sweFiles = newData;
    }
  }

}
