// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbFlashSessionClasses extends MCDNamedCollection {
    int getObjectType() throws MCDException;
    long getCount() throws MCDException;
    String[] getNames() throws MCDException;
    MCDDbFlashSessionClass getItemByIndex(long Index) throws MCDException;
    MCDDbFlashSessionClass getItemByName(String Name) throws MCDException;
}
