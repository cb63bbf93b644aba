/*
 * Stands for one database parameter: its naming getters, its position and length, value limits,
 * default value, display attributes, unit, nested parameters and table links. Every method is
 * native, so the Java object holds only assignedObject and computes nothing.
 */
package asam.d.imp;

import asam.d.MCDDbParameter;
import asam.d.MCDDbParameters;
import asam.d.MCDException;
import asam.d.MCDInterval;
import asam.d.MCDValue;

/** @exclude */
class MCDDbParameterImp implements MCDDbParameter
{
	public long assignedObject;
	MCDDbParameterImp()
	{
		assignedObject =0;
	}
	public native int getObjectType() throws MCDException;
	public native String getDescription();
	public native String getLongName();
	public native String getShortName() throws MCDException;
	public native String getDescriptionID() throws MCDException;
	public native String getLongNameID() throws MCDException;
	public native String getUniqueObjectIdentifier() throws MCDException;
	/**
	 * The bit position comes back as a short, while the byte length and byte position come back as
	 * longs.
	 */
	public native short getBitPos() throws MCDException;
	public native long getByteLength() throws MCDException;
	public native long getBytePos() throws MCDException;
	/**
	 * Returns a parameters collection from this parameter, so one parameter can lead to further
	 * parameters.
	 */
	public native MCDDbParameters getDbParameters() throws MCDException;
	public native int getDecimalPlaces() throws MCDException;
	public native MCDValue getDefaultValue() throws MCDException;
	public native long getDisplayLevel() throws MCDException;
	/**
	 * The interval and default value come back as objects, while the min and max lengths are ints.
	 */
	public native MCDInterval getInterval() throws MCDException;
	public native int getMaxLength() throws MCDException;
	public native int getMinLength() throws MCDException;
	/**
	 * Parameter type and radix are raw ints that this class does not decode.
	 */
	public native int getParameterType() throws MCDException;
	public native int getRadix() throws MCDException;
	/**
	 * Declares no MCDException, unlike getSemantic in the service and job classes.
	 */
	public native String getSemantic();
	public native String getUnit() throws MCDException;
	public native boolean isConstant() throws MCDException;
	/**
	 * These three table accessors give the table, its key parameter and its struct parameters,
	 * using fully qualified return types.
	 */
	public native asam.d.MCDDbTable getDbTable() throws MCDException;
	public native asam.d.MCDDbParameter getDbTableKeyParam() throws MCDException;
	public native asam.d.MCDDbParameters getDbTableStructParams() throws MCDException;
}
