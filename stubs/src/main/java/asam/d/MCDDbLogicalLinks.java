// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbLogicalLinks extends MCDNamedCollection {
    long getCount() throws MCDException;
    String[] getNames() throws MCDException;
    MCDDbLogicalLink getItemByIndex(long Index) throws MCDException;
    MCDDbLogicalLink getItemByName(String Name) throws MCDException;
}
