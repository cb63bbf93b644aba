// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDService extends MCDDiagService {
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
    void resetToDefaultValue(String shortName) throws MCDException;
    void resetToDefaultValues() throws MCDException;
    void executeAsync() throws MCDException;
    MCDResults fetchResults(int maxResults_in) throws MCDException;
    MCDDatatypeAsciiStrings getFilter(boolean setFilterWithCopy) throws MCDException;
    MCDDatatypeAsciiStrings getNewAsciiStrings() throws MCDException;
    int getResultBufferSize() throws MCDException;
    MCDResultState getResultState() throws MCDException;
    boolean isFilterModeSet() throws MCDException;
    void removeFilter() throws MCDException;
    void setFilter(boolean enableFilterMode, MCDDatatypeAsciiStrings filter);
    void setResultBufferSize(int setResultBufferSize) throws MCDException;
    int getRepetitionState() throws MCDException;
    int getRepetitionTime() throws MCDException;
    void setRepetitionTime(int repetitionTime) throws MCDException;
    void startRepetition() throws MCDException;
    void stopRepetition() throws MCDException;
    void updateRepetitionParameters() throws MCDException;
    int getDefaultResultBufferSize() throws MCDException;
    void setRuntimeTransmissionMode(int setRuntimeTransmissionMode) throws MCDException;
    void setCacheTime(int cacheTime) throws MCDException;
    long setEventHandler(MCDEventHandler eventHandler) throws MCDException;
    void releaseEventHandler(long id) throws MCDException;
}
