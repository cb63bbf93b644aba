// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbParameter extends MCDDbObject {
    int getObjectType() throws MCDException;
    String getDescription();
    String getLongName();
    String getShortName() throws MCDException;
    String getDescriptionID() throws MCDException;
    String getLongNameID() throws MCDException;
    String getUniqueObjectIdentifier() throws MCDException;
    short getBitPos() throws MCDException;
    long getByteLength() throws MCDException;
    long getBytePos() throws MCDException;
    MCDDbParameters getDbParameters() throws MCDException;
    int getDecimalPlaces() throws MCDException;
    MCDValue getDefaultValue() throws MCDException;
    long getDisplayLevel() throws MCDException;
    MCDInterval getInterval() throws MCDException;
    int getMaxLength() throws MCDException;
    int getMinLength() throws MCDException;
    int getParameterType() throws MCDException;
    int getRadix() throws MCDException;
    String getSemantic();
    String getUnit() throws MCDException;
    boolean isConstant() throws MCDException;
}
