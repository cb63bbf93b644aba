// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDTextTableElements extends MCDCollection {
    long getCount() throws MCDException;
    MCDTextTableElement getItemByIndex(long key) throws MCDException;
}
