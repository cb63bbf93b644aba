// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbDiagTroubleCode extends MCDDbObject {
    int getObjectType() throws MCDException;
    String getDescription();
    String getLongName();
    String getShortName() throws MCDException;
    String getDescriptionID() throws MCDException;
    String getLongNameID() throws MCDException;
    String getUniqueObjectIdentifier() throws MCDException;
    String getDisplayTroubleCode() throws MCDException;
    String getDTCText() throws MCDException;
    long getLevel() throws MCDException;
    long getTroubleCode() throws MCDException;
    MCDDbSpecialDataGroups getDbSDGs() throws MCDException;
    String[] getVariants() throws MCDException;
}
