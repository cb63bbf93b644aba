// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbFlashSecurity extends MCDDbObject {
    int getObjectType() throws MCDException;
    String getDescription();
    String getLongName();
    String getShortName() throws MCDException;
    String getDescriptionID() throws MCDException;
    String getLongNameID() throws MCDException;
    String getUniqueObjectIdentifier() throws MCDException;
    MCDValue getFlashwareChecksum() throws MCDException;
    MCDValue getFlashwareSignature() throws MCDException;
    MCDValue getSecurityMethod() throws MCDException;
    MCDValue getValidity() throws MCDException;
}
