// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbFlashIdents extends MCDNamedCollection {
    long getCount() throws MCDException;
    String[] getNames() throws MCDException;
    MCDDbFlashIdent getItemByIndex(long idx) throws MCDException;
    MCDDbFlashIdent getItemByName(String name) throws MCDException;
}
