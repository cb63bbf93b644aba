// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDMultipleEcuJob extends MCDJob {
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
    void resetToDefaultValue(String p1) throws MCDException;
    void resetToDefaultValues() throws MCDException;
    void executeAsync() throws MCDException;
    MCDResults fetchResults(int p1) throws MCDException;
    MCDDatatypeAsciiStrings getFilter(boolean p1) throws MCDException;
    MCDDatatypeAsciiStrings getNewAsciiStrings() throws MCDException;
    int getResultBufferSize() throws MCDException;
    MCDResultState getResultState() throws MCDException;
    boolean isFilterModeSet() throws MCDException;
    void removeFilter() throws MCDException;
    void setFilter(boolean p1, MCDDatatypeAsciiStrings dts);
    void setResultBufferSize(int p1) throws MCDException;
    MCDResult createResult(int p1, int p, String p3, int p4, String p5, int p6) throws MCDException;
    MCDResults createResultCollection();
    String getJobInfo() throws MCDException;
    short getProgress() throws MCDException;
    void releaseResult(MCDResult p1) throws MCDException;
    void setCacheTime(int p1) throws MCDException;
    int getRepetitionState() throws MCDException;
    int getRepetitionTime() throws MCDException;
    void setRepetitionTime(int p1) throws MCDException;
    void startRepetition() throws MCDException;
    void stopRepetition() throws MCDException;
    void updateRepetitionParameters() throws MCDException;
    long setEventHandler(MCDEventHandler eventHandler) throws MCDException;
    void releaseEventHandler(long id) throws MCDException;
}
