/*
 * Binds a hex service primitive to native code; every method is native, and the Java class holds
 * only the public assignedObject field. It offers synchronous and asynchronous execution, result
 * filtering and buffering, default-value resets and repetition control. Event handlers are
 * attached through nativeSetEventHandler and released through nativeReleaseEventHandler.
 */
package asam.d.imp;

import asam.d.MCDDatatypeAsciiStrings;
import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDErrors;
import asam.d.MCDEventHandler;
import asam.d.MCDException;
import asam.d.MCDHexService;
import asam.d.MCDObject;
import asam.d.MCDRequest;
import asam.d.MCDResult;
import asam.d.MCDResultState;
import asam.d.MCDResults;

class MCDHexServiceImp
extends AbstractEventUser
implements MCDHexService {
    /**
     * Starts at 0 and is not used by Java code in this class.
     */
    public long assignedObject = 0;

    public native int getObjectType() throws MCDException;

    public native void cancel() throws MCDException;

    /**
     * Returns an MCDResult directly, whereas executeAsync returns void.
     */
    public native MCDResult executeSync() throws MCDException;

    public native MCDDbDiagComPrimitive getDbObject() throws MCDException;

    public native String getShortName();

    public native String getLongName();

    public native String getDescription();

    public native MCDErrors getErrors() throws MCDException;

    public native MCDObject getParent() throws MCDException;

    public native MCDRequest getRequest() throws MCDException;

    public native int getState() throws MCDException;

    public native long nativeSetEventHandler(MCDEventHandler eventListener) throws MCDException;

    public native void nativeReleaseEventHandler(long idHandler) throws MCDException;

    public native void executeAsync() throws MCDException;

    /**
     * The number of results is a plain int, and the Java side imposes no range on it.
     */
    public native MCDResults fetchResults(int numberOfResults) throws MCDException;

    public native MCDDatatypeAsciiStrings getFilter(boolean resultTypes) throws MCDException;

    public native int getResultBufferSize() throws MCDException;

    public native MCDResultState getResultState() throws MCDException;

    public native MCDDatatypeAsciiStrings getNewAsciiStrings() throws MCDException;

    public native boolean isFilterModeSet() throws MCDException;

    public native void removeFilter() throws MCDException;

    /**
     * Unlike the other setters here it declares no MCDException, so callers need no checked
     * handler for it.
     */
    public native void setFilter(boolean genMix, MCDDatatypeAsciiStrings sids);

    public native void setResultBufferSize(int numberOfResults) throws MCDException;

    public native void resetToDefaultValues() throws MCDException;

    public native void resetToDefaultValue(String itemName) throws MCDException;

    /**
     * Repetition is handled by six native calls, and their states and times are plain ints with no
     * Java-side range checks.
     */
    public native int getRepetitionState() throws MCDException;

    public native void startRepetition() throws MCDException;

    public native void stopRepetition() throws MCDException;

    public native int getRepetitionTime() throws MCDException;

    public native void setRepetitionTime(int time) throws MCDException;

    public native void updateRepetitionParameters() throws MCDException;

    public native void setCacheTime(int seconds) throws MCDException;
}
