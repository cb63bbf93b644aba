// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbFlashFilters extends MCDNamedCollection {
    long getCount() throws MCDException;
    String[] getNames() throws MCDException;
    MCDDbFlashFilter getItemByIndex(long idx) throws MCDException;
    MCDDbFlashFilter getItemByName(String name) throws MCDException;
}
