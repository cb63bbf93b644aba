// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbJobs extends MCDNamedCollection {
    long getCount() throws MCDException;
    String[] getNames() throws MCDException;
    MCDDbJob getItemByIndex(long Index) throws MCDException;
    MCDDbJob getItemByName(String Name) throws MCDException;
}
