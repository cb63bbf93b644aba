// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbFlashIdent extends MCDDbObject {
    int getObjectType() throws MCDException;
    String getDescription();
    String getLongName();
    String getShortName() throws MCDException;
    String getDescriptionID() throws MCDException;
    String getLongNameID() throws MCDException;
    String getUniqueObjectIdentifier() throws MCDException;
    MCDValues getIdentValues() throws MCDException;
    MCDDbIdentDescription getReadDbIdentDescription() throws MCDException;
    MCDDbIdentDescription getWriteDbIdentDescription() throws MCDException;
}
