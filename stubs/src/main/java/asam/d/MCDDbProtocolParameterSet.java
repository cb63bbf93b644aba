// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbProtocolParameterSet extends MCDDbControlPrimitive {
    int getObjectType() throws MCDException;
    String getDescription();
    String getLongName();
    String getShortName() throws MCDException;
    String getDescriptionID() throws MCDException;
    String getLongNameID() throws MCDException;
    String getUniqueObjectIdentifier() throws MCDException;
    MCDDbFunctionalClasses getDbFunctionalClasses() throws MCDException;
    MCDDbRequest getDbRequest() throws MCDException;
    MCDDbResponses getDbResponses() throws MCDException;
    String getSemantic() throws MCDException;
    int getTransmissionMode() throws MCDException;
    boolean isApiExecutable() throws MCDException;
    boolean isNoOperation() throws MCDException;
    MCDDbResponses getDbResponsesByType(int responseType);
}
