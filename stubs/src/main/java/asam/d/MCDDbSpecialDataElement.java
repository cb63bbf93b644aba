// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbSpecialDataElement extends MCDDbSpecialData {
    String getContent() throws MCDException;
    String getSemanticInformation() throws MCDException;
}
