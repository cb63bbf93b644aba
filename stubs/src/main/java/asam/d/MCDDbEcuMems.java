// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbEcuMems extends MCDNamedCollection {
    long getCount() throws MCDException;
    String[] getNames() throws MCDException;
    MCDDbEcuMem getItemByIndex(long idx) throws MCDException;
    MCDDbEcuMem getItemByName(String name) throws MCDException;
}
