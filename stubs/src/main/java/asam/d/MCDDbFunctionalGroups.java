// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbFunctionalGroups extends MCDNamedCollection {
    long getCount() throws MCDException;
    String[] getNames() throws MCDException;
    MCDDbFunctionalGroup getItemByIndex(long Index) throws MCDException;
    MCDDbFunctionalGroup getItemByName(String Name) throws MCDException;
}
