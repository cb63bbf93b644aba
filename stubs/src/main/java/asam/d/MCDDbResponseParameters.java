// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbResponseParameters extends MCDNamedCollection {
    long getCount() throws MCDException;
    String[] getNames() throws MCDException;
    MCDDbResponseParameter getItemByIndex(long index) throws MCDException;
    MCDDbResponseParameter getItemByName(String name) throws MCDException;
}
