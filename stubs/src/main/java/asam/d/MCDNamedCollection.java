// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDNamedCollection extends MCDCollection {
    int getObjectType() throws MCDException;
    long getCount() throws MCDException;
    String[] getNames() throws MCDException;
    default boolean containsShortName(String shortName) throws MCDException {
        for (String name : getNames()) {
            if (name.equals(shortName)) {
                return true;
            }
        }
        return false;
    }
}
