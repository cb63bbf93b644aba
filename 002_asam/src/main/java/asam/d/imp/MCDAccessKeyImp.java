package asam.d.imp;

import asam.d.MCDAccessKey;
import asam.d.MCDException;

/**
 * All behaviour is native. The only Java state is assignedObject, the reference the native methods
 * are bound to.
 */
class MCDAccessKeyImp
	implements MCDAccessKey {

	public long assignedObject = 0;

	public native int getObjectType() throws MCDException;

	//return EcuBaseVariant name
	public native String getEcuBaseVariant() throws MCDException;
	//return EcuVariant name
	public native String getEcuVariant() throws MCDException;
	//return fct group name
	public native String getFunctionalGroup() throws MCDException;
	//return the type of location
	public native int getLocationType() throws MCDException;
	//return the MEJ name of the current accesskey
	public native String getMultipleEcuJob() throws MCDException;
	//return the protocol name
	public native String getProtocol() throws MCDException;
	//return a string representation of the current accesskey
	public native String getString() throws MCDException;

}
