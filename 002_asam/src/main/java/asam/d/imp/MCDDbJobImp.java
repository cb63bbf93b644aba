/*
 * Stands for one job: its naming getters, request and responses, functional classes, access level,
 * version, special data groups and variants, plus transmission and repetition modes and several
 * flags. Every method is native, so the Java object does no work beyond holding assignedObject.
 */
package asam.d.imp;

import asam.d.MCDDbAccessLevel;
import asam.d.MCDDbDataPrimitives;
import asam.d.MCDDbFunctionalClasses;
import asam.d.MCDDbJob;
import asam.d.MCDDbRequest;
import asam.d.MCDDbResponses;
import asam.d.MCDDbSpecialDataGroups;
import asam.d.MCDException;
import asam.d.MCDVersion;

/** @exclude */
class MCDDbJobImp implements MCDDbJob
{
	public long assignedObject;
	MCDDbJobImp()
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
	 * Transmission and repetition modes come back as raw ints; this class gives them no named
	 * values.
	 */
	public native int getTransmissionMode() throws MCDException;
	public native boolean isApiExecutable() throws MCDException;
	public native boolean isNoOperation() throws MCDException;
	public native MCDDbAccessLevel getAccessLevel() throws MCDException;
	public native int getRepetitionMode() throws MCDException;
	public native MCDVersion getVersion() throws MCDException;
	public native boolean isReducedResultEnabled() throws MCDException;
	public native MCDDbSpecialDataGroups getDbSDGs() throws MCDException;
	/**
	 * NetworkId goes to native code as given, with no check in Java.
	 */
	public native MCDDbDataPrimitives getRelatedDataPrimitives(String NetworkId) throws MCDException;
	/**
	 * Declares no MCDException, so callers are not forced to handle it for this lookup.
	 */
	public native MCDDbResponses getDbResponsesByType(int ResponseTypes );
	/**
	 * Returns a plain String[], so reading the result needs no further native calls.
	 */
	public native String[] getVariants() throws MCDException;
}
