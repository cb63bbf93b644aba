// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbResponses extends MCDNamedCollection {
    int getObjectType() throws MCDException;
    long getCount() throws MCDException;
    String[] getNames() throws MCDException;
    MCDDbResponse getItemByIndex(long index) throws MCDException;
    MCDDbResponse getItemByName(String name) throws MCDException;
}
