// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDResults extends MCDCollection {
    int getObjectType() throws MCDException;
    long getCount() throws MCDException;
    MCDResult add(MCDError error, int type) throws MCDException;
    MCDResult addWithContent(MCDResult result) throws MCDException;
    MCDResult getItemByIndex(long index) throws MCDException;
}
