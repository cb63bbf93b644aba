/*
 * Represents an MCDError as an ApiCode, which supplies code, code description and severity, paired
 * with a vendor Code and an optional parent MCDObject. Every instance comes from the private
 * constructor, through the predefined constants below, the createMCDError factories for raw
 * values, or the copy made when an exception attaches a vendor message. The exception classes in
 * this package store whatever createMCDError returns and read it back through getError and
 * formatError, so a null stored error is allowed and maps to NO_ERROR or to a null message.
 * Constants that share an ApiCode are told apart only by their vendor Code.
 */
package com.torvatec.prodias.exceptions.mcd;

import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDObject;
import asam.d.MCDParameter;
import asam.d.MCDResponse;
import asam.d.MCDResult;

import com.torvatec.prodias.exceptions.ApiCode;
import com.torvatec.prodias.exceptions.Code;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;

import org.apache.commons.logging.Log;

/**
 * The constants are built through the same checked constructor while the class initializes, so a
 * null ApiCode or Code constant reaching Precondition.notNull would fail that initialization.
 */
public class Error implements MCDError {    
	/**
	 * Used only by createMCDErrorInternal, to record the exception that made raw values unusable.
	 */
	private static final Log sLog = LoggerFactory.create();

    public static boolean hasError(MCDError pMCDError) {
        // True only for a non-null error with a non-zero code; both null and NO_ERROR, created
        // with code 0, count as no error.
        return pMCDError != null && pMCDError.getCode() != 0;
    }


    /**
     * Never returns null, so the exceptions' getError can be read without a null check; a non-null
     * error comes back as the same object, not a copy.
     */
    public static MCDError getError(MCDError pMCDError) {
        if (pMCDError == null) {
            return NO_ERROR;
        } else {
            return pMCDError;
        }
    }


    /**
     * Joins code, code description, severity, vendor code and vendor description in that order,
     * quoting the two descriptions; the parent is left out and only toString adds it. A null error
     * gives a null string, which the exceptions return from getMessage.
     */
    public static String formatError(MCDError pMCDError) {
        String back = null;
        if (pMCDError != null) {
            back = "Code=" + pMCDError.getCode() +
                ", CodeDescription='" + pMCDError.getCodeDescription() + '\'' +
                ", Severity=" + pMCDError.getSeverity() +
                ", VendorCode=" + pMCDError.getVendorCode() +
                ", VendorCodeDescription='" + pMCDError.getVendorCodeDescription() + '\'';
	
        }
        return (back);
    }


    /**
     * Parent-less variant: the built Error has a null parent, unlike the three overloads below
     * that pass their parent to MCDPrecondition.notNull first.
     */
    public static MCDError createMCDError(int pCode, String pCodeDescription, int pVendorCode, String pVendorCodeDescription, int pSeverity) throws MCDException{
        return createMCDErrorInternal(pCode, pCodeDescription, pVendorCode, pVendorCodeDescription, pSeverity, null);
    }

    /*
     * used when ApiCode is ok but there is an vendor code
     */
    public static MCDError createMCDError(MCDError pError, String pVendorCodeDescription) {        
        // An Error instance is copied only when a non-null message is given. A null message, a
        // null error or any other MCDError implementation comes back unchanged, so a null error
        // stays null and a foreign MCDError keeps its own vendor text while the message is
        // dropped.
        if ((pError instanceof  Error) && (pVendorCodeDescription != null)) {
            ApiCode apiCode =((Error) pError).mApiCode;
            Code vendorCode = ((Error) pError).mVendorCode;
            MCDObject parent = ((Error) pError).mParent;
                        
            // Keeps the same ApiCode object and vendor code number but swaps the vendor
            // description. For example, COMMUNICATION_DEAD with message "no reply" yields a new
            // Error with COMMUNICATION_DEAD's codes and vendor description "no reply". vendorCode
            // cannot be null here because the constructor rejects a null Code, and building a
            // fresh instance leaves the shared constant untouched.
            Error back = new Error(apiCode, new Code(vendorCode.getCode(),pVendorCodeDescription));
            // The parent is carried over by reference; the constants have none, so their copies
            // have none either.
            back.mParent = parent;
                                    
            return back;
        } else {
            return pError;	
        }
    }

    public static MCDError createMCDError(int pCode, String pCodeDescription, int pVendorCode, String pVendorCodeDescription, int pSeverity, MCDParameter pParent) throws MCDException {
        // The parent check runs before the codes are built, so a null parent is reported even when
        // the raw codes would also be rejected.
        MCDPrecondition.notNull(pParent);
        return createMCDErrorInternal(pCode, pCodeDescription, pVendorCode, pVendorCodeDescription, pSeverity, pParent);
    }


    /**
     * The separate overloads for MCDParameter, MCDResponse and MCDResult restrict the parent to
     * these three types while all sharing createMCDErrorInternal, which accepts any MCDObject.
     */
    public static MCDError createMCDError(int pCode, String pCodeDescription, int pVendorCode, String pVendorCodeDescription, int pSeverity, MCDResponse pParent) throws MCDException {
        MCDPrecondition.notNull(pParent);
        return createMCDErrorInternal(pCode, pCodeDescription, pVendorCode, pVendorCodeDescription, pSeverity, pParent);
    }


    public static MCDError createMCDError(int pCode, String pCodeDescription, int pVendorCode, String pVendorCodeDescription, int pSeverity, MCDResult pParent) throws MCDException {
        MCDPrecondition.notNull(pParent);
        return createMCDErrorInternal(pCode, pCodeDescription, pVendorCode, pVendorCodeDescription, pSeverity, pParent);
    }


    /**
     * Shared by all raw-value factories; pParent is null only when called from the parent-less
     * overload.
     */
    private static MCDError createMCDErrorInternal(int pCode, String pCodeDescription, int pVendorCode, String pVendorCodeDescription, int pSeverity, MCDObject pParent) throws MCDException {
        Error back;
        // Any exception thrown while building ApiCode or Code, and the IllegalArgumentException
        // declared by the constructor, lands here. It is logged but not attached to the thrown
        // DatabaseException, so the log holds the details.
        try {
            back = new Error(new ApiCode(pCode, pCodeDescription, pSeverity),
                             new Code(pVendorCode, pVendorCodeDescription));
        } catch (Exception e) {
            sLog.warn("Could not create error from raw stuff", e);
            // Callers only see ERROR_INFORMATION_INVALID, which is why every raw-value factory
            // declares MCDException.
            throw new DatabaseException(Error.ERROR_INFORMATION_INVALID);
        }
        // The parent is assigned after the try, so only a fully built Error receives it; the
        // constructor itself takes no parent.
        back.mParent = pParent;
        return back;
    }


    /**
     * Private, so instances come only from the constants and factories in this class. Requiring
     * both codes lets the getters below dereference them without null checks.
     */
    private Error(ApiCode pApiCode, Code pVendorCode) throws IllegalArgumentException {
        Precondition.notNull(pApiCode, "ApiCode");
        Precondition.notNull(pVendorCode, "VendorCode");
        mApiCode = pApiCode;
        mVendorCode = pVendorCode;
    }


    /**
     * Code, code description and severity are all read from the ApiCode, so every constant sharing
     * an ApiCode reports the same three values.
     */
    public int getCode() {
        return mApiCode.getCode();
    }


    public String getCodeDescription() {
        return mApiCode.getCodeDescription();
    }


    public int getSeverity() {
        return mApiCode.getSeverity();
    }


    /**
     * The vendor getters read mVendorCode, the only part that createMCDError(MCDError, String)
     * replaces in its copy.
     */
    public int getVendorCode() {
        return mVendorCode.getCode();
    }


    public String getVendorCodeDescription() {
        return mVendorCode.getCodeDescription();
    }


    /**
     * Fixed type number for this class; each exception class in this package returns its own,
     * different constant.
     */
    public int getObjectType() throws MCDException {
        return 1042;
    }


    /**
     * Null for the constants, for errors from the parent-less factory, and for copies of those.
     */
    public MCDObject getParent() {
        return mParent;
    }


    @Override
    public boolean equals(Object pOther) {
        if (this == pOther) {
            return true;
        }
        // Compares exact classes rather than using instanceof, so another MCDError implementation
        // with the same codes is never equal to an Error.
        if ((pOther == null) || (getClass() != pOther.getClass())) {
            return false;
        }

        final Error other = (Error) pOther;

        // Checks the same three fields that hashCode combines, keeping the two consistent. The
        // null branches only matter for mParent, since the constructor rejects null codes.
        if (mApiCode != null ? !mApiCode.equals(other.mApiCode) : other.mApiCode != null) {
            return false;
        }
        // Errors built from the same raw values but with different parents are unequal.
        if (mParent != null ? !mParent.equals(other.mParent) : other.mParent != null) {
            return false;
        }
        if (mVendorCode != null ? !mVendorCode.equals(other.mVendorCode) : other.mVendorCode != null) {
            return false;
        }

        return true;
    }


    @Override
    public int hashCode() {
        // Standard 31-multiplier combination: with hash a for the ApiCode, v for the vendor Code
        // and no parent, the result is 31 * (31 * a + v), wrapping on int overflow.
        int result = mApiCode != null ? mApiCode.hashCode() : 0;
        result = 31 * result + (mVendorCode != null ? mVendorCode.hashCode() : 0);
        result = 31 * result + (mParent != null ? mParent.hashCode() : 0);
        return result;
    }


    @Override
    public String toString() {
        // Wraps formatError under the literal prefix DefaultMCDError and appends the parent
        // through its own toString, or null.
        return "DefaultMCDError{" + formatError(this) + ", Parent=" + mParent + '}';
    }


    /**
     * Error Object which is returned, when no error has occurred.
     */
    public static final MCDError NO_ERROR = new Error(new ApiCode(0,
                                                                  "",
                                                                  2049),
                                                      new Code(0, ""));

    /**
     * Error Object - Collection is empty
     */
    // Collection
    public static final MCDError COLLECTION_EMPTY_COLLECTION = new Error(ApiCode.PAR_INDEX_OUT_OF_RANGE,
                                                                         Code.EMPTY_COLLECTION);
	
    /**
     * COLLECTION_EMPTY_COLLECTION, COLLECTION_WRONG_INDEX, COLLECTION_WRONG_TYPE and
     * COLLECTION_WRONG_FLASHKEY share PAR_INDEX_OUT_OF_RANGE, so only getVendorCode distinguishes
     * them.
     */
    public static final MCDError COLLECTION_WRONG_INDEX = new Error(ApiCode.PAR_INDEX_OUT_OF_RANGE, //$JL-DBK_SQL$
                                                                    Code.WRONG_INDEX); //$JL-DBK_SQL$
    public static final MCDError COLLECTION_WRONG_NAME = new Error(ApiCode.PAR_ITEM_NOT_FOUND, //$JL-DBK_SQL$
                                                                   Code.WRONG_NAME); //$JL-DBK_SQL$
    public static final MCDError COLLECTION_WRONG_TYPE = new Error(ApiCode.PAR_INDEX_OUT_OF_RANGE, //$JL-DBK_SQL$
                                                                   Code.WRONG_TYPE); //$JL-DBK_SQL$	
    public static final MCDError COLLECTION_WRONG_FLASHKEY = new Error(ApiCode.PAR_INDEX_OUT_OF_RANGE, //$JL-DBK_SQL$
                                                                       Code.WRONG_FLASHKEY); //$JL-DBK_SQL$
	 
    // Parameter
    public static final MCDError PARAM_NULL = new Error(ApiCode.PAR_INVALID_TYPE, //$JL-DBK_SQL$
                                                        Code.NULL_OBJECT); //$JL-DBK_SQL$
    public static final MCDError RESULT_TYPE_INVALID = new Error(ApiCode.PAR_INVALID_TYPE, //$JL-DBK_SQL$
                                                                 Code.RESULT_TYPE_INVALID); //$JL-DBK_SQL$
	
    public static final MCDError STRING_PARAM_EMPTY = new Error(ApiCode.PAR_INVALID_TYPE, //$JL-DBK_SQL$
                                                                Code.EMPTY_STRING); //$JL-DBK_SQL$
    public static final MCDError DUPLICATED_NAME = new Error(ApiCode.PAR_INVALID_TYPE, //$JL-DBK_SQL$
                                                             Code.DUPLICATED_NAME); //$JL-DBK_SQL$
    public static final MCDError VALUE_TYPE_MISMATCH = new Error(ApiCode.PAR_INVALID_TYPE, //$JL-DBK_SQL$
                                                                 Code.VALUE_TYPE_MISMATCH); //$JL-DBK_SQL$

    /**
     * PARAM_NEGATIVE, PARAM_OUT_OF_RANGE, VALUE_TOO_LARGE and VALUE_TOO_SMALL share
     * PAR_VALUE_OUT_OF_RANGE, while PARAM_LENGTH_KEY_MISMATCH, listed among them, uses
     * PAR_INVALID_VALUE.
     */
    public static final MCDError PARAM_NEGATIVE = new Error(ApiCode.PAR_VALUE_OUT_OF_RANGE, //$JL-DBK_SQL$
                                                            Code.INT_NEGATIVE); //$JL-DBK_SQL$
    public static final MCDError PARAM_OUT_OF_RANGE = new Error(ApiCode.PAR_VALUE_OUT_OF_RANGE, //$JL-DBK_SQL$
                                                                Code.OUT_OF_RANGE); //$JL-DBK_SQL$
    public static final MCDError VALUE_TOO_LARGE = new Error(ApiCode.PAR_VALUE_OUT_OF_RANGE, Code.TOO_LARGE); //$JL-DBK_SQL$
    public static final MCDError PARAM_LENGTH_KEY_MISMATCH = new Error(ApiCode.PAR_INVALID_VALUE, //$JL-DBK_SQL$
                                                                       Code.PARAM_LENGTH_KEY_MISMATCH); //$JL-DBK_SQL$	
    public static final MCDError VALUE_TOO_SMALL = new Error(ApiCode.PAR_VALUE_OUT_OF_RANGE, //$JL-DBK_SQL$
                                                             Code.TOO_SMALL); //$JL-DBK_SQL$

    /**
     * Thrown by createMCDErrorInternal when raw values are rejected. It is built from the same
     * ApiCode and Code as RESULT_TYPE_INVALID, so the two report identical codes and descriptions.
     */
    public static final MCDError ERROR_INFORMATION_INVALID = new Error(ApiCode.PAR_INVALID_TYPE, //$JL-DBK_SQL$
                                                                       Code.RESULT_TYPE_INVALID); //$JL-DBK_SQL$

    public static final MCDError INVALID_DIAGCOMPRITIVE_OBJECTTYPE = new Error(ApiCode.PAR_INVALID_OBJECTTYPE_FOR_DIAGCOMPRIMITIVES, //$JL-DBK_SQL$
                                                                               Code.WRONG_TYPE); //$JL-DBK_SQL$
    public static final MCDError PARAMETER_CONSTANT = new Error(ApiCode.PAR_INVALID_VALUE, //$JL-DBK_SQL$
                                                               Code.CONSTANT_PARAMETER); //$JL-DBK_SQL$

    public static final MCDError ACCESSKEY_UNKNOWN = new Error(ApiCode.PAR_DB_INVALID_ACCESSKEY, //$JL-DBK_SQL$
    														   Code.ACCESSKEY_UNKNOWN); //$JL-DBK_SQL$

    public static final MCDError STRING_CONVERSION_ERROR = new Error(ApiCode.PAR_STRING_CONVERSION_ERROR, //$JL-DBK_SQL$
                                                                     Code.VALUE_PARSING_ERROR); //$JL-DBK_SQL$

    // System- Offline
    public static final MCDError SYSTEM_WRONG_METHOD_FOR_INITIALIZED = new Error(ApiCode.RT_NOT_ALLOWED_IN_STATE_INITIALIZED, //$JL-DBK_SQL$
                                                                                 Code.WRONG_STATE); //$JL-DBK_SQL$
    /**
     * Every constant in the system, low-level and service-primitive groups uses vendor code
     * WRONG_STATE, so within them the ApiCode alone names the state.
     */
    public static final MCDError SYSTEM_WRONG_METHOD_FOR_PROJECT_SELECTED = new Error(ApiCode.RT_NOT_ALLOWED_IN_STATE_PROJECT_SELECTED, //$JL-DBK_SQL$
                                                                                      Code.WRONG_STATE); //$JL-DBK_SQL$
    public static final MCDError SYSTEM_WRONG_METHOD_FOR_LOGICALLY_CONNECTED = new Error(ApiCode.RT_NOT_ALLOWED_IN_STATE_LOGICALLY_CONNECTED, //$JL-DBK_SQL$
                                                                                         Code.WRONG_STATE); //$JL-DBK_SQL$
    public static final MCDError SYSTEM_WRONG_METHOD_FOR_DBPROJECT_CONFIGURATION = new Error(ApiCode.RT_NOT_ALLOWED_IN_STATE_DBPROJECT_CONFIGURATION, //$JL-DBK_SQL$
                                                                                             Code.WRONG_STATE); //$JL-DBK_SQL$

    // Low Level
    public static final MCDError LL_WRONG_METHOD_FOR_CREATED = new Error(ApiCode.RT_NOT_ALLOWED_IN_LL_STATE_CREATED, //$JL-DBK_SQL$
                                                                         Code.WRONG_STATE); //$JL-DBK_SQL$
    public static final MCDError LL_WRONG_METHOD_FOR_OFFLINE = new Error(ApiCode.RT_NOT_ALLOWED_IN_LL_STATE_OFFLINE, //$JL-DBK_SQL$
                                                                         Code.WRONG_STATE); //$JL-DBK_SQL$
    public static final MCDError LL_WRONG_METHOD_FOR_ONLINE = new Error(ApiCode.RT_NOT_ALLOWED_IN_LL_STATE_ONLINE, //$JL-DBK_SQL$
                                                                        Code.WRONG_STATE); //$JL-DBK_SQL$
    public static final MCDError LL_WRONG_METHOD_FOR_COMMUNICATION = new Error(ApiCode.RT_NOT_ALLOWED_IN_LL_STATE_COMMUNICATION, //$JL-DBK_SQL$
                                                                               Code.WRONG_STATE); //$JL-DBK_SQL$

    // Service primitive
    public static final MCDError PRIMITVE_WRONG_METHOD_FOR_PENDING = new Error(ApiCode.RT_NOT_ALLOWED_IN_SERVICE_STATE_PENDING, //$JL-DBK_SQL$
                                                                               Code.WRONG_STATE); //$JL-DBK_SQL$
    public static final MCDError PRIMITVE_WRONG_METHOD_FOR_REPEATING = new Error(ApiCode.RT_NOT_ALLOWED_IN_SERVICE_STATE_REPEATING, //$JL-DBK_SQL$
                                                                                 Code.WRONG_STATE); //$JL-DBK_SQL$
    public static final MCDError PRIMITVE_WRONG_METHOD_FOR_NOT_REPEATING = new Error(ApiCode.RT_NOT_ALLOWED_IN_SERVICE_STATE_NOT_REPEATING, //$JL-DBK_SQL$
                                                                                     Code.WRONG_STATE); //$JL-DBK_SQL$	

    // Results and Response
    public static final MCDError COLLECTION_WRONG_STATE = new Error(ApiCode.RT_NOT_ALLOWED_IN_LL_STATE_CREATED, //$JL-DBK_SQL$
                                                                    Code.IMMUTABLE_COLLECTION); //$JL-DBK_SQL$
    /**
     * COLLECTION_WRONG_STATE through REQUEST_WRONG_STATE, including RESULT_NO_RESPONSES, reuse
     * RT_NOT_ALLOWED_IN_LL_STATE_CREATED, the same ApiCode as LL_WRONG_METHOD_FOR_CREATED; only
     * their vendor codes differ.
     */
    public static final MCDError RESULT_WRONG_STATE = new Error(ApiCode.RT_NOT_ALLOWED_IN_LL_STATE_CREATED, //$JL-DBK_SQL$
                                                                Code.IMMUTABLE_RESULT); //$JL-DBK_SQL$
    public static final MCDError RESULT_NO_RESPONSES = new Error(ApiCode.RT_NOT_ALLOWED_IN_LL_STATE_CREATED, //$JL-DBK_SQL$
                                                                 Code.RESULT_NO_RESPONSES); //$JL-DBK_SQL$
    public static final MCDError RESPONSE_WRONG_STATE = new Error(ApiCode.RT_NOT_ALLOWED_IN_LL_STATE_CREATED, //$JL-DBK_SQL$
                                                                  Code.IMMUTABLE_RESPONSE); //$JL-DBK_SQL$
    public static final MCDError VALUE_WRONG_STATE = new Error(ApiCode.RT_NOT_ALLOWED_IN_LL_STATE_CREATED, //$JL-DBK_SQL$
                                                               Code.IMMUTABLE_VALUE); //$JL-DBK_SQL$
    public static final MCDError PARAMETER_WRONG_STATE = new Error(ApiCode.RT_NOT_ALLOWED_IN_LL_STATE_CREATED, //$JL-DBK_SQL$
                                                                   Code.IMMUTABLE_PARAMETER); //$JL-DBK_SQL$
    public static final MCDError REQUEST_WRONG_STATE = new Error(ApiCode.RT_NOT_ALLOWED_IN_LL_STATE_CREATED, //$JL-DBK_SQL$
                                                                 Code.IMMUTABLE_REQUEST); //$JL-DBK_SQL$
	
    // DB
    public static final MCDError NOT_AVAILABLE = new Error(ApiCode.DB_ELEMENT_NOT_AVAILABLE, //$JL-DBK_SQL$
                                                           Code.NO_DATA); //$JL-DBK_SQL$
    public static final MCDError NO_PROJECT_SELECTED = new Error(ApiCode.RT_NO_ACTIVE_OBJECT, //$JL-DBK_SQL$
                                                                 Code.NO_PROJECT_SELECTED); //$JL-DBK_SQL$
    public static final MCDError NO_DYNAMIC_FIELD = new Error(ApiCode.PAR_NO_DYNAMIC_FIELD, //$JL-DBK_SQL$
                                                              Code.NOT_DYNAMIC); //$JL-DBK_SQL$

    // RuntimeException / InternalError
    public static final MCDError INTERNAL_ERROR_PDU_CALC = new Error(ApiCode.RT_INTERNAL_ERROR, //$JL-DBK_SQL$
                                                                     Code.PDU_CALC_ERROR); //$JL-DBK_SQL$
    /**
     * All INTERNAL_ERROR_ constants share RT_INTERNAL_ERROR and differ only in vendor code.
     */
    public static final MCDError INTERNAL_ERROR_DB_PARSING = new Error(ApiCode.RT_INTERNAL_ERROR, //$JL-DBK_SQL$
                                                                       Code.DB_PARSING_ERROR); //$JL-DBK_SQL$
    public static final MCDError INTERNAL_ERROR_CASTING = new Error(ApiCode.RT_INTERNAL_ERROR, //$JL-DBK_SQL$
                                                                    Code.CASTING_ERROR); //$JL-DBK_SQL$
    public static final MCDError INTERNAL_ERROR_EXECUTION = new Error(ApiCode.RT_INTERNAL_ERROR, //$JL-DBK_SQL$
                                                                      Code.EXECUTION_ERROR); //$JL-DBK_SQL$
    public static final MCDError INTERNAL_ERROR_OTHER = new Error(ApiCode.RT_INTERNAL_ERROR, //$JL-DBK_SQL$
                                                                 Code.OTHER_ERROR); //$JL-DBK_SQL$

    // Communication
    public static final MCDError COMMUNICATION_DEAD = new Error(ApiCode.RT_MODULE_IS_OFFLINE, //$JL-DBK_SQL$
                                                                Code.COMMUNICATION_DEAD); //$JL-DBK_SQL$

    // Service- Execution
    public static final MCDError INTERFACE_ERROR = new Error(ApiCode.RT_SERVICE_EXECUTION_FAILED, //$JL-DBK_SQL$
                                                            Code.INTERFACE_ERROR); //$JL-DBK_SQL$
    public static final MCDError METHOD_NOT_SUPPORTED = new Error(ApiCode.SYSTEM_METHOD_NOT_SUPPORTED, //$JL-DBK_SQL$
                                                                  Code.NOT_IMPLEMENTED); //$JL-DBK_SQL$
    /**
     * Shares SYSTEM_METHOD_NOT_SUPPORTED with METHOD_NOT_SUPPORTED; the vendor code is the only
     * difference.
     */
    public static final MCDError METHOD_NOT_IMPLEMENTED = new Error(ApiCode.SYSTEM_METHOD_NOT_SUPPORTED, //$JL-DBK_SQL$
                                                                    Code.IMPLEMENT_ME); //$JL-DBK_SQL$
    /**
     * T2_TIMEOUT and P2_TIMEOUT share SYSTEM_OVERLOAD, while CANCEL_TIMEOUT uses SYSTEM_TIMEOUT.
     */
    public static final MCDError T2_TIMEOUT = new Error(ApiCode.SYSTEM_OVERLOAD, //$JL-DBK_SQL$
                                                        Code.T2); //$JL-DBK_SQL$
    public static final MCDError P2_TIMEOUT = new Error(ApiCode.SYSTEM_OVERLOAD, //$JL-DBK_SQL$
                                                        Code.P2); //$JL-DBK_SQL$
    public static final MCDError CANCEL_TIMEOUT = new Error(ApiCode.SYSTEM_TIMEOUT, //$JL-DBK_SQL$
                                                            Code.CANCELED); //$JL-DBK_SQL$

    public static final MCDError NOT_CANCELED = new Error(ApiCode.RT_SERVICE_NOT_CANCELED, //$JL-DBK_SQL$
                                                          Code.NOT_CANCELED); //$JL-DBK_SQL$
    public static final MCDError PARAMETER_EXTRACTION_FAILED = new Error(ApiCode.SYSTEM_OVERLOAD, //$JL-DBK_SQL$
                                                                         Code.PARAMETER_EXTRACTION); //$JL-DBK_SQL$
    /**
     * Uses the same ApiCode and Code as PARAMETER_EXTRACTION_FAILED, so the two cannot be told
     * apart by any of their codes.
     */
    public static final MCDError EXTRACTED_PARAMETER_INVALID = new Error(ApiCode.SYSTEM_OVERLOAD, //$JL-DBK_SQL$
                                                                         Code.PARAMETER_EXTRACTION); //$JL-DBK_SQL$
    // Files
    public static final MCDError FLASH_FILE_NOTFOUND = new Error(ApiCode.DB_OBJECT_NOT_FOUND, //$JL-DBK_SQL$
                                                                 Code.FLASH_FILE_NOTFOUND); //$JL-DBK_SQL$
    public static final MCDError FLASH_ROOT_NOT_SET = new Error(ApiCode.DB_NO_DEFAULT_VALUE, //$JL-DBK_SQL$
                                                                Code.FLASH_ROOT_NOT_SET); //$JL-DBK_SQL$
     
	// Variant
    public static final MCDError NO_VARIANT_IDENTIFIED = new Error(ApiCode.SYSTEM_OVERLOAD, //$JL-DBK_SQL$
                                                                   Code.NO_VARIANT_IDENTIFIED); //$JL-DBK_SQL$
    public static final MCDError NO_UNIQUE_SEMANTIC_ATTRIBUTE = new Error(ApiCode.RT_NO_UNIQUE_SEMANTIC_ATTRIBUTE, //$JL-DBK_SQL$
                                                                          Code.OBJECT_ID_NOT_UNIQUE); //$JL-DBK_SQL$
    /**
     * Shares DB_OBJECT_NOT_FOUND with FLASH_FILE_NOTFOUND; the vendor code separates them.
     */
    public static final MCDError DB_OBJECT_NOT_FOUND = new Error(ApiCode.DB_OBJECT_NOT_FOUND, //$JL-DBK_SQL$
                                                                 Code.OBJECT_ID_UNRESOLVABLE); //$JL-DBK_SQL$
    
    // Database
    public static final MCDError DB_MCD2_DATA_ACCESS_IMPOSSIBLE = new Error(ApiCode.DB_MCD2_DATA_ACCESS_IMPOSSIBLE, //$JL-DBK_SQL$
                                                                            Code.DB_ACCESS_NOT_POSSIBLE); //$JL-DBK_SQL$
    public static final MCDError SYSTEM_INTERFACE_NOT_SUPPORTED = new Error(ApiCode.SYSTEM_INTERFACE_NOT_SUPPORTED, //$JL-DBK_SQL$
                                                                            Code.PARAMETER_VALUE_UNKNOWN); //$JL-DBK_SQL$
    // Communication Device
    public static final MCDError COMMUNICATION_DEVICE_INIT_FAILED = new Error(ApiCode.RT_LL_CREATION_FAILED, //$JL-DBK_SQL$
                                                                              Code.COMMUNICATION_DEVICE_INIT_FAILED); //$JL-DBK_SQL$
    public static final MCDError COMMUNICATION_DEVICE_CLEANUP_FAILED = new Error(ApiCode.COM_DISCONNECTION_FAILED, //$JL-DBK_SQL$
                                                                                 Code.COMMUNICATION_DEVICE_CLEANUP_FAILED); //$JL-DBK_SQL$
    public static final MCDError COMMUNICATION_DEVICE_NOT_INITIALIZED = new Error(ApiCode.RT_NO_ACTIVE_OBJECT, //$JL-DBK_SQL$
                                                                                  Code.COMMUNICATION_DEVICE_NOT_INITIALIZED); //$JL-DBK_SQL$
    // Communication Channel
    public static final MCDError SHORT_NAME_ALREADY_USED = new Error(ApiCode.PAR_SHORTNAME_INVALID, //$JL-DBK_SQL$
                                                                     Code.SHORT_NAME_ALREADY_USED); //$JL-DBK_SQL$
    public static final MCDError FLASH_FILE_CORRUPT = new Error(ApiCode.DB_PARSE_ERROR, //$JL-DBK_SQL$
                                                                Code.FLASH_FILE_CORRUPT); //$JL-DBK_SQL$
    public static final MCDError FLASH_FILE_HAS_NO_FURTHER_DATA = new Error(ApiCode.DB_PARSE_ERROR, //$JL-DBK_SQL$
                                                                            Code.READ_FAILED_NO_FURTHER_DATA); //$JL-DBK_SQL$
    /**
     * Shares RT_NO_ACTIVE_OBJECT with COMMUNICATION_DEVICE_NOT_INITIALIZED and
     * NO_PROJECT_SELECTED.
     */
    public static final MCDError COMMUNICATION_CHANNEL_NOT_INIZIALIZED = new Error(ApiCode.RT_NO_ACTIVE_OBJECT, //$JL-DBK_SQL$
                                                                                   Code.COMMUNICATION_CHANNEL_NOT_INITIALIZED); //$JL-DBK_SQL$
    public static final MCDError COMMUNICATION_CHANNEL_INIT_FAILED = new Error(ApiCode.RT_LL_CREATION_FAILED, //$JL-DBK_SQL$
                                                                               Code.COMMUNICATION_CHANNEL_INIT_FAILED); //$JL-DBK_SQL$
    /**
     * Shares COM_DISCONNECTION_FAILED with COMMUNICATION_DEVICE_CLEANUP_FAILED.
     */
    public static final MCDError COM_PRIMITIVE_CLEANUP_FAILED = new Error(ApiCode.COM_DISCONNECTION_FAILED, //$JL-DBK_SQL$
                                                                           Code.COM_PRIMITIVE_CLEANUP_FAILED);
    public static final MCDError ECU_CONNECTION_INTERRUPTED = new Error(ApiCode.COM_CONNECTION_INTERRUPTED, //$JL-DBK_SQL$
                                                                        Code.ECU_CONNECTION_INTERRUPTED);
    /**
     * The only WRONG_STATE constant outside the state groups above, paired with
     * RT_DELETION_NOT_POSSIBLE_SUBOBJECTS_IN_USE.
     */
    public static final MCDError DELETION_NOT_POSSIBLE_WRONG_STATE = new Error(ApiCode.RT_DELETION_NOT_POSSIBLE_SUBOBJECTS_IN_USE, //$JL-DBK_SQL$
                                                                               Code.WRONG_STATE); //$JL-DBK_SQL$
    /**
     * Third constant on DB_PARSE_ERROR, after FLASH_FILE_CORRUPT and
     * FLASH_FILE_HAS_NO_FURTHER_DATA.
     */
    public static final MCDError ACCESS_KEY_STRING_CORRUPT = new Error(ApiCode.DB_PARSE_ERROR, //$JL-DBK_SQL$
                                                                        Code.ACCESS_KEY_STRING_CORRUPT);
    public static final MCDError INCOMPLETE_PARAMETERIZATION = new Error(ApiCode.PAR_INCOMPLETE_PARAMETERIZATION, //$JL-DBK_SQL$
                                                                         Code.VALUE_NOT_SET);
    public static final MCDError MUX_SWITCH_VALUE_NOT_DEFINED = new Error(ApiCode.SYSTEM_VALUE_OUT_OF_RANGE, //$JL-DBK_SQL$
                                                                          Code.MUX_SWITCH_VALUE_UNKOWN);
    public static final MCDError DB_INCONSISTENT_DATABASE = new Error(ApiCode.DB_INCONSISTENT_DATABASE, //$JL-DBK_SQL$
                                                                      Code.DB_INCONSISTENT);
    
    
    /**
     * mApiCode and mVendorCode are assigned only in the constructor and are never null. mParent is
     * the one field set after construction, and only by the factories, on an Error they have just
     * created.
     */
    private ApiCode mApiCode;
    private Code mVendorCode;
    private MCDObject mParent;
}
