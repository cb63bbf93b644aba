package com.torvatec.psdz.vehicle.connection.util;

import asam.d.MCDException;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;

/**
 * This class is the responsible for extracting MCDresponseParameter from MCD object(VCI-Jobs).
 *
 */
public final class MCDParameterManager {

    private MCDParameterManager() {

    }

    /**
     * This api returns {@link MCDResponseParameter}
     *
     * @param pParams {@link MCDResponseParameters}
     * @param pParamName parameter name as {@link String}
     * @return MCDResponseParameter, or null if it cannot be read
     */
    public static MCDResponseParameter getParamFromParameters(final MCDResponseParameters pParams, final String pParamName) {
        // An MCDException is swallowed, so callers must check for null rather than catch anything.
        try {
            return pParams.getItemByName(pParamName);
        } catch (MCDException e) {
            // parameter not available
        }
        return null;
    }

    /**
     * Checks if Security access request is denied from the response
     *
     * @param pResponse of Unlock request
     * @return boolean value true for denied response
     * @throws MCDException
     */
    public static boolean isSecurityAccessDenied(MCDResponse pResponse) throws MCDException {
        final String negativeResponseCode = ResultUtil.getNegativeResponseCode(pResponse);
        // A response without a negative response code counts as not denied.
        return negativeResponseCode != null && "securityAccessDenied".equals(negativeResponseCode);
    }
}
