/*
 * Reads one flash data entry through native methods: names and identifiers, the data file name, a
 * data format code, the encryption and compression method as an MCDValue, a late-bound flag, the
 * matching file names and the active file name.
 */
package asam.d.imp;

import asam.d.MCDDatatypeAsciiStrings;
import asam.d.MCDDbFlashData;
import asam.d.MCDException;
import asam.d.MCDValue;

class MCDDbFlashDataImp implements MCDDbFlashData {

    public long assignedObject = 0;

    public native int getObjectType() throws MCDException;

    public native java.lang.String getDescription();

    public native java.lang.String getLongName();

    public native java.lang.String getShortName() throws MCDException;

    public native java.lang.String getDescriptionID() throws MCDException;

    public native java.lang.String getLongNameID() throws MCDException;

    public native java.lang.String getUniqueObjectIdentifier() throws MCDException;

    public native java.lang.String getDataFileName() throws MCDException;

    public native int getDataFormat() throws MCDException;

    public native MCDValue getEncryptionCompressionMethod() throws MCDException;

    public native boolean isLateBound() throws MCDException;

    /**
     * Returns several names as MCDDatatypeAsciiStrings, while getActiveFileName returns a single
     * String.
     */
    public native MCDDatatypeAsciiStrings getMatchingFileNames() throws MCDException;

    public native java.lang.String getActiveFileName() throws MCDException;
}
