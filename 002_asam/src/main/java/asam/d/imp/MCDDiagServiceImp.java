/*
 * Presents a runtime diagnostic service. Beyond the primitive operations (synchronous execution,
 * cancel, state, errors, defaults and event handlers), it adds asynchronous execution with
 * fetchResults, a result buffer size, an ASCII-string filter, repetition control and a cache time.
 * Every method is native, so the service holds no Java state besides assignedObject. Event-handler
 * registration reaches native code through the overridden nativeSetEventHandler and
 * nativeReleaseEventHandler.
 */
package asam.d.imp;

import asam.d.MCDDatatypeAsciiStrings;
import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDDiagService;
import asam.d.MCDErrors;
import asam.d.MCDEventHandler;
import asam.d.MCDException;
import asam.d.MCDObject;
import asam.d.MCDRequest;
import asam.d.MCDResult;
import asam.d.MCDResultState;
import asam.d.MCDResults;

/**
 * Implements the diagnostic service. This class is a wrapper for the dll.
 */
class MCDDiagServiceImp extends AbstractEventUser implements MCDDiagService {
	/**
	 * Starts at 0, and no Java code in this class reads or writes it, hence the suppressed
	 * warning.
	 */
	@SuppressWarnings("unused")
	public long assignedObject = 0;

	@Override
	public native int getObjectType() throws MCDException;

	@Override
	public native void cancel() throws MCDException;

	@Override
	public native MCDResult executeSync() throws MCDException;

	@Override
	public native MCDDbDiagComPrimitive getDbObject() throws MCDException;

	public native String getShortName();

	public native String getLongName();

	public native String getDescription();

	@Override
	public native MCDErrors getErrors() throws MCDException;

	@Override
	public native MCDObject getParent() throws MCDException;

	@Override
	public native MCDRequest getRequest() throws MCDException;

	@Override
	public native int getState() throws MCDException;

	/**
	 * Takes a long named priority, while nativeSetEventHandler returns a long. Any relation
	 * between them lives in native code.
	 */
	@Override
	public native void nativeReleaseEventHandler(long priority) throws MCDException;

	@Override
	public native void resetToDefaultValue(String name) throws MCDException;

	@Override
	public native void resetToDefaultValues() throws MCDException;

	@Override
	public native long nativeSetEventHandler(MCDEventHandler handler) throws MCDException;

	/**
	 * Returns nothing, unlike executeSync, so results of this call have to be obtained through
	 * other methods such as fetchResults.
	 */
	@Override
	public native void executeAsync() throws MCDException;

	/**
	 * Takes an int timeout and returns a results collection. The unit of the timeout and what
	 * happens when it passes are decided in native code.
	 */
	@Override
	public native MCDResults fetchResults(int timeout) throws MCDException;

	@Override
	public native MCDDatatypeAsciiStrings getFilter(boolean filterLinewise) throws MCDException;

	@Override
	public native MCDDatatypeAsciiStrings getNewAsciiStrings() throws MCDException;

	@Override
	public native int getResultBufferSize() throws MCDException;

	@Override
	public native MCDResultState getResultState() throws MCDException;

	@Override
	public native boolean isFilterModeSet() throws MCDException;

	@Override
	public native void removeFilter() throws MCDException;

	/**
	 * Declares no checked MCDException, unlike getFilter and removeFilter, so callers are not made
	 * to handle one.
	 */
	@Override
	public native void setFilter(boolean filterLinewise, MCDDatatypeAsciiStrings filter);

	/**
	 * The size is passed as given, and no Java code rejects zero or negative values.
	 */
	@Override
	public native void setResultBufferSize(int maxResultCount) throws MCDException;

	/**
	 * The repetition methods take no arguments except setRepetitionTime's int. Start, stop and
	 * update act entirely in native code.
	 */
	@Override
	public native int getRepetitionState() throws MCDException;

	@Override
	public native int getRepetitionTime() throws MCDException;

	@Override
	public native void setRepetitionTime(int time) throws MCDException;

	@Override
	public native void startRepetition() throws MCDException;

	@Override
	public native void stopRepetition() throws MCDException;

	@Override
	public native void updateRepetitionParameters() throws MCDException;

	public native void setCacheTime(int time_ms) throws MCDException;
}
