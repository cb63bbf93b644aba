// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDError extends MCDObject {
    int getCode();
    int getSeverity();
    int getVendorCode();
    String getCodeDescription();
    String getVendorCodeDescription();
}
