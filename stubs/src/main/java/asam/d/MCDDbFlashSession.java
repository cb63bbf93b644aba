// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbFlashSession extends MCDDbObject {
    String getDescription();
    String getLongName();
    String getShortName() throws MCDException;
    MCDDbFlashDataBlocks getDbDataBlocks() throws MCDException;
    String getFlashKey() throws MCDException;
    long getPriority() throws MCDException;
}
