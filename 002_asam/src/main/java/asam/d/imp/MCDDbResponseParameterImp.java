/*
 * Response parameter entry with only native methods, mirroring MCDDbRequestParameterImp in
 * position, length, limits, default value, unit, text table and table links, but without
 * getMaxNumberOfItems, getLengthKey or isVariableLength.
 */
package asam.d.imp;

class MCDDbResponseParameterImp implements asam.d.MCDDbResponseParameter {
	@SuppressWarnings("unused")
	public long assignedObject=0;
	public native int getObjectType() throws asam.d.MCDException;
	public native String getDescription();
	public native String getLongName();
	public native String getShortName() throws asam.d.MCDException;
	public native String getDescriptionID() throws asam.d.MCDException;
	public native String getLongNameID() throws asam.d.MCDException;
	public native String getUniqueObjectIdentifier() throws asam.d.MCDException;
	/**
	 * Positions and length keep the request side's types: a short bit position and a long byte
	 * position and byte length.
	 */
	public native short getBitPos() throws asam.d.MCDException;
	public native long getByteLength() throws asam.d.MCDException;
	public native long getBytePos() throws asam.d.MCDException;
	public native asam.d.MCDDbParameters getDbParameters() throws asam.d.MCDException;
	public native int getDecimalPlaces() throws asam.d.MCDException;
	public native asam.d.MCDValue getDefaultValue() throws asam.d.MCDException;
	public native long getDisplayLevel() throws asam.d.MCDException;
	public native asam.d.MCDInterval getInterval() throws asam.d.MCDException;
	public native int getMaxLength() throws asam.d.MCDException;
	public native int getMinLength() throws asam.d.MCDException;
	public native int getParameterType() throws asam.d.MCDException;
	public native int getRadix() throws asam.d.MCDException;
	/**
	 * getSemantic is the one method here, besides getDescription and getLongName, whose throws
	 * clause lacks MCDException.
	 */
	public native String getSemantic();
	public native String getUnit() throws asam.d.MCDException;
	public native asam.d.MCDTextTableElements getTextTableElements() throws asam.d.MCDException;
	/**
	 * isConstant is the only boolean query on a response parameter, since the variable-length flag
	 * exists only on request parameters.
	 */
	public native boolean isConstant() throws asam.d.MCDException;
	public native asam.d.MCDDbTable getDbTable() throws asam.d.MCDException;
	public native asam.d.MCDDbParameter getDbTableKeyParam() throws asam.d.MCDException;
	public native asam.d.MCDDbParameters getDbTableStructParams() throws asam.d.MCDException;
}
