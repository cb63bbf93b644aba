/*
 * Java face of a data primitive in which every method is native. It has the same common primitive
 * calls as the control primitive and adds asynchronous execution, result fetching with a result
 * buffer size, filters, a cache time and a repetition group. Unlike MCDControlPrimitiveImp, it
 * does not implement Serializable.
 */
package asam.d.imp;

import asam.d.MCDDataPrimitive;
import asam.d.MCDDatatypeAsciiStrings;
import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDErrors;
import asam.d.MCDEventHandler;
import asam.d.MCDException;
import asam.d.MCDObject;
import asam.d.MCDRequest;
import asam.d.MCDResult;
import asam.d.MCDResultState;
import asam.d.MCDResults;

class MCDDataPrimitiveImp
	extends AbstractEventUser
	implements MCDDataPrimitive {

	/**
	 * This long is the only state held in Java. It starts at 0, and no Java code in the class
	 * writes it.
	 */
	public long assignedObject = 0;
	public native int getObjectType() throws MCDException;
	public native void cancel() throws MCDException;
	public native MCDResult executeSync() throws MCDException;
	public native void nativeReleaseEventHandler(long apiObject) throws MCDException;
	public native long nativeSetEventHandler(MCDEventHandler eventHandler) throws MCDException;
	public native MCDDbDiagComPrimitive getDbObject() throws MCDException;
	public native String getShortName();
	public native String getLongName();
	public native String getDescription();
	public native MCDErrors getErrors() throws MCDException;
	public native MCDObject getParent() throws MCDException;
	public native MCDRequest getRequest() throws MCDException;
	public native int getState() throws MCDException;
	public native void resetToDefaultValue(String shortName) throws MCDException;
	public native void resetToDefaultValues() throws MCDException;

	public native boolean isFilterModeSet() throws MCDException;
	public native void executeAsync() throws MCDException;
	/**
	 * Takes an int cap, maximumCount, and returns the results as an MCDResults collection.
	 */
	public native MCDResults fetchResults(int maximumCount) throws MCDException;
	public native MCDDatatypeAsciiStrings getFilter(boolean parameterFilter) throws MCDException;
	public native MCDDatatypeAsciiStrings getNewAsciiStrings() throws MCDException;
	public native int getResultBufferSize() throws MCDException;
	public native MCDResultState getResultState() throws MCDException;
	public native void removeFilter() throws MCDException;
	/**
	 * Unlike its neighbours, setFilter declares no MCDException. The same boolean flag is passed
	 * to getFilter when the filter is read back.
	 */
	public native void setFilter(boolean parameterFilter, MCDDatatypeAsciiStrings filter);
	public native void setResultBufferSize(int size) throws MCDException;
	public native void setCacheTime(int time) throws MCDException;
	//repetition section
	public native int getRepetitionState() throws MCDException;
	public native int getRepetitionTime() throws MCDException;
	public native void setRepetitionTime(int time) throws MCDException;
	public native void startRepetition() throws MCDException;
	public native void stopRepetition() throws MCDException;
	public native void updateRepetitionParameters() throws MCDException;

}
