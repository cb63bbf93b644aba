/*
 * Stands for one hex service: its naming getters, its request and responses, functional classes,
 * access level, special data groups and variants, along with several mode and flag queries. Every
 * method is native, so Java only passes arguments through and hands results back. Compared with
 * MCDDbJobImp it adds getRuntimeMode, returns variants as MCDDatatypeAsciiStrings rather than
 * String[], and has no version or reduced-result queries.
 */
package asam.d.imp;

import asam.d.MCDDatatypeAsciiStrings;
import asam.d.MCDDbAccessLevel;
import asam.d.MCDDbDataPrimitives;
import asam.d.MCDDbFunctionalClasses;
import asam.d.MCDDbHexService;
import asam.d.MCDDbRequest;
import asam.d.MCDDbResponses;
import asam.d.MCDDbSpecialDataGroups;
import asam.d.MCDException;

/** @exclude */
class MCDDbHexServiceImp implements MCDDbHexService
{
	public long assignedObject;
	MCDDbHexServiceImp()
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
	public native MCDDbFunctionalClasses getDbFunctionalClasses() throws MCDException;
	public native MCDDbRequest getDbRequest() throws MCDException;
	public native MCDDbResponses getDbResponses() throws MCDException;
	public native String getSemantic() throws MCDException;
	/**
	 * The three mode getters return plain ints with no mapping to named values here, so callers
	 * must read the codes themselves.
	 */
	public native int getTransmissionMode() throws MCDException;
	public native boolean isApiExecutable() throws MCDException;
	public native boolean isNoOperation() throws MCDException;
	public native MCDDbAccessLevel getAccessLevel() throws MCDException;
	public native int getRepetitionMode() throws MCDException;
	public native int getRuntimeMode() throws MCDException;
	public native MCDDatatypeAsciiStrings getVariants() throws MCDException;
	public native MCDDbSpecialDataGroups getDbSDGs() throws MCDException;
	/**
	 * NetworkId is passed unchanged to native code, and no null or empty check happens in Java.
	 */
	public native MCDDbDataPrimitives getRelatedDataPrimitives(String NetworkId) throws MCDException;
	/**
	 * Takes the response types as one int and declares no MCDException, unlike the other getters
	 * that return data here.
	 */
	public native MCDDbResponses getDbResponsesByType(int ResponseTypes );
	

}
