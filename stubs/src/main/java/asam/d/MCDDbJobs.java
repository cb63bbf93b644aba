// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbJobs extends MCDNamedCollection {
    long getCount() throws MCDException;
    MCDDbJob getItemByIndex(long Index) throws MCDException;
}
