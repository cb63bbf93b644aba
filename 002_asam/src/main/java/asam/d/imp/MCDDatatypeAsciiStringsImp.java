/*
 * List of strings kept on the native side: add, lookup by index, removal by index and removeAll
 * are all native. getCount returns an int, while indexes are passed as long.
 */
package asam.d.imp;

import asam.d.MCDDatatypeAsciiStrings;
import asam.d.MCDException;

class MCDDatatypeAsciiStringsImp
	implements MCDDatatypeAsciiStrings {

	public long assignedObject = 0;
    public native int getCount() throws MCDException;
    /**
     * removeAll declares no MCDException, unlike the other members.
     */
    public native void removeAll();
    public native void add(String value) throws MCDException;
    public native String getItemByIndex(long index) throws MCDException;
	public native void removeItemByIndex(long index) throws MCDException;
}
