// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbUnitGroups extends MCDNamedCollection {
    int getObjectType() throws MCDException;
    long getCount() throws MCDException;
    String[] getNames() throws MCDException;
    MCDDbUnitGroup getItemByIndex(long index) throws MCDException;
    MCDDbUnitGroup getItemByName(String name) throws MCDException;
}
