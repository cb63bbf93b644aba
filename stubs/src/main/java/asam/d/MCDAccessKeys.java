// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDAccessKeys extends MCDCollection {
    long getCount() throws MCDException;
    MCDAccessKey getItemByIndex(long index) throws MCDException;
}
