// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDAccessKey extends MCDObject {
    int getObjectType() throws MCDException;
    String getEcuBaseVariant() throws MCDException;
    String getEcuVariant() throws MCDException;
    String getFunctionalGroup() throws MCDException;
    int getLocationType() throws MCDException;
    String getMultipleEcuJob() throws MCDException;
    String getProtocol() throws MCDException;
    String getString() throws MCDException;
}
