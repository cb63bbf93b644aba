/*
 * Collection of access keys in which every query is a native call; getItemByIndex takes a long
 * index, and getCount returns the count as a long.
 */
package asam.d.imp;

import asam.d.MCDAccessKey;
import asam.d.MCDAccessKeys;
import asam.d.MCDException;

class MCDAccessKeysImp
	implements MCDAccessKeys {

	public long assignedObject = 0;
	public native int getObjectType() throws MCDException;

    public native long getCount() throws MCDException;
    public native MCDAccessKey getItemByIndex(long index) throws MCDException;


}
