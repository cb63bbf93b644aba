// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbEcuBaseVariants extends MCDNamedCollection {
    long getCount() throws MCDException;
    String[] getNames() throws MCDException;
    MCDDbEcuBaseVariant getItemByIndex(long idx) throws MCDException;
    MCDDbEcuBaseVariant getItemByName(String name) throws MCDException;
}
