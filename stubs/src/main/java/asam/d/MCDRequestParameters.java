// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDRequestParameters extends MCDNamedCollection {
    int getObjectType() throws MCDException;
    long getCount() throws MCDException;
    String[] getNames() throws MCDException;
    MCDRequestParameter getItemByIndex(long index) throws MCDException;
    MCDRequestParameter getItemByName(String name) throws MCDException;
}
