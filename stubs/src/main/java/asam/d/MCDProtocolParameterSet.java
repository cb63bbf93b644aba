// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDProtocolParameterSet extends MCDControlPrimitive {
    int getObjectType() throws MCDException;
    MCDResult executeSync() throws MCDException;
    MCDRequest getRequest() throws MCDException;
    void resetToDefaultValues() throws MCDException;
    void fetchValueFromInterface(String name) throws MCDException;
    void fetchValuesFromInterface() throws MCDException;
}
