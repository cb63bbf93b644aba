/*
 * Vehicle connector that binds a named database object to the pins it uses. The pin collection is
 * fixed at construction and returned as is.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbVehicleConnector;
import asam.d.MCDDbVehicleConnectorPins;
import asam.d.MCDException;

import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Precondition;

public class VehicleConnector extends AbstractDbObject implements MCDDbVehicleConnector {

    /**
     * Serial UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * MCDDbVehicleConnectorPins which are used by this connector!
     */
    private MCDDbVehicleConnectorPins mDbVehicleConnectorPins;

    public VehicleConnector(DbObject pDbObject, MCDDbVehicleConnectorPins pDbVehicleConnectorPins) {
        super(pDbObject);

        // The db object goes to the superclass first, then the pin collection is checked with
        // Precondition.notNull before it is stored.
        Precondition.notNull(pDbVehicleConnectorPins, "DbVehicleConnectorPins");

        this.mDbVehicleConnectorPins = pDbVehicleConnectorPins;
    }

    public MCDDbVehicleConnectorPins getDbVehicleConnectorPins() throws MCDException {
        return mDbVehicleConnectorPins;
    }

    public int getObjectType() throws MCDException {
        return 1184;
    }

}
