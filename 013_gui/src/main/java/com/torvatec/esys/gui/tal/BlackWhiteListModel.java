package com.torvatec.esys.gui.tal;

import com.torvatec.esys.domain.jaxb.tal.TECUIdentifier;
import com.torvatec.esys.domain.jaxb.tal.Tal;
import com.torvatec.esys.gui.Messages;
import com.torvatec.psdz.api.data.ecu.DiagAddress;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * Model class for BWL table data
 * 
 *
 */
public class BlackWhiteListModel extends AbstractTableModel
{

	/**
	 * When a TAL is given, row 0 is the dummy "all ECUs" row and real ECUs start at row 1; without
	 * a TAL the list is empty.
	 */
	private List<TableBWLObject> tableData = new ArrayList<TableBWLObject>();

	// column
	public static final int TABLE_COLUMN_ECU = 0;
	public static final int TABLE_COLUMN_DEFAULT = 1;
	public static final int TABLE_COLUMN_BLACKLIST = 2;
	public static final int TABLE_COLUMN_WHITELIST = 3;

	/**
	 * Derived from the last column index, 3 + 1 = 4. Keep WHITELIST as the highest index when
	 * adding columns.
	 */
	public static final int COLUMN_COUNT = TABLE_COLUMN_WHITELIST + 1;

	/**
	 * Constructor
	 * 
	 * @param obj
	 *            the tal object
	 */
	private BlackWhiteListModel(final Tal obj)
	{
		tableData = createTableContent(obj);
		fireTableDataChanged();
	}

	/**
	 * Creates the Table Model for the provided TAL object.
	 * 
	 * @param obj
	 *            the TAL object ({@link Tal}), may be null
	 * @return the table model.
	 */
	public static TableModel createTableModel(final Object obj)
	{
		// obj must be a Tal or null; any other type throws ClassCastException.
		final Tal tall = (Tal) obj;
		final BlackWhiteListModel tableModel = new BlackWhiteListModel(tall);
		return tableModel;
	}

	@Override
	public final boolean isCellEditable(final int rowIndex, final int columnIndex)
	{
		boolean editable = false;

		// Only the ECU name column is read-only; the three state columns accept edits.
		if (columnIndex > TABLE_COLUMN_ECU)
		{
			editable = true;
		}
		return editable;
	}

	@Override
	public final String getColumnName(final int columnIndex)
	{
		String columnName = "UNKNOWN";
		switch (columnIndex)
		{
		case TABLE_COLUMN_ECU:
			columnName = Messages.getString("TalExecView.IDBas");
			break;
		case TABLE_COLUMN_DEFAULT:
			columnName = "";
			break;
		case TABLE_COLUMN_BLACKLIST:
			columnName = "Blacklist";
			break;
		case TABLE_COLUMN_WHITELIST:
			columnName = "Whitelist";
			break;
		default:
			columnName = "UNKNOWN";
			break;
		}
		return columnName;
	}

	@Override
	public final Class<?> getColumnClass(final int columnIndex)
	{
		Class<?> columnClass;

		switch (columnIndex)
		{
		case TABLE_COLUMN_DEFAULT:
			columnClass = Boolean.class;
			break;
		case TABLE_COLUMN_BLACKLIST:
			columnClass = Boolean.class;
			break;
		case TABLE_COLUMN_WHITELIST:
			columnClass = Boolean.class;
			break;
		default:
			columnClass = String.class;
		}
		return columnClass;
	}

	@Override
	public int getRowCount()
	{
		return tableData.size();
	}

	@Override
	public int getColumnCount()
	{
		return COLUMN_COUNT;
	}

	@Override
	public void setValueAt(final Object aValue, final int rowIndex, final int columnIndex)
	{
		switch (columnIndex)
		{
		case TABLE_COLUMN_DEFAULT:
			// aValue is ignored: an edit always sets this column's state, so unchecking a checked
			// box leaves it checked and the three boxes act like radio buttons. Row 0 applies the
			// state to every row, itself included.
			if (rowIndex == 0)
			{
				setAllECUsToDefault();
			}
			else
			{
				tableData.get(rowIndex).setState("default");
			}
			// Fires a full data change rather than a cell update, because a row-0 edit changes
			// every row.
			fireTableDataChanged();
			break;
		case TABLE_COLUMN_BLACKLIST:
			if (rowIndex == 0)
			{
				setAllECUsToBlacklist();
			}
			else
			{
				tableData.get(rowIndex).setState("black");
			}
			fireTableDataChanged();
			break;
		case TABLE_COLUMN_WHITELIST:
			if (rowIndex == 0)
			{
				setAllECUsToWhitelist();
			}
			else
			{
				tableData.get(rowIndex).setState("white");
			}
			fireTableDataChanged();
			break;
		default:
			// The ECU column lands here only through a direct call, since isCellEditable blocks
			// it.
			throw new IllegalArgumentException("Invalid columnIndex " + columnIndex);
		}
	}

	@Override
	public Object getValueAt(final int rowIndex, final int columnIndex)
	{
		switch (columnIndex)
		{
		case TABLE_COLUMN_ECU:
			return tableData.get(rowIndex).getEcuId();
		case TABLE_COLUMN_DEFAULT:
			// Each row holds exactly one of "default", "black" or "white", so exactly one state
			// column reads true.
			return tableData.get(rowIndex).getState().equals("default");
		case TABLE_COLUMN_BLACKLIST:
			return tableData.get(rowIndex).getState().equals("black");
		case TABLE_COLUMN_WHITELIST:
			return tableData.get(rowIndex).getState().equals("white");
		default:
			throw new IllegalArgumentException("Invalid columnIndex " + columnIndex);
		}
	}

	/**
	 * Creates the content of the table.
	 * 
	 * @param obj
	 *            the TAL object, may be null
	 * @return the table rows; empty if no TAL is given
	 */
	private List<TableBWLObject> createTableContent(final Tal obj)
	{
		final List<TableBWLObject> ret = new ArrayList<TableBWLObject>();

		if (obj != null)
		{

			// dummy ecu for "all ecu default"
			ret.add(new TableBWLObject(new TECUIdentifier()));

			// A TAL without an installed ECU list still gets the dummy row, but no ECU rows.
			if (obj.getInstalledECUListIst() != null)
			{
				for (final TECUIdentifier ecu : obj.getInstalledECUListIst().getEcuID())
				{
					ret.add(new TableBWLObject(ecu));
				}
			}
		}
		return ret;
	}

	/**
	 * class to hold data for the table
	 * 
	 *
	 */
	private class TableBWLObject
	{
		/** reference to complete ECU for BWL table */
		private TECUIdentifier ecuIdentifier;

		private String state;

		/**
		 * constructor of TableBWLObject
		 * 
		 * @param ecuId
		 *            TECUIdentifier
		 */
		public TableBWLObject(final TECUIdentifier ecuId)
		{
			ecuIdentifier = ecuId;
			// New rows, the dummy row included, start in "default".
			state = "default";
		}

		/**
		 * sets state
		 * 
		 * @param s
		 *            state
		 */
		public void setState(final String s)
		{
			state = s;
		}

		/**
		 * returns state
		 * 
		 * @return state
		 */
		public String getState()
		{
			return state;
		}

		/**
		 * set BaseVariantName + "_" + DiagnosticAdress for display
		 * 
		 * @return BaseVariantName + "_" + DiagnosticAdress [XX]
		 */
		public String getEcuId()
		{

			if (ecuIdentifier.getBaseVariantName() == null)
			{
				return "";
			}
			// The address is parsed as a decimal string and shown as uppercase hex, e.g. name "GW"
			// with address "16" shows "GW_10". A null or non-decimal address throws
			// NumberFormatException.
			return ecuIdentifier.getBaseVariantName() + "_" + Integer.toHexString(Integer.parseInt(ecuIdentifier.getDiagnosticAddress()))
					.toUpperCase();
		}

		/**
		 * get DiagnosticAdress of own ECU
		 * 
		 * @return DiagnosticAdress
		 */
		public DiagAddress getDiagAdr()
		{
			return new DiagAddress(Integer.parseInt(ecuIdentifier.getDiagnosticAddress()));
		}

	}

	/**
	 * Returns the Table Data
	 * 
	 * @return The table data as {@link List}
	 */
	public List<TableBWLObject> getTableData()
	{
		// Returns the live list; changes made through it fire no table events.
		return tableData;
	}

	/**
	 * returns ECU`s in "white-state"
	 * 
	 * @return the whitelisted ECUs sorted by offset with the gateway appended last; empty list if none selected;
	 *         null if ECUs are selected but the gateway is not
	 */
	public List<DiagAddress> getECUsInWhitelist()
	{
		final List<DiagAddress> whitelistOfECUs = new ArrayList<DiagAddress>();
		DiagAddress gatewayAdress = null;
		DiagAddress temp = null;

		// start with 1 to skip dummy ECU (= 'Default all')
		for (int i = 1; i < tableData.size(); i++)
		{
			temp = tableData.get(i).getDiagAdr();
			// contains works like equals here, since the only states are "default", "black" and
			// "white".
			if (tableData.get(i).getState().contains("white"))
			{
				// The ECU with offset hex "10" is held back so it can be appended after the sort.
				if (temp.getOffsetAsHex().equals("10"))
				{
					// do not put gateway in list yet
					gatewayAdress = temp;
				}
				else
				{
					whitelistOfECUs.add(tableData.get(i).getDiagAdr());
				}
			}
		}

		// Ascending by numeric offset, e.g. offsets 0x40 and 0x12 become 0x12, 0x40, followed by
		// the gateway.
		whitelistOfECUs.sort(new Comparator<DiagAddress>()
		{
			@Override
			public int compare(final DiagAddress o1, final DiagAddress o2)
			{
				return o1.getOffsetAsInt() < o2.getOffsetAsInt()
						? -1
						: o1.getOffsetAsInt() == o2.getOffsetAsInt()
								? 0
								: 1;
			}
		});

		// Result: nothing whitelisted gives an empty list; gateway alone gives [gateway]; other
		// ECUs without the gateway give null, which callers must handle.
		if (gatewayAdress != null)
		{
			// gateway is put at the end of the sorted list
			whitelistOfECUs.add(gatewayAdress);
		}
		else
		{
			// ECUs are whitelisted but the gateway is not
			if (!whitelistOfECUs.isEmpty())
				// return no whitelist
				return null;
		}
		return whitelistOfECUs;
	}

	/**
	 * returns ECUs in blacklist
	 * 
	 * @return List of DiagAddress of BWL ECUs if no ECU in list return empty list
	 */
	public List<DiagAddress> getECUsInBlacklist()
	{
		final List<DiagAddress> blacklistOfECUs = new ArrayList<DiagAddress>();

		// start with 1 to skip dummy ECU
		for (int j = 1; j < tableData.size(); j++)
		{
			// Unlike the whitelist, the result keeps table order and has no gateway rule.
			if (tableData.get(j).getState().contains("black"))
			{
				blacklistOfECUs.add(tableData.get(j).getDiagAdr());
			}
		}
		return blacklistOfECUs;
	}

	/**
	 * set all BWL ECUs to blacklist
	 */
	public void setAllECUsToBlacklist()
	{
		// starts with 0 to include the dummy ECU for all ECUs
		for (int k = 0; k <= tableData.size() - 1; k++)
		{
			// An empty table leaves the loop at once.
			tableData.get(k).setState("black");
		}
	}

	/**
	 * set all BWL ECUs to whitelist
	 */
	public void setAllECUsToWhitelist()
	{
		// starts with 0 to include the dummy ECU for all ECUs
		for (int l = 0; l <= tableData.size() - 1; l++)
		{
			tableData.get(l).setState("white");
		}
	}

	/**
	 * set all BWL ECUs to default
	 */
	public void setAllECUsToDefault()
	{
		// starts with 0 to include the dummy ECU for all ECUs
		for (int m = 0; m <= tableData.size() - 1; m++)
		{
			tableData.get(m).setState("default");
		}
	}
}
