// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbResponseParameter extends MCDDbParameter {
    String getShortName() throws MCDException;
    long getByteLength() throws MCDException;
    long getBytePos() throws MCDException;
    MCDDbParameters getDbParameters() throws MCDException;
    MCDInterval getInterval() throws MCDException;
    int getParameterType() throws MCDException;
}
