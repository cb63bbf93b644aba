// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbVehicleInformations extends MCDNamedCollection {
    int getObjectType() throws MCDException;
    long getCount() throws MCDException;
    String[] getNames() throws MCDException;
    MCDDbVehicleInformation getItemByIndex(long index) throws MCDException;
    MCDDbVehicleInformation getItemByName(String name) throws MCDException;
}
