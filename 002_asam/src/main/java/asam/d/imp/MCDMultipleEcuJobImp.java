/*
 * Exposes a multiple-ECU job entirely through native methods. No member here has a Java body; each
 * is implemented through JNI, and the class extends AbstractEventUser. The declared operations
 * cover synchronous and asynchronous execution, cancelling, reading state, progress and job info,
 * fetching and releasing results, sizing the result buffer, filtering, cache time and repetition
 * control.
 */
package asam.d.imp;

import asam.d.MCDDatatypeAsciiStrings;
import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDErrors;
import asam.d.MCDEventHandler;
import asam.d.MCDException;
import asam.d.MCDMultipleEcuJob;
import asam.d.MCDObject;
import asam.d.MCDRequest;
import asam.d.MCDResult;
import asam.d.MCDResultState;
import asam.d.MCDResults;

class MCDMultipleEcuJobImp extends AbstractEventUser implements MCDMultipleEcuJob 
{
    /**
     * Public long that starts at zero; no Java code in this class changes it.
     */
    public long assignedObject = 0;
    public native int getObjectType() throws MCDException;
    public native void cancel() throws MCDException;
    public native MCDResult executeSync() throws MCDException;
    public native MCDDbDiagComPrimitive getDbObject() throws MCDException;
    public native String getShortName();
    public native String getLongName();
    public native String getDescription();
    public native MCDErrors getErrors() throws MCDException;
    public native MCDObject getParent() throws MCDException;
    public native MCDRequest getRequest() throws MCDException;
    public native int getState() throws MCDException;
    /**
     * Declared with the same signature as in MCDLogicalLinkImp, where a Java releaseEventHandler
     * calls it.
     */
    public native void nativeReleaseEventHandler(long p1) throws MCDException;
    public native void resetToDefaultValue(String p1) throws MCDException;
    public native void resetToDefaultValues() throws MCDException;
    /**
     * Declared with the same signature as in MCDLogicalLinkImp, where a Java setEventHandler calls
     * it and uses its returned counter.
     */
    public native long nativeSetEventHandler(MCDEventHandler p1) throws MCDException;
    
    /**
     * Unlike executeSync, this returns void, so no result comes back from the call itself.
     */
    public native void executeAsync() throws MCDException;
    
    public native MCDResults fetchResults(int p1) throws MCDException;
    public native MCDDatatypeAsciiStrings getFilter(boolean p1) throws MCDException;
    
    public native MCDDatatypeAsciiStrings getNewAsciiStrings() throws MCDException;
    public native int getResultBufferSize() throws MCDException;
    
    public native MCDResultState getResultState() throws MCDException;
    
    public native boolean isFilterModeSet() throws MCDException;
    
    public native void removeFilter() throws MCDException;
    /**
     * setFilter declares no MCDException, unlike getFilter, isFilterModeSet and removeFilter.
     */
    public native void setFilter(boolean p1, MCDDatatypeAsciiStrings dts);
    
    
    public native void setResultBufferSize(int p1) throws MCDException; 
    /**
     * Takes six values in the order int, int, String, int, String, int; the native implementation
     * fixes what each means, so callers must keep this order.
     */
    public native MCDResult createResult(int p1,int p, String p3, int p4, String p5, int p6) throws MCDException;
    public native MCDResults createResultCollection();

    public native String getJobInfo() throws MCDException;
    public native short getProgress() throws MCDException;
    public native void releaseResult(MCDResult p1) throws MCDException;
    public native void setCacheTime(int p1) throws MCDException;

    /**
     * Repetition state and time can be read, the time can be set, and repetition is started,
     * stopped and updated through separate calls.
     */
    public native int getRepetitionState() throws MCDException;
    public native int getRepetitionTime() throws MCDException;
    public native void setRepetitionTime(int p1) throws MCDException;
    public native void startRepetition() throws MCDException;
    public native void stopRepetition() throws MCDException;
    public native void updateRepetitionParameters() throws MCDException;
}
