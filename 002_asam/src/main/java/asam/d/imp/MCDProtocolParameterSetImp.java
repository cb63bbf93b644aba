/*
 * Protocol parameter set backed by JNI that extends AbstractEventUser. It declares the same
 * cancel, synchronous execution, state, request, error and default-reset methods as
 * MCDMultipleEcuJobImp, plus two methods that fetch values from the interface. None of its members
 * has a Java body.
 */
package asam.d.imp;

import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDErrors;
import asam.d.MCDEventHandler;
import asam.d.MCDException;
import asam.d.MCDObject;
import asam.d.MCDProtocolParameterSet;
import asam.d.MCDRequest;
import asam.d.MCDResult;

class MCDProtocolParameterSetImp extends AbstractEventUser implements MCDProtocolParameterSet
{
    public long assignedObject = 0;
    public native int getObjectType() throws MCDException;
    public native void cancel() throws MCDException;
    /**
     * The only execution method declared here; no asynchronous form exists in this class.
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
    /**
     * Native event-handler release, declared with the same signature that MCDLogicalLinkImp wraps
     * in Java.
     */
    public native void nativeReleaseEventHandler(long p1) throws MCDException;
    public native void resetToDefaultValue(String p1) throws MCDException;
    public native void resetToDefaultValues() throws MCDException;
    /**
     * Native event-handler registration returning a long counter, declared with the same signature
     * that MCDLogicalLinkImp wraps in Java.
     */
    public native long nativeSetEventHandler(MCDEventHandler p1) throws MCDException;

    /**
     * fetchValueFromInterface takes one String argument, while fetchValuesFromInterface takes
     * none.
     */
    public native void fetchValueFromInterface(String p1) throws MCDException;
    public native void fetchValuesFromInterface() throws MCDException;
}
