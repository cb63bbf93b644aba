// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbObject extends MCDNamedObject {
    int getObjectType() throws MCDException;
    String getDescription();
    String getLongName();
    String getShortName() throws MCDException;
    String getDescriptionID() throws MCDException;
    String getLongNameID() throws MCDException;
    String getUniqueObjectIdentifier() throws MCDException;
}
