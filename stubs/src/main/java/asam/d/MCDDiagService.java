// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDiagService extends MCDDataPrimitive {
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
    void executeAsync() throws MCDException;
    MCDResults fetchResults(int timeout) throws MCDException;
    MCDDatatypeAsciiStrings getFilter(boolean filterLinewise) throws MCDException;
    MCDDatatypeAsciiStrings getNewAsciiStrings() throws MCDException;
    int getResultBufferSize() throws MCDException;
    MCDResultState getResultState() throws MCDException;
    boolean isFilterModeSet() throws MCDException;
    void removeFilter() throws MCDException;
    void setFilter(boolean filterLinewise, MCDDatatypeAsciiStrings filter);
    void setResultBufferSize(int maxResultCount) throws MCDException;
    int getRepetitionState() throws MCDException;
    int getRepetitionTime() throws MCDException;
    void setRepetitionTime(int time) throws MCDException;
    void startRepetition() throws MCDException;
    void stopRepetition() throws MCDException;
    void updateRepetitionParameters() throws MCDException;
}
