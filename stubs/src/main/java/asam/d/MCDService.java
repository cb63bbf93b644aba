// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDService extends MCDDiagService {
    int getObjectType() throws MCDException;
    int getDefaultResultBufferSize() throws MCDException;
    void setRuntimeTransmissionMode(int setRuntimeTransmissionMode) throws MCDException;
}
