package com.torvatec.prodias.codec.mcd;

import asam.d.MCDDbTable;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * While items are added, links each table key parameter with the struct parameters of the same
 * MCDDbTable, whichever of them is added first.
 */
public abstract class AbstractParameters<T extends AbstractParameter> extends AbstractNamedCollection<T>
{
	// key is table in structure, value is list of params with same table -> structure
	Map<MCDDbTable, List<AbstractParameter>> table2TableStructs = new HashMap<MCDDbTable, List<AbstractParameter>>();

	// key is table of a table key parameter, value is table key
	Map<MCDDbTable, AbstractParameter> table2TableKey = new HashMap<MCDDbTable, AbstractParameter>();

	@Override
	public synchronized void addItem (T pItem)
	throws MCDException
	{
		super.addItem(pItem);
		
		// A parameter that has a table key param is treated as a struct; this check wins if both
		// are set.
		boolean isTableStruct = pItem.getDbObject().getDbTableKeyParam() != null;
		boolean isTableKey = pItem.getDbObject().getDbTableStructParams() != null;
		if (isTableStruct) // table struct
		{
			MCDDbTable table = pItem.getDbObject().getDbTable();
			if (this.table2TableStructs.containsKey(table))
			{
				List<AbstractParameter> structs = this.table2TableStructs.get(table);
				structs.add(pItem);
			}
			else
			{
				List<AbstractParameter> structs = new ArrayList<AbstractParameter>();
				structs.add(pItem);
				this.table2TableStructs.put(table, structs);
			}

			// same table: set table key of the param to match the current table struct param
			if (this.table2TableKey.containsKey(table))
			{
				AbstractParameter tableKey = (AbstractParameter) this.table2TableKey.get(table);
				tableKey.addTableStruct(pItem);
				pItem.setTableKey(tableKey);
			}
		}
		else if (isTableKey) // table key
		{
			MCDDbTable table = pItem.getDbObject().getDbTable();
			// A later key for the same table replaces the earlier mapping.
			this.table2TableKey.put(table, pItem);

			// same table: set table struct key to the table key
			if (this.table2TableStructs.containsKey(table))
			{
				// Links the structs that were added before their key.
				List<?> structs = this.table2TableStructs.get(table);
				for (Iterator<?> structIt = structs.iterator(); structIt.hasNext();)
				{
					AbstractParameter struct = (AbstractParameter) structIt.next();
					struct.setTableKey(pItem); // pItem is table key for all the
												// struct parameters
					pItem.addTableStruct(struct);
				}
			}
		}
	}
}
