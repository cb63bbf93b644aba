/*
 * Maps a message id to a code by trying the error, precondition, event and common tables in turn.
 * It moves on only while each lookup returns its own unknown constant, so an id no table knows
 * ends as PSdZCommonCodes.UNKNOWN_PSDZ_CODE.
 */
package com.torvatec.psdz.common.base.codes;

public final class PSdZCodes {

    public static PSdZCode getPSdZCode( final int pMessageId ) {
        PSdZCode psdzCode = PSdZErrorCodes.UNKNOWN_PSDZ_CODE;

        psdzCode = PSdZErrorCodes.valueOf( pMessageId );
        if ( psdzCode == PSdZErrorCodes.UNKNOWN_PSDZ_CODE ) {
            psdzCode = PSdZPreconditionCodes.valueOf( pMessageId );
            if ( psdzCode == PSdZPreconditionCodes.UNKNOWN_FAILURE_AT_DIAGADDRESS_WITH_PRECONDITIONID ) {
                psdzCode = PSdZEventCodes.valueOf( pMessageId );
                if ( psdzCode == PSdZEventCodes.UNKNOWN_PSDZ_CODE ) {
                    psdzCode = PSdZCommonCodes.valueOf( pMessageId );
                }
            }
        }

        return psdzCode;
    }

}
