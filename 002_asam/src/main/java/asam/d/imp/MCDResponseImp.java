/*
 * Response backed by JNI that exposes its names, database object, raw response message,
 * parameters, state and location access key. It carries an error that can be read, tested with
 * hasError and replaced with setError.
 */
package asam.d.imp;

import asam.d.MCDAccessKey;
import asam.d.MCDDbResponse;
import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDObject;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameters;
import asam.d.MCDValue;

class MCDResponseImp implements MCDResponse 
{
    public long assignedObject = 0;

    public native int getObjectType() throws MCDException;
    
    public native String getDescription();
    public native String getLongName();
    public native String getShortName() throws MCDException;
    
    public native MCDAccessKey getAccessKeyOfLocation() throws MCDException;
    public native MCDDbResponse getDbObject() throws MCDException;
    /**
     * getError declares no MCDException, unlike hasError and setError.
     */
    public native MCDError getError(); 
    public native MCDObject getParent() throws MCDException;
    public native MCDValue getResponseMessage() throws MCDException;
    public native MCDResponseParameters getResponseParameters() throws MCDException;
    public native int getState() throws MCDException;
    public native boolean hasError() throws MCDException;
    public native void setError(MCDError p1) throws MCDException;
}
