// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbParameters extends MCDNamedCollection {
    long getCount() throws MCDException;
    String[] getNames() throws MCDException;
    MCDDbParameter getItemByIndex(long index) throws MCDException;
    MCDDbParameter getItemByName(String name) throws MCDException;
}
