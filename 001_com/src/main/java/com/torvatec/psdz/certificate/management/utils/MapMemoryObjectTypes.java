/*
 * Two static lookups on CertMemoryObjectType: one gives the matching output type, the other a
 * numeric object type. Both reject null through Precondition.notNull and throw
 * PSdZRuntimeException, carrying the numeric value and its forValue lookup, for any constant they
 * do not handle.
 */
package com.torvatec.psdz.certificate.management.utils;

import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.certificate.management.data.CertMemoryObjectType;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

public class MapMemoryObjectTypes {
    public static CertMemoryObjectType mapMemoryObjectOutputType(CertMemoryObjectType pCertMemObjectType) {
        Precondition.notNull(pCertMemObjectType, "pCertMemObjectType");
        CertMemoryObjectType certMemObjectType = null;
        // CERTIFICATE gives BINDING, ONLINE_CERTIFICATES_ECU gives ONLINE_BINDINGS_ECU and BINDING
        // gives OTHER_BINDING; every other constant leaves the switch and reaches the throw.
        switch (pCertMemObjectType) {
            case CERTIFICATE:
                certMemObjectType = CertMemoryObjectType.BINDING;
                return certMemObjectType;
            case ONLINE_CERTIFICATES_ECU:
                certMemObjectType = CertMemoryObjectType.ONLINE_BINDINGS_ECU;
                return certMemObjectType;
            case BINDING:
                certMemObjectType = CertMemoryObjectType.OTHER_BINDING;
                return certMemObjectType;
        }
        throw new PSdZRuntimeException(PSdZErrorCodes.INVALID_CERT_MEMORY_OBJECT_TYPE__WITH_TYPE_TEXT__,
				pCertMemObjectType.getNumericalValue(),
				CertMemoryObjectType.forValue(pCertMemObjectType.getNumericalValue()));
    }

    public static int mapMemoryObjectTypeToCbbObjectType(CertMemoryObjectType pCertMemObjectType) {
        Precondition.notNull(pCertMemObjectType, "pCertMemObjectType");
        // Only CERTIFICATE (1) and ONLINE_CERTIFICATES_ECU (2) are accepted; BINDING, valid in the
        // other mapping, throws here with the input-type error code.
        switch (pCertMemObjectType) {
        case CERTIFICATE:
            return 1;
        case ONLINE_CERTIFICATES_ECU:
            return 2;
        }
        throw new PSdZRuntimeException(PSdZErrorCodes.INVALID_CERT_MEMORY_OBJECT_INPUT_TYPE__WITH_TYPE_TEXT__,
				pCertMemObjectType.getNumericalValue(), 
				CertMemoryObjectType.forValue(pCertMemObjectType.getNumericalValue()));
    }
}
