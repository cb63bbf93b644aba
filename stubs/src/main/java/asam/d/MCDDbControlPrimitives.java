// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbControlPrimitives extends MCDNamedCollection {
    long getCount() throws MCDException;
    String[] getNames() throws MCDException;
    MCDDbControlPrimitive getItemByIndex(long index) throws MCDException;
    MCDDbControlPrimitive getItemByName(String name) throws MCDException;
    MCDDbControlPrimitive getItemByType(int controlPrimitiveType) throws MCDException;
}
