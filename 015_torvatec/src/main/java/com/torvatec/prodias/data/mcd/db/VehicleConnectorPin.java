/*
 * Single connector pin that links back to its owning connector and carries a pin number. Both are
 * set once in the constructor and only read afterwards.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbVehicleConnector;
import asam.d.MCDDbVehicleConnectorPin;
import asam.d.MCDException;

import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Precondition;

public class VehicleConnectorPin extends AbstractDbObject implements MCDDbVehicleConnectorPin {

    /**
     * The serialized id
     */
    private static final long serialVersionUID = 1L;

    /**
     * Holds the attached MCDDbVehicleConnector!
     */
    private MCDDbVehicleConnector mDbVehicleConnector;

    /**
     * Holds the pin number
     */
    private int mPinNumber;

    public VehicleConnectorPin(DbObject pDbObject, MCDDbVehicleConnector pDbVehicleConnector, int pPinNumber) {

        super(pDbObject);

        // Only the connector reference is checked. The pin number has no range check, so zero or
        // negative values are stored as given.
        Precondition.notNull(pDbVehicleConnector, "DbVehicleConnector");

        this.mDbVehicleConnector = pDbVehicleConnector;
        this.mPinNumber = pPinNumber;
    }

    public MCDDbVehicleConnector getDbVehicleConnector() throws MCDException {
        return mDbVehicleConnector;
    }

    public int getPinNumber() throws MCDException {
        return mPinNumber;
    }

    public int getObjectType() throws MCDException {
        return 1185;
    }
}
