// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDResponseParameter extends MCDParameter {
    int getObjectType() throws MCDException;
    String getShortName() throws MCDException;
    MCDDbParameter getDbObject() throws MCDException;
    MCDValue getValue() throws MCDException;
    MCDDbDiagTroubleCode getDbDTC() throws MCDException;
    MCDError getError();
    MCDResponseParameters getParameters() throws MCDException;
    MCDObject getParent() throws MCDException;
    boolean hasError() throws MCDException;
    void setValue(MCDValue value) throws MCDException;
}
