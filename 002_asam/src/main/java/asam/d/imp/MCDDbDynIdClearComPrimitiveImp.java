/*
 * Describes one dynamic-identifier clear communication primitive from the database. Every method
 * is native, so its request, responses, functional classes, access level, variants, special data
 * groups, mode codes and flags all come from the native library. The Java object keeps no state
 * beyond the public assignedObject field.
 */
package asam.d.imp;

import asam.d.MCDDatatypeAsciiStrings;
import asam.d.MCDDbAccessLevel;
import asam.d.MCDDbDataPrimitives;
import asam.d.MCDDbDynIdClearComPrimitive;
import asam.d.MCDDbFunctionalClasses;
import asam.d.MCDDbRequest;
import asam.d.MCDDbResponses;
import asam.d.MCDDbSpecialDataGroups;
import asam.d.MCDException;

/**
 * Package-private with no declared constructor, so only code in asam.d.imp can create it, and each
 * new instance starts with assignedObject at 0.
 */
class MCDDbDynIdClearComPrimitiveImp implements MCDDbDynIdClearComPrimitive {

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

    public native int getRuntimeMode() throws MCDException;

    public native MCDDatatypeAsciiStrings getVariants() throws MCDException;

    public native MCDDbSpecialDataGroups getDbSDGs() throws MCDException;

    /**
     * Only this method and getDbResponsesByType take an argument; the name goes to native code
     * with no Java-side check.
     */
    public native MCDDbDataPrimitives getRelatedDataPrimitives(java.lang.String name) throws MCDException;

    /**
     * Declares no MCDException, unlike most methods here.
     */
    public native MCDDbResponses getDbResponsesByType(int responseType);
}
