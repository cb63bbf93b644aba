/*
 * Describes one flash job from the database through native methods: names, request, responses,
 * functional classes, access level, transmission and repetition mode codes, flags, a version, a
 * reduced-result flag, special data groups and variants. Unlike the com primitive classes it has
 * no getRuntimeMode, and its variants come back as a String array. The only Java state is the
 * public assignedObject field, 0 at creation.
 */
package asam.d.imp;

import asam.d.MCDDbAccessLevel;
import asam.d.MCDDbDataPrimitives;
import asam.d.MCDDbFlashJob;
import asam.d.MCDDbFunctionalClasses;
import asam.d.MCDDbRequest;
import asam.d.MCDDbResponses;
import asam.d.MCDDbSpecialDataGroups;
import asam.d.MCDException;
import asam.d.MCDVersion;

class MCDDbFlashJobImp implements MCDDbFlashJob {

    public long assignedObject = 0;

    public native int getObjectType() throws MCDException;

    public native java.lang.String getDescription();

    public native java.lang.String getLongName();

    public native java.lang.String getShortName() throws MCDException;

    public native java.lang.String getDescriptionID() throws MCDException;

    public native java.lang.String getLongNameID() throws MCDException;

    public native java.lang.String getUniqueObjectIdentifier() throws MCDException;

    public native MCDDbFunctionalClasses getDbFunctionalClasses() throws MCDException;

    public native MCDDbRequest getDbRequest() throws MCDException;

    public native MCDDbResponses getDbResponses() throws MCDException;

    public native java.lang.String getSemantic() throws MCDException;

    public native int getTransmissionMode() throws MCDException;

    public native boolean isApiExecutable() throws MCDException;

    public native boolean isNoOperation() throws MCDException;

    public native MCDDbAccessLevel getAccessLevel() throws MCDException;

    public native int getRepetitionMode() throws MCDException;

    /**
     * Returns the version as an MCDVersion object built by native code.
     */
    public native MCDVersion getVersion() throws MCDException;

    public native boolean isReducedResultEnabled() throws MCDException;

    public native MCDDbSpecialDataGroups getDbSDGs() throws MCDException;

    /**
     * Passes the name to native code with no Java-side check.
     */
    public native MCDDbDataPrimitives getRelatedDataPrimitives(java.lang.String name) throws MCDException;

    /**
     * Declares no MCDException, unlike most methods here.
     */
    public native MCDDbResponses getDbResponsesByType(int responseType);

    /**
     * Returns a plain String array, whereas the com primitive classes return variants as
     * MCDDatatypeAsciiStrings.
     */
    public native java.lang.String[] getVariants() throws MCDException;
}
