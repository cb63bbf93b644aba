/*
 * Plain variant of the vehicle security logic that inherits every shared operation but rejects
 * certificate verification and challenge signing with an invalid-call security exception. Because
 * updateTransportKeyList calls verifyCertificate, that method also ends in this exception here
 * once its argument checks pass.
 */
package com.torvatec.psdz.security.impl;

import com.torvatec.psdz.security.api.FzgSecurity;
import com.torvatec.psdz.security.api.exception.SecLibSecurityException;
import com.torvatec.psdz.security.api.exception.codes.SecLibErrorCodes;

public final class FzgSPlain
    extends
    FzgSLogic
    implements
    FzgSecurity
{

    /**
     * @see FzgSecurity#verifyCertificate(byte[])
     */
    @Override
    public boolean verifyCertificate( final byte[] cert )
    {

        throw new SecLibSecurityException( SecLibErrorCodes.INVALID_METHOD_CALL,
            new Object[] { "FzgSPlain.verifyCertificate()" } );
    }

    /**
     * @see FzgSecurity#signChallengeMSM(byte[])
     */
    @Override
    public byte[] signChallengeMSM( final byte[] ch )
    {

        throw new SecLibSecurityException( SecLibErrorCodes.INVALID_METHOD_CALL,
            new Object[] { "FzgSPlain.signChallengeMSM()" } );
    }

}
