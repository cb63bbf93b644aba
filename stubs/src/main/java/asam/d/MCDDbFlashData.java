// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbFlashData extends MCDDbObject {
    int getObjectType() throws MCDException;
    String getDescription();
    String getLongName();
    String getShortName() throws MCDException;
    String getDescriptionID() throws MCDException;
    String getLongNameID() throws MCDException;
    String getUniqueObjectIdentifier() throws MCDException;
    String getDataFileName() throws MCDException;
    int getDataFormat() throws MCDException;
    MCDValue getEncryptionCompressionMethod() throws MCDException;
    boolean isLateBound() throws MCDException;
    MCDDatatypeAsciiStrings getMatchingFileNames() throws MCDException;
    String getActiveFileName() throws MCDException;
}
