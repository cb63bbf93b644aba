// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbParameter extends MCDDbObject {
    String getShortName() throws MCDException;
    String getUniqueObjectIdentifier() throws MCDException;
    short getBitPos() throws MCDException;
    long getByteLength() throws MCDException;
    long getBytePos() throws MCDException;
    MCDDbParameters getDbParameters() throws MCDException;
    int getDecimalPlaces() throws MCDException;
    MCDValue getDefaultValue() throws MCDException;
    MCDInterval getInterval() throws MCDException;
    int getMaxLength() throws MCDException;
    int getMinLength() throws MCDException;
    int getParameterType() throws MCDException;
    int getRadix() throws MCDException;
    String getUnit() throws MCDException;
    boolean isConstant() throws MCDException;
    MCDDbTable getDbTable() throws MCDException;
    MCDDbParameter getDbTableKeyParam() throws MCDException;
    MCDDbParameters getDbTableStructParams() throws MCDException;
}
