// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDLogicalLink extends MCDObject {
    int getObjectType() throws MCDException;
    void clearQueue() throws MCDException;
    void close() throws MCDException;
    MCDDiagComPrimitive createDiagComPrimitiveByDbObject(MCDDbDiagComPrimitive p1) throws MCDException;
    MCDDiagComPrimitive createDiagComPrimitiveByName(String p1) throws MCDException;
    MCDDiagComPrimitive createDiagComPrimitiveBySemanticAttribute(String p1) throws MCDException;
    MCDDiagComPrimitive createDiagComPrimitiveByType(int p1) throws MCDException;
    MCDService createDVServiceByRelationType(String p1) throws MCDException;
    void disableReducedResults() throws MCDException;
    MCDDbLogicalLink getDbObject() throws MCDException;
    MCDValues getDefinableDynIds() throws MCDException;
    MCDAccessKeys getIdentifiedVariantAccessKeys() throws MCDException;
    int getLockState() throws MCDException;
    int getQueueErrorMode() throws MCDException;
    long getQueueFillingLevel() throws MCDException;
    long getQueueSize() throws MCDException;
    int getQueueState() throws MCDException;
    MCDAccessKeys getSelectedVariantAccessKeys() throws MCDException;
    int getState() throws MCDException;
    int getType() throws MCDException;
    MCDDbUnitGroup getUnitGroup() throws MCDException;
    void gotoOnline() throws MCDException;
    boolean isUnsupportedComParametersAccepted() throws MCDException;
    void lockLink() throws MCDException;
    MCDVarCoding getCurrentVarCode() throws MCDException;
    void releaseVarCode() throws MCDException;
    void open() throws MCDException;
    void releaseEventHandler(long id) throws MCDException;
    void removeDiagComPrimitive(MCDDiagComPrimitive p1) throws MCDException;
    void reset();
    void resume() throws MCDException;
    long setEventHandler(MCDEventHandler eventHandler) throws MCDException;
    void setQueueErrorMode(int p1) throws MCDException;
    void setQueueSize(long p1) throws MCDException;
    void setUnitGroup(String p1) throws MCDException;
    void suspend() throws MCDException;
    void unlockLink() throws MCDException;
    void unsupportedComParametersAccepted(boolean p1) throws MCDException;
    void enableReducedResults() throws MCDException;
    MCDDiagComPrimitives getDiagComPrimitives() throws MCDException;
    void clearCache() throws MCDException;
    MCDDiagService createDynIdComPrimitiveByTypeAndDefinitionMode(int p1, String p2) throws MCDException;
}
