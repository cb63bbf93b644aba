/*
 * Read-only database view of a data primitive in which every member is native. It carries the same
 * queries as the database diag-com primitive and adds an access level, a repetition mode, special
 * data groups and a lookup of related data primitives by short name.
 */
package asam.d.imp;

import asam.d.MCDDbAccessLevel;
import asam.d.MCDDbDataPrimitive;
import asam.d.MCDDbDataPrimitives;
import asam.d.MCDDbFunctionalClasses;
import asam.d.MCDDbRequest;
import asam.d.MCDDbResponses;
import asam.d.MCDDbSpecialDataGroups;
import asam.d.MCDException;

class MCDDbDataPrimitiveImp
	implements MCDDbDataPrimitive {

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
    public native MCDDbSpecialDataGroups getDbSDGs() throws MCDException;
    /**
     * Returns an MCDDbDataPrimitives collection for the given short name rather than a single
     * primitive.
     */
    public native MCDDbDataPrimitives getRelatedDataPrimitives(String shortName) throws MCDException;
    /**
     * Declares no MCDException, unlike getDbResponses and the other lookups here, so callers face
     * no checked exception for it.
     */
    public native MCDDbResponses getDbResponsesByType(int responseType);
}
