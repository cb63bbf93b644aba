// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbFlashChecksum extends MCDDbObject {
    int getObjectType() throws MCDException;
    String getDescription();
    String getLongName();
    String getShortName() throws MCDException;
    String getDescriptionID() throws MCDException;
    String getLongNameID() throws MCDException;
    String getUniqueObjectIdentifier() throws MCDException;
    String getChecksumAlgorithm() throws MCDException;
    MCDValue getChecksumResult() throws MCDException;
    long getCompressedSize() throws MCDException;
    byte[] getFillByte() throws MCDException;
    long getSourceEndAddress() throws MCDException;
    long getSourceStartAddress() throws MCDException;
    long getUncompressedSize() throws MCDException;
}
