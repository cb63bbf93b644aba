/*
 * Native-backed named object; of its three name getters only getShortName declares MCDException.
 */
package asam.d.imp;

import asam.d.MCDException;
import asam.d.MCDNamedObject;

class MCDNamedObjectImp implements MCDNamedObject 
{
    public long assignedObject = 0;
    public native int getObjectType() throws MCDException;
    public native String getDescription();
    public native String getLongName();
    public native String getShortName() throws MCDException;
}
