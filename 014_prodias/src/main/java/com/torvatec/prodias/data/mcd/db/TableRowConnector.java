package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbTable;
import asam.d.MCDDbTableParameter;
import asam.d.MCDDbTableRowConnector;
import asam.d.MCDException;

import com.torvatec.prodias.util.DbObject;

/**
 * Ties a table to one of its rows. The constructor does not check either argument for null.
 */
public class TableRowConnector extends AbstractDbObject implements MCDDbTableRowConnector {

  private final MCDDbTable mTable;

  private final MCDDbTableParameter mTableParameter;

  /**
   * Initialize the connector with the required db objects.
   * 
   * @param pDbObject the odx object.
   * @param pTable the table representing the connecting row.
   * @param pTableParameter the table param representing the connecting row.
   */
  protected TableRowConnector(DbObject pDbObject, MCDDbTable pTable, MCDDbTableParameter pTableParameter)
      throws IllegalArgumentException {
    super(pDbObject);
    mTable = pTable;
    mTableParameter = pTableParameter;
  }

  /**
   * Returns the table exactly as it was passed in.
   */
  @Override
  public MCDDbTable getDbTable() throws MCDException {
    return mTable;
  }

  @Override
  public MCDDbTableParameter getDbTableRow() throws MCDException {
    return mTableParameter;
  }

  @Override
  public int getObjectType() throws MCDException {
    return 3532;
  }

}
