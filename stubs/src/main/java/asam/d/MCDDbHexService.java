// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbHexService extends MCDDbDiagService {
    int getObjectType() throws MCDException;
}
