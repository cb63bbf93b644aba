// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDResponses extends MCDNamedCollection {
    long getCount() throws MCDException;
    MCDResponse add(MCDDbLocation p1, boolean p2) throws MCDException;
    MCDResponse getItemByIndex(long p1) throws MCDException;
    MCDResponse getItemByName(String p1) throws MCDException;
    MCDObject getParent() throws MCDException;
}
