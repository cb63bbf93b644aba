// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbProjectDescription extends MCDDbObject {
    String getShortName() throws MCDException;
}
