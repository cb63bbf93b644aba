// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDAccessKey extends MCDObject {
    String getEcuBaseVariant() throws MCDException;
    String getEcuVariant() throws MCDException;
    int getLocationType() throws MCDException;
    String getProtocol() throws MCDException;
    String getString() throws MCDException;
}
