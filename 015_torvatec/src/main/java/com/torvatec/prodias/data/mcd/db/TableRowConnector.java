package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbTable;
import asam.d.MCDDbTableParameter;
import asam.d.MCDDbTableRowConnector;
import asam.d.MCDException;

import com.torvatec.prodias.util.DbObject;

/**
 * Links one table to one of its rows.
 */
public class TableRowConnector extends AbstractDbObject implements MCDDbTableRowConnector {

    private static final long serialVersionUID = 1L;

    private final MCDDbTable mTable;

    private final MCDDbTableParameter mTableParameter;

    /**
     * Creates a connector between a table and one of its rows.
     * 
     * @param pDbObject
     *            The db object which represents the name for this object.
     * @param pTable
     *            The connected table.
     * @param pTableParameter
     *            The connected table row.
     * @throws IllegalArgumentException
     */
    protected TableRowConnector(DbObject pDbObject, MCDDbTable pTable, MCDDbTableParameter pTableParameter)
        throws IllegalArgumentException {
        // Neither the table nor the row is checked for null, and they are not checked to belong
        // together.
        super(pDbObject);

        this.mTable = pTable;
        this.mTableParameter = pTableParameter;
    }

    public MCDDbTable getDbTable() throws MCDException {
        return mTable;
    }

    public MCDDbTableParameter getDbTableRow() throws MCDException {
        return mTableParameter;
    }

    public int getObjectType() throws MCDException {
        return 3532;
    }

}
