/*
 * Holds a vehicle connector together with its pin collection, which is fixed at construction.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbVehicleConnector;
import asam.d.MCDDbVehicleConnectorPins;
import asam.d.MCDException;

import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Precondition;

public class VehicleConnector extends AbstractDbObject implements MCDDbVehicleConnector {

  private MCDDbVehicleConnectorPins mDbVehicleConnectorPins;

  public VehicleConnector(DbObject pDbObject, MCDDbVehicleConnectorPins pDbVehicleConnectorPins) {
    super(pDbObject);
    // Checked before the field is set, so the getter never sees a constructor-passed null.
    Precondition.notNull(pDbVehicleConnectorPins, "DbVehicleConnectorPins");

    mDbVehicleConnectorPins = pDbVehicleConnectorPins;
  }

  @Override
  public MCDDbVehicleConnectorPins getDbVehicleConnectorPins() throws MCDException {
    return mDbVehicleConnectorPins;
  }

  @Override
  public int getObjectType() throws MCDException {
    // A fixed code, following VehicleConnectorPin's 1185 sequence in reverse.
    return 1184;
  }

}
