/*
 * Response collection backed by JNI: responses are added for a database location with a boolean
 * flag, removed by long index, and fetched by index or name, alongside count, names and parent.
 */
package asam.d.imp;

import asam.d.MCDDbLocation;
import asam.d.MCDException;
import asam.d.MCDObject;
import asam.d.MCDResponse;
import asam.d.MCDResponses;

class MCDResponsesImp implements MCDResponses 
{
    public long assignedObject = 0;
    public native int getObjectType() throws MCDException;
    public native long getCount() throws MCDException;
    
    public native String[] getNames() throws MCDException;
    
    public native MCDResponse add(MCDDbLocation p1, boolean p2) throws MCDException;
    public native void removeByIndex(long p1) throws MCDException;
    public native MCDResponse getItemByIndex(long p1) throws MCDException;
    public native MCDResponse getItemByName(String p1) throws MCDException;
    public native MCDObject getParent() throws MCDException;
}
