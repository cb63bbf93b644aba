/*
 * Single-ECU job entry backed by native methods, carrying the same request, responses, functional
 * classes, transmission mode, access level and repetition mode accessors as a service, plus a
 * version, a reduced-result flag, special data groups and variants.
 */
package asam.d.imp;

class MCDDbSingleEcuJobImp implements asam.d.MCDDbSingleEcuJob{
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
	public native asam.d.MCDDbAccessLevel getAccessLevel() throws asam.d.MCDException;
	public native int getRepetitionMode() throws asam.d.MCDException;
	/**
	 * Unlike a service, a job reports a version and whether reduced results are enabled, but it
	 * has no runtime or addressing mode.
	 */
	public native asam.d.MCDVersion getVersion() throws asam.d.MCDException;
	public native boolean isReducedResultEnabled() throws asam.d.MCDException;
	public native asam.d.MCDDbSpecialDataGroups getDbSDGs() throws asam.d.MCDException;
	public native asam.d.MCDDbDataPrimitives getRelatedDataPrimitives(String application) throws asam.d.MCDException;
	public native asam.d.MCDDbResponses getDbResponsesByType(int responseType);	
	/**
	 * Variants are a String array here, not the MCDDatatypeAsciiStrings collection that
	 * MCDDbServiceImp returns.
	 */
	public native String[] getVariants() throws asam.d.MCDException;

}
