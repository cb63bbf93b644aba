// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDResult extends MCDObject {
    MCDError getError();
    MCDResponses getResponses() throws MCDException;
    MCDResultState getResultState() throws MCDException;
    String getServiceShortName() throws MCDException;
    boolean hasError() throws MCDException;
    void setError(MCDError error) throws MCDException;
}
