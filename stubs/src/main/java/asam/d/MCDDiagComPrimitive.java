// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDiagComPrimitive extends MCDObject {
    int getObjectType() throws MCDException;
    void cancel() throws MCDException;
    MCDResult executeSync() throws MCDException;
    MCDDbDiagComPrimitive getDbObject() throws MCDException;
    MCDErrors getErrors() throws MCDException;
    MCDObject getParent() throws MCDException;
    MCDRequest getRequest() throws MCDException;
    int getState() throws MCDException;
    void resetToDefaultValue(String name) throws MCDException;
    void resetToDefaultValues() throws MCDException;
}
