// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDVersion extends MCDObject {
    int getObjectType() throws MCDException;
    long getMajor() throws MCDException;
    long getMinor() throws MCDException;
    long getRevision() throws MCDException;
}
