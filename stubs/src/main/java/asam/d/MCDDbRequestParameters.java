// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbRequestParameters extends MCDNamedCollection {
    long getCount() throws MCDException;
    String[] getNames() throws MCDException;
    MCDDbRequestParameter getItemByIndex(long index) throws MCDException;
    MCDDbRequestParameter getItemByName(String name) throws MCDException;
}
