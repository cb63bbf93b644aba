/*
 * Exposes variant-coding data through MCDDbVarCoding. It offers fragments and domains, meanings
 * and default strings looked up three ways, mapping between segment numbers and domains, lists of
 * domain short names per variant, and creation of an offline coder. Every method is native, and
 * besides assignedObject no Java state exists. Each lookup is therefore answered by native code on
 * the call, with no Java caching or checks in between.
 */
package asam.d.imp;

import asam.d.MCDDbDataPrimitives;
import asam.d.MCDDbVCDefaultString;
import asam.d.MCDDbVCDomain;
import asam.d.MCDDbVCDomains;
import asam.d.MCDDbVCFragments;
import asam.d.MCDDbVCMeaning;
import asam.d.MCDDbVarCoding;
import asam.d.MCDException;
import asam.d.MCDVarCoding;

/**
 * Implements the variant coding. This class is a wrapper for the dll.
 */
class MCDDbVarCodingImp implements MCDDbVarCoding {
	/**
	 * Starts at 0 and is never read or written by Java code in this class, which is why the unused
	 * warning is suppressed.
	 */
	@SuppressWarnings("unused")
	public long assignedObject = 0;

	@Override
	public native MCDDbDataPrimitives getRelatedServices(String algorithmTypeID) throws MCDException;

	@Override
	public native int getObjectType() throws MCDException;

	@Override
	public native String getDescription();

	@Override
	public native String getLongName();

	@Override
	public native String getShortName() throws MCDException;

	@Override
	public native String getDescriptionID() throws MCDException;

	@Override
	public native String getLongNameID() throws MCDException;

	@Override
	public native String getUniqueObjectIdentifier() throws MCDException;

	@Override
	public native MCDDbVCFragments getFragments() throws MCDException;

	@Override
	public native MCDDbVCDomains getDomains() throws MCDException;

	/**
	 * Returns an MCDVarCoding, not a database type. The object comes from native code, and Java
	 * keeps no reference to it here.
	 */
	@Override
	public native MCDVarCoding createOfflineCoder() throws MCDException;

	/**
	 * The three meaning lookups and the three default-string lookups mirror each other: by part
	 * number, by part number plus a long version, or by supplement key. Each is keyed by the
	 * string passed as shortName.
	 */
	@Override
	public native MCDDbVCMeaning getMeaningByPartnumber(String shortName) throws MCDException;

	@Override
	public native MCDDbVCMeaning getMeaningByPartnumberAndVersion(String shortName, long version) throws MCDException;

	@Override
	public native MCDDbVCMeaning getMeaningBySupplementKey(String shortName) throws MCDException;

	@Override
	public native MCDDbVCDefaultString getDefaultStringByPartnumber(String shortName) throws MCDException;

	@Override
	public native MCDDbVCDefaultString getDefaultStringByPartnumberAndVersion(String shortName, long version)
			throws MCDException;

	@Override
	public native MCDDbVCDefaultString getDefaultStringBySupplementKey(String shortName) throws MCDException;

	/**
	 * getDomainBySegmentNumber and getSegmentNumberByDomain map between an int segment and a
	 * domain in opposite directions. No Java code checks that one undoes the other.
	 */
	@Override
	public native MCDDbVCDomain getDomainBySegmentNumber(int segment) throws MCDException;

	@Override
	public native int getSegmentNumberByDomain(MCDDbVCDomain domain) throws MCDException;

	/**
	 * This method and the next take the same variant string, and each returns a String array built
	 * by native code. Nothing in Java combines or cross-checks the two results.
	 */
	@Override
	public native String[] getDomainShortNamesUsedByVariant(String variant) throws MCDException;

	@Override
	public native String[] getDomainShortNamesNotUsedByVariant(String variant) throws MCDException;

}
