/*
 * Singleton contract with ValidateNcdBF as its implementation. Each method checks an NCD against a
 * CAF and an FP and returns the result as a boolean.
 */
package com.torvatec.psdz.coding.coding3.spec;

import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.coding.coding3.bf.ValidateNcdBF;
import com.torvatec.psdz.coding.common.spec.to.AdvancedNcdTO;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import org.w3c.dom.Document;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = ValidateNcdBF.class)
public interface ValidateNcdBCI {
    /**
     * The caller passes an SGBMID; the implementation obtains and decrypts the CAF itself.
     */
    boolean verifyNcdAgainstCafAndFp(final NCD pNcd, final SGBMID sgbmid, final FP pFahrzeugprofil);

    /**
     * The caller supplies the decrypted CAF document, and the NCD comes from an AdvancedNcdTO.
     */
    boolean verifyAdvancedNcdToAgainstCafAndFp(AdvancedNcdTO pAdvancedNcdTo, Document pCafDecrypted,
            final FP pFahrzeugprofil);
}
