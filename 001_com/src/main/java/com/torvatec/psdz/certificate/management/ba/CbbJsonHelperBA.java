package com.torvatec.psdz.certificate.management.ba;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.certificate.management.ba.impl.CbbJsonHelperBAImpl;
import com.torvatec.psdz.certificate.management.data.CertCalculatedObject;
import com.torvatec.psdz.certificate.management.data.CertMemoryObject;
import com.torvatec.psdz.certificate.management.data.CertMemoryObjectType;
import com.torvatec.psdz.certificate.management.data.json.JsonResponse;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import java.util.Set;

/**
 * This is a single shared instance that converts in both directions. It builds the request JSON
 * from cert memory objects, and it turns a parsed JsonResponse back into calculated objects of the
 * one type passed in.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = CbbJsonHelperBAImpl.class)
public interface CbbJsonHelperBA {

    /**
     * creates JSON request
     *
     * @param pCertMemObjects
     *            cert memory objects to send to a backend
     * @param pBrand
     *            BMW or MINI
     * @param pSystem
     *            creating system name
     * @param pVin
     *            vehicle identification number
     * @return JSON String
     */
    String createJsonRequest(Set<CertMemoryObject> pCertMemObjects, final String pBrand, final String pSystem, final VIN pVin);

    /**
     * Converts a persistence-POJO into an internal Object
     *
     * @param pJsonResponse
     *            JSON response to evaluate
     * @param pType
     *            type of the cert mem objects
     *
     * @return set of calculated objects
     */
    Set<CertCalculatedObject> convertJsonResultToInternalObject(JsonResponse pJsonResponse, CertMemoryObjectType pType);

}
