// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDTextTableElement extends MCDObject {
    int getObjectType() throws MCDException;
    MCDInterval getInterval() throws MCDException;
    String getLongName() throws MCDException;
    String getLongNameID() throws MCDException;
}
