// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbEcuBaseVariant extends MCDDbEcu {
    String getShortName() throws MCDException;
    MCDDbLocations getDbLocations() throws MCDException;
    MCDDbEcuVariants getDbEcuVariants() throws MCDException;
}
