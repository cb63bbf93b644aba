// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDProject extends MCDNamedObject {
    String getShortName() throws MCDException;
    MCDLogicalLink createLogicalLink(MCDDbLogicalLink dbLogicalLink) throws MCDException;
    MCDLogicalLink createLogicalLinkByName(String name) throws MCDException;
    void deselectVehicleInformation() throws MCDException;
    MCDDbVehicleInformation getActiveDbVehicleInformation() throws MCDException;
    MCDDbProject getDbProject() throws MCDException;
    void removeLogicalLink(MCDLogicalLink logicalLink) throws MCDException;
    MCDDbVehicleInformation selectDbVehicleInformationByName(String name) throws MCDException;
}
