// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbFlashSessions extends MCDNamedCollection {
    int getObjectType() throws MCDException;
    long getCount() throws MCDException;
    String[] getNames() throws MCDException;
    MCDDbFlashSession getDbFlashSessionByFlashKey(String FlashKey) throws MCDException;
    long getFlashKeyPriority(String FlashKey) throws MCDException;
    MCDDbFlashSession getItemByIndex(long Index) throws MCDException;
    MCDDbFlashSession getItemByName(String Name) throws MCDException;
}
