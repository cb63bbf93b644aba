/*
 * Java face of a control primitive in which every operation is declared native, so its behaviour
 * lives outside the JVM. The class itself adds only the assignedObject long and its place under
 * AbstractEventUser. Because it is Serializable, that long field is written along with the object.
 */
package asam.d.imp;

import asam.d.MCDControlPrimitive;
import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDErrors;
import asam.d.MCDEventHandler;
import asam.d.MCDException;
import asam.d.MCDObject;
import asam.d.MCDRequest;
import asam.d.MCDResult;

import java.io.Serializable;

/**
 * Object Representation of the MCDControlPrimitive
 * for detailed information please refer the interface
 *
 */
class MCDControlPrimitiveImp
	extends AbstractEventUser
	implements MCDControlPrimitive,Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable after members are added or
	 * reordered.
	 */
	private static final long serialVersionUID = -4726579672042282699L;
	public long assignedObject = 0;
	public native int getObjectType() throws MCDException;
	public native void cancel() throws MCDException;
	public native MCDResult executeSync() throws MCDException;
	/**
	 * The event-handler pair exchanges a long: nativeSetEventHandler returns one, and
	 * nativeReleaseEventHandler takes one as apiObject.
	 */
	public native void nativeReleaseEventHandler(long apiObject) throws MCDException;
	public native long nativeSetEventHandler(MCDEventHandler eventHandler) throws MCDException;
	public native MCDDbDiagComPrimitive getDbObject() throws MCDException;
	public native String getShortName();
	public native String getLongName();
	/**
	 * getShortName, getLongName and getDescription declare no MCDException, so callers need not
	 * catch a checked exception for them.
	 */
	public native String getDescription();
	public native MCDErrors getErrors() throws MCDException;
	public native MCDObject getParent() throws MCDException;
	public native MCDRequest getRequest() throws MCDException;
	public native int getState() throws MCDException;
	public native void resetToDefaultValue(String shortName) throws MCDException;
	public native void resetToDefaultValues() throws MCDException;

}
