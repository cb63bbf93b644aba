// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDNamedObject extends MCDObject {
    int getObjectType() throws MCDException;
    String getDescription();
    String getLongName();
    String getShortName() throws MCDException;
}
