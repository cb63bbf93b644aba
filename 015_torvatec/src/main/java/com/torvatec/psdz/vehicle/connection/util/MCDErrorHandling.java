package com.torvatec.psdz.vehicle.connection.util;

import asam.d.MCDError;
import asam.d.MCDException;

import com.torvatec.psdz.api.exceptions.PSdZMCDErrorException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;

/**
 * Utility class for MCDError Handling.
 */
public final class MCDErrorHandling {

    private MCDErrorHandling() {
        // util class
    }


    /**
     * Build a human-readable error message for a MCDError.
     */
    public static String buildErrorMessage(MCDError pMCDError) {
        return "MCDError Severity: " + pMCDError.getSeverity() + ", Error Code: " + pMCDError.getCode()
                + ", Description: " + pMCDError.getCodeDescription() + ", Vendor Code: " + pMCDError.getVendorCode()
                + ", Vendor Description: " + pMCDError.getVendorCodeDescription();
    }

    /**
     * Create a new PSdZMCDErrorException instance from the provided error and message.
     */
    public static PSdZMCDErrorException createPSdZMCDErrorException(MCDError pError, String pMessage,
            ExecutionContext pContext) {

        // This constructor takes the context after the vendor fields. No cause and no extra
        // arguments are attached.
        return new PSdZMCDErrorException(pMessage, pError.getCode(), pError.getCodeDescription(),
                pError.getVendorCode(), pError.getVendorCodeDescription(), pContext, null, null);

    }

    /**
     * Create a new PSdZMCDErrorException instance from the provided exception and context.
     * The message is constructed by {@link #buildErrorMessage(MCDError)}.
     */
    public static PSdZMCDErrorException createPSdZMCDErrorException(MCDException pMCDException, ExecutionContext pContext) {
        // The result always gets category VEHICLE. Only the diag address and base variant are
        // taken from pContext. A null context falls back to -1 and an empty base variant.
        String mcdExceptionMessage = buildErrorMessage(pMCDException.getError());
        int da = -1;
        String bv = "";
        if (pContext != null) {
            da = pContext.getDiagAddress();
            bv = pContext.getBaseVariant();
        }
        return new PSdZMCDErrorException(mcdExceptionMessage, new ExecutionContext(ContextCategory.VEHICLE, da, bv)
        , pMCDException.getError().getCode(), pMCDException.getError().getCodeDescription(),
                pMCDException.getError().getVendorCode(), pMCDException.getError().getVendorCodeDescription(),
                pMCDException, null);
    }

    /**
     * Create a new PSdZMCDErrorException instance with a {@link ExecutionContext} defaulting to
     * diag address -1 and an empty base variant.
     * @see #createPSdZMCDErrorException(MCDException, ExecutionContext)
     */
    public static PSdZMCDErrorException createPSdZMCDErrorException(MCDException pMCDException) {
        // Passing null selects the defaults of diag address -1 and empty base variant.
        return createPSdZMCDErrorException(pMCDException, (ExecutionContext) null);
    }

    /**
     * Create a new PSdZMCDErrorException instance with a {@link ExecutionContext} built from the given
     * diag address and base variant.
     * @see #createPSdZMCDErrorException(MCDException, ExecutionContext)
     */
    public static PSdZMCDErrorException createPSdZMCDErrorException(MCDException pMCDException, int pDiagAddress,
            String pBaseVariant) {
        String mcdExceptionMessage = buildErrorMessage(pMCDException.getError());
        return new PSdZMCDErrorException(mcdExceptionMessage,
                new ExecutionContext(ContextCategory.VEHICLE, pDiagAddress, pBaseVariant)
                , pMCDException.getError().getCode(), pMCDException.getError().getCodeDescription(),
                pMCDException.getError().getVendorCode(), pMCDException.getError().getVendorCodeDescription(),
                pMCDException, null);

    }

    /**
     * The caller's message is used as is, not built from the error. The DCP name and logical link
     * name go into the argument array in that order.
     */
    public static PSdZMCDErrorException createPSdZMCDErrorException(String pMessage, int pDA, String pBv, MCDError pError,
                                                                    MCDException pCause, String pDcpName,String pLlName) {

        return new PSdZMCDErrorException(pMessage, new ExecutionContext(ContextCategory.VEHICLE, pDA, pBv),
                pError.getCode(), pError.getCodeDescription(), pError.getVendorCode(), pError.getVendorCodeDescription(),
                pCause, new Object[] { pDcpName, pLlName });
    }

    /**
     * Builds display message to provide for {@link MCDError}.
     */
    public static String getMCDErrorMessage(MCDError pError) {
        // Gives "(<code>) <description> - (<vendorCode>) <vendorDescription>".
        return new StringBuilder().append("(").append(pError.getCode()).append(") ").append(pError.getCodeDescription())
                .append(" - ").append('(').append(pError.getVendorCode()).append(") ").append(pError.getVendorCodeDescription())
                .toString();
    }
}
