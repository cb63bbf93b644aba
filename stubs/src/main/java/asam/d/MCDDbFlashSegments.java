// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbFlashSegments extends MCDNamedCollection {
    long getCount() throws MCDException;
    String[] getNames() throws MCDException;
    MCDDbFlashSegment getItemByIndex(long Index) throws MCDException;
    MCDDbFlashSegment getItemByName(String Name) throws MCDException;
}
