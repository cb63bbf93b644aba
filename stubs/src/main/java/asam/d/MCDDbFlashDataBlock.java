// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbFlashDataBlock extends MCDDbObject {
    int getObjectType() throws MCDException;
    String getShortName() throws MCDException;
    long getAddressOffset() throws MCDException;
    String getDataBlockType() throws MCDException;
    MCDDbFlashData getDbFlashData() throws MCDException;
    MCDDbFlashFilters getDbFlashFilters() throws MCDException;
    MCDDbFlashSegments getDbFlashSegments() throws MCDException;
    MCDDbFlashIdents getDbOwnIdents() throws MCDException;
    MCDDbFlashIdents getDbSecurities() throws MCDException;
    MCDDbSpecialDataGroups getDbSDGs() throws MCDException;
    MCDDbFlashSegments loadSegments(String file) throws MCDException;
}
