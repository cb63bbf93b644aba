// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbSpecialDataGroups extends MCDCollection {
    int getObjectType() throws MCDException;
    MCDDbSpecialDataGroup getItemByIndex(long index) throws MCDException;
    long getCount() throws MCDException;
}
