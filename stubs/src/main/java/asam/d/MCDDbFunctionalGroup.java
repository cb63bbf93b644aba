// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbFunctionalGroup extends MCDDbEcu {
    String getShortName() throws MCDException;
    MCDDbLocations getDbLocations() throws MCDException;
    MCDDbEcuBaseVariants getGroupMembers() throws MCDException;
}
