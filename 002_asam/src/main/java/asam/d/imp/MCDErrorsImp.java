/*
 * Exposes a collection of errors whose count, item lookup by long index and object type are all
 * answered by native code.
 */
package asam.d.imp;

import asam.d.MCDError;
import asam.d.MCDErrors;
import asam.d.MCDException;

class MCDErrorsImp implements MCDErrors
{
	public long assignedObject = 0;
	
	public native long getCount() throws MCDException;
	public native MCDError getItemByIndex(long rc) throws MCDException;
	public native int getObjectType() throws MCDException;
}
