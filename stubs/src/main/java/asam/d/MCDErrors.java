// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDErrors extends MCDCollection {
    long getCount() throws MCDException;
    MCDError getItemByIndex(long rc) throws MCDException;
}
