// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDRequest extends MCDObject {
    MCDValue createValue() throws MCDException;
    void enterPDU(MCDValue value) throws MCDException;
    MCDValue getPDU() throws MCDException;
    MCDRequestParameters getRequestParameters() throws MCDException;
}
