// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbVehicleConnectors extends MCDNamedCollection {
    int getObjectType() throws MCDException;
    long getCount() throws MCDException;
    String[] getNames() throws MCDException;
    MCDDbVehicleConnector getItemByIndex(long index) throws MCDException;
    MCDDbVehicleConnector getItemByName(String name) throws MCDException;
}
