// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbDiagComPrimitives extends MCDNamedCollection {
    long getCount() throws MCDException;
    String[] getNames() throws MCDException;
    MCDDbDiagComPrimitive getItemByIndex(long index) throws MCDException;
    MCDDbDiagComPrimitive getItemByName(String name) throws MCDException;
}
