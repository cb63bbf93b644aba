// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbEcuMem extends MCDDbObject {
    int getObjectType() throws MCDException;
    MCDDbEcuBaseVariants getBaseVariants() throws MCDException;
    MCDDbFlashSessions getFlashSessions() throws MCDException;
    MCDDbEcuVariants getVariants() throws MCDException;
}
