/*
 * Coordinates NCD work for secure coding: it generates NCDs from CAFD files, requests their
 * signatures or their calculation from a backend, checks that a TAL's NCDs are signed, and saves
 * the results through SaveNcdLogic. Progress, warnings and errors are reported through the
 * injected IProgressMonitor, and some of them are also written to the log4j logger. Two fields are
 * shared state across calls. The secure coding config is passed on to every PsdzSecureCoding call
 * except requestNcdFromSCB, so it has to be set first, through setSecureCodingConfig or
 * tryToRequestCalculationNcdLocal. The last signature response is kept for
 * getRequestNcdSignatureResponseCto.
 */
package com.torvatec.esys.domain.securecoding;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.commons.util.TimeUtils;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.backend.SWLDeveloperLicence;
import com.torvatec.esys.domain.backend.SwlSecHelper;
import com.torvatec.esys.domain.coding.CodingPropertiesUtils;
import com.torvatec.esys.domain.coding.CodingUtils;
import com.torvatec.esys.domain.coding.CodingVersion;
import com.torvatec.esys.domain.coding.NcdLogic;
import com.torvatec.esys.domain.cps.CpsLogic;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.psdz.PsdzEtoCtoUtil;
import com.torvatec.esys.domain.psdz.PsdzLogic;
import com.torvatec.esys.domain.psdz.PsdzSecureCoding;
import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestFailureCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestProgressStatusTo;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.securecoding.CalculatedNcdEto;
import com.torvatec.psdz.api.data.securecoding.CalculationNcdResultCto;
import com.torvatec.psdz.api.data.securecoding.CheckNcdResultEto;
import com.torvatec.psdz.api.data.securecoding.DetailedNcdInfoEto;
import com.torvatec.psdz.api.data.securecoding.NcdStatusEto;
import com.torvatec.psdz.api.data.securecoding.RequestNcdEto;
import com.torvatec.psdz.api.data.securecoding.RequestNcdSignatureResponseCto;
import com.torvatec.psdz.api.data.securecoding.RequestSignatureNcdEto;
import com.torvatec.psdz.api.data.securecoding.ScbResultCto;
import com.torvatec.psdz.api.data.securecoding.SecureCodingConfigCto;
import com.torvatec.psdz.api.data.securecoding.SignatureResultCto;
import com.torvatec.psdz.api.data.securecoding.SwlSecResultCto;
import com.torvatec.psdz.api.data.securecoding.SwlSecurityPermissionResponseCto;
import com.torvatec.psdz.api.data.tal.TAL;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

public class SecureCodingLogic {

    private static Logger logger = Logger.getLogger(SecureCodingLogic.class);
    /**
     * Receives every task message and report written by this instance; SaveNcdLogic instances
     * created here share it.
     */
    private final IProgressMonitor monitor;
    /**
     * Stays null until setSecureCodingConfig or tryToRequestCalculationNcdLocal assigns it;
     * signAndSaveNcd reads its NCD directory, so that method needs it set first.
     */
    private SecureCodingConfigCto secureCodingConfigCto = null;
    /**
     * Written only by tryToRequestNcdSignature; it stays null when the list was empty or the
     * request threw.
     */
    private RequestNcdSignatureResponseCto requestNcdSignatureResponseCto = null;

    public SecureCodingLogic(IProgressMonitor monitor) {
        this.monitor = monitor;
    }

    public void logGenerationAndSigningNcdShipmentStarted() {
        this.monitor.beginTask("C550");
    }

    /**
     * Uses the default signed and default NCD locations from SecureCodingUtils as the paths shown
     * in the messages.
     */
    public void processFinished(boolean shipmentMessage) {
        processFinished(shipmentMessage, SecureCodingUtils.getSignedNCDPath().getAbsolutePath(), SecureCodingUtils.getDefaultNCDPath().getAbsolutePath());
    }

    /**
     * The second message (C558) is shown only for shipment runs; the monitor is marked finished in
     * both cases.
     */
    public void processFinished(boolean shipmentMessage, String signedNcdPath, String defaultNcdPath) {
        this.monitor.beginTask("C557", signedNcdPath);
        if (shipmentMessage) {
            this.monitor.beginTask("C558", defaultNcdPath);
        }
        this.monitor.setFinished();
    }

    public void setSecureCodingConfig(SecureCodingConfigCto secureCodingConfig) {
        this.secureCodingConfigCto = secureCodingConfig;
    }

    public RequestNcdSignatureResponseCto getRequestNcdSignatureResponseCto() {
        return this.requestNcdSignatureResponseCto;
    }

    /**
     * Throws only when the availability check reports that not every NCD of the TAL is signed;
     * otherwise it returns silently.
     */
    public void verifyNCDs(TAL pTal, VIN pVin) throws EsysException {
        Objects.requireNonNull(pTal, Messages.getString("C548", new Object[]{"pTal"}, 3));
        Objects.requireNonNull(pVin, Messages.getString("C548", new Object[]{"pVin"}, 3));

        File signedNCDPath = SecureCodingUtils.getSignedNCDPath();

        // The check runs against the default signed NCD directory, which is also the path named in
        // the resulting error.
        CheckNcdResultEto response = PsdzSecureCoding.getInstance().checkNcdAvailabilityForTal(pTal, signedNCDPath, pVin);

        if (!response.isEachNcdSigned()) {
            doErrorHandlingCheckNcdAvailabilityResultCto(signedNCDPath.getAbsoluteFile(), response);
        }
    }

    /**
     * Uses the real FA, so each NCD's coding proof stamp is refreshed from it before signing.
     */
    public void tryToRequestNcdSignatureWithCpsUpdate(List<RequestSignatureNcdEto> ncdsToSign, FA fa) throws EsysException {
        tryToRequestNcdSignature(ncdsToSign, fa, true);
    }

    public void tryToRequestNcdSignature(List<RequestSignatureNcdEto> ncdsToSign, VIN vin) throws EsysException {
        // Only the VIN is copied into a new FA, because the no-CPS path reads nothing else from
        // it.
        FA dummyFa = new FA();
        dummyFa.setVIN(vin.getVIN());
        tryToRequestNcdSignature(ncdsToSign, dummyFa, false);
    }

    /**
     * Stores the response in the shared field, aborts with SwlSecConnectionRequiredException when
     * a failure carries message id 2063 or 2064, and reports any other outcome through
     * analyseNcdSignatureResponse.
     */
    private void tryToRequestNcdSignature(List<RequestSignatureNcdEto> ncdsToSign, FA fa, boolean cpsUpdate) throws EsysException {
        // Shown only when no developer licence session is logged in; the request is still made.
        if (!SWLDeveloperLicence.getInstance().isLoggedIn()) {
            this.monitor.beginTask("C583");
        }

        if (cpsUpdate) {
            this.requestNcdSignatureResponseCto = requestNcdSignatureWithUpdateCPS(ncdsToSign, fa);
        } else {
            this.requestNcdSignatureResponseCto = requestNcdSignature(ncdsToSign, FalLogic.getVinFromFa(fa));
        }

        // Null means the list was empty or the request threw, and neither case has failures to
        // inspect; analyseNcdSignatureResponse also ignores null.
        if (this.requestNcdSignatureResponseCto != null) {
            Set<SecurityBackendRequestFailureCto> failures = this.requestNcdSignatureResponseCto.getFailures();
            checkFailureDueToCredentials(failures);
        }

        analyseNcdSignatureResponse(this.requestNcdSignatureResponseCto, false);
    }

    /**
     * Unlike requestNcdSignature, this lets EsysException reach the caller.
     */
    public RequestNcdSignatureResponseCto doRequestNcdSignature(List<RequestSignatureNcdEto> pNcdsToSign, VIN vin) throws EsysException {
        return PsdzSecureCoding.getInstance().requestSignature(pNcdsToSign, this.secureCodingConfigCto, vin);
    }

    public RequestNcdSignatureResponseCto requestNcdSignatureWithUpdateCPS(List<RequestSignatureNcdEto> pNcdsToSign, FA fa) throws EsysException {
        // An empty list gives a warning and a null response, so the CPS update and the backend
        // call are both skipped; a null list throws NullPointerException.
        if (!isNcdSgbmidMapNotEmpty(pNcdsToSign)) {
            return null;
        }

        // This changes the NCD objects inside pNcdsToSign before they are sent, so the signature
        // covers the updated stamp.
        updateCps(pNcdsToSign, fa);

        return requestNcdSignature(pNcdsToSign, FalLogic.getVinFromFa(fa));
    }

    /**
     * Never throws EsysException: a failure is reported to the monitor, counted as an error, and
     * null is returned, which callers must treat as no result.
     */
    public RequestNcdSignatureResponseCto requestNcdSignature(List<RequestSignatureNcdEto> ncdsToSign, VIN vin) {
        RequestNcdSignatureResponseCto response = null;
        try {
            response = doRequestNcdSignature(ncdsToSign, vin);
        } catch (EsysException e) {
            this.monitor.beginTask(e.getLocalizedGuiMessage(), new Object[]{0});
            this.monitor.addReport(EsysFactory.createErrorHandler().handle(e));
            this.monitor.incrementErrorNumber();
        }
        return response;
    }

    /**
     * Does nothing beyond replacing the config and reading the FA when the TAL yields no NCD
     * requests.
     */
    public void tryToRequestCalculationNcdLocal(TAL tal, FalLogic falLogic, CodingType pCodingType) throws EsysException {
        // Overwrites any config set earlier, so later calls on this instance also use this one.
        this.secureCodingConfigCto = SecureCodingConfigUtils.createConfigForSignNcdAllowBackendSignAndForceRecalc();
        // Can be null when there is no FalLogic or it has no activated model; the null is passed
        // on to the calculation request.
        FA activatedFA = getActivatedFA(falLogic);
        List<RequestNcdEto> cafsForNcdCalculation = SecureCodingUtils.getRequestNcdListFromTal(tal);

        if (Objects.nonNull(cafsForNcdCalculation) && !cafsForNcdCalculation.isEmpty()) {
            this.monitor.beginTask("C583");
            CalculationNcdResultCto calcResult = PsdzSecureCoding.getInstance().requestCalculationNcdWithPartialSuccess(cafsForNcdCalculation, activatedFA, this.secureCodingConfigCto, pCodingType);

            // Only credential failures stop the flow here; calculated NCDs in the result are not
            // saved by this method.
            checkFailureDueToCredentials(calcResult.getSwlSecResult().getSwlSecFailures());
            this.monitor.beginTask("C569");
        }
    }

    /**
     * Turns a CAFD-file to bootloader-id map into signature requests: both maps are keyed from the
     * same files, so every generated NCD can be paired with its bootloader SGBMID.
     */
    public List<RequestSignatureNcdEto> generateRequestSignatureNcdList(Map<File, String> cafdFileBtldIdMap, FA fa, FP pFp) throws EsysException {
        this.monitor.beginTask("C551");
        Map<SGBMID, String> cafdSgbmidBtldSgbmidMap = SecureCodingUtils.getCafdSgbmidBtldSgbmidMap(cafdFileBtldIdMap);

        Map<ECUIdentifier, Set<SGBMID>> ecuCafdSgbmidMap = SecureCodingUtils.getEcuCafdSgbmidMap(cafdFileBtldIdMap.keySet());

        Map<ECUIdentifier, Map<SGBMID, NCD>> generatedNcdMap = PsdzLogic.getInstance().generateNCD(ecuCafdSgbmidMap, fa, pFp);

        List<RequestSignatureNcdEto> ncdsToSign = SecureCodingUtils.getRequestSignatureNcdList(generatedNcdMap, cafdSgbmidBtldSgbmidMap);

        // The count reported is the number of NCDs actually paired for signing, which may differ
        // from the number of input files.
        this.monitor.beginTask("C552", new Object[]{Integer.valueOf(ncdsToSign.size())});
        return ncdsToSign;
    }

    /**
     * Scans the failures in iteration order and throws on the first one whose cause has message id
     * 2063 or 2064, after showing two messages; other failures are left to the caller. A null set
     * throws NullPointerException.
     */
    public void checkFailureDueToCredentials(Set<SecurityBackendRequestFailureCto> failureSet) throws SwlSecConnectionRequiredException {
        for (SecurityBackendRequestFailureCto backendFailure : failureSet) {
            int messageId = backendFailure.getCause().getMessageId();
            if ((messageId == 2063) || (messageId == 2064)) {
                this.monitor.beginTask("C584");
                this.monitor.beginTask("C585");
                throw new SwlSecConnectionRequiredException();
            }
        }
    }

    /**
     * Uses the shared config, which must already be set; both failures and successful NCDs from a
     * partial success are handled.
     */
    public void requestNcdFaCoding(List<RequestNcdEto> cafsForNcdCalculation, FA fa, CodingType codingType) throws EsysException {
        CalculationNcdResultCto response = PsdzSecureCoding.getInstance().requestCalculationNcdWithPartialSuccess(cafsForNcdCalculation, fa, this.secureCodingConfigCto, codingType);
        doRequestNcdFaCoding(response, fa);
    }

    /**
     * Failures are reported but do not stop the method, so NCDs calculated despite them are still
     * saved.
     */
    private void doRequestNcdFaCoding(CalculationNcdResultCto response, FA fa) throws EsysException {
        // handle SWL-SEC failures and status
        SwlSecResultCto swlSecResult = response.getSwlSecResult();
        HashSet<SecurityBackendRequestFailureCto> swlSecFailures = swlSecResult.getSwlSecFailures();
        if (!swlSecFailures.isEmpty()) {
            this.monitor.beginTask("SWL-SEC Failure Result");
            this.monitor.addReport("SWL-SEC Result");
            logger.log(Log.WARN, "SWL-SEC Result");
            doErrorHandlingRequestNcdSignatureResponseCto(swlSecFailures);
        }

        // handle NCDs
        List<CalculatedNcdEto> calculatedNcds = response.getCalculatedNcdList();
        if (!calculatedNcds.isEmpty()) {
            // Each name is the lowercase bootloader id, the CAFD file name minus its first four
            // characters, and ".ncd"; joining with "\n, " and then removing ", " leaves one name
            // per line, for example "a\n, b" becomes "a\nb".
            String ncdsString = calculatedNcds.stream()
                    .map(e -> e.getBtld().toLowerCase() + e.getCafdId().toFileName("caf").substring(4) + ".ncd")
                    .collect(Collectors.joining("\n, "))
                    .replace(", ", "");

            this.monitor.beginTask("C575");
            this.monitor.beginTask("C557", new Object[]{Integer.valueOf(calculatedNcds.size())});
            this.monitor.beginTask(ncdsString);

            final File tempNcdDir = SecureCodingUtils.getTempNCDPath();
            // The temp directory is emptied first, so afterwards it holds only the NCDs of this
            // response.
            EsysFileUtils.removeRecursive(tempNcdDir);
            SaveNcdLogic saveNcdLogic = new SaveNcdLogic(this.monitor);
            saveNcdLogic.saveNcds(calculatedNcds, FalLogic.getVinFromFa(fa), tempNcdDir);
        }
    }

    /**
     * Takes its config as a parameter rather than the shared field and always requests FA coding;
     * nothing is saved if the SCB status check throws.
     */
    public void requestNcdFromSCB(List<RequestNcdEto> cafsForNcdCalculation, FA fa, SecureCodingConfigCto secureCodingConfig, File ncdPath) throws EsysException {
        CalculationNcdResultCto response = PsdzSecureCoding.getInstance().requestCalculationNcdWithPartialSuccess(cafsForNcdCalculation, fa, secureCodingConfig, CodingType.FA);
        List<CalculatedNcdEto> calculatedNcds = getRequestedNcdFromScb(cafsForNcdCalculation, response);
        saveCalculatedNcds(calculatedNcds, ncdPath, fa);
    }

    /**
     * Failures are only reported; the method throws ScbResultException only when the progress
     * status is not SUCCESS, so a result can carry failures and still pass.
     */
    private List<CalculatedNcdEto> getRequestedNcdFromScb(List<RequestNcdEto> cafsForNcdCalculation, CalculationNcdResultCto response) throws EsysException {
        // handle SCB failures and status
        ScbResultCto scbResult = response.getScbResult();
        HashSet<SecurityBackendRequestFailureCto> scbFailures = scbResult.getScbFailures();
        if (!scbFailures.isEmpty()) {
            this.monitor.beginTask("C757");
            this.monitor.addReport(Messages.getString("C757"));
            logger.log(Log.WARN, "SCB Result");
            doErrorHandlingRequestNcdSignatureResponseCto(scbFailures);

            // Computed only when failures exist, as the requested CAFDs minus those that came back
            // calculated.
            String failedNcds = getFailedNcdListForScbFailureReport(cafsForNcdCalculation, response);
            this.monitor.beginTask("C756", new Object[]{failedNcds});
            this.monitor.addReport(Messages.getString("C756", new Object[]{failedNcds}, 3));
            logger.log(Log.WARN, "Failed NCDs: " + failedNcds);
        }
        // Code and status are reported on every call, whether it succeeds or not.
        String scbCode = scbResult.getScbResultStatus().getCode();
        SecurityBackendRequestProgressStatusTo scbStatus = scbResult.getScbProgressStatus();
        this.monitor.beginTask("C758", new Object[]{scbCode});
        this.monitor.beginTask("C761", new Object[]{scbStatus});
        this.monitor.addReport(Messages.getString("C758", new Object[]{scbCode}, 3));
        this.monitor.addReport(Messages.getString("C761", new Object[]{scbStatus}, 3));

        if (scbStatus != SecurityBackendRequestProgressStatusTo.SUCCESS) {
            throw new ScbResultException();
        }

        return response.getCalculatedNcdList();
    }

    /**
     * Starts from every requested CAFD SGBMID and strikes out each calculated one, so what remains
     * is the list of CAFDs that got no NCD.
     */
    private String getFailedNcdListForScbFailureReport(List<RequestNcdEto> cafsForNcdCalculation, CalculationNcdResultCto response) {
        List<SGBMID> failedNcdList = new ArrayList<>();
        for (RequestNcdEto ncd : cafsForNcdCalculation) {
            failedNcdList.add(ncd.getCafd());
        }
        List<CalculatedNcdEto> calculatedNcdList = response.getCalculatedNcdList();
        for (CalculatedNcdEto ncd : calculatedNcdList) {
            // List.remove(Object) removes a single occurrence per calculated NCD, so a CAFD
            // requested twice but calculated once stays in the list once.
            failedNcdList.remove(ncd.getCafdId());
        }
        // Same join-and-strip step as for NCD names: "x\n, y" becomes "x\ny".
        return failedNcdList.stream()
                .map(SGBMID::toString)
                .collect(Collectors.joining("\n, "))
                .replace(", ", "");
    }

    /**
     * Writes into the caller's ncdPath as it is, without clearing it first; an empty list writes
     * and reports nothing.
     */
    private void saveCalculatedNcds(List<CalculatedNcdEto> calculatedNcds, File ncdPath, FA fa) throws EsysException {
        if (!calculatedNcds.isEmpty()) {
            String ncdsString = calculatedNcds.stream()
                    .map(e -> e.getBtld().toLowerCase() + e.getCafdId().toFileName("caf").substring(4) + ".ncd")
                    .collect(Collectors.joining("\n, "))
                    .replace(", ", "");

            this.monitor.beginTask("C575");
            this.monitor.beginTask("C557", new Object[]{Integer.valueOf(calculatedNcds.size())});
            this.monitor.beginTask("C_DEF", new Object[]{ncdsString});

            SaveNcdLogic saveNcdLogic = new SaveNcdLogic(this.monitor);
            saveNcdLogic.saveNcds(calculatedNcds, FalLogic.getVinFromFa(fa), ncdPath);
        }
    }

    /**
     * The shipment flag suppresses only the per-call signed count, because shipment runs report a
     * total at the end; a null response produces no message.
     */
    public void analyseNcdSignatureResponse(RequestNcdSignatureResponseCto response, boolean shipment) {

        if (response != null) {
            int signedNcdSize = response.getNcdSignatureList().size();
            int failureSize = response.getFailures().size();

            if (!shipment) {
                this.monitor.beginTask("C555", new Object[]{Integer.valueOf(signedNcdSize)});
            }

            // Failures are both counted and detailed, through
            // doErrorHandlingRequestNcdSignatureResponseCto.
            if (failureSize != 0) {
                this.monitor.beginTask("C556", new Object[]{Integer.valueOf(failureSize)});
                doErrorHandlingRequestNcdSignatureResponseCto(response.getFailures());
            }

            // A response with neither signatures nor failures gets its own warning, so an empty
            // backend answer is not mistaken for success.
            if ((signedNcdSize == 0) && (failureSize == 0)) {
                this.monitor.beginTask("C563");
                logger.log(Log.WARN, Messages.getString("C563"));
            }
        }
    }

    /**
     * Returns false with a warning for an empty list and throws NullPointerException for null, so
     * callers see only non-empty lists past this point.
     */
    private boolean isNcdSgbmidMapNotEmpty(List<RequestSignatureNcdEto> ncdsToSign) {
        Objects.requireNonNull(ncdsToSign, Messages.getString("C548", new Object[]{"ncdsToSign"}, 3));
        if (ncdsToSign.isEmpty()) {
            logger.log(Log.WARN, Messages.getString("C564"));
            this.monitor.beginTask("C564");
            return false;
        }
        return true;
    }

    /**************** error handling ****************/

    private void doErrorHandlingCheckNcdAvailabilityResultCto(File ncdPath, CheckNcdResultEto response) throws EsysAppException {
        Objects.requireNonNull(response, Messages.getString("C548", new Object[]{"response"}, 3));
        StringBuilder sb = new StringBuilder();
        for (DetailedNcdInfoEto detailedInfo : response.getDetailedNcdStatus()) {
            if (NcdStatusEto.NO_NCD.equals(detailedInfo.getNcdStatusEto())) {
                sb.append("\n").append("NCD file for SGBMID " + detailedInfo.getCafd().toHexString() + " is missing");
            } else if (NcdStatusEto.UNSIGNED.equals(detailedInfo.getNcdStatusEto())) {
                sb.append("\n").append("NCD file for SGBMID " + detailedInfo.getCafd().toHexString() + " is not signed");
            }
        }
        logger.log(Log.WARN, sb.toString());

        // The exception carries both the directory that was checked and the collected lines.
        throw new EsysAppException("C562", new Object[]{ncdPath, sb.toString()}, null, 13);
    }

    /**
     * An empty set produces no output; otherwise the header, the formatted failures and a closing
     * message are built into one text, which goes to the monitor, the report and the log.
     */
    private void doErrorHandlingRequestNcdSignatureResponseCto(Set<SecurityBackendRequestFailureCto> failureSet) {
        Objects.requireNonNull(failureSet, Messages.getString("C548", new Object[]{"failureSet"}, 3));
        StringBuilder sb = new StringBuilder();

        if (!failureSet.isEmpty()) {
            sb.append(Messages.getString("C582", new Object[]{""}, 3)).append("\n");
            sb.append(PsdzEtoCtoUtil.handleSecurityBackendRequestFailureCto(failureSet));
            sb.append(Messages.getString("L009"));
            this.monitor.beginTask(sb.toString());
            this.monitor.addReport(sb.toString());
            logger.log(Log.WARN, sb.toString());
        }
    }

    /**
     * Returns null instead of throwing when no activated FA exists; the cast assumes
     * getModelAsPsdz returns an FA.
     */
    private FA getActivatedFA(FalLogic falLogic) throws EsysException {
        FA faPsdz;
        if ((Objects.nonNull(falLogic)) && (Objects.nonNull(falLogic.getActivated()))) {
            faPsdz = (FA) falLogic.getModelAsPsdz();
        } else {
            faPsdz = null;
        }

        return faPsdz;

    }

    /**
     * Only the coding proof stamp is copied back onto each original NCD, so the request objects in
     * the list are changed in place and nothing else in them is replaced.
     */
    public void updateCps(List<RequestSignatureNcdEto> ncdsToSign, FA fa) throws EsysException {
        CpsLogic cpsLogic = new CpsLogic();
        for (RequestSignatureNcdEto requestObj : ncdsToSign) {
            try {
                NCD ncd = requestObj.getNcd();
                NCD updateCpsWithFa = cpsLogic.updateCpsWithFa(ncd, fa);
                ncd.setCodingProofStamp(updateCpsWithFa.getCodingProofStamp());
            } catch (EsysException e) {
                EsysFactory.createErrorHandler().handle(e);
                String msg = e.getLocalizedGuiMessage();
                this.monitor.beginTask("C_DEF", new Object[]{msg});
                this.monitor.addReport(msg);
            }
        }
    }

    /**
     * Generates and signs one default NCD per CAFD file and finally reports how many were signed;
     * a signing failure for one file does not stop the others.
     */
    public void generateAndSignShipmentNcdUsingCaf(Map<File, String> cafdFileBtldIdMap, FA pFa, NcdSignatureMode mode) throws EsysException {

        logGenerationAndSigningNcdShipmentStarted();

        int signedNcdCounter = 0;

        String vinString = FalLogic.getVinFromFa(pFa).getVIN();

        // The coding version of the first file in the map decides only the VIN shown in the report
        // line; each NCD's own version is checked again in signAndSaveNcd. An empty map throws
        // NoSuchElementException here.
        CodingVersion codingVersion = CodingUtils.getCodingVersionFromCafFile(cafdFileBtldIdMap.keySet().iterator().next());
        if (CodingVersion.CODING_3.equals(codingVersion)) {
            // Same fixed VIN string that signAndSaveNcd sends for CODING_3 NCDs.
            vinString = "\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff";
        }
        this.monitor.addReport(Messages.getString("C766", new Object[]{NcdType.DEFAULT.toString(), vinString}, 3));

        for (Map.Entry<File, String> entry : cafdFileBtldIdMap.entrySet()) {
            File cafdFile = entry.getKey();
            String btld = entry.getValue();
            // The SGBMID is parsed from the CAFD file name, so files must be named in the format
            // SGBMID.fromFileName accepts.
            final SGBMID sgbmid = SGBMID.fromFileName(cafdFile.getName());

            boolean success = generateAndSignShipmentNcd(sgbmid, btld, pFa, mode);
            if (success) {
                signedNcdCounter++;
            }
        }

        this.monitor.beginTask("C555", new Object[]{Integer.valueOf(signedNcdCounter)});
    }

    /**
     * Builds a default NCD for the SGBMID and then signs and saves it in the same way as any given
     * NCD.
     */
    public boolean generateAndSignShipmentNcd(final SGBMID sgbmid, final String btld, FA fa, NcdSignatureMode mode) throws EsysException {
        final NcdLogic ncdLogic = new NcdLogic();
        final NCD shipmendNcd = ncdLogic.generateDefaultNcd(sgbmid);
        return signAndSaveNcd(sgbmid, btld, shipmendNcd, fa, mode);
    }

    /**
     * Returns true only when a signature came back and the NCD was saved as a default NCD in the
     * config's NCD directory; every other outcome returns false after a message.
     */
    public boolean signAndSaveNcd(final SGBMID sgbmid, final String btld, final NCD shipmendNcd, FA fa, NcdSignatureMode mode) throws EsysException {

        List<RequestSignatureNcdEto> ncdsToSign = new ArrayList<>();
        ncdsToSign.add(new RequestSignatureNcdEto(shipmendNcd, btld));

        RequestNcdSignatureResponseCto response = null;

        // The version is read from the CAF file found for this SGBMID, so that file must be
        // locatable.
        CodingVersion codingVersion = getCodingVersionFromSgbmid(sgbmid);
        if (CodingVersion.CODING_3.equals(codingVersion)) {
            // CODING_3 NCDs are signed against a fixed VIN string instead of the FA's VIN,
            // whatever the mode.
            response = requestNcdSignature(ncdsToSign, new VIN("\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff"));
        } else {
            // A null mode matches neither branch, leaving the response null, so the method reports
            // the signing as failed.
            if (NcdSignatureMode.TEST_DATA.equals(mode)) {
                response = requestNcdSignature(ncdsToSign, FalLogic.getVinFromFa(fa));
            } else if (NcdSignatureMode.WITH_CPS_UPDATE.equals(mode)) {
                response = requestNcdSignatureWithUpdateCPS(ncdsToSign, fa);
            }
        }

        analyseNcdSignatureResponse(response, true);

        if ((response != null) && (response.getNcdSignatureList() != null) && (!response.getNcdSignatureList().isEmpty())) {
            // Only one NCD was sent, so the first signature is the one used; its bootloader number
            // is saved, not the btld argument.
            SignatureResultCto signatureResultCto = response.getNcdSignatureList().get(0);
            String btldId = signatureResultCto.getBootloaderSgbmNumber();
            SaveNcdLogic saveNcdLogic = new SaveNcdLogic(this.monitor);
            saveNcdLogic.saveSingleNcd(shipmendNcd, btldId, sgbmid, signatureResultCto, this.secureCodingConfigCto.getNcdDirectory(), FalLogic.getVinFromFa(fa),
                    NcdType.DEFAULT);
        } else {
            // The SGBMID appears both in the literal text and as a message argument.
            this.monitor.beginTask("Signing of NCD for '" + sgbmid + "' failed", new Object[]{sgbmid});
            return false;
        }
        return true;
    }

    private CodingVersion getCodingVersionFromSgbmid(SGBMID sgbmid) throws EsysException {
        File cafFile = CodingUtils.getCafFileFromSgbmid(sgbmid);
        return CodingUtils.getCodingVersionFromCafFile(cafFile);
    }

    /**
     * Converts the string inputs and reads the retry count and delay from the coding properties
     * before the permission check starts.
     */
    public void checkSwlSecPermissions(List<String> sgbmnoStringList, List<String> vinStringList) throws EsysException {
        List<SGBMID> sgbmidList = SwlSecHelper.createSgbmidList(sgbmnoStringList);
        List<VIN> vinList = SwlSecHelper.createVinList(vinStringList);
        int retries = CodingPropertiesUtils.getRetriesFromProperties();
        int timeBetweenRetries = CodingPropertiesUtils.getSwlSecTimeBetweenRetriesFromProperties();

        checkSwlSecPermissionsWithRetryMechanism(sgbmidList, vinList, retries, timeBetweenRetries);
    }

    /**
     * Runs only while no developer licence session is logged in; when one is, no check is made at
     * all.
     */
    private void checkSwlSecPermissionsWithRetryMechanism(List<SGBMID> sgbmidList, List<VIN> vinList, int retries, int timeBetweenRetries) throws EsysException {
        int currentRetry = 0;
        while (!SWLDeveloperLicence.getInstance().isLoggedIn()) {
            try {
                doCheckSwlSecPermissions(sgbmidList, vinList);
                // A successful check leaves the loop at once, so the login state is read again
                // only after a failure.
                break;
            } catch (EsysException e) {
                // Only exceptions whose message is "C638" are retried; with retries=3 the first
                // three such failures wait and retry, and the fourth is rethrown, giving at most
                // retries+1 attempts.
                if ((currentRetry != retries) && ("C638".equals(e.getMessage()))) {
                    currentRetry++;
                    printMessageAndWait(retries, timeBetweenRetries, currentRetry, e);
                } else {
                    throw e;
                }
            }
        }

    }

    /**
     * Shows the error and the attempt number, then blocks the calling thread for
     * timeBetweenRetries before the next attempt.
     */
    private void printMessageAndWait(int retries, int timeBetweenRetries, int currentRetry, EsysException e) {
        this.monitor.beginTask("C_DEF", new Object[]{e.getLocalizedGuiMessage()});
        this.monitor.beginTask("C589", new Object[]{Integer.valueOf(currentRetry), Integer.valueOf(retries)});
        // Integer division by 1000, so for example 2500 is shown as 2.
        this.monitor.beginTask("C590", new Object[]{Integer.valueOf(timeBetweenRetries / 1000)});
        TimeUtils.sleep(timeBetweenRetries);
    }

    /**
     * Uses the shared config, so it must be set before checkSwlSecPermissions is called; the
     * helper decides how the response is reported.
     */
    private void doCheckSwlSecPermissions(List<SGBMID> sgbmidList, List<VIN> vinList) throws EsysException {
        SwlSecurityPermissionResponseCto pe = PsdzSecureCoding.getInstance().checkSwlSecurityPermissions(this.secureCodingConfigCto, sgbmidList, vinList);
        SwlSecHelper.handleResponse(pe, this.monitor);
    }

    /**
     * Picks the signing route for non-CODING_3 NCDs: TEST_DATA signs as generated with the FA's
     * VIN, and WITH_CPS_UPDATE first updates the coding proof stamp from the FA.
     */
    public static enum NcdSignatureMode {
        TEST_DATA, WITH_CPS_UPDATE;
    }

}
