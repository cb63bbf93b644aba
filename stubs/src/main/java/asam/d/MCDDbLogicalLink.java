// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbLogicalLink extends MCDDbObject {
    String getLongName();
    String getShortName() throws MCDException;
    MCDDbLocation getDbLocation() throws MCDException;
    MCDDbLogicalLinks getDbLogicalLinksOfGateways() throws MCDException;
    MCDDbPhysicalVehicleLinkOrInterface getDbPhysicalVehicleLinkOrInterface() throws MCDException;
    int getGatewayMode() throws MCDException;
    boolean isAccessedViaGateway() throws MCDException;
}
