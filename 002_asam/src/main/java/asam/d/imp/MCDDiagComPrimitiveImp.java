/*
 * Presents a runtime diagnostic communication primitive. It supports synchronous execution and
 * cancel, and reading its state, errors, request, parent and database object. It can also reset
 * its parameters to defaults, one by name or all at once. Every method is native, and the class
 * extends AbstractEventUser while overriding the native set and release handler methods, so
 * event-handler registration reaches native code through those two methods.
 */
package asam.d.imp;

import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDDiagComPrimitive;
import asam.d.MCDErrors;
import asam.d.MCDEventHandler;
import asam.d.MCDException;
import asam.d.MCDObject;
import asam.d.MCDRequest;
import asam.d.MCDResult;

class MCDDiagComPrimitiveImp extends AbstractEventUser implements MCDDiagComPrimitive {
	/**
	 * Starts at 0, and no Java code in this class reads or writes it.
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
	 * nativeSetEventHandler returns a long, and nativeReleaseEventHandler takes a long named
	 * priority. No Java code here relates the two values.
	 */
	@Override
	public native void nativeReleaseEventHandler(long priority) throws MCDException;

	/**
	 * resetToDefaultValue picks one entry by name, while resetToDefaultValues takes no argument.
	 * Both act only in native code.
	 */
	@Override
	public native void resetToDefaultValue(String name) throws MCDException;
	
	@Override
	public native void resetToDefaultValues() throws MCDException;
	
	@Override
	public native long nativeSetEventHandler(MCDEventHandler handler) throws MCDException;
}
