package com.torvatec.esys.domain.psdz;

import com.torvatec.esys.Version;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.SecurityManagement;
import com.torvatec.psdz.api.ServiceLocator;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.FetchCertificatesBindingsAndKeypacksCalculationResultCto;
import com.torvatec.psdz.api.data.certificate.FetchEcuSecCheckingResultCto;
import com.torvatec.psdz.api.data.certificate.GetSecOcCounterCto;
import com.torvatec.psdz.api.data.certificate.IPSecEcuResultCto;
import com.torvatec.psdz.api.data.certificate.ReadSecurityMemoryObjectResultCto;
import com.torvatec.psdz.api.data.certificate.RequestEcuSecCheckingResultCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestFailureCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectEto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectTypeEto;
import com.torvatec.psdz.api.data.securemodeandactivation.ReadEcuUidResultCto;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.data.to.PsdzResultStatusEto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.io.File;
import java.util.List;
import java.util.Set;

/**
 * Facade over the library's SecurityManagement service. Every failure, checked or unchecked, is
 * wrapped in an EsysException whose message names the operation, with the original as cause.
 * psdzOperationFinally runs after every call, whether it succeeded or failed.
 */
public class PsdzSecurityManagement extends AbstractPsdz {

    private static PsdzSecurityManagement instance = null;
    private static SecurityManagement certMgmt = null;
    /**
     * Holds the result of the most recent call that stores one. The class is a singleton, so this
     * value is shared by all callers. A later storing call from any caller replaces it. Methods
     * that do not store leave the earlier value in place.
     */
    private GenericPsdzResult<?> genericPsdzResult = null;

    /**
     * Constructor of {@link PsdzSecurityManagement} has private access modifier to
     * prevent direct object creation. User of this class must use
     * {@link #getInstance()} method to obtain instance of {@link PsdzSecurityManagement} class.
     * 
     * @throws EsysException
     */
    private PsdzSecurityManagement() throws EsysException {
    }

    /**
     * Get instance of {@link PsdzSecurityManagement} according to the Singleton
     * pattern
     * 
     * @return instance of {@link PsdzSecurityManagement}
     * @throws EsysException
     */
    public static synchronized PsdzSecurityManagement getInstance() throws EsysException {

        if (instance == null) {
            instance = new PsdzSecurityManagement();
        }

        // Runs on every call, not only when the instance is first created, so a changed log level
        // is picked up on each fetch.
        updateLogLevel();
        return instance;
    }

    /**
     * @return instance of {@link SecurityManagement}
     */
    private static synchronized SecurityManagement getCertMgmt() {

        // Located on first use and then cached for the life of the class. The method is
        // synchronized so that concurrent first calls end up with the same service.
        if (certMgmt == null) {
            certMgmt = ServiceLocator.locate(SecurityManagement.class);
        }

        return certMgmt;
    }

    /**
     * Returns null until a storing method has completed. A failed call leaves the previous value,
     * because the setter is only reached after the library call returns normally.
     */
    public GenericPsdzResult<?> getGenericPsdzResult() {
        return genericPsdzResult;
    }

    private void setGenericPsdzResult(GenericPsdzResult<?> genericPsdzResult) {
        this.genericPsdzResult = genericPsdzResult;
    }

    /**
     * Reads important security memory objects from given ECUIdentifiers of the
     * vehicle.
     * 
     * 
     * @param pConnection instance of {@link Connection} gives the PSdZ-Callcenter
     *                    information how to connect to the vehicle.
     * 
     * @param pSvt        Installed hardware and installed software containers of
     *                    the vehicle. Besides the bnType, ecuSgbdName and the UID
     *                    of the ECUs must be set for each ECU.
     * @param pEcus       gives a set of ECU identifiers from which the method
     *                    retrieves the certs
     * @param pType       The security memory object type to read
     * @return the requested memory objects as a result.
     * @throws EsysException
     */
    public GenericPsdzResult<ReadSecurityMemoryObjectResultCto> readCertMemoryObjects(Connection pConnection, SVT pSvt, Set<ECUIdentifierCto> pEcus,
            SecurityMemoryObjectTypeEto pType) throws EsysException {

        Psdz.LOGGER.log(Log.INFO, "PSdZ: readCertMemoryObjects Start");

        try {

            GenericPsdzResult<ReadSecurityMemoryObjectResultCto> genericResult = getCertMgmt().readSecurityMemoryObjects(pConnection, pSvt, pEcus,
                    pType);
            // Stored before returning, so getGenericPsdzResult reflects this read until another
            // storing call runs.
            setGenericPsdzResult(genericResult);
            return genericResult;

        } catch (Exception ex) {
            throw new EsysException("readCertMemoryObjects failed", null, ex);

        } finally {
            // The finally block also runs when the catch rethrows. This means psdzOperationFinally
            // and the end log happen on failure too, in that order.
            Psdz.psdzOperationFinally();
            Psdz.LOGGER.log(Log.INFO, "PSdZ: readCertMemoryObjects Ende");
        }

    }

    /**
     * Write certificates to ECUs. The return value is a generic PSdZ result. When
     * the result has {@code finished} status, then possible errors from ECUs can be
     * found as {@link EcuFailureResponseCto} using {@code getFinalData} method.
     * 
     * @param pConnection Interface to core layer ({@link Connection}), defines data
     *                    and descriptors needed for communication with ECU.
     * 
     * @param pSvt        Installed hardware and installed software containers of
     *                    the vehicle. Besides the bnType, ecuSgbdName and the UID
     *                    of the ECUs must be set for each ECU.
     * @param pCertificates the security memory objects to write
     * @return Result of writing certificates to ECUs.
     * @throws EsysException
     */
    public GenericPsdzResult<Set<EcuFailureResponseCto>> writeCertMemoryObjects(Connection pConnection, SVT pSvt,
            Set<SecurityMemoryObjectEto> pCertificates) throws EsysException {

        Psdz.LOGGER.log(Log.INFO, "PSdZ: writeCertMemoryObjects Start");

        try {

            GenericPsdzResult<Set<EcuFailureResponseCto>> genericResult = getCertMgmt().writeSecurityMemoryObjects(pConnection, pSvt, pCertificates);
            // Stored as well, so per-ECU failures can later be taken from getGenericPsdzResult
            // once its status is finished.
            setGenericPsdzResult(genericResult);
            return genericResult;

        } catch (Exception ex) {
            throw new EsysException("writeCertMemoryObjects failed", null, ex);

        } finally {
            Psdz.psdzOperationFinally();
            Psdz.LOGGER.log(Log.INFO, "PSdZ: writeCertMemoryObjects Ende");
        }

    }

    /**
     * Calculates a list of removable certificates from the ECU, that must be
     * removed, before the binding distribution can be executed.
     * 
     * 
     * @param pRole           Role as String
     * @param pECUs           related {@link ECUIdentifierCto}
     * @param pMemeoryObjects Delta between ecus and the keypack in the correct for
     *                        the role defined above
     * @return a list of certificates that can be removed in the current status on
     *         the ECU
     * @throws EsysException
     */
    public Set<SecurityMemoryObjectEto> deleteCertificatesWithRole(String pRole, Set<ECUIdentifierCto> pECUs,
            Set<SecurityMemoryObjectEto> pMemeoryObjects) throws EsysException {

        Psdz.LOGGER.log(Log.INFO, "PSdZ: deleteCertificatesWithRole Start");

        try {

            // The calculated set is returned directly and not stored. getGenericPsdzResult is left
            // unchanged.
            return getCertMgmt().deleteCertificatesWithRole(pRole, pECUs, pMemeoryObjects);

        } catch (Exception ex) {
            throw new EsysException("deleteCertificatesWithRole failed", null, ex);

        } finally {
            Psdz.psdzOperationFinally();
            Psdz.LOGGER.log(Log.INFO, "PSdZ: deleteCertificatesWithRole Ende");
        }

    }

    /**
     * Calculates the binding distribution with a given binding destinations. The
     * return value is the sum of all ({@link SecurityMemoryObjectEto} +
     * {@link ECUIdentifierCto}) that requires a new binding.
     * 
     * 
     * @param pBindingsFromCbb Bindings that retrieved from CBB - from cert backend
     * @param pBindingsFromVehicle Bindings read from the vehicle
     * @return a new set of bindings that requires to be removed/bound
     * @throws EsysException
     */
    public Set<SecurityMemoryObjectEto> calculateBindingDistribution(Set<SecurityMemoryObjectEto> pBindingsFromCbb,
            Set<SecurityMemoryObjectEto> pBindingsFromVehicle) throws EsysException {

        Psdz.LOGGER.log(Log.INFO, "PSdZ: calculateBindingDistribution Start");
        GenericPsdzResult<Set<SecurityMemoryObjectEto>> genericResult;
        try {

            Set<SecurityMemoryObjectEto> calculateBindingDistribution = getCertMgmt().calculateBindingDistribution(pBindingsFromCbb, pBindingsFromVehicle);

            // The library returns a plain set. Wrapping it with FINISHED status gives
            // getGenericPsdzResult the same shape as the calls that already get a
            // GenericPsdzResult back.
            genericResult = new GenericPsdzResult<Set<SecurityMemoryObjectEto>>(calculateBindingDistribution, PsdzResultStatusEto.FINISHED);
            setGenericPsdzResult(genericResult);
            return calculateBindingDistribution;

        } catch (Exception ex) {
            throw new EsysException("calculateBindingDistribution failed", null, ex);

        } finally {
            Psdz.psdzOperationFinally();
            Psdz.LOGGER.log(Log.INFO, "PSdZ: calculateBindingDistribution Ende");
        }

    }

    /**
     * Request certificates, bindings or keypacks from the backend-urls (CBB).
     * 
     * 
     * @param pCertificates
     * @param pCbbUrls
     * @param pClient
     * @param pSystem
     * @param pVin
     * @param pRetries
     * @param pTimeout
     * @return identifier of the request
     * @throws EsysException
     */
    public SecurityBackendRequestIdEto requestCertificatesBindingsAndKeypacks(Set<SecurityMemoryObjectEto> pCertificates, List<String> pCbbUrls,
            String pClient, String pSystem, VIN pVin, int pRetries, int pTimeout) throws EsysException {

        Psdz.LOGGER.log(Log.INFO, "PSdZ: requestCertificatesBindingsAndKeypacks Start");

        try {

            // pRetries and pTimeout are passed through as given. Their units and allowed ranges
            // are decided by the library.
            SecurityBackendRequestIdEto requestId = getCertMgmt().requestCertificatesBindingsAndKeypacks(pCertificates, pCbbUrls, pClient, pSystem, pVin,
                    pRetries, pTimeout);
            // Only the request id is stored here. The memory objects themselves come from a later
            // fetchCertificatesBindingsAndKeypacks call made with this id.
            GenericPsdzResult<SecurityBackendRequestIdEto> genericResult = new GenericPsdzResult<SecurityBackendRequestIdEto>(requestId,
                    PsdzResultStatusEto.FINISHED);
            setGenericPsdzResult(genericResult);
            return requestId;

        } catch (Exception ex) {
            throw new EsysException("requestCertificatesBindingsAndKeypacks failed", null, ex);

        } finally {
            Psdz.psdzOperationFinally();
            Psdz.LOGGER.log(Log.INFO, "PSdZ: requestCertificatesBindingsAndKeypacks Ende");
        }
    }

    /**
     * Request certificates, bindings or keypacks from a specific backend. The
     * request is written to a file, whose answer must be imported later again to
     * PSdZ.
     * 
     * @param pMemoryObjects
     * @param pRequestFile
     * @param pVin
     * @return a list of failures that occurs during the handling
     * @throws EsysException
     */
    public GenericPsdzResult<Set<SecurityBackendRequestFailureCto>> requestCertificatesBindingsAndKeypacksOffline(
            Set<SecurityMemoryObjectEto> pMemoryObjects, File pRequestFile, VIN pVin) throws EsysException {

        Psdz.LOGGER.log(Log.INFO, "PSdZ: requestCertificatesBindingsAndKeypacksOffline Start");
        try {

            // Unlike the online request, client and system are not caller parameters. They come
            // from Version's host name and client info. The returned result is not stored, so
            // getGenericPsdzResult still shows the previous call.
            return getCertMgmt().requestCertificatesBindingsAndKeypacksOffline(pMemoryObjects, pRequestFile, Version.getHostname(),
                    Version.getClientInfo(), pVin);

        } catch (Exception ex) {
            throw new EsysException("requestCertificatesBindingsAndKeypacksOffline failed", null, ex);

        } finally {
            Psdz.psdzOperationFinally();
            Psdz.LOGGER.log(Log.INFO, "PSdZ: requestCertificatesBindingsAndKeypacksOffline Ende");
        }
    }

    /**
     * Trigger checking of all bindings and certificates on a set of ECUs regarding
     * plausibility, validity and revocation status.
     * 
     * @param pConnection
     * @param pSvt
     * @param pEcus
     * @param pRetries
     * @return list of ecu requests, including details on requested ECUs
     * @throws EsysException
     */
    public GenericPsdzResult<RequestEcuSecCheckingResultCto> requestEcuSecChecking(Connection pConnection, SVT pSvt, Set<ECUIdentifierCto> pEcus,
            int pRetries) throws EsysException {

        Psdz.LOGGER.log(Log.INFO, "PSdZ: requestEcuSecChecking Start");

        try {

            // The returned result is stored. The matching fetchEcuCertChecking call stores its own
            // result and replaces this one.
            GenericPsdzResult<RequestEcuSecCheckingResultCto> genericResult = getCertMgmt().requestEcuSecChecking(pConnection, pSvt, pEcus, pRetries);
            setGenericPsdzResult(genericResult);
            return genericResult;

        } catch (Exception ex) {
            throw new EsysException("requestEcuSecChecking failed", null, ex);

        } finally {
            Psdz.psdzOperationFinally();
            Psdz.LOGGER.log(Log.INFO, "PSdZ: requestEcuSecChecking Ende");
        }
    }

    /**
     * Fetch certificates, bindings or keypacks from the backend (CBB) for a given
     * request ID.
     * 
     * @param pRequestId
     * @return the calculation result of the request
     * @throws EsysException
     */
    public GenericPsdzResult<FetchCertificatesBindingsAndKeypacksCalculationResultCto> fetchCertificatesBindingsAndKeypacks(
            SecurityBackendRequestIdEto pRequestId) throws EsysException {

        Psdz.LOGGER.log(Log.INFO, "PSdZ: fetchCertificatesBindingsAndKeypacks Start");

        try {

            GenericPsdzResult<FetchCertificatesBindingsAndKeypacksCalculationResultCto> genericResult = getCertMgmt()
                    .fetchCertificatesBindingsAndKeypacks(pRequestId);
            // Stored, so the calculation result stays reachable through getGenericPsdzResult after
            // this call returns.
            setGenericPsdzResult(genericResult);
            return genericResult;
        } catch (Exception ex) {
            throw new EsysException("fetchCertificatesBindingsAndKeypacks failed", null, ex);

        } finally {
            Psdz.psdzOperationFinally();
            Psdz.LOGGER.log(Log.INFO, "PSdZ: fetchCertificatesBindingsAndKeypacks Ende");
        }

    }

    /**
     * Fetch certificates, bindings or keypacks from the signed answer file.
     * 
     * @param pBindingsFile
     * @return the calculation result read from the file
     * @throws EsysException
     */
    public GenericPsdzResult<FetchCertificatesBindingsAndKeypacksCalculationResultCto> fetchCertificatesBindingsAndKeypacksOffline(File pBindingsFile)
            throws EsysException {

        Psdz.LOGGER.log(Log.INFO, "PSdZ: fetchCertificatesBindingsAndKeypacksOffline Start");

        try {
            // Not stored, unlike the online fetch. getGenericPsdzResult keeps whatever an earlier
            // call left there.
            return getCertMgmt().fetchCertificatesBindingsAndKeypacksOffline(pBindingsFile);

        } catch (Exception ex) {
            throw new EsysException("fetchCertificatesBindingsAndKeypacksOffline failed", null, ex);

        } finally {
            Psdz.psdzOperationFinally();
            Psdz.LOGGER.log(Log.INFO, "PSdZ: fetchCertificatesBindingsAndKeypacksOffline Ende");
        }

    }

    /**
     * Fetch the checking result of all {@link ECUIdentifierCto} on a set of ECUs
     * regarding plausibility, validity and revocation status.
     * 
     * @param pConnection
     * @param pSvt
     * @param pEcus
     * @param pRetries
     * @return list of ecu requests, including details on requested ECUs
     * @throws EsysException
     */
    public GenericPsdzResult<FetchEcuSecCheckingResultCto> fetchEcuCertChecking(Connection pConnection, SVT pSvt, Set<ECUIdentifierCto> pEcus,
            int pRetries) throws EsysException {

        // The log lines and the exception message use the library's name fetchEcuSecChecking, not
        // this method's name.
        Psdz.LOGGER.log(Log.INFO, "PSdZ: fetchEcuSecChecking Start");

        try {

            GenericPsdzResult<FetchEcuSecCheckingResultCto> genericResult = getCertMgmt().fetchEcuSecChecking(pConnection, pSvt, pEcus, pRetries);
            setGenericPsdzResult(genericResult);
            return genericResult;

        } catch (Exception ex) {
            throw new EsysException("fetchEcuSecChecking failed", null, ex);

        } finally {
            Psdz.psdzOperationFinally();
            Psdz.LOGGER.log(Log.INFO, "PSdZ: fetchEcuSecChecking Ende");
        }

    }

    /**
     * Reads the UIDs of all given {@link ECUIdentifierCto}.
     * 
     * @param pConnection instance of {@link Connection} gives the PSdZ-Callcenter
     *                    information how to connect to the vehicle.
     * @param pEcus       gives a set of ECU identifiers from which the method
     *                    retrieves the UIDs
     * @param pSvtIst     Installed hardware and installed software containers of
     *                    the vehicle. Besides the bnType, ecuSgbdName and the UID
     *                    of the ECUs must be set for each ECU.
     * @return Read UIDs of given ECU identifiers.
     * @throws EsysException
     */
    public GenericPsdzResult<ReadEcuUidResultCto> readEcuUid(Connection pConnection, Set<ECUIdentifierCto> pEcus, SVT pSvtIst) throws EsysException {

        Psdz.LOGGER.log(Log.INFO, "PSdZ: readEcuUid Start");

        try {

            // Stored like the other read operations.
            GenericPsdzResult<ReadEcuUidResultCto> genericResult = getCertMgmt().readEcuUid(pConnection, pEcus, pSvtIst);
            setGenericPsdzResult(genericResult);
            return genericResult;

        } catch (Exception ex) {
            throw new EsysException("readEcuUid failed", null, ex);

        } finally {
            Psdz.psdzOperationFinally();
            Psdz.LOGGER.log(Log.INFO, "PSdZ: readEcuUid Ende");
        }

    }

    /**
     * Sets the SecOC counter of the specified {@link ECUIdentifierCto} to a given
     * value.
     * <p>
     * <i>Note:</i> This may harm the successful performance of secured
     * diagnostics/FLASH. Handle with care.
     * 
     * @param pConnection        instance of {@link Connection} gives the
     *                           PSdZ-Callcenter information how to connect to the
     *                           vehicle.
     * @param pEcu               the ECU with SecOC counter to be set
     * @param pCounterValueToSet SecOC counter value to set
     * @return The result of this method call. If error occurs then its appended to
     *         PSdZ result as {@link EcuFailureResponseCto}.
     * @throws EsysException
     */
    public GenericPsdzResult<Set<EcuFailureResponseCto>> setSecOcCounter(Connection pConnection, ECUIdentifierCto pEcu, final long pCounterValueToSet)
            throws EsysException {

        Psdz.LOGGER.log(Log.INFO, "PSdZ: setSecOcCounter Start");

        try {

            // The counter value is passed on unchanged, with no range check here. The result is
            // returned without being stored.
            return getCertMgmt().setSecOcCounter(pConnection, pEcu, pCounterValueToSet);

        } catch (Exception ex) {
            throw new EsysException("setSecOcCounter failed", null, ex);

        } finally {
            Psdz.psdzOperationFinally();
            Psdz.LOGGER.log(Log.INFO, "PSdZ: setSecOcCounter Ende");
        }

    }

    /**
     * Gets the current SecOC counter of the specified {@link ECUIdentifierCto}.
     * 
     * @param pConnection instance of {@link Connection} gives the PSdZ-Callcenter
     *                    information how to connect to the vehicle.
     * @param pEcu        the ECU with SecOC counter to be retrieved
     * @return Result of this call which contains either the ECU counter value or
     *         error information if it was not possible to retrieve the counter.
     * @throws EsysException
     */
    public GenericPsdzResult<GetSecOcCounterCto> getSecOcCounter(Connection pConnection, ECUIdentifierCto pEcu) throws EsysException {

        Psdz.LOGGER.log(Log.INFO, "PSdZ: getSecOcCounter Start");

        try {

            // Returned without being stored. Counter errors are reported inside the result rather
            // than thrown.
            return getCertMgmt().getSecOcCounter(pConnection, pEcu);

        } catch (Exception ex) {
            throw new EsysException("getSecOcCounter failed", null, ex);

        } finally {
            Psdz.psdzOperationFinally();
            Psdz.LOGGER.log(Log.INFO, "PSdZ: getSecOcCounter Ende");
        }

    }

    /**
     * Activates IPSec for the specified {@link ECUIdentifierCto}s.
     * 
     * @param pConnection instance of {@link Connection} gives the PSdZ-Callcenter
     *                    information how to connect to the vehicle.
     * @param pSvtIst     the current SVT of the vehicle
     * @param pEcus       the ECUs for which IPSec has to be activated.
     * @return Wrapper object containing the operation result and error information
     *         which occured.
     * @throws EsysException
     */
    public GenericPsdzResult<IPSecEcuResultCto> activateIPSecECUs(Connection pConnection, SVT pSvtIst, Set<ECUIdentifierCto> pEcus) throws EsysException {

        Psdz.LOGGER.log(Log.INFO, "PSdZ: activateIPSecECUs Start");

        try {

            // The three IPSec operations return their result directly and never store it in
            // genericPsdzResult.
            return getCertMgmt().activateIPSecECUs(pConnection, pSvtIst, pEcus);

        } catch (Exception ex) {
            throw new EsysException("activateIPSecECUs failed", null, ex);

        } finally {
            Psdz.psdzOperationFinally();
            Psdz.LOGGER.log(Log.INFO, "PSdZ: activateIPSecECUs Ende");
        }

    }

    /**
     * Deactivates IPSec for the specified {@link ECUIdentifierCto}s.
     * <p>
     * <i>Note:</i> This may harm the successful performance of secured
     * diagnostics/FLASH. Handle with care.
     * 
     * @param pConnection instance of {@link Connection} gives the PSdZ-Callcenter
     *                    information how to connect to the vehicle.
     * @param pSvtIst     the current SVT of the vehicle
     * @param pEcus       the ECUs for which IPSec has to be deactivated.
     * @return Wrapper object containing the operation result and error information
     *         which occured.
     * @throws EsysException
     */
    public GenericPsdzResult<IPSecEcuResultCto> deactivateIPSecECUs(Connection pConnection, SVT pSvtIst, Set<ECUIdentifierCto> pEcus) throws EsysException {

        Psdz.LOGGER.log(Log.INFO, "PSdZ: deactivateIPSecECUs Start");

        try {

            return getCertMgmt().deactivateIPSecECUs(pConnection, pSvtIst, pEcus);

        } catch (Exception ex) {
            throw new EsysException("deactivateIPSecECUs failed", null, ex);

        } finally {
            Psdz.psdzOperationFinally();
            Psdz.LOGGER.log(Log.INFO, "PSdZ: deactivateIPSecECUs Ende");
        }

    }

    /**
     * Locks IPSec for the specified {@link ECUIdentifierCto}s.
     * <p>
     * <i>Note:</i> This may harm the successful performance of secured
     * diagnostics/FLASH. Handle with care.
     * 
     * @param pConnection instance of {@link Connection} gives the PSdZ-Callcenter
     *                    information how to connect to the vehicle.
     * @param pSvtIst     the current SVT of the vehicle
     * @param pEcus       the ECUs for which IPSec has to be locked.
     * @return Wrapper object containing the operation result and error information
     *         which occured.
     * @throws EsysException
     */
    public GenericPsdzResult<IPSecEcuResultCto> lockIPSecECUs(Connection pConnection, SVT pSvtIst, Set<ECUIdentifierCto> pEcus) throws EsysException {

        Psdz.LOGGER.log(Log.INFO, "PSdZ: lockIPSecECUs Start");

        try {

            return getCertMgmt().lockIPSecECUs(pConnection, pSvtIst, pEcus);

        } catch (Exception ex) {
            throw new EsysException("lockIPSecECUs failed", null, ex);

        } finally {
            Psdz.psdzOperationFinally();
            Psdz.LOGGER.log(Log.INFO, "PSdZ: lockIPSecECUs Ende");
        }

    }
}
