package com.torvatec.psdz.api.exceptions;

import com.torvatec.psdz.common.base.codes.PSdZCode;

/**
 * Superclass of exceptions which correspond to incorrect vehicle behaviour.
 * 
 */
public abstract class PSdZVehicleException extends PSdZRuntimeException {

    /**
     * No category, arguments or cause; the context is a fresh empty one.
     */
    public PSdZVehicleException(PSdZCode pPsdzCode) {
        super(pPsdzCode);
    }
}
