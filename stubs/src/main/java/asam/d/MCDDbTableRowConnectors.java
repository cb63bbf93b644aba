// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbTableRowConnectors extends MCDNamedCollection {
    MCDDbTableRowConnector getItemByIndex(long index) throws MCDException;
    MCDDbTableRowConnector getItemByName(String name) throws MCDException;
}
