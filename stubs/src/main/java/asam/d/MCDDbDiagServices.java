// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbDiagServices extends MCDNamedCollection {
    long getCount() throws MCDException;
    String[] getNames() throws MCDException;
    MCDDbDiagService getItemByIndex(long index) throws MCDException;
    MCDDbDiagService getItemByName(String name) throws MCDException;
}
