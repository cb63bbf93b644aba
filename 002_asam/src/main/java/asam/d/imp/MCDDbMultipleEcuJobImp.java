/*
 * Stands for a job that spans several ECUs. It has the same methods as MCDDbJobImp plus
 * getDbLocations, which returns the locations the job covers. Every method is native, so the Java
 * object adds no logic and keeps only assignedObject. Because nothing is cached, each getter call
 * reaches native code again.
 */
package asam.d.imp;

import asam.d.MCDDbAccessLevel;
import asam.d.MCDDbDataPrimitives;
import asam.d.MCDDbFunctionalClasses;
import asam.d.MCDDbLocations;
import asam.d.MCDDbMultipleEcuJob;
import asam.d.MCDDbRequest;
import asam.d.MCDDbResponses;
import asam.d.MCDDbSpecialDataGroups;
import asam.d.MCDException;
import asam.d.MCDVersion;

/** @exclude */
class MCDDbMultipleEcuJobImp implements MCDDbMultipleEcuJob
{
	public long assignedObject;
	MCDDbMultipleEcuJobImp()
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
	 * Transmission and repetition modes are plain ints with no mapping to names in this class.
	 */
	public native int getTransmissionMode() throws MCDException;
	public native boolean isApiExecutable() throws MCDException;
	public native boolean isNoOperation() throws MCDException;
	public native MCDDbAccessLevel getAccessLevel() throws MCDException;
	public native int getRepetitionMode() throws MCDException;
	public native MCDVersion getVersion() throws MCDException;
	public native boolean isReducedResultEnabled() throws MCDException;
	/**
	 * This is the one method this class adds beyond the job methods, and it returns a locations
	 * collection.
	 */
	public native MCDDbLocations getDbLocations() throws MCDException;
	public native MCDDbSpecialDataGroups getDbSDGs() throws MCDException;
	/**
	 * NetworkId is handed to native code without any check in Java.
	 */
	public native MCDDbDataPrimitives getRelatedDataPrimitives(String NetworkId) throws MCDException;
	/**
	 * Declares no MCDException, so callers are not made to catch it here.
	 */
	public native MCDDbResponses getDbResponsesByType(int ResponseTypes );
	/**
	 * Returns a plain String[] that needs no further native calls to read.
	 */
	public native String[] getVariants() throws MCDException;
}
