package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.FetchCertificatesBindingsAndKeypacksCalculationResultCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestFailureCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestProgressStatusTo;
import com.torvatec.psdz.api.data.certificate.SecurityCalculatedObjectCto;
import com.torvatec.psdz.api.data.certificate.SecurityCalculationDetailedStatusEto;
import com.torvatec.psdz.api.data.certificate.SecurityCalculationOverallStatusEto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectEto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectSourceEto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectTypeEto;
import com.torvatec.psdz.certificate.management.data.FetchCertificatesBindingsAndKeypacksResult;
import com.torvatec.psdz.certificate.management.data.SecurityCalculatedObject;
import com.torvatec.psdz.certificate.management.data.SecurityCalculationDetailedStatus;
import com.torvatec.psdz.certificate.management.data.SecurityCalculationOverallStatus;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObject;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObjectSource;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObjectType;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestFailure;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestProgressStatus;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The fetched bindings, certificates and keypacks with progress, duration and failures; each
 * calculated object goes through SecurityCalculatedObjectMapper. Null maps to null.
 */
public class FetchCertificatesBindingsAndKeypacksCalculationResultMapperImpl
        extends FetchCertificatesBindingsAndKeypacksCalculationResultMapper {

    private static final SecurityCalculatedObjectMapper OBJECTS = SecurityCalculatedObjectMapper.INSTANCE;

    @Override
    public FetchCertificatesBindingsAndKeypacksResult mapEntityTo(
            FetchCertificatesBindingsAndKeypacksCalculationResultCto externalCto) {
        if (externalCto == null) {
            return null;
        }
        return new FetchCertificatesBindingsAndKeypacksResult(map(externalCto.getProgressStatus()),
                internaluse(externalCto.getCalculatedBindings()), internaluse(externalCto.getCalculatedCertificates()),
                internaluse(externalCto.getCalculatedKeypacks()), externalCto.getDurationOfLastRequest(),
                internaluse3(externalCto.getFailures()));
    }

    @Override
    public FetchCertificatesBindingsAndKeypacksCalculationResultCto mapToEntity(
            FetchCertificatesBindingsAndKeypacksResult internalResult) {
        if (internalResult == null) {
            return null;
        }
        return new FetchCertificatesBindingsAndKeypacksCalculationResultCto(map(internalResult.getProgressStatus()),
                internaluse2(internalResult.getCalculatedBindings()), internaluse2(internalResult.getCalculatedCertificates()),
                internaluse2(internalResult.getCalculatedKeypacks()), internalResult.getDurationOfLastRequest(),
                internaluse4(internalResult.getFailures()));
    }

    @Override
    public Set<SecurityCalculatedObject> internaluse(Set<SecurityCalculatedObjectCto> keypacks) {
        if (keypacks == null) {
            return null;
        }
        Set<SecurityCalculatedObject> result = new HashSet<>();
        for (SecurityCalculatedObjectCto keypack : keypacks) {
            result.add(internaluse(keypack));
        }
        return result;
    }

    @Override
    public SecurityCalculatedObject internaluse(SecurityCalculatedObjectCto keypack) {
        return OBJECTS.mapEntityTo(keypack);
    }

    @Override
    public Set<SecurityCalculatedObjectCto> internaluse2(Set<SecurityCalculatedObject> pSecurityCalculatedObjects) {
        if (pSecurityCalculatedObjects == null) {
            return null;
        }
        Set<SecurityCalculatedObjectCto> result = new HashSet<>();
        for (SecurityCalculatedObject object : pSecurityCalculatedObjects) {
            result.add(internaluse2(object));
        }
        return result;
    }

    @Override
    public SecurityCalculatedObjectCto internaluse2(SecurityCalculatedObject pSecurityCalculatedObject) {
        return OBJECTS.mapToEntity(pSecurityCalculatedObject);
    }

    @Override
    public Set<SecurityBackendRequestFailure> internaluse3(Set<SecurityBackendRequestFailureCto> failures) {
        return SecurityBackendRequestFailureMapper.INSTANCE.mapSetOfCtoToInternal(failures);
    }

    @Override
    public SecurityBackendRequestFailure internaluse3(SecurityBackendRequestFailureCto failure) {
        return SecurityBackendRequestFailureMapper.INSTANCE.mapEntityTo(failure);
    }

    @Override
    public Set<SecurityBackendRequestFailureCto> internaluse4(Set<SecurityBackendRequestFailure> pSecurityBackendRequestFailures) {
        return SecurityBackendRequestFailureMapper.INSTANCE.mapSetOfInternalToCto(pSecurityBackendRequestFailures);
    }

    @Override
    public SecurityBackendRequestFailureCto internaluse4(SecurityBackendRequestFailure pSecurityBackendRequestFailure) {
        return SecurityBackendRequestFailureMapper.INSTANCE.mapToEntity(pSecurityBackendRequestFailure);
    }

    @Override
    public SecurityMemoryObject internaluse(SecurityMemoryObjectEto securityMemoryObjectEto) {
        return OBJECTS.internaluse(securityMemoryObjectEto);
    }

    @Override
    public Map<String, SecurityCalculationDetailedStatusEto> internaluse(Map<String, SecurityCalculationDetailedStatus> value) {
        return OBJECTS.internaluse2(value);
    }

    @Override
    public SecurityCalculationDetailedStatusEto internaluse(SecurityCalculationDetailedStatus detailedStatusEto) {
        return OBJECTS.internaluse2(detailedStatusEto);
    }

    @Override
    public Map<String, SecurityCalculationDetailedStatus> internaluse2(Map<String, SecurityCalculationDetailedStatusEto> value) {
        return OBJECTS.internaluse(value);
    }

    @Override
    public SecurityCalculationDetailedStatus internaluse2(SecurityCalculationDetailedStatusEto value) {
        return OBJECTS.internaluse(value);
    }

    @Override
    public SecurityCalculationOverallStatus internaluse(SecurityCalculationOverallStatusEto pSecurityCalculationOverallStatusEto) {
        return OBJECTS.internaluse(pSecurityCalculationOverallStatusEto);
    }

    @Override
    public SecurityMemoryObjectType internaluse(SecurityMemoryObjectTypeEto pSecurityMemoryObjectTypeEto) {
        return OBJECTS.internaluse(pSecurityMemoryObjectTypeEto);
    }

    @Override
    public SecurityMemoryObjectSource internaluse(SecurityMemoryObjectSourceEto pSecurityMemoryObjectSourceEto) {
        return OBJECTS.internaluse(pSecurityMemoryObjectSourceEto);
    }

    @Override
    public SecurityBackendRequestProgressStatusTo map(SecurityBackendRequestProgressStatus value) {
        return SecurityBackendRequestProgressStatusMapper.INSTANCE.mapToExternal(value);
    }

    @Override
    public SecurityMemoryObjectEto map(SecurityMemoryObject value) {
        return OBJECTS.internaluse(value);
    }

    @Override
    public SecurityMemoryObjectTypeEto map(SecurityMemoryObjectType value) {
        return OBJECTS.internaluse(value);
    }

    @Override
    public SecurityMemoryObjectSourceEto map(SecurityMemoryObjectSource value) {
        return OBJECTS.internaluse(value);
    }

    @Override
    public SecurityCalculationOverallStatusEto map(SecurityCalculationOverallStatus value) {
        return OBJECTS.internaluse(value);
    }

    @Override
    public SecurityBackendRequestProgressStatus map(SecurityBackendRequestProgressStatusTo pSecurityBackendRequestProgressStatusTo) {
        return SecurityBackendRequestProgressStatusMapper.INSTANCE.mapToInternal(pSecurityBackendRequestProgressStatusTo);
    }
}
