/*
 * Declares the singleton service, bound to JaxbResultConverterBAImpl, that maps internal
 * certificate management data types to their JAXB counterparts in impl.certMgmt, and maps them
 * back. Several result types share a simple name in both packages, so the JAXB side is imported
 * and the internal side is written fully qualified. One pair of methods converts a generic
 * SecurityOverallResult<T> to and from SecurityManagementResults. The other methods cover single
 * results, security memory objects and ECU failure responses.
 * convertJaxbResToInternalDependingOnType accepts an untyped Object.
 */
package com.torvatec.psdz.certificate.management.ba;

import com.torvatec.psdz.certificate.management.ba.impl.JaxbResultConverterBAImpl;
import com.torvatec.psdz.certificate.management.ba.impl.certMgmt.FetchCertificatesBindingsAndKeypacksResult;
import com.torvatec.psdz.certificate.management.ba.impl.certMgmt.FetchEcuSecCheckingResult;
import com.torvatec.psdz.certificate.management.ba.impl.certMgmt.ReadSecurityMemoryObjectResult;
import com.torvatec.psdz.certificate.management.ba.impl.certMgmt.RequestEcuSecCheckingResult;
import com.torvatec.psdz.certificate.management.ba.impl.certMgmt.SecurityManagementResults;
import com.torvatec.psdz.certificate.management.ba.impl.certMgmt.TEcuFailureResponse;
import com.torvatec.psdz.certificate.management.ba.impl.certMgmt.TSecurityMemoryObject;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObject;
import com.torvatec.psdz.certificate.management.data.SecurityMgmtGenericTo;
import com.torvatec.psdz.certificate.management.data.SecurityOverallResult;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;

import javax.annotation.Nonnull;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = JaxbResultConverterBAImpl.class)
public interface JaxbResultConverterBA {
    <T> SecurityOverallResult<T> convertOverallResultJaxbToInternal(SecurityManagementResults securityManagementResults);

    <T> SecurityManagementResults convertInternalOverallResultToJaxb(SecurityOverallResult<T> securityOverallResult);

    /**
     * The parameter is the internal type of the same simple name. It is fully qualified because
     * the imported return type already uses that name, and the same holds for the next three
     * methods.
     */
    RequestEcuSecCheckingResult convertRequestResultToJaxb(
            com.torvatec.psdz.certificate.management.data.RequestEcuSecCheckingResult requestEcuSecCheckingResult);

    ReadSecurityMemoryObjectResult convertReadResultToJaxb(
            com.torvatec.psdz.certificate.management.data.ReadSecurityMemoryObjectResult readSecurityMemoryObjectResult);

    FetchEcuSecCheckingResult convertFetchCertCheckingResult(
            com.torvatec.psdz.certificate.management.data.FetchEcuSecCheckingResult fetchEcuSecCheckingResult);

    FetchCertificatesBindingsAndKeypacksResult convertFetchBindingCalcResult(
            com.torvatec.psdz.certificate.management.data.FetchCertificatesBindingsAndKeypacksResult fetchCertificatesBindingsAndKeypacksResult);

    TSecurityMemoryObject convertSecurityMemToJaxb(@Nonnull SecurityMemoryObject securityMemoryObject);

    TEcuFailureResponse convertEcuFailureToJaxb(EcuFailureResponse ecuFailureResponse);

    SecurityMemoryObject convertSecurityMgmtJaxbToInternal(TSecurityMemoryObject jaxbSecurityMemoryObject);

    com.torvatec.psdz.certificate.management.data.FetchCertificatesBindingsAndKeypacksResult convertFetchBindingCalResultJaxbToInternal(FetchCertificatesBindingsAndKeypacksResult fetchCertificatesBindingsAndKeypacksResult);

    EcuFailureResponse convertJaxbEcuFailureResponseToInternal(TEcuFailureResponse jaxbEcuFailureResponse);

    com.torvatec.psdz.certificate.management.data.FetchEcuSecCheckingResult convertFetchEcuSecCheckJaxbToInternal(FetchEcuSecCheckingResult fetchEcuSecCheckingResult);

    com.torvatec.psdz.certificate.management.data.ReadSecurityMemoryObjectResult convertReadSecurityMemResultJaxbToInternal(ReadSecurityMemoryObjectResult readSecurityMemoryObjectResult);

    com.torvatec.psdz.certificate.management.data.RequestEcuSecCheckingResult convertRequestEcuCertCheckResultJaxbToInternal(RequestEcuSecCheckingResult requestEcuSecCheckingResult);

    /**
     * Returns SecurityMgmtGenericTo<?>, so callers get no static element type and must check or
     * cast what comes back.
     */
    SecurityMgmtGenericTo<?> convertJaxbResToInternalDependingOnType(Object jaxbResult);
}
