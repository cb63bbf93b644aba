// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbControlPrimitives extends MCDNamedCollection {
    long getCount() throws MCDException;
    MCDDbControlPrimitive getItemByIndex(long index) throws MCDException;
    MCDDbControlPrimitive getItemByType(int controlPrimitiveType) throws MCDException;
}
