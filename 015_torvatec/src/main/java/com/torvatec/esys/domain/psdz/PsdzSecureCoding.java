/*
 * Wraps the PSdZ secure-coding service for NCD handling: checking NCD availability for a TAL,
 * requesting online signatures, calculating NCDs, serializing, deserializing and saving them, and
 * checking SWL security permissions. Callers get the shared instance through getInstance. Every
 * operation reaches the service through getSecureCoding, which looks it up once and caches it.
 * Each operation follows one pattern: log a start line, make one delegating call, turn any
 * exception into a PsdzException with a message code, and in a finally block call
 * Psdz.psdzOperationFinally and log an end line.
 */
package com.torvatec.esys.domain.psdz;

import com.torvatec.esys.commons.EsysPreconditions;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.PsdzException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.psdz.api.SecureCoding;
import com.torvatec.psdz.api.ServiceLocator;
import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.securecoding.CalculationNcdResultCto;
import com.torvatec.psdz.api.data.securecoding.CheckNcdResultEto;
import com.torvatec.psdz.api.data.securecoding.RequestNcdEto;
import com.torvatec.psdz.api.data.securecoding.RequestNcdSignatureResponseCto;
import com.torvatec.psdz.api.data.securecoding.RequestSignatureNcdEto;
import com.torvatec.psdz.api.data.securecoding.SecureCodingConfigCto;
import com.torvatec.psdz.api.data.securecoding.SwlSecurityPermissionResponseCto;
import com.torvatec.psdz.api.data.tal.TAL;

import java.io.File;
import java.util.List;

public class PsdzSecureCoding extends AbstractPsdz {
    // Singleton
    protected static PsdzSecureCoding instance = null;
    /**
     * Static cache of the located service, shared by every instance; getSecureCoding fills it on
     * first use and nothing here resets it.
     */
    private static SecureCoding secureCoding = null;

    /**
     * Protected, so subclasses and same-package code can construct it; getInstance creates and
     * caches a single shared instance.
     */
    protected PsdzSecureCoding() throws EsysException {
    }

    /**
     * Synchronized so that concurrent first calls cannot each create an instance.
     */
    public static synchronized PsdzSecureCoding getInstance() throws EsysException {
        if (instance == null) {
            instance = new PsdzSecureCoding();
        }
        // Runs on every call, not only when the instance is first created.
        updateLogLevel();
        return instance;
    }

    /**
     * The first call asks ServiceLocator for the SecureCoding implementation, and later calls
     * reuse the cached one; synchronization keeps concurrent first calls from racing on the static
     * field.
     */
    private static synchronized SecureCoding getSecureCoding() {
        if (secureCoding == null) {
            secureCoding = ServiceLocator.locate(SecureCoding.class);
        }

        return secureCoding;
    }

    /**
     * Passes its arguments unchanged to the service's checkNcdAvailabilityForGivenTal.
     */
    public CheckNcdResultEto checkNcdAvailabilityForTal(TAL pTal, File pNcdDirectory, VIN pVin) throws PsdzException {

        try {

            Psdz.LOGGER.log(Log.INFO, "PSdZ: checkNcdAvailabilityForTal");
            return getSecureCoding().checkNcdAvailabilityForGivenTal(pTal, pNcdDirectory, pVin);

        } catch (Exception ex) {
            // Catching Exception wraps checked and runtime failures alike, including a
            // PsdzException from the service, in a new PsdzException with code C561 and the
            // original as cause.
            throw new PsdzException("C561", null, ex);

        } finally {
            // A finally block runs after success and after failure, so the cleanup call and the
            // end log happen even when the wrapped exception is thrown.
            Psdz.psdzOperationFinally();
            Psdz.LOGGER.log(Log.INFO, "PSdZ: checkNcdAvailabilityForTal Ende");
        }
    }

    /**
     * Always uses the service's online signature request; this class offers no offline variant.
     */
    public RequestNcdSignatureResponseCto requestSignature(List<RequestSignatureNcdEto> pNcdsToSign, SecureCodingConfigCto pSecureCodingParameters, VIN pVin)
            throws PsdzException {

        try {

            Psdz.LOGGER.log(Log.INFO, "PSdZ: requestSignature");
            return getSecureCoding().requestSignatureOnline(pNcdsToSign, pSecureCodingParameters, pVin);

        } catch (Exception ex) {
            // Unlike the other methods here, this passes one message argument, an empty string,
            // instead of null.
            throw new PsdzException("C582", new Object[] { "" }, ex);

        } finally {
            Psdz.psdzOperationFinally();
            Psdz.LOGGER.log(Log.INFO, "PSdZ: requestSignature Ende");
        }
    }

    /**
     * Passes the CAF requests, FA, config and coding type straight through; the log lines drop the
     * WithPartialSuccess suffix, so search the logs for requestCalculationNcd.
     */
    public CalculationNcdResultCto requestCalculationNcdWithPartialSuccess(List<RequestNcdEto> cafsForNcdCalculation, FA fa,
            SecureCodingConfigCto secureCodingConfigCto, CodingType codingType) throws PsdzException {

        try {

            Psdz.LOGGER.log(Log.INFO, "PSdZ: requestCalculationNcd");
            return getSecureCoding().requestCalculationNcdWithPartialSuccess(cafsForNcdCalculation, fa, secureCodingConfigCto, codingType);

        } catch (Exception e) {
            throw new PsdzException("C469", null, e);

        } finally {
            Psdz.psdzOperationFinally();
            Psdz.LOGGER.log(Log.INFO, "PSdZ: requestCalculationNcd Ende");
        }
    }

    /**
     * serialize an NCD object into an String
     *
     * @param ncd
     *            the NCD
     * @return ncd-String
     * @throws PsdzException
     */
    public String serializeNcd(NCD ncd) throws PsdzException {
        Psdz.LOGGER.log(Log.INFO, "PSdZ: serializeNcd Start");
        // Runs before the try, so a failure here is not wrapped in PsdzException and
        // psdzOperationFinally is not called, although the start line is already logged.
        EsysPreconditions.nonNull(ncd);

        try {
            return getSecureCoding().serializeNcd(ncd);

        } catch (Exception e) {
            throw new PsdzException("C469", null, e);

        } finally {
            Psdz.psdzOperationFinally();
            Psdz.LOGGER.log(Log.INFO, "PSdZ: serializeNcd Ende");
        }
    }

    /**
     * Convert NCD string back to NCD
     *
     * @param ncdAsString
     *            the NCD as string
     * @return the NCD
     * @throws PsdzException
     */
    public NCD deserializeNcd(String ncdAsString) throws PsdzException {
        Psdz.LOGGER.log(Log.INFO, "PSdZ: deserializeNcd Start");
        // As in serializeNcd, this precondition sits outside the try, so its failure bypasses the
        // wrapping and the finally block.
        EsysPreconditions.nonNull(ncdAsString);

        try {
            return getSecureCoding().deserializeNcd(ncdAsString);

        } catch (Exception e) {
            throw new PsdzException("C358", null, e);

        } finally {
            Psdz.psdzOperationFinally();
            Psdz.LOGGER.log(Log.INFO, "PSdZ: deserializeNcd Ende");
        }
    }

    /**
     * Save NCD to file.
     *
     * @param ncd
     *            the NCD.
     * @param bootloaderSgbmId
     *            the SgbmId of bootloader under which we request NCD signature.
     * @param cafdSgbmid
     *            cafd SgbmId to be coded.
     * @param directory
     *            output directory.
     * @param vin
     *            vin the VIN.
     * @throws PsdzException
     *             if saving fails.
     */
    public void saveNcdToFile(NCD ncd, String bootloaderSgbmId, SGBMID cafdSgbmid, File directory, VIN vin) throws PsdzException {
        Psdz.LOGGER.log(Log.INFO, "PSdZ: saveNcdToFile Start");

        try {
            // Returns nothing, so success shows only as the absence of an exception; a failure
            // surfaces as PsdzException code C358.
            getSecureCoding().saveNcdToFile(ncd, bootloaderSgbmId, cafdSgbmid, directory, vin);

        } catch (Exception e) {
            throw new PsdzException("C358", null, e);

        } finally {
            Psdz.psdzOperationFinally();
            Psdz.LOGGER.log(Log.INFO, "PSdZ: saveNcdToFile Ende");
        }
    }

    /**
     * Check SWL security levels and return result of check. The result contains
     * information whether specific SgbmId can be installed or not.
     *
     * @param pSecureCodingConfigCto
     *            - configuration
     * @param pSGBMIDs
     *            - SWL data retrieved from programming/monitoring function
     *            collection.
     * @param pVINs
     *            - the VINs to check.
     * @return Result object indicating whether flash is allowed or not.
     * @throws PsdzException
     *             if the check fails.
     */
    public SwlSecurityPermissionResponseCto checkSwlSecurityPermissions(SecureCodingConfigCto pSecureCodingConfigCto, List<SGBMID> pSGBMIDs,
            List<VIN> pVINs) throws PsdzException {
        Psdz.LOGGER.log(Log.INFO, "PSdZ: checkSwlSecurityPermissions Start");

        try {
            // Both lists go to the service unchanged; no null check is made here, unlike in
            // serializeNcd and deserializeNcd.
            return getSecureCoding().checkSwlSecurityPermissions(pSecureCodingConfigCto, pSGBMIDs, pVINs);

        } catch (Exception e) {
            throw new PsdzException("C358", null, e);

        } finally {
            Psdz.psdzOperationFinally();
            Psdz.LOGGER.log(Log.INFO, "PSdZ: checkSwlSecurityPermissions Ende");
        }
    }
}
