/*
 * Adds parameters to the named collection and pairs each table-key parameter with the table-struct
 * parameters of the same db table. The two maps remember, per table, which structs and which key
 * have arrived so far. The link is made in both directions, whether the key or its structs are
 * added first.
 */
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
 * Collection for method implementation class parameters.
 * the MethodImplParameters.
 * 
 * This class is mutable.
 */
public abstract class AbstractParameters<T extends AbstractParameter> extends AbstractNamedCollection<T> {
    /** required for serializable. */
	private static final long serialVersionUID = 1L;
	
	/** The table2 table structs. */
	Map<MCDDbTable, List<AbstractParameter>> table2TableStructs = new HashMap<MCDDbTable, List<AbstractParameter>>();
	
	/** The table2 table keys. */
	Map<MCDDbTable, AbstractParameter>       table2TableKey = new HashMap<MCDDbTable, AbstractParameter>();
	
	/* (non-Javadoc)
	 * @see com.torvatec.prodias.collections.mcd.AbstractNamedCollection#addItem(java.lang.Object)
	 */
	@Override
	public synchronized void addItem(T pMCDImplParameter) throws MCDException {
		super.addItem(pMCDImplParameter);
		// A parameter counts as a struct when its db object names a key parameter, and as a key
		// when it names struct parameters; the struct test is checked first.
		final boolean isTableStruct = (pMCDImplParameter.getDbObject().getDbTableKeyParam() != null);
		final boolean isTableKey = (pMCDImplParameter.getDbObject().getDbTableStructParams() != null);
		
		if(isTableStruct) {
			final MCDDbTable mcdDbTable = pMCDImplParameter.getDbObject().getDbTable();
			List<AbstractParameter> tableStructs;
			if(table2TableStructs.containsKey(mcdDbTable)) {
				tableStructs = table2TableStructs.get(mcdDbTable);
				tableStructs.add(pMCDImplParameter);
			}
			else {
				tableStructs = new ArrayList<AbstractParameter>();
				tableStructs.add(pMCDImplParameter);
				table2TableStructs.put(mcdDbTable, tableStructs);
			}
			
			// If the key came first, link both ways now; setTableKey can throw for a constant key,
			// after the struct is already stored in the collection and map.
			if(table2TableKey.containsKey(mcdDbTable)) {
				AbstractParameter paramKey = table2TableKey.get(mcdDbTable);
				paramKey.addTableStruct(pMCDImplParameter);   
				pMCDImplParameter.setTableKey(paramKey);
			}
		}
		else if(isTableKey) {
			final MCDDbTable mcdDbTable = pMCDImplParameter.getDbObject().getDbTable();
			// A later key for the same table replaces the earlier entry.
			table2TableKey.put(mcdDbTable, pMCDImplParameter);
			// Structs added before this key are linked here, in the order they were added.
			if(table2TableStructs.containsKey(mcdDbTable)) {
				List<AbstractParameter> tableStructs = table2TableStructs.get(mcdDbTable);
				for (Iterator<AbstractParameter> iterator = tableStructs.iterator(); iterator
						.hasNext();) {
					AbstractParameter tStruct = iterator.next();
					tStruct.setTableKey(pMCDImplParameter);
					pMCDImplParameter.addTableStruct(tStruct);
				}
			}
		}
		
	}
}
