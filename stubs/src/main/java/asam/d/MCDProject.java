// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDProject extends MCDNamedObject {
    int getObjectType() throws MCDException;
    String getDescription();
    String getLongName();
    String getShortName() throws MCDException;
    MCDLogicalLink createLogicalLink(MCDDbLogicalLink p1) throws MCDException;
    MCDLogicalLink createLogicalLinkByAccessKey(String p1, String p2) throws MCDException;
    MCDLogicalLink createLogicalLinkByName(String p1) throws MCDException;
    MCDLogicalLink createLogicalLinkByVariant(String p1, String p2) throws MCDException;
    void deselectVehicleInformation() throws MCDException;
    MCDDbVehicleInformation getActiveDbVehicleInformation() throws MCDException;
    int getClampState(String p1) throws MCDException;
    MCDDbProject getDbProject() throws MCDException;
    void removeLogicalLink(MCDLogicalLink p1) throws MCDException;
    void selectDbVehicleInformation(MCDDbVehicleInformation p1) throws MCDException;
    MCDDbVehicleInformation selectDbVehicleInformationByName(String p1) throws MCDException;
    float getBatteryVoltage() throws MCDException;
    String getHWSerialNumber() throws MCDException;
    int getCableID() throws MCDException;
    String getCableName() throws MCDException;
    MCDDatatypeAsciiStrings getLogicalLinkNames() throws MCDException;
}
