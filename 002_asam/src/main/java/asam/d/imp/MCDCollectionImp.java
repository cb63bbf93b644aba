/*
 * Generic collection whose only operations, the object type and the count, are native calls.
 */
package asam.d.imp;

import asam.d.MCDCollection;
import asam.d.MCDException;

class MCDCollectionImp
	implements MCDCollection {

	public long assignedObject = 0;
	public native int getObjectType() throws MCDException;
	public native long getCount() throws MCDException;

}
