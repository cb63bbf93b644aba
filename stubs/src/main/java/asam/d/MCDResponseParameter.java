// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDResponseParameter extends MCDParameter {
    int getObjectType() throws MCDException;
    String getDescription();
    String getLongName();
    String getShortName() throws MCDException;
    MCDDbParameter getDbObject() throws MCDException;
    int getDecimalPlaces() throws MCDException;
    int getRadix() throws MCDException;
    int getType() throws MCDException;
    String getUnit() throws MCDException;
    MCDValue getValue() throws MCDException;
    int getValueRangeInfo() throws MCDException;
    MCDDbDiagTroubleCode getDbDTC() throws MCDException;
    MCDError getError();
    MCDResponseParameters getParameters() throws MCDException;
    MCDObject getParent() throws MCDException;
    boolean hasError() throws MCDException;
    void setError(MCDError p1) throws MCDException;
    void setValue(MCDValue p1) throws MCDException;
}
