// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbDiagVariables extends MCDNamedCollection {
    long getCount() throws MCDException;
    String[] getNames() throws MCDException;
    MCDDbDiagVariable getItemByIndex(long idx) throws MCDException;
    MCDDbDiagVariable getItemByName(String name) throws MCDException;
}
