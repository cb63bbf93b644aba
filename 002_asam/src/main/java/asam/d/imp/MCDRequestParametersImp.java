/*
 * Collection of request parameters backed by JNI; items are fetched by long index or by name,
 * alongside the count and the name list.
 */
package asam.d.imp;

import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;

class MCDRequestParametersImp implements MCDRequestParameters 
{
    public long assignedObject = 0;
    
    public native int getObjectType() throws MCDException;
    
    public native long getCount() throws MCDException;
    public native String[] getNames() throws MCDException;
    
    public native MCDRequestParameter getItemByIndex(long p1) throws MCDException;	
    public native MCDRequestParameter getItemByName(String p1) throws MCDException;	
}
