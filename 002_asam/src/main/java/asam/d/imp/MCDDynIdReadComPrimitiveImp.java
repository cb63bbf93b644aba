/*
 * Binds a dynamic-identifier read primitive to native code. Every method is declared native, so
 * its behavior lives in a JNI library, and the Java class holds no logic beyond the public
 * assignedObject field. It extends AbstractEventUser and handles event handlers through a
 * nativeSetEventHandler and nativeReleaseEventHandler pair that exchange a long value. Execution
 * comes in two forms: synchronous, which returns an MCDResult, and asynchronous, which returns
 * nothing.
 */
package asam.d.imp;

import asam.d.MCDDatatypeAsciiStrings;
import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDDynIdReadComPrimitive;
import asam.d.MCDErrors;
import asam.d.MCDEventHandler;
import asam.d.MCDException;
import asam.d.MCDObject;
import asam.d.MCDRequest;
import asam.d.MCDResult;
import asam.d.MCDResultState;
import asam.d.MCDResults;
import asam.d.MCDValue;

class MCDDynIdReadComPrimitiveImp
extends AbstractEventUser
implements MCDDynIdReadComPrimitive {
    /**
     * Public, non-final and starting at 0; no Java code in this class reads or changes it.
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

    public native MCDValue getDynId() throws MCDException;

    /**
     * Takes an MCDValue, the same type getDynId returns, so a value read through getDynId can be
     * passed back here.
     */
    public native void setDynId(MCDValue value) throws MCDException;

    public native int getState() throws MCDException;

    /**
     * The long returned here has the same type that nativeReleaseEventHandler expects as its
     * idHandler argument.
     */
    public native long nativeSetEventHandler(MCDEventHandler eventListener) throws MCDException;

    public native void nativeReleaseEventHandler(long idHandler) throws MCDException;

    /**
     * Returns void, so unlike executeSync it hands no MCDResult back to the caller.
     */
    public native void executeAsync() throws MCDException;

    public native MCDResults fetchResults(int numberOfResults) throws MCDException;

    public native MCDDatatypeAsciiStrings getFilter(boolean resultTypes) throws MCDException;

    public native int getResultBufferSize() throws MCDException;

    public native MCDResultState getResultState() throws MCDException;

    public native MCDDatatypeAsciiStrings getNewAsciiStrings() throws MCDException;

    public native boolean isFilterModeSet() throws MCDException;

    public native void removeFilter() throws MCDException;

    /**
     * Alone among the setters in this class it declares no MCDException, so callers need no
     * checked handler, and a native failure could reach them only as an unchecked exception.
     */
    public native void setFilter(boolean genMix, MCDDatatypeAsciiStrings sids);

    public native void setResultBufferSize(int numberOfResults) throws MCDException;

    public native void resetToDefaultValues() throws MCDException;

    public native void resetToDefaultValue(String itemName) throws MCDException;

    public native int getRepetitionState() throws MCDException;

    public native void startRepetition() throws MCDException;

    public native void stopRepetition() throws MCDException;

    public native int getRepetitionTime() throws MCDException;

    public native void setRepetitionTime(int time) throws MCDException;

    public native void updateRepetitionParameters() throws MCDException;

    public native void setCacheTime(int seconds) throws MCDException;

}
