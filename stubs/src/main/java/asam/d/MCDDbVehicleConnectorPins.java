// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbVehicleConnectorPins extends MCDNamedCollection {
    int getObjectType() throws MCDException;
    long getCount() throws MCDException;
    String[] getNames() throws MCDException;
    MCDDbVehicleConnectorPin getItemByIndex(long index) throws MCDException;
    MCDDbVehicleConnectorPin getItemByName(String name) throws MCDException;
}
