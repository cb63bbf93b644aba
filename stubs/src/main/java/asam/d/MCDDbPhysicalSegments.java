// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbPhysicalSegments extends MCDNamedCollection {
    int getObjectType() throws MCDException;
    long getCount() throws MCDException;
    String[] getNames() throws MCDException;
    MCDDbPhysicalSegment getItemByIndex(long index) throws MCDException;
    MCDDbPhysicalSegment getItemByName(String name) throws MCDException;
}
