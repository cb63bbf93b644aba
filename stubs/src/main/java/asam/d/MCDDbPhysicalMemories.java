// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbPhysicalMemories extends MCDNamedCollection {
    int getObjectType() throws MCDException;
    long getCount() throws MCDException;
    String[] getNames() throws MCDException;
    MCDDbPhysicalMemory getItemByIndex(long index) throws MCDException;
    MCDDbPhysicalMemory getItemByName(String name) throws MCDException;
}
