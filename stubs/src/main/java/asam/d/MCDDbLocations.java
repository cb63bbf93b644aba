// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbLocations extends MCDNamedCollection {
    long getCount() throws MCDException;
    String[] getNames() throws MCDException;
    MCDDbLocation getItemByIndex(long Index) throws MCDException;
    MCDDbLocation getItemByName(String Name) throws MCDException;
}
