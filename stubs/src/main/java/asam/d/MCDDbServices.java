// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbServices extends MCDNamedCollection {
    int getObjectType() throws MCDException;
    long getCount() throws MCDException;
    MCDDbService getItemByIndex(long index) throws MCDException;
}
