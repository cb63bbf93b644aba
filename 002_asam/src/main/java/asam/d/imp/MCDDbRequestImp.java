/*
 * Database request entry whose methods are all native, exposing naming accessors, its request
 * parameters, its protocol parameters, a default PDU as an MCDValue and the PDU minimum and
 * maximum lengths.
 */
package asam.d.imp;

class MCDDbRequestImp implements asam.d.MCDDbRequest {
	@SuppressWarnings("unused")
	public long assignedObject=0;
	public native int getObjectType() throws asam.d.MCDException;
	public native String getDescription();
	public native String getLongName();
	public native String getShortName() throws asam.d.MCDException;
	public native String getDescriptionID() throws asam.d.MCDException;
	public native String getLongNameID() throws asam.d.MCDException;
	public native String getUniqueObjectIdentifier() throws asam.d.MCDException;
	public native asam.d.MCDDbRequestParameters getDbRequestParameters() throws asam.d.MCDException;
	public native asam.d.MCDValue getDefaultPDU() throws asam.d.MCDException;
	/**
	 * PDU lengths are returned as int, while the byte lengths of request parameters are returned
	 * as long.
	 */
	public native int getPDUMaxLength() throws asam.d.MCDException;
	public native int getPDUMinLength() throws asam.d.MCDException;
	public native asam.d.MCDDbRequestParameters getDbProtocolParameters() throws asam.d.MCDException;
}
