// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDParameter extends MCDNamedObject {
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
}
