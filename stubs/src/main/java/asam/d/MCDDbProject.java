// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbProject extends MCDDbObject {
    String getShortName() throws MCDException;
    MCDDbObject getDbElementByAccessKey(MCDAccessKey accessKey) throws MCDException;
    MCDDbVehicleInformations getDbVehicleInformations() throws MCDException;
}
