// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbPhysicalVehicleLinkOrInterface extends MCDDbObject {
    int getObjectType() throws MCDException;
    String getDescription();
    String getLongName();
    String getShortName() throws MCDException;
    String getDescriptionID() throws MCDException;
    String getLongNameID() throws MCDException;
    String getUniqueObjectIdentifier() throws MCDException;
    MCDDbVehicleConnectorPins getDbVehicleConnectorPins() throws MCDException;
    String getType() throws MCDException;
    MCDDbRequestParameters getDbProtocolParameters() throws MCDException;
}
