// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDValues extends MCDCollection {
    long getCount() throws MCDException;
    MCDValue getItemByIndex(long index) throws MCDException;
}
