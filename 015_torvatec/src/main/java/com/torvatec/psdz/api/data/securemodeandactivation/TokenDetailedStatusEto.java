package com.torvatec.psdz.api.data.securemodeandactivation;

import java.io.Serializable;

/**
 * Status codes for a single token. The numeric values are not contiguous: no constant uses 0x0d to
 * 0x1f or 0x3e. ordinal() and compareTo() follow declaration order, so they must not be taken as
 * the code; use getNumericalValue().
 */
public enum TokenDetailedStatusEto implements Comparable<TokenDetailedStatusEto>, Serializable{
	/**
	 * The Token is ok
	 */
	OK (0x00),
	/**
	 * Error
	 */
	ERROR (0x01),
	/**
	 * Token not well formed
	 */
	MALFORMED (0x02),
	/**
	 * LinkToId has wrong format
	 */
	LINKTOID_FORMAT (0x03),
	/**
	 * LinkToId is missing
	 */
	LINKTOID_MISSING (0x04),
	/**
	 * LinkToId and LinkToIdType does not match
	 */
	LINKTOID_MISMATCH (0x05),
	/**
	 * Access denied to this LinkToId
	 */
	LINKTOID_DENIED (0x06),
	/**
	 * Access denied to this LinkToIdType
	*/
	LINKTOIDTYPE_DENIED (0x07),
	/**
	 * VIN is missing
	 */
	VIN_MISSING (0x08),
	/**
	 * Access denied with this (these) VIN(s)
	 */
	VIN_DENIED (0x09),
	/**
	 * FeatureId is missing
	 */
	FEATUREID_MISSING (0x0a),
	/**
	 * Access denied to use this FeatureId
	 */
	FEATUREID_DENIED (0x0b),
	/**
	 * Unknown FeatureId
	 */
	FEATUREID_UNKNOWN (0x0c),
	/**
	 * Access denied to use the TokenPackageReference in combination with these Token
	 */
	TOKENPACKAGEREFERENCE_DENIED (0x20),
	/**
	 * Unknown TokenPackageReference
	 */
	TOKENPACKAGEREFERENCE_UNKNOWN (0x21),
	/**
	 * TokenPackageReference missmatch
	 */
	TOKENPACKAGEREFERENCE_MISSMATCH (0x22),
	/**
	 * Error while rebuilding the token package
	 */	
	TOKENPACKAGE_REBUILD_ERROR(0x23),
	/**
	 * VIN has wrong format
	 */
	VIN_MALFORMED (0x24),
	/**
	 * This VIN is not in the development range
	 */
	NOT_A_DEVELOPMENT_VIN (0x25),
	/**
	 * This VIN is not in the customer range
	 */
	NOT_A_CUSTOMER_VIN (0x26),
	/**
	 * The access to the ECUUID is not allowed
	 */
	ECU_UID_DENIED (0x27),
	/**
	 * The ECUUID is not in the development range
	 */
	NOT_A_DEVELOPMENT_ECU_UID (0x28),
	/**
	 * The ECUUID is not in the customer range
	 */
	NOT_A_CUSTOMER_ECU_UID (0x29),
	/**
	 * The ECUUID is malformed
	 */
	ECU_UID_MALFORMED (0x2a),
	/**
	 * The ECUUID has an invalid prefix
	 */
	ECU_UID_PREFIX_INVALID (0x2b),
	/**
	 * The FeatureId is not allowed
	 */
	FEATUREID_NOT_ALLOWED (0x2c),
	/**
	 * Wrong encoding for FeatureId
	 */
	FEATUREID_MALFORMED (0x2d),
	/**
	 * No conditions are allowed
	 */
	NO_VALIDITY_CONDITION_ALLOWED (0x2e),
	/**
	 * ConditionType is not allowed
	 */
	VALIDITY_CONDITION_TYPE_DENIED (0x2f),
	/**
	 * Unknown ConditionType
	 */
	VALIDITY_CONDITION_TYPE_UNKNOWN (0x30),
	/**
	 *  ConditionValue is not allowed
	 */
	VALIDITY_CONDITION_VALUE_NOT_ALLOWED (0x31),
	/**
	 *  Wrong encoding for ConditionValue
	 */
	VALIDITY_CONDITION_VALUE_MALFORMED (0x32),
	/**
	 *  No EnableType is allowed
	 */
	NO_ENABLE_TYPE_ALLOWED (0x33),
	/**
	 *  EnableType is not allowed
	 */
	ENABLE_TYPE_NOT_ALLOWED (0x34),
	/**
	 *  Unknown EnableType
	 */
	ENABLE_TYPE_UNKNOWN (0x35),
	/**
	 *  No FeatureSpecificField is allowed
	 */
	NO_FEATURE_SPECIFIC_FIELD_ALLOWED (0x36),
	/**
	 * This FeatureSpecificFieldType is not allowed
	 */
	FEATURE_SPECIFIC_FIELD_TYPE_NOT_ALLOWED (0x37),
	/**
	 *  Unknown FeatureSpecificFieldType
	 */
	FEATURE_SPECIFIC_FIELD_TYPE_UNKNOWN (0x38),
	/**
	 *  FeatureSpecificFieldValue is not allowed
	 */
	FEATURE_SPECIFIC_FIELD_VALUE_NOT_ALLOWED (0x39),
	/**
	 *  Wrong encoding for FeatureSpecificFieldValue
	 */
	FEATURE_SPECIFIC_FIELD_VALUE_MALFORMED (0x3A),
	/**
	 * Access denied to use the FeatureSetReference in combination with these Token	 */
	FEATURE_SET_REFERENCE_DENIED (0x3b),
	/**
	 * Unknown FeatureSetReference
	 */
	FEATURE_SET_REFERENCE_UNKNOWN (0x3c),
	/**
	 * FeatureSetReference missmatch
	 */
	FEATURE_SET_REFERENCE_MISSMATCH (0x3d),
	/**
	 * Error while rebuilding the FeatureSetReference
	 */	
	FEATURE_SET_REFERENCE_REBUILD_ERROR(0x3F),
	/**
	 * Error while rebuilding the token
	 */	
	REBUILD_ERROR(0x40),
	/**
	 * The DiagnosticAddress tag is malformed.
	 */
	DIAGNOSTIC_ADDRESS_MALFORMED(0X41),	
	
	/**
	 * The short casts widen back to int for the constructor, so these keep their plain values,
	 * e.g. 0x42 is 66 and 0x45 is 69.
	 */
	E_VALIDITY_CONDITION_TAG_DUPLICATE ((short)0x42),
	E_FEATURE_SPECIFIC_FIELD_TAG_DUPLICATE((short)0x43),
	E_NO_RIGHTS_ASSIGNED((short)0x44),
	E_ECU_UID_PREFIX_NOT_ALLOWED((short)0x45),
	
	/**
	 * Stays last in declaration order, with 0xff (255) above every other code.
	 */
	UNDEFINED (0xff);
	
	/**
	 * Codes are not checked for uniqueness here, so a new constant needs a value no other constant
	 * uses.
	 */
	private TokenDetailedStatusEto(int pNumericalValue)
	{
		this.mNumericalValue = pNumericalValue;
	}
	
	
	
	/**
	 * Returns the code as declared, e.g. FEATURE_SPECIFIC_FIELD_VALUE_MALFORMED gives 0x3A, which
	 * is 58.
	 */
	public int getNumericalValue()
	{
		return mNumericalValue;
	}
	
	/**
	 * Assigned only in the constructor.
	 */
	private int mNumericalValue;
	
}
