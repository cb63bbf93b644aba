package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbPhysicalVehicleLinkOrInterface;
import asam.d.MCDDbVehicleConnectorPins;
import asam.d.MCDException;

import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Precondition;

/**
 * The communication to the vehicle is done via a wire-oriented communication protocol. Each communication protocol is
 * assigned to a pin (wire).
 * 
 * @see MCDDbPhysicalVehicleLinkOrInterface
 * @see Project
 * @see MCDDbVehicleConnectorPins
 */
public class PhysicalVehicleLinkOrInterface extends AbstractDbObject implements MCDDbPhysicalVehicleLinkOrInterface {

    /**
     * <code>
     * new PhysicalVehicleLinkOrInterface(...)
     * </code>
     * 
     * @param pDbObject the db object
     * @param pDbVehicleConnectorPins the vehicle connector pins
     * @param pType the type
     */
    public PhysicalVehicleLinkOrInterface(
        DbObject pDbObject,
        MCDDbVehicleConnectorPins pDbVehicleConnectorPins,
        String pType) {

        super(pDbObject);

        // Both the pins and the type must be non-null, so the getters never return null. An empty
        // type string is still accepted.
        Precondition.notNull(pDbVehicleConnectorPins, "DbVehicleConnectorPins");
        Precondition.notNull(pType, "Type");

        mDbVehicleConnectorPins = pDbVehicleConnectorPins;
        mType = pType;
    }

    public MCDDbVehicleConnectorPins getDbVehicleConnectorPins() throws MCDException {
        return mDbVehicleConnectorPins;
    }

    public String getType() throws MCDException {
        return mType;
    }

    public int getObjectType() throws MCDException {
        return 1034;
    }

    /**
     * These fields are set only in the constructor, so an instance does not change after creation.
     */
    private MCDDbVehicleConnectorPins mDbVehicleConnectorPins;
    private String mType;
}
