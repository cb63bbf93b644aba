// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDynIdReadComPrimitive extends MCDDiagService {
    int getObjectType() throws MCDException;
    MCDValue getDynId() throws MCDException;
    void setDynId(MCDValue value) throws MCDException;
}
