package com.torvatec.psdz.certificate.management.ba;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.certificate.management.ba.impl.BindingCalculationBAImpl;
import com.torvatec.psdz.certificate.management.data.BindingCalculationFailure;
import com.torvatec.psdz.certificate.management.data.BindingCalculationRequestId;
import com.torvatec.psdz.certificate.management.data.CertMemoryObject;
import com.torvatec.psdz.certificate.management.data.FetchBindingCalculationResult;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import java.io.File;
import java.util.Set;

import javax.annotation.Nonnull;

/**
 * Provides functions to interact with binding calculation of existing ECU certificate 
 * objects.
 *
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = BindingCalculationBAImpl.class)
public interface BindingCalculationBA {

    /**
     * Creates a valid {@link CertMemoryObject} for each bco in the provided set. 
     *
     * Therefore bindings will be calculated by calling the CertificateBackend. 
     * The set is expected to contain empty certificates read from the ecu. 
     * The merge fuses every certificate with an empty bco in the set with a 
     * certificate read from the ecu to create a complete and valid 
     * certMemoryObject. 
     *
     * Note: This recursive method will normally execute only a singe calculation in 
     * the CBB. In case certificates from more than one backend target are provided, 
     * more than one calculation must be executed by the CBB.
     *
     * @param pObjects
     *               set of objects to run binding calculation for
     *
     * @return a set of objects for which the calculation was done via the CBB
     */
    Set<CertMemoryObject> calculateBindingDistribution(@Nonnull final Set<CertMemoryObject> pObjects);

    /**
     * Merges the old with newly read certs back by putting the complete binding 
     * container to the old cert.
     *
     * @param pOldContainer
     *                set of certs containing the old information read from the ecu 
     *                (this is the base which gets updated)
     * @param pNewContainer
     *                set of certs coming from the backend holding calculated 
     *                information
     *
     * @return merged set of cert objects
     */
    Set<CertMemoryObject> mergeBindingContainers(@Nonnull final Set<CertMemoryObject> pOldContainer,
            @Nonnull final Set<CertMemoryObject> pNewContainer);

    /**
     * Removes all certificate memory objects from the set which contain a cert of 
     * given role in their entire binding container.
     *
     * @param pRole
     *            role that identifies objects to be removed
     * @param pWorthyEcuList
     *            defines the ECUs to be filtered
     * @param pCertificates
     *            set of certificate memory objects to be filtered
     *
     * @return filtered set of certificate memory objects
     */
    Set<CertMemoryObject> deleteCertificatesWithRole(final String pRole,
            final Set<ECUIdentifier> pWorthyEcuList, final Set<CertMemoryObject> pCertificates);

    /**
     * @param pReqId
     *            expects a int number greater than 0
     *
     * @return a structured result
     */
    FetchBindingCalculationResult fetchBindingCalculation(
            final BindingCalculationRequestId pReqId);

    /**
     * @param pCertificates
     *            the for binding calculation required certificates
     * @param pCbbUrl
     *            CBB file to write the request to
     * @param pSystem
     *            expects the name of end system responsible for feature selection
     * @param pBrand
     *            expects the brand (BMW or MINI) of VIN
     * @param pVin
     *            vehicle identification number
     *
     * @return null in case of no failures or a filled Set.
     */
    Set<BindingCalculationFailure> requestBindingCalculationOffline(
            final Set<CertMemoryObject> pCertificates, final File pCbbUrl,
            final String pSystem, final String pBrand, final VIN pVin);

    /**
     * @param pCbbUrl
     *            cbb filename to read certificate data from
     *
     * @return {@link FetchBindingCalculationResult}
     */
    FetchBindingCalculationResult fetchBindingCalculationOffline(
            final File pCbbUrl);

}
