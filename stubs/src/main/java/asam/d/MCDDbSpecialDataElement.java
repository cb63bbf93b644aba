// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbSpecialDataElement extends MCDObject {
    int getObjectType() throws MCDException;
    String getContent() throws MCDException;
    String getSemanticInformation() throws MCDException;
    String getTextID() throws MCDException;
}
