// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbFlashDataBlock extends MCDDbObject {
    int getObjectType() throws MCDException;
    String getDescription();
    String getLongName();
    String getShortName() throws MCDException;
    String getDescriptionID() throws MCDException;
    String getLongNameID() throws MCDException;
    String getUniqueObjectIdentifier() throws MCDException;
    long getAddressOffset() throws MCDException;
    String getDataBlockType() throws MCDException;
    MCDDbFlashData getDbFlashData() throws MCDException;
    MCDDbFlashFilters getDbFlashFilters() throws MCDException;
    MCDDbFlashSegments getDbFlashSegments() throws MCDException;
    MCDDbFlashIdents getDbOwnIdents() throws MCDException;
    MCDDbFlashSecurities getDbSecurities() throws MCDException;
    MCDDbSpecialDataGroups getDbSDGs() throws MCDException;
    void loadSegments(String file) throws MCDException;
}
