// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbProjectDescriptions extends MCDNamedCollection {
    long getCount() throws MCDException;
    String[] getNames() throws MCDException;
    MCDDbProjectDescription getItemByIndex(long index) throws MCDException;
    MCDDbProjectDescription getItemByName(String name) throws MCDException;
}
