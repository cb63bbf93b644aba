// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbResponse extends MCDDbObject {
    String getShortName() throws MCDException;
    MCDDbResponseParameters getDbResponseParameters() throws MCDException;
    int getResponseType() throws MCDException;
}
