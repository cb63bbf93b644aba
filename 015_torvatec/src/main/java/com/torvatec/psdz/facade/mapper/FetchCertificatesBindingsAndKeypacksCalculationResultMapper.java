/*
 * Declares conversions between the certificate, binding and keypack calculation result transfer
 * objects and the internal certificate-management model, and MapStruct generates an implementation
 * for each abstract method. mapEntityTo turns the transfer object into the internal result, and
 * mapToEntity goes the other way. The overloaded internaluse, internaluse2, internaluse3,
 * internaluse4 and map methods cover the nested sets, maps, elements and enums those two need.
 * MapStruct picks helpers by parameter and return type, so a changed signature changes which
 * helper the generated code calls. Localized messages and ECU identifiers are delegated by hand.
 */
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
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.api.localization.LocalizableMessageTo;
import com.torvatec.psdz.certificate.management.data.FetchCertificatesBindingsAndKeypacksResult;
import com.torvatec.psdz.certificate.management.data.SecurityCalculatedObject;
import com.torvatec.psdz.certificate.management.data.SecurityCalculationDetailedStatus;
import com.torvatec.psdz.certificate.management.data.SecurityCalculationOverallStatus;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObject;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObjectSource;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObjectType;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestFailure;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestProgressStatus;

import java.util.Map;
import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class FetchCertificatesBindingsAndKeypacksCalculationResultMapper {

    /**
     * Shared instance obtained from MapStruct's factory, which loads the generated implementation
     * class.
     */
    public static final FetchCertificatesBindingsAndKeypacksCalculationResultMapper INSTANCE = Mappers.getMapper(FetchCertificatesBindingsAndKeypacksCalculationResultMapper.class);

    public abstract FetchCertificatesBindingsAndKeypacksResult mapEntityTo(FetchCertificatesBindingsAndKeypacksCalculationResultCto externalCto);

    public abstract FetchCertificatesBindingsAndKeypacksCalculationResultCto mapToEntity(FetchCertificatesBindingsAndKeypacksResult internalResult);

    /**
     * Each set overload sits beside a single-element overload of the same name, which generated
     * set mappings can use for each element.
     */
    public abstract Set<SecurityCalculatedObject> internaluse(Set<SecurityCalculatedObjectCto> keypacks);

    public abstract SecurityCalculatedObject internaluse(SecurityCalculatedObjectCto keypack);

    public abstract Set<SecurityCalculatedObjectCto> internaluse2(Set<SecurityCalculatedObject> pSecurityCalculatedObjects);

    public abstract SecurityCalculatedObjectCto internaluse2(SecurityCalculatedObject pSecurityCalculatedObject);

    public abstract Set<SecurityBackendRequestFailure> internaluse3(Set<SecurityBackendRequestFailureCto> failures);

    public abstract SecurityBackendRequestFailure internaluse3(SecurityBackendRequestFailureCto failure);

    public abstract Set<SecurityBackendRequestFailureCto> internaluse4(Set<SecurityBackendRequestFailure> pSecurityBackendRequestFailures);

    public abstract SecurityBackendRequestFailureCto internaluse4(SecurityBackendRequestFailure pSecurityBackendRequestFailure);

    public abstract SecurityMemoryObject internaluse(SecurityMemoryObjectEto securityMemoryObjectEto);

    /**
     * The Map overloads keep the String keys and convert only the values: internaluse maps
     * internal detailed statuses to the transfer type, and internaluse2 maps them back.
     */
    public abstract Map<String, SecurityCalculationDetailedStatusEto> internaluse(Map<String, SecurityCalculationDetailedStatus> value);

    public abstract SecurityCalculationDetailedStatusEto internaluse(SecurityCalculationDetailedStatus detailedStatusEto);

    public abstract Map<String, SecurityCalculationDetailedStatus> internaluse2(Map<String, SecurityCalculationDetailedStatusEto> value);

    public abstract SecurityCalculationDetailedStatus internaluse2(SecurityCalculationDetailedStatusEto value);

    /**
     * Localized messages are not generated but delegated, in both directions, to the static
     * methods of LocalizableMessageMapper.
     */
    public static LocalizableMessage internaluse6(LocalizableMessageTo pValue) {
        return LocalizableMessageMapper.mapEntityTo(pValue);
    }

    public static LocalizableMessageTo internaluse6(LocalizableMessage pValue) {
        return LocalizableMessageMapper.mapToEntity(pValue);
    }

    /**
     * Overall status, memory-object type and memory-object source are converted here from the
     * transfer side to the internal side.
     */
    public abstract SecurityCalculationOverallStatus internaluse(SecurityCalculationOverallStatusEto pSecurityCalculationOverallStatusEto);

    public abstract SecurityMemoryObjectType internaluse(SecurityMemoryObjectTypeEto pSecurityMemoryObjectTypeEto);

    public abstract SecurityMemoryObjectSource internaluse(SecurityMemoryObjectSourceEto pSecurityMemoryObjectSourceEto);

    /* ----------- Internal to CTO's -------------------*/

    public abstract SecurityBackendRequestProgressStatusTo map(SecurityBackendRequestProgressStatus value);

    /**
     * Despite the section heading, the map overloads run both ways. They convert internal memory
     * objects, their type and source, and the overall status to transfer types, while the overload
     * taking the transfer progress status converts it back to internal.
     */
    public abstract SecurityMemoryObjectEto map(SecurityMemoryObject value);

    public abstract SecurityMemoryObjectTypeEto map(SecurityMemoryObjectType value);

    public abstract SecurityMemoryObjectSourceEto map(SecurityMemoryObjectSource value);

    public abstract SecurityCalculationOverallStatusEto map(SecurityCalculationOverallStatus value);

    public abstract SecurityBackendRequestProgressStatus map(SecurityBackendRequestProgressStatusTo pSecurityBackendRequestProgressStatusTo);

    /**
     * ECU identifiers are delegated to EcuIdentifierMapper's shared instance in both directions
     * rather than generated.
     */
    public ECUIdentifierCto mapEcuIdentifierToCto(ECUIdentifier pEcuIdentifier) {
        return EcuIdentifierMapper.INSTANCE.mapToCto(pEcuIdentifier);
    }

    public ECUIdentifier mapEcuIdentifierCtoToInternal(ECUIdentifierCto pEcuIdentifierCto) {
        return EcuIdentifierMapper.INSTANCE.mapToInternal(pEcuIdentifierCto);
    }

}
