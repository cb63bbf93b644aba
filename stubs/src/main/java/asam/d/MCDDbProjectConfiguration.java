// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbProjectConfiguration extends MCDObject {
    int getObjectType() throws MCDException;
    void close() throws MCDException;
    MCDDbProject getActiveDbProject() throws MCDException;
    MCDDatatypeAsciiStrings getAdditionalECUMEMNames() throws MCDException;
    MCDDbProject load(String path) throws MCDException;
    MCDDbProject deepLoad(String projectName) throws MCDException;
}
