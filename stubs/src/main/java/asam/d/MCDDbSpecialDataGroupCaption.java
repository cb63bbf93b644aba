// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbSpecialDataGroupCaption extends MCDDbObject {
    String getDescriptionID() throws MCDException;
    String getLongNameID() throws MCDException;
    String getUniqueObjectIdentifier() throws MCDException;
    String getDescription();
    String getLongName();
    String getShortName() throws MCDException;
    int getObjectType() throws MCDException;
}
