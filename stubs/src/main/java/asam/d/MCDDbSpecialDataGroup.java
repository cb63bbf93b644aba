// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbSpecialDataGroup extends MCDDbSpecialData {
    long getCount() throws MCDException;
    MCDDbSpecialData getItemByIndex(long index) throws MCDException;
}
