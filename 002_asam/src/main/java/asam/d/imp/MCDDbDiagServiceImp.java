/*
 * Read-only database view of a diagnostic service in which all members are native. Its queries
 * cover those of the database data primitive and add a runtime mode and the variants. The variants
 * come back as an MCDDatatypeAsciiStrings list rather than the String array that the trouble-code
 * class returns.
 */
package asam.d.imp;

import asam.d.MCDDatatypeAsciiStrings;
import asam.d.MCDDbAccessLevel;
import asam.d.MCDDbDataPrimitives;
import asam.d.MCDDbDiagService;
import asam.d.MCDDbFunctionalClasses;
import asam.d.MCDDbRequest;
import asam.d.MCDDbResponses;
import asam.d.MCDDbSpecialDataGroups;
import asam.d.MCDException;

class MCDDbDiagServiceImp
	implements MCDDbDiagService {


	public long assignedObject = 0;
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
	public native int getTransmissionMode() throws MCDException;
	public native boolean isApiExecutable() throws MCDException;
	public native boolean isNoOperation() throws MCDException;
	public native MCDDbAccessLevel getAccessLevel() throws MCDException;
	public native int getRepetitionMode() throws MCDException;
	public native int getRuntimeMode() throws MCDException;
	/**
	 * The variant names come back in an ASCII-string collection, which is read through that type's
	 * getCount and getItemByIndex.
	 */
	public native MCDDatatypeAsciiStrings getVariants() throws MCDException;
	public native MCDDbSpecialDataGroups getDbSDGs() throws MCDException;
	public native MCDDbDataPrimitives getRelatedDataPrimitives(String shortName) throws MCDException;
	/**
	 * This is the only lookup here without a declared MCDException, so it can be called without
	 * catching a checked exception.
	 */
	public native MCDDbResponses getDbResponsesByType(int responseType);
}
