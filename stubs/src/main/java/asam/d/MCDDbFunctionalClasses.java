// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbFunctionalClasses extends MCDNamedCollection {
    long getCount() throws MCDException;
    String[] getNames() throws MCDException;
    MCDDbFunctionalClass getItemByIndex(long Index) throws MCDException;
    MCDDbFunctionalClass getItemByName(String Name) throws MCDException;
}
