/*
 * Reads the properties of one diagnostic variable through native methods: names, descriptions,
 * identifiers, related types, its value type code and a read-before-write flag.
 */
package asam.d.imp;

import asam.d.MCDDatatypeAsciiStrings;
import asam.d.MCDDbDiagVariable;
import asam.d.MCDException;

class MCDDbDiagVariableImp implements MCDDbDiagVariable {

    /**
     * Starts at 0 and no Java code in this class assigns it; being public, it can only change from
     * outside the class.
     */
    public long assignedObject = 0;

    public native int getObjectType() throws MCDException;

    /**
     * Declares no MCDException, unlike most getters here.
     */
    public native java.lang.String getDescription();

    public native java.lang.String getLongName();

    public native java.lang.String getShortName() throws MCDException;

    public native java.lang.String getDescriptionID() throws MCDException;

    public native java.lang.String getLongNameID() throws MCDException;

    public native java.lang.String getUniqueObjectIdentifier() throws MCDException;

    public native MCDDatatypeAsciiStrings getDbRelationTypes() throws MCDException;

    public native int getValueType() throws MCDException;

    public native boolean isReadBeforeWrite() throws MCDException;
}
