/*
 * Database service entry backed by native methods, sharing with the protocol parameter set its
 * request, responses, functional classes, semantic, transmission mode and flags, and adding access
 * level, repetition, runtime and addressing modes, variants, special data groups and related data
 * primitives.
 */
package asam.d.imp;

class MCDDbServiceImp implements asam.d.MCDDbService {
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
	public native int getRuntimeMode() throws asam.d.MCDException;
	public native int getAddressingMode() throws asam.d.MCDException;
	/**
	 * Variants come back as an MCDDatatypeAsciiStrings collection here, while
	 * MCDDbSingleEcuJobImp.getVariants returns a plain String array.
	 */
	public native asam.d.MCDDatatypeAsciiStrings getVariants() throws asam.d.MCDException;
	public native asam.d.MCDDbSpecialDataGroups getDbSDGs() throws asam.d.MCDException;
	/**
	 * Related data primitives are looked up by an application string passed straight to the native
	 * method.
	 */
	public native asam.d.MCDDbDataPrimitives getRelatedDataPrimitives(String application) throws asam.d.MCDException;
	/**
	 * As on the protocol parameter set, the by-type response getter declares no MCDException.
	 */
	public native asam.d.MCDDbResponses getDbResponsesByType(int responseType);
}
