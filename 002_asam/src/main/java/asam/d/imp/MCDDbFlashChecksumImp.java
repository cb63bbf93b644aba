/*
 * Reads one flash checksum description through native methods: names and identifiers, the
 * algorithm name, the result as an MCDValue, compressed and uncompressed sizes, fill bytes, and
 * source start and end addresses.
 */
package asam.d.imp;

import asam.d.MCDDbFlashChecksum;
import asam.d.MCDException;
import asam.d.MCDValue;

class MCDDbFlashChecksumImp implements MCDDbFlashChecksum {

    public long assignedObject = 0;

    public native int getObjectType() throws MCDException;

    public native java.lang.String getDescription();

    public native java.lang.String getLongName();

    public native java.lang.String getShortName() throws MCDException;

    public native java.lang.String getDescriptionID() throws MCDException;

    public native java.lang.String getLongNameID() throws MCDException;

    public native java.lang.String getUniqueObjectIdentifier() throws MCDException;

    public native java.lang.String getChecksumAlgorithm() throws MCDException;

    public native MCDValue getChecksumResult() throws MCDException;

    public native long getCompressedSize() throws MCDException;

    /**
     * Returns the fill value as a byte array rather than a single byte, so its length is set by
     * the native code.
     */
    public native byte[] getFillByte() throws MCDException;

    public native long getSourceEndAddress() throws MCDException;

    public native long getSourceStartAddress() throws MCDException;

    public native long getUncompressedSize() throws MCDException;
}
