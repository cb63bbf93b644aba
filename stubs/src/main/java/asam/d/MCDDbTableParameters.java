// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbTableParameters extends MCDNamedCollection {
    MCDDbTableParameter getItemByIndex(long index) throws MCDException;
}
