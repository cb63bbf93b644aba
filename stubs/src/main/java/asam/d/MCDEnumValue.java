// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDEnumValue {
    String getStringFromEnum(int comParamEnumValue) throws MCDException;
}
