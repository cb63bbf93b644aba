// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDProject extends MCDNamedObject {
    String getShortName() throws MCDException;
    MCDLogicalLink createLogicalLink(MCDDbLogicalLink p1) throws MCDException;
    MCDLogicalLink createLogicalLinkByName(String p1) throws MCDException;
    void deselectVehicleInformation() throws MCDException;
    MCDDbVehicleInformation getActiveDbVehicleInformation() throws MCDException;
    MCDDbProject getDbProject() throws MCDException;
    void removeLogicalLink(MCDLogicalLink p1) throws MCDException;
    MCDDbVehicleInformation selectDbVehicleInformationByName(String p1) throws MCDException;
}
