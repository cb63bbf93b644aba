/*
 * Minimal native-backed object that exposes only its object type through JNI.
 */
package asam.d.imp;

import asam.d.MCDException;
import asam.d.MCDObject;

class MCDObjectImp implements MCDObject 
{
    public long assignedObject = 0;
    public native int getObjectType() throws MCDException;
}
