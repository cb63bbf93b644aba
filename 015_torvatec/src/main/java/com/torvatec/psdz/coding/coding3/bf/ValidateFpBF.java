/*
 * Exposes two checks of an FP against an FA and hands each straight to ValidateFpBA, returning its
 * boolean. The two differ only in whether the FA2FP mapping arrives as a File or as an FA2FP
 * object that is already built.
 */
package com.torvatec.psdz.coding.coding3.bf;

import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.fa2fp.FA2FP;
import com.torvatec.psdz.coding.coding3.ba.ValidateFpBA;
import com.torvatec.psdz.coding.coding3.spec.ValidateFpBCI;

import java.io.File;

public class ValidateFpBF implements ValidateFpBCI {

    /**
     * Package-private and not final, so code within the package can replace it after construction.
     */
    ValidateFpBA mValidateFpBA;

    public ValidateFpBF(ValidateFpBA pValidateFpBA) {
        this.mValidateFpBA = pValidateFpBA;
    }

    @Override
    public boolean verifyFpAgainstFa(FA pFa, FP pFp, File pFA2FPMapping) {
        return mValidateFpBA.verifyFpAgainstFa(pFa, pFp, pFA2FPMapping);
    }

    @Override
    public boolean verifyFpAgainstFaWithFa2FpObject(FA pFa, FP pFp, FA2FP pFA2FPMapping) {
        return mValidateFpBA.verifyFpAgainstFaWithFa2FpObject(pFa, pFp, pFA2FPMapping);
    }

}
