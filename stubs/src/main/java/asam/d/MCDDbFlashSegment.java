// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbFlashSegment extends MCDDbObject {
    String getShortName() throws MCDException;
    byte[] getBinaryData() throws MCDException;
    long getSourceEndAddress() throws MCDException;
    long getSourceStartAddress() throws MCDException;
    long getUncompressedSize() throws MCDException;
    byte[] getFirstBinaryDataChunk(long ChunkSize) throws MCDException;
    boolean hasNextBinaryDataChunk() throws MCDException;
    byte[] getNextBinaryDataChunk() throws MCDException;
}
