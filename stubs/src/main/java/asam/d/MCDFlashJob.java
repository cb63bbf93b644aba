// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDFlashJob extends MCDJob {
    int getObjectType() throws MCDException;
    void setSession(MCDDbFlashSession session) throws MCDException;
    void setSessionByName(String sessionName) throws MCDException;
    void setSessionByFlashKey(String flashKey) throws MCDException;
}
