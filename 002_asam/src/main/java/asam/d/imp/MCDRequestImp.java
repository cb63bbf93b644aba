/*
 * Request backed by JNI that can create a value, accept a PDU through enterPDU and return one
 * through getPDU, and expose its database object and request parameters.
 */
package asam.d.imp;

import asam.d.MCDDbRequest;
import asam.d.MCDException;
import asam.d.MCDRequest;
import asam.d.MCDRequestParameters;
import asam.d.MCDValue;

class MCDRequestImp implements MCDRequest 
{
    public long assignedObject = 0;
    public native int getObjectType() throws MCDException;
    public native MCDValue createValue() throws MCDException;
    public native void enterPDU(MCDValue p1) throws MCDException;
    public native MCDDbRequest getDbObject() throws MCDException;
    public native MCDValue getPDU() throws MCDException;
    public native MCDRequestParameters getRequestParameters() throws MCDException;
}
