package com.torvatec.psdz.vehicle.connection.util;

import asam.d.MCDError;
import asam.d.MCDException;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZMCDErrorException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;

/**
 * Static helpers that turn MCD errors into PSdZMCDErrorException and readable messages. All of
 * them dereference the given error, so a null error throws NullPointerException.
 */
public class MCDErrorHandling {

    private MCDErrorHandling() {
        // hide the implicit public constructor
    }

    /**
     * Builds a formatted error message out of given {@link MCDError}
     * 
     * @param pMCDError the MCDError whose data will be included in generated error message
     * @return a message that includes error severity, codes and descriptions
     */
    public static String buildErrorMessage(MCDError pMCDError) {
        // Gives "MCDError Severity: <s>, Error Code: <c>, Description: <d>, Vendor Code: <vc>,
        // Vendor Description: <vd>".
        return "MCDError Severity: " + pMCDError.getSeverity() + ", Error Code: " + pMCDError.getCode() + ", Description: "
                + pMCDError.getCodeDescription() + ", Vendor Code: " + pMCDError.getVendorCode() + ", Vendor Description: "
                + pMCDError.getVendorCodeDescription();
    }

    /**
     * Creates and returns a {@link PSdZMCDErrorException} with parameters set accordingly.
     * 
     * @param pError
     * @param pMessage
     * @param pContext
     * @return PSdZMCDErrorException
     */
    public static PSdZMCDErrorException createPSdZMCDErrorException(MCDError pError, String pMessage, ExecutionContext pContext) {
        // Uses the given context exactly as passed and sets no cause. The two trailing arguments
        // are always null here.
        return new PSdZMCDErrorException(pMessage, pError.getCode(), pError.getCodeDescription(), pError.getVendorCode(),
                pError.getVendorCodeDescription(), pContext, null, null);
    }

    /**
     * Creates and returns a {@link PSdZMCDErrorException} with parameters set accordingly. A full description of the MCD error is used
     * as message of PSdZMCDErrorException.
     * 
     * @param pMCDException
     * @param pECUIdentifier
     * @return PSdZMCDErrorException
     */
    public static PSdZMCDErrorException createPSdZMCDErrorException(MCDException pMCDException, ECUIdentifier pECUIdentifier) {
        // The ECU identifier and its diag address must be non-null. The address is passed on as
        // its integer offset.
        return createPSdZMCDErrorException(pMCDException, pECUIdentifier.getDiagAddress().getOffsetAsInt(), pECUIdentifier.getBaseVariant());
    }

    /**
     * Creates and returns a {@link PSdZMCDErrorException} with parameters set accordingly. A full description of the MCD error is used
     * as message of PSdZMCDErrorException.
     * 
     * @param pMCDException
     * @param pContext
     * @return PSdZMCDErrorException
     */
    public static PSdZMCDErrorException createPSdZMCDErrorException(MCDException pMCDException, ExecutionContext pContext) {
        String mcdExceptionMessage = buildErrorMessage(pMCDException.getError());
        // Without a context, the exception carries diag address -1 and an empty base variant.
        int da = -1;
        String bv = "";
        if (pContext != null) {
            da = pContext.getDiagAddress();
            bv = pContext.getBaseVariant();
        }
        // The category is always VEHICLE, whatever category the given context had. The
        // MCDException is kept as the cause.
        return new PSdZMCDErrorException(mcdExceptionMessage, new ExecutionContext(ContextCategory.VEHICLE, da, bv),
                pMCDException.getError().getCode(), pMCDException.getError().getCodeDescription(),
                pMCDException.getError().getVendorCode(), pMCDException.getError().getVendorCodeDescription(), pMCDException);
    }

    /**
     * Creates and returns a {@link PSdZMCDErrorException} with parameters set accordingly. A full description of the MCD error is used
     * as message of PSdZMCDErrorException.
     * 
     * @param pMCDException
     * @param pDiagAddress
     * @param pBaseVariant
     * @return PSdZMCDErrorException
     */
    public static PSdZMCDErrorException createPSdZMCDErrorException(MCDException pMCDException, int pDiagAddress, String pBaseVariant) {
        String mcdExceptionMessage = buildErrorMessage(pMCDException.getError());
        return new PSdZMCDErrorException(mcdExceptionMessage, new ExecutionContext(ContextCategory.VEHICLE, pDiagAddress, pBaseVariant),
                pMCDException.getError().getCode(), pMCDException.getError().getCodeDescription(),
                pMCDException.getError().getVendorCode(), pMCDException.getError().getVendorCodeDescription(), pMCDException);
    }

    /**
     * The DCP name and the LL name are passed as message arguments, in that order.
     */
    public static PSdZMCDErrorException createPSdZMCDErrorException(String pMessage, int pDA, String pBv, MCDError pError,
            MCDException pCause, String pDcpName, String pLlName) {
        return new PSdZMCDErrorException(pMessage, new ExecutionContext(ContextCategory.VEHICLE, pDA, pBv), pError.getCode(),
                pError.getCodeDescription(), pError.getVendorCode(), pError.getVendorCodeDescription(), pCause,
                new Object[] { pDcpName, pLlName });
    }

    /**
     * Builds display message to provide for {@link MCDError}.
     *
     * @param pError MCDError
     * @return String
     */
    public static String getMCDErrorMessage(MCDError pError) {
        // Gives "(<code>) <description> - (<vendorCode>) <vendorDescription>".
        return new StringBuilder().append("(").append(pError.getCode()).append(") ").append(pError.getCodeDescription())
                .append(" - ").append('(').append(pError.getVendorCode()).append(") ").append(pError.getVendorCodeDescription())
                .toString();
    }
}
