// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbVehicleInformation extends MCDDbObject {
    int getObjectType() throws MCDException;
    String getDescription();
    String getLongName();
    String getShortName() throws MCDException;
    String getDescriptionID() throws MCDException;
    String getLongNameID() throws MCDException;
    String getUniqueObjectIdentifier() throws MCDException;
    MCDDbLogicalLinks getDbLogicalLinks() throws MCDException;
    MCDDbPhysicalVehicleLinkOrInterfaces getDbPhysicalVehicleLinkOrInterfaces() throws MCDException;
    MCDDbVehicleConnectors getDbVehicleConnectors() throws MCDException;
}
