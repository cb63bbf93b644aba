// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDInterval extends MCDObject {
    MCDValue getLowerLimit() throws MCDException;
    int getLowerLimitIntervalType() throws MCDException;
    MCDValue getUpperLimit() throws MCDException;
    int getUpperLimitIntervalType() throws MCDException;
}
