/*
 * Native-backed named collection that reports its element count and element names through JNI.
 */
package asam.d.imp;

import asam.d.MCDException;
import asam.d.MCDNamedCollection;

class MCDNamedCollectionImp implements MCDNamedCollection 
{
    public long assignedObject = 0;
    public native int getObjectType() throws MCDException;
    
    public native long getCount() throws MCDException;
    public native String[] getNames() throws MCDException;
}
