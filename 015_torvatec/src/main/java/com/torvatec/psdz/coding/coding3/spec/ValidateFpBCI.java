/*
 * Singleton contract with ValidateFpBF as its implementation, for checking a vehicle profile FP
 * against an FA.
 */
package com.torvatec.psdz.coding.coding3.spec;

import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.fa2fp.FA2FP;
import com.torvatec.psdz.coding.coding3.bf.ValidateFpBF;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import java.io.File;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = ValidateFpBF.class)
public interface ValidateFpBCI {
    /**
     * The FA2FP mapping is supplied here as an XML file.
     */
    boolean verifyFpAgainstFa(final FA pFa, final FP pFp, final File pFa2FpXmlFile);

    /**
     * Same check, but the FA2FP mapping is passed as an already built object.
     */
    boolean verifyFpAgainstFaWithFa2FpObject(final FA pFa, final FP pFp, final FA2FP pFa2FpObject);
}
