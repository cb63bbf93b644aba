/*
 * Marks failures caused by incorrect vehicle behaviour; each constructor passes its code, any
 * format arguments and an optional cause unchanged to the superclass.
 */
package com.torvatec.psdz.api.exceptions;

import com.torvatec.psdz.common.base.codes.PSdZCode;

/**
 * Superclass of exceptions which correspond to incorrect vehicle behaviour.
 * 
 */
public class PSdZVehicleException extends PSdZRuntimeException {

    public PSdZVehicleException(PSdZCode pPsdzCode) {
        super(pPsdzCode);
    }

    public PSdZVehicleException(PSdZCode pPsdzCode, Object... pArgs) {
        super(pPsdzCode, pArgs);
    }

    public PSdZVehicleException(PSdZCode pPsdzCode, Throwable pCause, Object... pArgs) {
        super(pPsdzCode, pCause, pArgs);
    }
}
