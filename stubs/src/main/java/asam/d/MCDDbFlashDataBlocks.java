// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbFlashDataBlocks extends MCDNamedCollection {
    long getCount() throws MCDException;
    String[] getNames() throws MCDException;
    MCDDbFlashDataBlock getItemByIndex(long idx) throws MCDException;
    MCDDbFlashDataBlock getItemByName(String name) throws MCDException;
}
