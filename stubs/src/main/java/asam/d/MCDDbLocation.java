// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbLocation extends MCDDbObject {
    String getShortName() throws MCDException;
    MCDAccessKey getAccessKey() throws MCDException;
    MCDDbControlPrimitives getDbControlPrimitives() throws MCDException;
    MCDDbDataPrimitives getDbDataPrimitives() throws MCDException;
    MCDDbDiagComPrimitives getDbDiagComPrimitives() throws MCDException;
    MCDDbEcu getDbECU() throws MCDException;
    MCDDbFlashSessions getDbFlashSessions() throws MCDException;
    MCDDbDiagComPrimitives getDbDiagComPrimitivesByType(int DiagComTypes) throws MCDException;
}
