/*
 * Describes one dynamic-identifier read communication primitive. Each method is native, so its
 * names, request, responses, functional classes, access level, mode codes, flags, variants and
 * special data groups are read from the native library. The class holds no Java-side data except
 * the public assignedObject field.
 */
package asam.d.imp;

import asam.d.MCDDatatypeAsciiStrings;
import asam.d.MCDDbAccessLevel;
import asam.d.MCDDbDataPrimitives;
import asam.d.MCDDbDynIdReadComPrimitive;
import asam.d.MCDDbFunctionalClasses;
import asam.d.MCDDbRequest;
import asam.d.MCDDbResponses;
import asam.d.MCDDbSpecialDataGroups;
import asam.d.MCDException;

/**
 * Package-private with only the default constructor, so creation is limited to asam.d.imp code,
 * and assignedObject starts at 0 for each instance.
 */
class MCDDbDynIdReadComPrimitiveImp implements MCDDbDynIdReadComPrimitive {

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
     * The name argument reaches native code without any Java-side check.
     */
    public native MCDDbDataPrimitives getRelatedDataPrimitives(java.lang.String name) throws MCDException;

    /**
     * The only method here besides getDescription and getLongName that declares no MCDException.
     */
    public native MCDDbResponses getDbResponsesByType(int responseType);
}
