// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDControlPrimitive extends MCDDiagComPrimitive {
    int getObjectType() throws MCDException;
    MCDResult executeSync() throws MCDException;
    void resetToDefaultValues() throws MCDException;
}
