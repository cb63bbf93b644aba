/*
 * Result backed by JNI that pairs the request message and request parameters with the collected
 * responses, its result state and the service short name. It carries an error that can be read,
 * tested and set.
 */
package asam.d.imp;

import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponses;
import asam.d.MCDResult;
import asam.d.MCDResultState;
import asam.d.MCDValue;

class MCDResultImp implements MCDResult 
{
    public long assignedObject = 0;
    public native int getObjectType() throws MCDException;
    /**
     * Declares no MCDException, unlike every other accessor in this class.
     */
    public native MCDError getError(); 
    public native MCDValue getRequestMessage() throws MCDException;
    public native MCDRequestParameters getRequestParameters() throws MCDException;
    public native MCDResponses getResponses() throws MCDException;
    public native MCDResultState getResultState() throws MCDException;
    public native String getServiceShortName() throws MCDException;
    public native int getType() throws MCDException;
    public native boolean hasError() throws MCDException;
    public native void setError(MCDError p1) throws MCDException;
}
