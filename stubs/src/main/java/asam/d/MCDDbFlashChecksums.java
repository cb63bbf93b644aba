// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbFlashChecksums extends MCDNamedCollection {
    long getCount() throws MCDException;
    String[] getNames() throws MCDException;
    MCDDbFlashChecksum getItemByIndex(long idx) throws MCDException;
    MCDDbFlashChecksum getItemByName(String name) throws MCDException;
}
