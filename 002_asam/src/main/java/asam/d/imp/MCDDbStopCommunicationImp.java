/*
 * Presents a stop-communication database entry through MCDDbStopCommunication, with every method
 * native, so results come from native code rather than from Java logic. Apart from assignedObject,
 * the class keeps no fields and caches nothing, so the getters can be called in any order.
 */
package asam.d.imp;

import asam.d.MCDDbFunctionalClasses;
import asam.d.MCDDbRequest;
import asam.d.MCDDbResponses;
import asam.d.MCDDbStopCommunication;
import asam.d.MCDException;

class MCDDbStopCommunicationImp implements MCDDbStopCommunication {
	/**
	 * Holds 0 after construction and is untouched by any Java code in this class, hence the
	 * suppressed unused warning. It is public, so other code may assign it.
	 */
	@SuppressWarnings("unused")
	public long assignedObject = 0;

	@Override
	public native int getObjectType() throws MCDException;

	@Override
	public native String getDescription();

	@Override
	public native String getLongName();

	@Override
	public native String getShortName() throws MCDException;

	@Override
	public native String getDescriptionID() throws MCDException;

	@Override
	public native String getLongNameID() throws MCDException;

	@Override
	public native String getUniqueObjectIdentifier() throws MCDException;

	@Override
	public native MCDDbFunctionalClasses getDbFunctionalClasses() throws MCDException;

	@Override
	public native MCDDbRequest getDbRequest() throws MCDException;

	@Override
	public native MCDDbResponses getDbResponses() throws MCDException;

	@Override
	public native String getSemantic() throws MCDException;

	@Override
	public native int getTransmissionMode() throws MCDException;

	@Override
	public native boolean isApiExecutable() throws MCDException;

	@Override
	public native boolean isNoOperation() throws MCDException;

	/**
	 * Along with getDescription and getLongName, it declares no checked MCDException, so a caller
	 * needs no try block for it.
	 */
	@Override
	public native MCDDbResponses getDbResponsesByType(int partNumber);

}
