// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbPhysicalMemory extends MCDDbObject {
    int getObjectType() throws MCDException;
    String getDescription();
    String getLongName();
    String getShortName() throws MCDException;
    String getDescriptionID() throws MCDException;
    String getLongNameID() throws MCDException;
    String getUniqueObjectIdentifier() throws MCDException;
    long getBlockSize() throws MCDException;
    long getEndAddress() throws MCDException;
    byte[] getFillByte() throws MCDException;
    MCDDbPhysicalSegments getPhysicalSegments() throws MCDException;
    long getStartAddress() throws MCDException;
}
