/*
 * Ties one ident description to a data primitive and a request parameter. It has no naming
 * getters, unlike most classes here. All three methods are native.
 */
package asam.d.imp;

import asam.d.MCDDbDataPrimitive;
import asam.d.MCDDbIdentDescription;
import asam.d.MCDDbRequestParameter;
import asam.d.MCDException;

/** @exclude */
class MCDDbIdentDescriptionImp implements MCDDbIdentDescription
{
	public long assignedObject;
	MCDDbIdentDescriptionImp()
	{
		assignedObject =0;
	}
	public native int getObjectType() throws MCDException;
	public native MCDDbDataPrimitive getDbDataPrimitive() throws MCDException;
	public native MCDDbRequestParameter getDbRequestParameter() throws MCDException;
}
