// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbLogicalLink extends MCDDbObject {
    int getObjectType() throws MCDException;
    String getDescription();
    String getLongName();
    String getShortName() throws MCDException;
    String getDescriptionID() throws MCDException;
    String getLongNameID() throws MCDException;
    String getUniqueObjectIdentifier() throws MCDException;
    MCDDbLocation getDbLocation() throws MCDException;
    MCDDbLogicalLinks getDbLogicalLinksOfGateways() throws MCDException;
    MCDDbPhysicalVehicleLinkOrInterface getDbPhysicalVehicleLinkOrInterface() throws MCDException;
    int getGatewayMode() throws MCDException;
    boolean isAccessedViaGateway() throws MCDException;
    MCDDbRequestParameters getDbProtocolParameters() throws MCDException;
}
