// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDParameter extends MCDNamedObject {
    int getObjectType() throws MCDException;
    MCDDbParameter getDbObject() throws MCDException;
    MCDValue getValue() throws MCDException;
}
