// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbRequest extends MCDDbObject {
    String getShortName() throws MCDException;
    MCDDbRequestParameters getDbRequestParameters() throws MCDException;
}
