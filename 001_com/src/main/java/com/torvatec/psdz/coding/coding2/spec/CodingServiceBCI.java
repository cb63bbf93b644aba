/*
 * Declares the singleton coding service contract: reading NCD length, coding area and signature
 * length from Document input, converting NCD objects to and from files and XML, and computing a
 * proof stamp from integer and byte arrays.
 */
package com.torvatec.psdz.coding.coding2.spec;

import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.coding.coding2.bf.CodingServiceBF;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import java.io.File;

import javax.annotation.Nonnull;

import org.w3c.dom.Document;

/**
 * Unlike the evaluator contract, this one is registered with SINGLETON scope.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = CodingServiceBF.class)
public interface CodingServiceBCI {
    int[] calculateCodingProofStamp(@Nonnull int pValue, @Nonnull int[] pFirstInts, @Nonnull int[] pSecondInts,
                                    @Nonnull byte[] pFirstBytes, @Nonnull byte[] pSecondBytes);

    int calculateNcdLength(@Nonnull Document pDocument);

    int getCodingArea(@Nonnull Document pDocument);

    int getSignatureLength(@Nonnull Document pDocument);

    NCD valueOf(@Nonnull File pFile);

    String getAsXml(@Nonnull NCD pNcd);

    int calculateNcdLength(NCD pNcd2);
}
