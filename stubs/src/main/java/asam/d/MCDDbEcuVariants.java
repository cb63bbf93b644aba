// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbEcuVariants extends MCDNamedCollection {
    long getCount() throws MCDException;
    String[] getNames() throws MCDException;
    MCDDbEcuVariant getItemByIndex(long idx) throws MCDException;
    MCDDbEcuVariant getItemByName(String name) throws MCDException;
}
