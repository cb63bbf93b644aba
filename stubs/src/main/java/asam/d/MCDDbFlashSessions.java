// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbFlashSessions extends MCDNamedCollection {
    long getCount() throws MCDException;
    String[] getNames() throws MCDException;
    MCDDbFlashSession getItemByIndex(long Index) throws MCDException;
    MCDDbFlashSession getItemByName(String Name) throws MCDException;
}
