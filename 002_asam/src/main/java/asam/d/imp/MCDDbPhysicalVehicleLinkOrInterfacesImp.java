/*
 * Native-backed collection of vehicle links or interfaces; getCount and getItemByIndex use long
 * values, getItemByName looks an entry up by name, and every method declares MCDException.
 */
package asam.d.imp;

class MCDDbPhysicalVehicleLinkOrInterfacesImp implements asam.d.MCDDbPhysicalVehicleLinkOrInterfaces {
	@SuppressWarnings("unused")
	public long assignedObject=0;
	public native int getObjectType() throws asam.d.MCDException;
	public native long getCount() throws asam.d.MCDException;
	public native String[] getNames() throws asam.d.MCDException;
	public native asam.d.MCDDbPhysicalVehicleLinkOrInterface getItemByIndex(long index) throws asam.d.MCDException;
	public native asam.d.MCDDbPhysicalVehicleLinkOrInterface getItemByName(String name) throws asam.d.MCDException;
}
