// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbMultipleEcuJob extends MCDDbJob {
    int getObjectType() throws MCDException;
}
