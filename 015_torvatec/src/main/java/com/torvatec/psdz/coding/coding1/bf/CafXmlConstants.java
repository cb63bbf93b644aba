package com.torvatec.psdz.coding.coding1.bf;

/**
 * A utility union of constants needed to use with SAX systems to generate or
 * parse CAFD elements
 */
class CafXmlConstants {

	/**
	 * Holds constants only and is never instantiated.
	 */
	private CafXmlConstants() {
	}

	protected static final String ACTIVATINGCONDITION = "activatingCondition";
	protected static final String ADDRESS = "address";
	/**
	 * This has the same value as MAINSERIES. The serializer uses it both as the fpInfo child
	 * element and as the boolExpression attribute, so both constants must stay equal.
	 */
	protected static final String BAUREIHENVERBUND = "mainSeries";
	protected static final String BOOL = "bool";
	protected static final String BOOLEXPRESSION = "boolExpression";
	protected static final String BOOLREADABLEDE = "boolReadableDE";
	protected static final String BOOLREADABLEEN = "boolReadableEN";
	protected static final String CAF = "caf";
	protected static final String CALCVALUE = "calcValue";
	protected static final String CLASS = "datagroupClass";
	/**
	 * The same name is used for the header attribute, the function attribute and the condition
	 * parameter element. It also matches SWEHEADER_COMMENT.
	 */
	protected static final String COMMENT = "comment";
	protected static final String CONDPARAM = "condParam";
	protected static final String DATA = "data";
	protected static final String DATAGROUP = "datagroup";
	/**
	 * Shares its value with SWEHEADER_DEFVAL. One names a function element and the other an
	 * attribute of sweHeader.
	 */
	protected static final String DEFVAL = "defVal";
	protected static final String END = "end";
	protected static final String FPIDENT = "fpIdent";
	protected static final String FUNCTION = "function";
	protected static final String INTERPRETATION = "interpretation";
	protected static final String ISDEFAULT = "isDefault";
	protected static final String ISENC = "isEncrypted";
	protected static final String MAINSERIES = "mainSeries";
	protected static final String MASK = "mask";
	protected static final String NAME = "name";
	protected static final String NS = "xmlns";
	/**
	 * This is written as the root xmlns value, so changing it moves every element into another
	 * namespace.
	 */
	protected static final String NS_VERSION = "http://vendor.example/2005/psdz.data.caf";
	protected static final String OBDCRC32 = "obdCrc32";
	protected static final String OBDRELEVANT = "isObdRelevant";
	protected static final String PARAMNAME = "paramName";
	protected static final String POSITION = "position";
	protected static final String SIZE = "size";
	protected static final String START = "start";
	protected static final String STORAGEINFO = "storageInfo";
	protected static final String SWEHEADER = "sweHeader";

	protected static final String SWEHEADER_CAFIDENT = "cafIdent";
	protected static final String SWEHEADER_CJLINFO = "cjlInfo";
	protected static final String SWEHEADER_CJLINFOVER = "version";
	protected static final String SWEHEADER_COMMENT = "comment";

	protected static final String SWEHEADER_CREATEDBY = "createdBy";
	protected static final String SWEHEADER_DATE = "date";
	protected static final String SWEHEADER_DEFVAL = "defVal";
	protected static final String SWEHEADER_FPINFO = "fpInfo";
	protected static final String SWEHEADER_ISBN2000 = "isBN2000";
	protected static final String SWEHEADER_MEMORYLAYOUT = "memoryLayout";
	protected static final String SWEHEADER_NCDSIGNATUREINFO = "ncdSignAddress";
	protected static final String SWEHEADER_SIGNATURE = "signature";
	protected static final String SWEHEADER_STATUS = "ecuName";

	protected static final String TESTID = "testID";
	/**
	 * isDefault compares against this value case-sensitively.
	 */
	protected static final String TRUE = "true";
	protected static final String UNITS = "units";
	protected static final String UNITVAL = "unitVal";
	protected static final String VALUES = "values";

}
