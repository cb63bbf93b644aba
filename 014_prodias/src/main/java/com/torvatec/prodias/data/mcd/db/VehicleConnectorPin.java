/*
 * Describes one pin of a vehicle connector, linking back to its connector and holding the pin
 * number. Both are set once at construction.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbVehicleConnector;
import asam.d.MCDDbVehicleConnectorPin;
import asam.d.MCDException;

import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Precondition;

public class VehicleConnectorPin extends AbstractDbObject implements MCDDbVehicleConnectorPin {

  private MCDDbVehicleConnector mDbVehicleConnector;

  /**
   * Stored exactly as given; no range is enforced here.
   */
  private int mPinNumber;

  public VehicleConnectorPin(DbObject pDbObject, MCDDbVehicleConnector pDbVehicleConnector, int pPinNumber) {
    super(pDbObject);
    // Only the connector is checked; the pin number is not validated.
    Precondition.notNull(pDbVehicleConnector, "DbVehicleConnector");
    mDbVehicleConnector = pDbVehicleConnector;
    mPinNumber = pPinNumber;
  }

  @Override
  public MCDDbVehicleConnector getDbVehicleConnector() throws MCDException {
    return mDbVehicleConnector;
  }

  @Override
  public int getPinNumber() throws MCDException {
    return mPinNumber;
  }

  @Override
  public int getObjectType() throws MCDException {
    return 1185;
  }

}
