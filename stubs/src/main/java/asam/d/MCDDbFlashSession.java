// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbFlashSession extends MCDDbObject {
    int getObjectType() throws MCDException;
    String getDescription();
    String getLongName();
    String getShortName() throws MCDException;
    String getDescriptionID() throws MCDException;
    String getLongNameID() throws MCDException;
    String getUniqueObjectIdentifier() throws MCDException;
    MCDDbFlashChecksums getChecksums() throws MCDException;
    MCDDbFlashDataBlocks getDbDataBlocks() throws MCDException;
    MCDDbFlashIdents getDbExpectedIdents() throws MCDException;
    MCDDbFlashJob getDbFlashJob() throws MCDException;
    MCDDbFlashSessionClasses getDbFlashSessionsClasses() throws MCDException;
    MCDDbFlashSecurities getDbSecurities() throws MCDException;
    String getFlashKey() throws MCDException;
    long getPriority() throws MCDException;
    boolean isDownload() throws MCDException;
    MCDDbSpecialDataGroups getDbSDGs() throws MCDException;
}
