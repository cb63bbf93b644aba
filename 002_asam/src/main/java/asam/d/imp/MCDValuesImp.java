package asam.d.imp;

import asam.d.MCDException;
import asam.d.MCDValue;
import asam.d.MCDValues;

/**
 * Every method here is native. assignedObject starts at 0 and is not written by this class.
 */
class MCDValuesImp implements MCDValues {

	public long assignedObject =0;


	/**
	* This function returns the type of the object in the type MCDEnum
	*/
	public native int getObjectType() throws MCDException;



	/**
	* This function returns the number of objects contained in this collection.
	*/
	public native long getCount() throws MCDException;



	/**
	* This function returns a reference to the requested object instance.
	*/
	public native MCDValue getItemByIndex( long index) throws MCDException;


}
