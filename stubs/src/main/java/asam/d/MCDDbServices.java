// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbServices extends MCDNamedCollection {
    int getObjectType() throws MCDException;
    long getCount() throws MCDException;
    String[] getNames() throws MCDException;
    MCDDbService getItemByIndex(long index) throws MCDException;
    MCDDbService getItemByName(String name) throws MCDException;
}
