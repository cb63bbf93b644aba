package com.torvatec.psdz.api.exceptions;

import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.iconf.InterfaceConfigurator;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nullable;

import org.apache.log4j.Logger;

/**
 * This class represents an exception that corresponds to the encapsulation of a <b>MCDException</b>. <br/>
 */
public class PSdZMCDErrorException extends PSdZCommunicationException {
    /**
     * Used only when parsing a D-Server error description fails.
     */
    private static final Logger sLogger = LoggerFactory.create();

    /** This mask is the offset for vendor code message ids within the <i>PSdZMCDErrorException</i> */
    private static final int ERROR_CODE_MASK = 0x7F000000;

    /**
     * This mask identifies a communication error code within the <i>PSdZMCDErrorException</i>. If an error code is
     * within this range, it is evaluated as an invalid vehicle behavior (aka vehicle error). If an error code is in
     * another range it is evaluated as a systems error.
     */
    private static final int COMMUNICATION_ERROR_CODE_MASK = 0x0000EA00;

    /*
     * the patterns for extracting the diagnostics errors from the error message that is provided by the D-SERVER.
     */
    private static final Pattern EC_PATTERN = Pattern.compile("\\[ErrorCode=([0-9]+?)\\]");
    /**
     * The reluctant group stops at the first ']', so a description containing ']' is cut short.
     * "[ErrorCodeDescription=a]b]" yields "a".
     */
    private static final Pattern ECD_PATTERN = Pattern.compile("\\[ErrorCodeDescription=(.*?)\\]");
    /**
     * Only decimal digits match. "[VendorCode=32768]" gives 32768 (0x8000); a hex form such as
     * "0x8000" does not match.
     */
    private static final Pattern VC_PATTERN = Pattern.compile("\\[VendorCode=([0-9]+?)\\]");
    private static final Pattern VCD_PATTERN = Pattern.compile("\\[VendorCodeDescription=(.*?)\\]");

    private int mErrorCode;
    private String mCodeDescription;
    private int mVendorCode;
    private String mVendorCodeDescription;
    private final String mMessage;

    /**
     * This constructor is used to create a PSdZMCDErrorException with specified message id, timestamp and code
     * descriptions.
     * 
     * @param pMessage The detailed error message.
     * @param pContext Current execution context in which the exception occurred.
     * @param pErrorCode MCD error code that belongs to this error.
     * @param pTimestamp Epoch timestamp when the exception occurred
     * @param pCodeDescription MCD error code description.
     * @param pVendorCode MCD vendor code.
     * @param pVendorCodeDescription MCD vendor code description.
     */
    public PSdZMCDErrorException(@Nullable String pMessage, @Nullable ExecutionContext pContext, int pErrorCode,
            long pTimestamp, @Nullable String pCodeDescription, int pVendorCode,
            @Nullable String pVendorCodeDescription) {
        // Passes an empty args array rather than null, and is the only constructor that keeps the
        // given timestamp.
        super(chooseCategory(pErrorCode), PSdZErrorCodes.MCD_ERROR, pTimestamp, pContext, new Object[0]);
        mMessage = pMessage;
        mErrorCode = pErrorCode;
        mCodeDescription = pCodeDescription;
        mVendorCode = pVendorCode;
        mVendorCodeDescription = pVendorCodeDescription;
    }

    /**
     * This constructor is used to create a PSdZMCDErrorException with specified message id, code descriptions and
     * cause.
     * 
     * @param pMessage The detailed error message.
     * @param pContext Current execution context in which the exception occurred.
     * @param pErrorCode MCD error code that belongs to this error.
     * @param pCodeDescription MCD error code description.
     * @param pVendorCode MCD vendor code.
     * @param pVendorCodeDescription MCD vendor code description.
     * @param pE The causing exception.
     */
    public PSdZMCDErrorException(@Nullable String pMessage, @Nullable ExecutionContext pContext, int pErrorCode,
            @Nullable String pCodeDescription, int pVendorCode, @Nullable String pVendorCodeDescription,
            @Nullable Exception pE) {
        // The category is derived from the MCD error code, not passed by the caller.
        super(chooseCategory(pErrorCode), PSdZErrorCodes.MCD_ERROR, pContext, pE);
        mMessage = pMessage;
        mErrorCode = pErrorCode;
        mCodeDescription = pCodeDescription;
        mVendorCode = pVendorCode;
        mVendorCodeDescription = pVendorCodeDescription;
    }

    /**
     * This constructor is used to create a PSdZMCDErrorException with specified message id, code descriptions and
     * optional substitution arguments for the message id.
     * 
     * @param pMessage The detailed error message.
     * @param pContext Current execution context in which the exception occurred.
     * @param pErrorCode MCD error code that belongs to this error.
     * @param pCodeDescription MCD error code description.
     * @param pVendorCode MCD vendor code.
     * @param pVendorCodeDescription MCD vendor code description.
     * @param pE The {@link Exception} this exception distributes.
     * @param pArgs The arguments for the message id.
     */
    public PSdZMCDErrorException(@Nullable String pMessage, @Nullable ExecutionContext pContext, int pErrorCode,
            @Nullable String pCodeDescription, int pVendorCode, @Nullable String pVendorCodeDescription,
            @Nullable Exception pE, @Nullable Object[] pArgs) {
        super(chooseCategory(pErrorCode), PSdZErrorCodes.MCD_ERROR, pContext, pE, pArgs);
        mMessage = pMessage;
        mErrorCode = pErrorCode;
        mCodeDescription = pCodeDescription;
        mVendorCode = pVendorCode;
        mVendorCodeDescription = pVendorCodeDescription;
    }

    /**
     * This constructor is used to create a PSdZMCDErrorException with minimal error information and the ability to
     * extract the fine granular error information by analyzing the error description. The error description will be
     * parsed to fill the internal values of the exception.
     * 
     * @param pMessage The detailed error message.
     * @param pErrorDescription The description of the error, from which error code and vendor code are extracted using
     *            RegEx.
     * @param pContext Current execution context in which the exception occurred.
     */
    public PSdZMCDErrorException(@Nullable String pMessage, @Nullable String pErrorDescription,
            @Nullable ExecutionContext pContext) {
        // Starts as SYSTEM_ERROR. The category is replaced once the error code has been parsed
        // below.
        super(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.MCD_ERROR, pContext, null, null);
        mMessage = pMessage;
        // pErrorDescription must be non-null, because Pattern.matcher dereferences it.
        Matcher ecMatcher = EC_PATTERN.matcher(pErrorDescription);
        // Each pattern has exactly one group, so the outcome depends only on find().
        if (!ecMatcher.find() || ecMatcher.groupCount() <= 0) {
            sLogger.warn("unable to parse error code from D-Server, setting variables to default, parsed string was: '"
                    + pErrorDescription + "'");
            // A missing error code aborts construction with a different exception type, so no
            // PSdZMCDErrorException is created.
            throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR,
                    PSdZErrorCodes.NO_ERROR_CODE_FOUND_IN_EXCEPTION_STRING, pContext);
        }
        // A digit string beyond int range throws NumberFormatException out of the constructor.
        mErrorCode = Integer.parseInt(ecMatcher.group(1));
        // This must follow parsing, because the category depends on the parsed code.
        mErrorCategory = chooseCategory(mErrorCode);
        Matcher ecdMatcher = ECD_PATTERN.matcher(pErrorDescription);
        // The description is optional; if it is absent, mCodeDescription stays null.
        if (ecdMatcher.find() && ecdMatcher.groupCount() > 0) {
            mCodeDescription = ecdMatcher.group(1);
        }
        Matcher vcMatcher = VC_PATTERN.matcher(pErrorDescription);
        // Unlike the descriptions, the vendor code is mandatory.
        if (!vcMatcher.find() || vcMatcher.groupCount() <= 0) {
            sLogger.warn("unable to parse vendor code from D-Server, setting variables to default, parsed string was: '"
                    + pErrorDescription + "'");
            throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR,
                    PSdZErrorCodes.NO_VENDOR_CODE_FOUND_IN_EXCEPTION_STRING, pContext);
        }
        mVendorCode = Integer.parseInt(vcMatcher.group(1));
        Matcher vcdMatcher = VCD_PATTERN.matcher(pErrorDescription);
        if (vcdMatcher.find() && vcdMatcher.groupCount() > 0) {
            mVendorCodeDescription = vcdMatcher.group(1);
        }
    }

    /**
     * This constructor is used to create a PSdZMCDErrorException with specified message id, code descriptions and
     * optional substitution arguments for the message id.
     * 
     * @param pMessage The detailed error message.
     * @param pErrorCode MCD error code that belongs to this error.
     * @param pCodeDescription MCD error code description.
     * @param pVendorCode MCD vendor code.
     * @param pVendorCodeDescription MCD vendor code description.
     * @param pContext Current execution context in which the exception occurred.
     * @param pCause the exception that might has caused this exception
     * @param pArgs The arguments for the message id.
     */
    public PSdZMCDErrorException(@Nullable String pMessage, int pErrorCode, @Nullable String pCodeDescription,
            int pVendorCode, @Nullable String pVendorCodeDescription, @Nullable ExecutionContext pContext,
            @Nullable Throwable pCause, @Nullable Object[] pArgs) {
        super(chooseCategory(pErrorCode), PSdZErrorCodes.MCD_ERROR, pContext, pCause, pArgs);
        mMessage = pMessage;
        mErrorCode = pErrorCode;
        mCodeDescription = pCodeDescription;
        mVendorCode = pVendorCode;
        mVendorCodeDescription = pVendorCodeDescription;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getCodeDescription() {
        return mCodeDescription;
    }

    public int getVendorCode() {
        return mVendorCode;
    }

    /**
     * Bitwise OR merges the two IDs; overlapping bits combine, so 0x0100 | 0xEA05 gives 0xEB05.
     */
    @Override
    public int getMessageId() {
        return super.getMessageId() | mErrorCode;
    }

    /**
     * The ": " separator is added only when the base message is non-empty. A null mMessage adds
     * nothing.
     */
    @Override
    public String getMessage() {
        return super.getMessage() + (super.getMessage().length() > 0 ? ": " : "")
                + (mMessage != null ? mMessage : "");
    }

    /**
     * Returns null only when the base lookup fails and no detailed message was given.
     */
    @Override
    protected String getLocalizedMessage(String pRessortID, String pLanguageID, int pMessageId) {
        // first try to find a message text by using the parent method of
        // PSdZRuntimeException
        String text = super.getLocalizedMessage(pRessortID, pLanguageID, pMessageId);
        if (text != null) {
            return text;
        }
        // if not successful, fall back to the detailed message given on creation
        return mMessage;
    }

    public String getVendorCodeDescription() {
        return mVendorCodeDescription;
    }

    public String getTextForVendorCode() {
        return getTextForVendorCode(null, null);
    }

    public String getTextForVendorCodeForLanguageID(@Nullable String pLanguageID) {
        return getTextForVendorCode(null, pLanguageID);
    }

    public String getTextForVendorCodeForRessort(@Nullable String pRessortID) {
        return getTextForVendorCode(pRessortID, null);
    }

    /**
     * Vendor texts are looked up at ERROR_CODE_MASK | vendor code, so vendor code 0x8000 looks up
     * 0x7F008000.
     */
    public String getTextForVendorCode(@Nullable String pRessortID, @Nullable String pLanguageID) {
        String text = getLocalizedMessage(pRessortID, pLanguageID, ERROR_CODE_MASK | mVendorCode);
        // Getting the plain message back counts as "no vendor text found", so the raw vendor
        // description is returned instead (possibly null).
        if (getMessage().equals(text)) {
            return mVendorCodeDescription;
        }
        return text;
    }

    public static int getErrorCodeOffset() {
        return ERROR_CODE_MASK;
    }

    /**
     * Defined only for vendor code 0x8000. The last space-separated token of the description is
     * parsed as decimal: "... error 42" gives 42.
     */
    public int getInterfaceErrorCode() {
        int errorCode = 0;
        if ((mVendorCode == 0x8000) && (null != mVendorCodeDescription)) {
            int index = mVendorCodeDescription.lastIndexOf(' ');
            // With no space, or a non-numeric last token, the result stays 0.
            if (index >= 0) {
                String errorCodeText = mVendorCodeDescription.substring(index + 1);
                if (null != errorCodeText) {
                    try {
                        errorCode = Integer.parseInt(errorCodeText);
                    } catch (NumberFormatException e) {
                        errorCode = 0;
                    }
                }
            }
        }
        return errorCode;
    }

    public String getInterfaceErrorCodeDescription() {
        return getInterfaceErrorCodeDescription(null);
    }

    /**
     * Any vendor code other than 0x8000 yields "OK". Without a configurator, 0x8000 yields the
     * fixed text below.
     */
    public String getInterfaceErrorCodeDescription(@Nullable InterfaceConfigurator pInterfaceConfigurator) {
        String description = "OK";
        if (mVendorCode == 0x8000) {
            if (null != pInterfaceConfigurator) {
                description = pInterfaceConfigurator.getErrorDescription(getInterfaceErrorCode());
            } else {
                description = "HW-Interface Error";
            }
        }
        return description;
    }

    /**
     * This method is used to determine the error category of an MCD error id
     * 
     * @param pMcdErrorId the error id to evaluate
     * 
     * @return error category
     */
    private static ErrorCategory chooseCategory(int pMcdErrorId) {
        ErrorCategory errorCategory;

        /*
         * the category is a vehicle error if no error id is given or the error id lies within the communication error
         * range
         */
        if (pMcdErrorId == 0 || (pMcdErrorId & COMMUNICATION_ERROR_CODE_MASK) == COMMUNICATION_ERROR_CODE_MASK) {
            errorCategory = ErrorCategory.VEHICLE_ERROR;
        } else {
            errorCategory = ErrorCategory.SYSTEM_ERROR;
        }
        return errorCategory;
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(super.toString());

        // Hex is printed as unsigned lowercase, so -1 shows as ffffffff. The parts are appended
        // without separators.
        sb.append("MCD Error Code: 0x").append(Integer.toHexString(mErrorCode));
        sb.append("MCD Error Code Description: ").append(mCodeDescription);
        sb.append("Vendor Code: 0x").append(Integer.toHexString(mVendorCode));
        sb.append("Vendor Code Description: ").append(mVendorCodeDescription);

        return sb.toString();
    }

}
