// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbFlashData extends MCDDbObject {
    String getDataFileName() throws MCDException;
    MCDValue getEncryptionCompressionMethod() throws MCDException;
    boolean isLateBound() throws MCDException;
}
