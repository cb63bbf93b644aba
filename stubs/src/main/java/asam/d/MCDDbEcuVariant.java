// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbEcuVariant extends MCDDbEcu {
    int getObjectType() throws MCDException;
    String getDescription();
    String getLongName();
    String getShortName() throws MCDException;
    String getDescriptionID() throws MCDException;
    String getLongNameID() throws MCDException;
    String getUniqueObjectIdentifier() throws MCDException;
    MCDDbLocations getDbLocations() throws MCDException;
    MCDDbEcuBaseVariant getDbEcuBaseVariant() throws MCDException;
}
