// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbProject extends MCDDbObject {
    int getObjectType() throws MCDException;
    String getDescription();
    String getLongName();
    String getShortName() throws MCDException;
    String getDescriptionID() throws MCDException;
    String getLongNameID() throws MCDException;
    String getUniqueObjectIdentifier() throws MCDException;
    MCDAccessKeys getAccessKeys() throws MCDException;
    MCDDbEcuBaseVariants getDbEcuBaseVariants() throws MCDException;
    MCDDbEcuMems getDbEcuMems() throws MCDException;
    MCDDbObject getDbElementByAccessKey(MCDAccessKey accessKey) throws MCDException;
    MCDDbFunctionalGroups getDbFunctionalGroups() throws MCDException;
    MCDDbLocation getDbMultipleEcuJobLocation() throws MCDException;
    MCDDbPhysicalVehicleLinkOrInterfaces getDbPhysicalVehicleLinkOrInterfaces() throws MCDException;
    MCDDbLocations getDbProtocolLocations() throws MCDException;
    MCDDbVehicleInformations getDbVehicleInformations() throws MCDException;
    MCDVersion getVersion() throws MCDException;
    void loadNewECUMEM(String ecumemFileNames, boolean validationFlag);
}
