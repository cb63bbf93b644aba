/*
 * Gathers the XML element and attribute names used for coding documents as string constants, so
 * code handling function, storage, condition and key data shares one spelling of each.
 */
package com.torvatec.psdz.coding.coding2;

public class CafCoding2XmlConstants {
    public static final String FUNCTION = "function";
    public static final String FUNCTION_CRC = "functionCrc";
    public static final String STORAGE_INFO = "storageInfo";
    public static final String MASK = "mask";
    public static final String END = "end";
    public static final String START = "start";
    public static final String IS_OBD_RELEVANT = "isObdRelevant";
    public static final String FP_INFO = "fpInfo";
    public static final String NAME = "name";
    public static final String UNBELEGT = "unbelegt";
    public static final String FP_IDENT = "fpIdent";
    public static final String CALC_VALUE = "calcValue";
    public static final String ATTRIBUTE_GROUP_ID = "groupId";
    /**
     * Same string as NAME, so either constant matches the same XML name.
     */
    public static final String ATTRIBUTE_NAME = "name";
    public static final String COND_PARAM = "condParam";
    public static final String COND_PARAM_BOOL = "bool";
    public static final String COND_PARAM_NAME = "paramName";
    public static final String COND_PARAM_VALUE = "value";
    public static final String COND_PARAM_BOOL_MAINSERIES = "mainSeries";
    public static final String FUNCTION_ATTRIBUTE_NCDDATATYPE = "ncdDataType";
    public static final String FUNCTION_ATTRIBUTE_VALUE_BOOLEAN = "boolean";
    public static final String COND_PARAM_BOOL_ISDEFAULT = "isDefault";

    /**
     * Protected, so only subclasses and code in this package can create instances.
     */
    protected CafCoding2XmlConstants() {}

}
