// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbDiagTroubleCodes extends MCDNamedCollection {
    long getCount() throws MCDException;
    String[] getNames() throws MCDException;
    MCDDbDiagTroubleCode getItemByIndex(long idx) throws MCDException;
    MCDDbDiagTroubleCode getItemByName(String name) throws MCDException;
}
