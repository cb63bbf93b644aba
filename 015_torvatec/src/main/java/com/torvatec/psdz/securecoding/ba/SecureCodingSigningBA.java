/*
 * Declares the singleton service, implemented by SecureCodingSigningBAImpl, that obtains
 * signatures for RequestSignatureNcd lists and handles coding proof stamps. Three methods take the
 * same list, config and VIN. requestNcdSignatureOnline returns a backend request id, while
 * requestSignature and signNcdsOnline return an SwlSecResult.
 */
package com.torvatec.psdz.securecoding.ba;

import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.coding.common.data.CodingVersion;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.sad.data.RequestSignatureNcd;
import com.torvatec.psdz.securecoding.ba.impl.SecureCodingSigningBAImpl;
import com.torvatec.psdz.securecoding.backend.data.SwlSecResult;
import com.torvatec.psdz.securecoding.data.SecureCodingConfig;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;

import java.util.List;

import javax.annotation.Nonnull;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = SecureCodingSigningBAImpl.class)
public interface SecureCodingSigningBA {

    SecurityBackendRequestId requestNcdSignatureOnline(@Nonnull List<RequestSignatureNcd> list, @Nonnull SecureCodingConfig secureCodingConfig, @Nonnull VIN vin);

    SwlSecResult requestSignature(List<RequestSignatureNcd> list, SecureCodingConfig secureCodingConfig, VIN vin);

    SwlSecResult signNcdsOnline(List<RequestSignatureNcd> list, SecureCodingConfig secureCodingConfig, VIN vin);

    int[] calculateCodingProofStamp(@Nonnull VIN vin, byte[] vpc, CodingVersion codingVersion);

    /**
     * Returns nothing, so any stamps it fills can only show up as changes to the passed list's
     * elements.
     */
    void fillMissedCps(List<RequestSignatureNcd> list, VIN vin, byte[] vpc, CodingType codingType);
}
