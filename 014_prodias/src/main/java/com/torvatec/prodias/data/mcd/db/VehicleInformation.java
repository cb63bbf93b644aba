/*
 * Groups the logical links, physical vehicle links or interfaces, and vehicle connectors that
 * describe a vehicle. All three are required at construction and are returned unchanged by the
 * getters.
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

  private MCDDbLogicalLinks mMCDDbLogicalLinks;

  private MCDDbPhysicalVehicleLinkOrInterfaces mMCDDbPhysicalVehicleLinkOrInterfaces;

  private MCDDbVehicleConnectors mMCDDbVehicleConnectors;

  public VehicleInformation(DbObject pDbObject, MCDDbLogicalLinks pMCDDbLogicalLinks,
      MCDDbPhysicalVehicleLinkOrInterfaces pMCDDbPhysicalVehicleLinkOrInterfaces,
      MCDDbVehicleConnectors pMCDDbVehicleConnectors) {
    super(pDbObject);
    // Each collection is checked in turn before any field is set, so an object is never left
    // partly assigned from these arguments.
    Precondition.notNull(pMCDDbLogicalLinks, "MCDDbLogicalLinks");
    Precondition.notNull(pMCDDbPhysicalVehicleLinkOrInterfaces, "MCDDbPhysicalVehicleLinkOrInterfaces");
    Precondition.notNull(pMCDDbVehicleConnectors, "MCDDbVehicleConnectors");
    mMCDDbLogicalLinks = pMCDDbLogicalLinks;
    mMCDDbPhysicalVehicleLinkOrInterfaces = pMCDDbPhysicalVehicleLinkOrInterfaces;
    mMCDDbVehicleConnectors = pMCDDbVehicleConnectors;
  }

  @Override
  public MCDDbLogicalLinks getDbLogicalLinks() throws MCDException {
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

  @Override
  public int getObjectType() throws MCDException {
    // A fixed type code, unlike the 118x range used by the connector classes.
    return 1040;
  }

}
