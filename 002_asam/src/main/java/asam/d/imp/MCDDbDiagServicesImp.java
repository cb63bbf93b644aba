/*
 * Native collection of database diagnostic services, looked up by long index or by name, with
 * getNames returning the names as an array.
 */
package asam.d.imp;

import asam.d.MCDDbDiagService;
import asam.d.MCDDbDiagServices;
import asam.d.MCDException;

class MCDDbDiagServicesImp
	implements MCDDbDiagServices {

	public long assignedObject = 0;
	public native int getObjectType() throws MCDException;
	public native long getCount() throws MCDException;
	public native String[] getNames() throws MCDException;
	public native MCDDbDiagService getItemByIndex(long index) throws MCDException;
	public native MCDDbDiagService getItemByName(String name) throws MCDException;

}
