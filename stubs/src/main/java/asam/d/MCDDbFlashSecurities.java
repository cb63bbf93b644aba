// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbFlashSecurities extends MCDNamedCollection {
    long getCount() throws MCDException;
    String[] getNames() throws MCDException;
    MCDDbFlashSecurity getItemByIndex(long idx) throws MCDException;
    MCDDbFlashSecurity getItemByName(String name) throws MCDException;
}
