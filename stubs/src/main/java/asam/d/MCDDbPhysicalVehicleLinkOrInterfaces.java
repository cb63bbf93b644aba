// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbPhysicalVehicleLinkOrInterfaces extends MCDNamedCollection {
    int getObjectType() throws MCDException;
    long getCount() throws MCDException;
    String[] getNames() throws MCDException;
    MCDDbPhysicalVehicleLinkOrInterface getItemByIndex(long index) throws MCDException;
    MCDDbPhysicalVehicleLinkOrInterface getItemByName(String name) throws MCDException;
}
