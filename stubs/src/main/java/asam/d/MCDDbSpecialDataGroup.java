// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbSpecialDataGroup extends MCDCollection {
    int getObjectType() throws MCDException;
    long getCount() throws MCDException;
    MCDDbSpecialData getItemByIndex(long index) throws MCDException;
    MCDDbSpecialDataGroupCaption getCaption() throws MCDException;
}
