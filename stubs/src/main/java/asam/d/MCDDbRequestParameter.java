// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbRequestParameter extends MCDDbParameter {
    String getShortName() throws MCDException;
    String getUniqueObjectIdentifier() throws MCDException;
    short getBitPos() throws MCDException;
    long getBytePos() throws MCDException;
    MCDDbParameters getDbParameters() throws MCDException;
    MCDValue getDefaultValue() throws MCDException;
    int getMaxLength() throws MCDException;
    int getMinLength() throws MCDException;
    int getParameterType() throws MCDException;
    long getMaxNumberOfItems();
    MCDTextTableElements getTextTableElements() throws MCDException;
    MCDDbRequestParameter getLengthKey() throws MCDException;
    boolean isVariableLength() throws MCDException;
}
