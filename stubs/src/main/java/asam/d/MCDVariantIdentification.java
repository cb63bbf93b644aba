// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDVariantIdentification extends MCDControlPrimitive {
    int getObjectType() throws MCDException;
    void cancel() throws MCDException;
    MCDResult executeSync() throws MCDException;
    MCDDbDiagComPrimitive getDbObject() throws MCDException;
    String getShortName();
    String getLongName();
    String getDescription();
    MCDErrors getErrors() throws MCDException;
    MCDObject getParent() throws MCDException;
    MCDRequest getRequest() throws MCDException;
    int getState() throws MCDException;
    void resetToDefaultValue(String shortname) throws MCDException;
    void resetToDefaultValues() throws MCDException;
    long setEventHandler(MCDEventHandler eventHandler) throws MCDException;
    void releaseEventHandler(long id) throws MCDException;
}
