// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDResults extends MCDCollection {
    long getCount() throws MCDException;
    MCDResult getItemByIndex(long index) throws MCDException;
}
