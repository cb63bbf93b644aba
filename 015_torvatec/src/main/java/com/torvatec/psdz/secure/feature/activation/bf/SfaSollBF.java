/*
 * Builds the target SFA state by passing the SVT, ordered features and token pack unchanged to the
 * injected SfaSollBA and returning its result.
 */
package com.torvatec.psdz.secure.feature.activation.bf;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.core.common.data.SecureToken;
import com.torvatec.psdz.secure.feature.activation.ba.SfaSollBA;
import com.torvatec.psdz.secure.feature.activation.bci.SfaSollBCI;
import com.torvatec.psdz.secure.feature.activation.data.OrderSfa;
import com.torvatec.psdz.secure.feature.activation.data.SollSfa;

import java.util.Set;

/**
 * The Class SfaSollBF.
 */
public class SfaSollBF implements SfaSollBCI {

    /**
     * Does all the work for this class. Each call goes straight to it.
     */
    private final SfaSollBA mSfaSollBA;

    /**
     * Instantiates a new sfa soll BF.
     * @param pSfaSollBA the sfa soll BA
     */
    public SfaSollBF(SfaSollBA pSfaSollBA) {
        super();
        this.mSfaSollBA = pSfaSollBA;
    }

    @Override
    public SollSfa generateSfaSollStand(SVT pSvt, Set<OrderSfa> pOrderFeatures, Set<SecureToken> pTokenPack) {
        return this.mSfaSollBA.generateSfaSollStand(pSvt, pOrderFeatures, pTokenPack);
    }

}
