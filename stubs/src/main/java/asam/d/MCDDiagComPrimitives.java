// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDiagComPrimitives extends MCDCollection {
    int getObjectType() throws MCDException;
    long getCount() throws MCDException;
    MCDDiagComPrimitive getItemByIndex(long index) throws MCDException;
}
