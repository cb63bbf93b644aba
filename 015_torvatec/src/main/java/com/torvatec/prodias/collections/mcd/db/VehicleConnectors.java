/*
 * Holds MCDDbVehicleConnector items in a named collection, where storage, name lookup and counting
 * come from AbstractNamedCollection and this class only fixes the object type.
 */
package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbVehicleConnector;
import asam.d.MCDDbVehicleConnectors;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;

/**
 * Collection of vehicle connectors.
 */
public class VehicleConnectors extends AbstractNamedCollection<MCDDbVehicleConnector> implements MCDDbVehicleConnectors {

  /**
   * Generated serial version UID
   */
  private static final long serialVersionUID = 1L;

/*
 * (non-Javadoc)
 * @see asam.d.MCDObject#getObjectType()
 */
@Override
public int getObjectType() throws MCDException {
  // Fixed code returned for every instance, whatever items it holds.
  return 1225;
}
}
