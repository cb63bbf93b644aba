// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbDataPrimitives extends MCDNamedCollection {
    long getCount() throws MCDException;
    String[] getNames() throws MCDException;
    MCDDbDataPrimitive getItemByIndex(long index) throws MCDException;
    MCDDbDataPrimitive getItemByName(String name) throws MCDException;
}
