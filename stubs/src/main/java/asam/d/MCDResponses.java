// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDResponses extends MCDNamedCollection {
    long getCount() throws MCDException;
    String[] getNames() throws MCDException;
    MCDResponse add(MCDDbLocation dbLocation, boolean flag) throws MCDException;
    MCDResponse getItemByIndex(long index) throws MCDException;
    MCDResponse getItemByName(String name) throws MCDException;
    MCDObject getParent() throws MCDException;
}
