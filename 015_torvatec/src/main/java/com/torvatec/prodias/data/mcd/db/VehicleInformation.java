/*
 * Vehicle information entry that groups the logical links, the physical vehicle links or
 * interfaces, and the vehicle connectors under one named database object. The three collections
 * are checked and stored in the constructor and handed back unchanged by the getters.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbLogicalLinks;
import asam.d.MCDDbPhysicalVehicleLinkOrInterfaces;
import asam.d.MCDDbVehicleConnectors;
import asam.d.MCDDbVehicleInformation;
import asam.d.MCDException;

import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Precondition;

public class VehicleInformation extends AbstractDbObject implements MCDDbVehicleInformation {

    /**
     * Serial UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * These fields are not final, but they are assigned only in the constructor, and the class has
     * no setters.
     */
    private MCDDbLogicalLinks mMCDDbLogicalLinks;
    private MCDDbPhysicalVehicleLinkOrInterfaces mMCDDbPhysicalVehicleLinkOrInterfaces;
    private MCDDbVehicleConnectors mMCDDbVehicleConnectors;

    public VehicleInformation(DbObject pDbObject, MCDDbLogicalLinks pMCDDbLogicalLinks,
        MCDDbPhysicalVehicleLinkOrInterfaces pMCDDbPhysicalVehicleLinkOrInterfaces,
        MCDDbVehicleConnectors pMCDDbVehicleConnectors) {
        super(pDbObject);

        // Each collection is checked with Precondition.notNull before any field is set. The order
        // of the checks decides which argument is named first when several are null.
        Precondition.notNull(pMCDDbLogicalLinks, "MCDDbLogicalLinks");
        Precondition.notNull(pMCDDbPhysicalVehicleLinkOrInterfaces, "MCDDbPhysicalVehicleLinkOrInterfaces");
        Precondition.notNull(pMCDDbVehicleConnectors, "MCDDbVehicleConnectors");

        mMCDDbLogicalLinks = pMCDDbLogicalLinks;
        mMCDDbPhysicalVehicleLinkOrInterfaces = pMCDDbPhysicalVehicleLinkOrInterfaces;
        mMCDDbVehicleConnectors = pMCDDbVehicleConnectors;
    }

    @Override
    public MCDDbLogicalLinks getDbLogicalLinks() throws MCDException {
        // Returns the stored reference itself; a caller who changes the collection changes what
        // later calls see.
        return mMCDDbLogicalLinks;
    }

    @Override
    public MCDDbPhysicalVehicleLinkOrInterfaces getDbPhysicalVehicleLinkOrInterfaces() throws MCDException {
        return mMCDDbPhysicalVehicleLinkOrInterfaces;
    }

    @Override
    public MCDDbVehicleConnectors getDbVehicleConnectors() throws MCDException {
        return mMCDDbVehicleConnectors;
    }

    public int getObjectType() throws MCDException {
        return 1040;
    }

}
