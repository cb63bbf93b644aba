// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDTextTableElements extends MCDCollection {
    int getObjectType() throws MCDException;
    long getCount() throws MCDException;
    MCDTextTableElement getItemByIndex(long key) throws MCDException;
}
