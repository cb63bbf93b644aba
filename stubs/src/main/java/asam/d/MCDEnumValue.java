// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDEnumValue {
    int getEnumFromString(String string) throws MCDException;
    String getStringFromEnum(int comParamEnumValue) throws MCDException;
}
