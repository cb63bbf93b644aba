// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDResponse extends MCDNamedObject {
    int getObjectType() throws MCDException;
    String getShortName() throws MCDException;
    MCDAccessKey getAccessKeyOfLocation() throws MCDException;
    MCDDbResponse getDbObject() throws MCDException;
    MCDError getError();
    MCDObject getParent() throws MCDException;
    MCDValue getResponseMessage() throws MCDException;
    MCDResponseParameters getResponseParameters() throws MCDException;
    int getState() throws MCDException;
    boolean hasError() throws MCDException;
    void setError(MCDError error) throws MCDException;
}
