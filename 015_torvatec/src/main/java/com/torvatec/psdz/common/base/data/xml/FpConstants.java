package com.torvatec.psdz.common.base.data.xml;

/**
 * Provides the FP specific xml constant values.
 */
public final class FpConstants {

	/**
	 * Fp tag.
	 */
	public static final String FP = "fp";

	/**
	 * Header tag.
	 */
	public static final String HEADER = "header";

	/**
	 * Standard FP tag.
	 */
	public static final String STANDARDFP = "standardFP";

	/**
	 * fpCategory attribute cat.
	 */
	public static final String KATEGORIE = "cat";

	/**
	 * fpCategory attribute crit.
	 */
	public static final String KRITERIUM = "crit";

	/**
	 * CDATA attribute type.
	 */
	public static final String CDATA = "CDATA";

	/**
	 * Namespace attribute.
	 */
	public static final String NS = "xmlns";

	/**
	 * Namespace value.
	 */
	public static final String NS_VERSION = "http://torvatec.com/2005/psdz.data.fp";

	/**
	 * Long vin attribute.
	 */
	public static final String VINLONG = "vinLong";

	/**
	 * Date attribute.
	 */
	public static final String DATE = "date";

	/**
	 * Time attribute.
	 */
	public static final String TIME = "time";

	/**
	 * Created by attribute.
	 */
	public static final String CREATEDBY = "createdBy";

	/**
	 * Series attribute.
	 */
	public static final String ENTWICKLUNGSBAUREIHE = "series";

	/**
	 * Main series attribute.
	 */
	public static final String BAUREIHENVERBUND = "mainSeries";

	/**
	 * minor version.
	 */
	public static final String MINORVERSION = "minorVersion";

	/**
	 * major version.
	 */
	public static final String MAJORVERSION = "majorVersion";

	/**
	 * patch version.
	 */
	public static final String PATCHVERSION = "patchVersion";

	/**
	 * vehicle production change.
	 */
	public static final String VPC = "vpc";

	/**
	 * fp version as major, minor patch format.
	 */
	public static final String FP_VERSION = "fpVersion";

	/**
	 * fpCatagory element criterion.
	 */
	public static final String KRITERIUM_WERT = "val";

	/**
	 * fpCatagory catID.
	 */
	public static final String KATEGORIEID = "val";

	/**
	 * fpCategory catName.
	 */
	public static final String KATEGORIEBEZEICHNUNG = "name";

	/**
	 * fpCriterion criterionName.
	 */
	public static final String KRITERIUMBEZEICHNUNG = "name";

	/**
	 * fpCategory catNamesEN.
	 */
	public static final String KATEGORIEBEZEICHNUNGEN = "nameEN";

	/**
	 * fpCriterion criterionNamesEN.
	 */
	public static final String KRITERIUMBEZEICHNUNGEN = "nameEN";

	/**
	 * Holds only constants; the private constructor blocks instantiation. Several names share one
	 * value: KRITERIUM_WERT and KATEGORIEID are both "val", KATEGORIEBEZEICHNUNG and
	 * KRITERIUMBEZEICHNUNG are both "name", and the two BEZEICHNUNGEN constants are both "nameEN".
	 * A string alone therefore can't tell which constant was used.
	 */
	private FpConstants() {
		// declared private to avoid instantiation
	}
}
