// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDLogicalLink extends MCDObject {
    void close() throws MCDException;
    MCDDiagComPrimitive createDiagComPrimitiveByName(String name) throws MCDException;
    MCDDiagComPrimitive createDiagComPrimitiveByType(int value) throws MCDException;
    MCDDbLogicalLink getDbObject() throws MCDException;
    int getLockState() throws MCDException;
    int getState() throws MCDException;
    void gotoOnline() throws MCDException;
    void open() throws MCDException;
    void removeDiagComPrimitive(MCDDiagComPrimitive diagComPrimitive) throws MCDException;
    MCDDiagComPrimitives getDiagComPrimitives() throws MCDException;
}
