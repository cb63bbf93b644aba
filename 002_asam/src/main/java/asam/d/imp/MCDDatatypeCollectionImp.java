/*
 * Base datatype collection that offers only a native int count and a native removeAll.
 */
package asam.d.imp;

import asam.d.MCDDatatypeCollection;
import asam.d.MCDException;

class MCDDatatypeCollectionImp
	implements MCDDatatypeCollection {

	public long assignedObject = 0;

    public native int getCount() throws MCDException;

    public native void removeAll();
}
