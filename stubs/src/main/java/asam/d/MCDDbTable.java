// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbTable extends MCDDbObject {
    MCDDbTableParameters getDbTableRows() throws MCDException;
    String getSemantic() throws MCDException;
}
