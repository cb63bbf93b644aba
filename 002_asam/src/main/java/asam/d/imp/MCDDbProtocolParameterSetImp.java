/*
 * Protocol parameter set, a native-backed entry carrying naming accessors, functional classes, its
 * request and responses, a semantic string, a transmission mode and flags for API execution and
 * no-operation.
 */
package asam.d.imp;

class MCDDbProtocolParameterSetImp implements asam.d.MCDDbProtocolParameterSet {
	@SuppressWarnings("unused")
	public long assignedObject=0;
	public native int getObjectType() throws asam.d.MCDException;
	public native String getDescription();
	public native String getLongName();
	public native String getShortName() throws asam.d.MCDException;
	public native String getDescriptionID() throws asam.d.MCDException;
	public native String getLongNameID() throws asam.d.MCDException;
	public native String getUniqueObjectIdentifier() throws asam.d.MCDException;
	public native asam.d.MCDDbFunctionalClasses getDbFunctionalClasses() throws asam.d.MCDException;
	public native asam.d.MCDDbRequest getDbRequest() throws asam.d.MCDException;
	public native asam.d.MCDDbResponses getDbResponses() throws asam.d.MCDException;
	public native String getSemantic() throws asam.d.MCDException;
	public native int getTransmissionMode() throws asam.d.MCDException;
	public native boolean isApiExecutable() throws asam.d.MCDException;
	public native boolean isNoOperation() throws asam.d.MCDException;
	/**
	 * getDbResponsesByType returns responses for a given int response type and, unlike
	 * getDbResponses, declares no MCDException; the same kind of int is what
	 * MCDDbResponseImp.getResponseType returns.
	 */
	public native asam.d.MCDDbResponses getDbResponsesByType(int responseType);
	
}
