// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

public interface MCDDbVarCoding extends MCDDbObject {
    MCDDbDataPrimitives getRelatedServices(String algorithmTypeID) throws MCDException;
    int getObjectType() throws MCDException;
    String getDescription();
    String getLongName();
    String getShortName() throws MCDException;
    String getDescriptionID() throws MCDException;
    String getLongNameID() throws MCDException;
    String getUniqueObjectIdentifier() throws MCDException;
    MCDDbVCFragments getFragments() throws MCDException;
    MCDDbVCDomains getDomains() throws MCDException;
    MCDVarCoding createOfflineCoder() throws MCDException;
    MCDDbVCMeaning getMeaningByPartnumber(String shortName) throws MCDException;
    MCDDbVCMeaning getMeaningByPartnumberAndVersion(String shortName, long version) throws MCDException;
    MCDDbVCMeaning getMeaningBySupplementKey(String shortName) throws MCDException;
    MCDDbVCDefaultString getDefaultStringByPartnumber(String shortName) throws MCDException;
    MCDDbVCDefaultString getDefaultStringByPartnumberAndVersion(String shortName, long version) throws MCDException;
    MCDDbVCDefaultString getDefaultStringBySupplementKey(String shortName) throws MCDException;
    MCDDbVCDomain getDomainBySegmentNumber(int segment) throws MCDException;
    int getSegmentNumberByDomain(MCDDbVCDomain domain) throws MCDException;
    String[] getDomainShortNamesUsedByVariant(String variant) throws MCDException;
    String[] getDomainShortNamesNotUsedByVariant(String variant) throws MCDException;
}
