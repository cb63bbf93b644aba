// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDynIdReadComPrimitive extends MCDDiagService {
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
    MCDValue getDynId() throws MCDException;
    void setDynId(MCDValue value) throws MCDException;
    int getState() throws MCDException;
    void executeAsync() throws MCDException;
    MCDResults fetchResults(int numberOfResults) throws MCDException;
    MCDDatatypeAsciiStrings getFilter(boolean resultTypes) throws MCDException;
    int getResultBufferSize() throws MCDException;
    MCDResultState getResultState() throws MCDException;
    MCDDatatypeAsciiStrings getNewAsciiStrings() throws MCDException;
    boolean isFilterModeSet() throws MCDException;
    void removeFilter() throws MCDException;
    void setFilter(boolean genMix, MCDDatatypeAsciiStrings sids);
    void setResultBufferSize(int numberOfResults) throws MCDException;
    void resetToDefaultValues() throws MCDException;
    void resetToDefaultValue(String itemName) throws MCDException;
    int getRepetitionState() throws MCDException;
    void startRepetition() throws MCDException;
    void stopRepetition() throws MCDException;
    int getRepetitionTime() throws MCDException;
    void setRepetitionTime(int time) throws MCDException;
    void updateRepetitionParameters() throws MCDException;
    void setCacheTime(int seconds) throws MCDException;
    long setEventHandler(MCDEventHandler eventHandler) throws MCDException;
    void releaseEventHandler(long id) throws MCDException;
}
