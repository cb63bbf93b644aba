/*
 * Drives KDS operations on the vehicle through the PsdzKds singleton and PsdzConnection. It
 * switches clients to normal operation mode, re-pairs refurbished clients with the master, changes
 * the operation mode, exports KDS data to CSV, and runs the offline cycle of request file, backend
 * call and response file. The online flows read public keys with ReadKdsLogic and build a feature
 * request with KdsRequestBuilderUtil. They then request tokens for the master ECU through
 * RequestSecureTokensLogic, fetch them with FetchCalculationSecureTokensLogic, and hand the first
 * token to a PsdzKds action. Several steps bracket their work with paired "L001"/"L002" status
 * calls that share one argument array.
 */
package com.torvatec.esys.domain.kds;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.CsvUtils;
import com.torvatec.esys.commons.util.HexUtils;
import com.torvatec.esys.commons.util.JsonUtils;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.kds.model.KdsData;
import com.torvatec.esys.domain.kds.model.KdsFeatureIdConstants;
import com.torvatec.esys.domain.kds.model.KdsIdConstants;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.psdz.PsdzKds;
import com.torvatec.esys.domain.sfa.FetchCalculationSecureTokensLogic;
import com.torvatec.esys.domain.sfa.RequestSecureTokensLogic;
import com.torvatec.esys.domain.sfa.SfaJsonUtils;
import com.torvatec.esys.domain.vcm.VCMUtils;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestIdEto;
import com.torvatec.psdz.api.data.kds.KdsActionIdEto;
import com.torvatec.psdz.api.data.kds.KdsActionStatusEto;
import com.torvatec.psdz.api.data.kds.KdsActionStatusResultCto;
import com.torvatec.psdz.api.data.kds.KdsClientsForRefurbishResultCto;
import com.torvatec.psdz.api.data.kds.KdsIdCto;
import com.torvatec.psdz.api.data.kds.KdsPublicKeyResultCto;
import com.torvatec.psdz.api.data.kds.ReadPublicKeyResultCto;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureRequestBuilder;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureRequestCto;
import com.torvatec.psdz.api.data.securemodeandactivation.FetchCalculationSecureTokensResultCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenEto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenRequestCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.log4j.Logger;

public class KdsLogic extends AbstractKdsLogic {

    /**
     * Passes the progress monitor and a logger for this class to the base class; printStatus,
     * handleFailure, getSvtIst and getMasterEcu used below are inherited rather than defined here.
     */
    public KdsLogic(IProgress monitor) {
        super(monitor, Logger.getLogger(KdsLogic.class));
    }

    /**
     * Calls the function switchOnComponentTheftProtection from the PsdzKds class.
     * For each client in the list, this tells the KDS server to switch the operation
     * mode to normal.
     */
    public void performOpModeNormal(List<KdsData> dataList) throws EsysException {
        // The connection is checked once before the loop, then clients are switched in list order;
        // an EsysException for any client ends the loop and leaves later clients unswitched.
        PsdzConnection.checkConnection();
        for (KdsData kdsData : dataList) {
            perfornOpModeNormal(kdsData.getKdsId());
        }
    }

    /**
     * Switches one KDS id, passes the failure response to handleFailure before touching the
     * status, then prints the id in hex with the resulting action status.
     */
    private void perfornOpModeNormal(KdsIdCto kdsId) throws EsysException {
        KdsActionStatusResultCto result
            = PsdzKds.getInstance().switchOnComponentTheftProtection(PsdzConnection.getConnection(), kdsId);
        handleFailure(result.getKdsFailureResponseCto());
        printStatus("Switch OpModeNormal - " + result.getKdsId().getAsHexString()
            + " - " + result.getKdsActionStatus().toString());
    }

    /**
     * Requests the list of KDS clients which are paired with this Master.
     */
    private KdsClientsForRefurbishResultCto getKdsClientsForRefurbish() throws EsysException {
        // The same array is passed to the opening "L001" and closing "L002" status lines so both
        // name the same step.
        Object[] log = new Object[] { "GET_KDS_CLIENTS_FOR_REFURBISH" };
        printStatus("L001", log);
        PsdzConnection.checkConnection();
        KdsClientsForRefurbishResultCto clientsForRefurbish
            = PsdzKds.getInstance().getKdsClientsForRefurbish(PsdzConnection.getConnection());
        handleFailure(clientsForRefurbish.getKdsFailureResponse());
        // An empty id list and a non-empty one get different messages, but the result is returned
        // either way; for an empty list the caller's loop simply does nothing.
        if (clientsForRefurbish.getKdsIds().isEmpty()) {
            printStatus("C733", null);
        }
        else {
            printStatus("C728", new Object[] { clientsForRefurbish.getKdsIds() });
        }
        printStatus("L002", log);
        return clientsForRefurbish;
    }

    /**
     * For each client listed for refurbish, puts the master's own public key and the client's own
     * key into a RE_PAIRING request and fetches a token for the master ECU. It applies that token
     * with REPAIR_OR_CLEAR_DATA and then switches the client to normal mode.
     */
    public void performRefurbishRePairing() throws EsysException {
        PsdzConnection.checkConnection();
        SVT svtIst = getSvtIst();
        ECUIdentifierCto ecuMaster = getMasterEcu(svtIst);
        FeatureRequestBuilder builder = KdsRequestBuilderUtil.getFeatureRequestBuilder(new FeatureIdCto(
            KdsFeatureIdConstants.RE_PAIRING.getLong()));
        KdsIdCto kdsIdMaster = new KdsIdCto(KdsIdConstants.FF10_MASTER.getValue());

        ReadKdsLogic readKdsLogic = new ReadKdsLogic(getIProgress());
        Set<KdsPublicKeyResultCto> pubKeysMaster
            = readKdsLogic.readOwnPublicKey(kdsIdMaster).getPublicKeys();
        // Nothing is done unless the master returns at least one public key; only the first key of
        // the master's and each client's set is used.
        if (isPublicKeyNotEmpty(pubKeysMaster, kdsIdMaster)) {
            String pubKeyM
                = HexUtils.byteArrayToHexString(pubKeysMaster.iterator().next().getPublicKey());
            KdsClientsForRefurbishResultCto clientsForRefurbish = getKdsClientsForRefurbish();
            for (KdsIdCto kdsId : clientsForRefurbish.getKdsIds()) {
                ReadPublicKeyResultCto result = readKdsLogic.readOwnPublicKey(kdsId);
                Set<KdsPublicKeyResultCto> publicKeysClient = result.getPublicKeys();

                if (isPublicKeyNotEmpty(publicKeysClient, kdsId)) {
                    String pubKeyC
                        = HexUtils.byteArrayToHexString(publicKeysClient.iterator().next().getPublicKey());
                    // The one builder is reused, and each client replaces the feature-specific
                    // fields: the master key as field 1, this client's key as field 2, and no
                    // op-mode field.
                    FeatureRequestCto featureRequest = builder
                        .withFeatureSpecificFields(
                            KdsRequestBuilderUtil.createFeatureSpecificField(pubKeyM, pubKeyC, null))
                        .build();
                    Set<SecureTokenEto> secureTokens = performBackendRequest(ecuMaster, featureRequest, svtIst);
                    // Without a token the refurbish step is skipped, yet the client below is still
                    // switched to normal mode.
                    if (! secureTokens.isEmpty()) {
                        SecureTokenEto token = secureTokens.iterator().next();
                        performRefurbishProcess(kdsId, token, KdsActionIdEto.REPAIR_OR_CLEAR_DATA);
                    }
                    perfornOpModeNormal(kdsId);
                }
            }

        }
    }

    /**
     * Builds one request per KDS id and always writes it to a request file; unless
     * createRequestFileOnly is set, it also fetches a token online and applies it. For an
     * unsupported opMode it returns before the connection is even checked.
     */
    public void changeOpMode(boolean createRequestFileOnly, KdsFeatureIdConstants opMode, List<KdsData> dataList)
        throws EsysException {
        String opModeByteHex = getOpModeByte(opMode);
        if (Objects.isNull(opModeByteHex)) {
            return;
        }
        PsdzConnection.checkConnection();
        SVT svtIst = getSvtIst();

        ECUIdentifierCto ecuMaster = getMasterEcu(svtIst);

        FeatureIdCto featureIdCto = new FeatureIdCto(43772L);
        FeatureRequestBuilder builder = KdsRequestBuilderUtil.getFeatureRequestBuilder(featureIdCto);
        printStatus(opMode.toString());
        ReadKdsLogic readKdsLogic = new ReadKdsLogic(getIProgress());
        for (KdsData kdsData : dataList) {
            KdsIdCto kdsId = kdsData.getKdsId();
            Set<KdsPublicKeyResultCto> publicKeys = readKdsLogic
                .readOwnPublicKey(kdsId).getPublicKeys();
            if (isPublicKeyNotEmpty(publicKeys, kdsId)) {

                String pubKeyM = null;
                String pubKeyC = null;

                // The master id's key goes into field 1 and any other id's key into field 2, so
                // each request carries one key plus the op-mode byte; e.g. OPMODE_AUDIT for a
                // client yields field 2 with its key and field 3 with "02".
                if (kdsId.getValue() == KdsIdConstants.FF10_MASTER.getValue()) {
                    pubKeyM = HexUtils.byteArrayToHexString(publicKeys.iterator().next().getPublicKey());
                }
                else {
                    pubKeyC = HexUtils.byteArrayToHexString(publicKeys.iterator().next().getPublicKey());
                }
                FeatureRequestCto featureRequest = builder
                    .withFeatureSpecificFields(
                        KdsRequestBuilderUtil.createFeatureSpecificField(pubKeyM, pubKeyC, opModeByteHex))
                    .build();
                // The request file is written before the backend call and regardless of the flag,
                // so it also exists when the online path follows.
                createRequestFile(ecuMaster, featureRequest, kdsId, svtIst);
                if (! createRequestFileOnly) {
                    Set<SecureTokenEto> secureTokens = performBackendRequest(ecuMaster, featureRequest, svtIst);
                    if (! secureTokens.isEmpty()) {
                        SecureTokenEto token = secureTokens.iterator().next();
                        performChangeOfOperationMode(kdsId, token);
                    }
                }
            }
        }
    }

    /**
     * Maps OPMODE_OPEN to "00" and OPMODE_AUDIT to "02"; any other value, including null, prints a
     * message and returns null, which makes changeOpMode stop.
     */
    private String getOpModeByte(KdsFeatureIdConstants opMode) {
        String opModeByteHex = null;
        if (opMode == KdsFeatureIdConstants.OPMODE_OPEN) {
            opModeByteHex = "00";
        }
        else if (opMode == KdsFeatureIdConstants.OPMODE_AUDIT) {
            opModeByteHex = "02";
        }
        else {
            printStatus("FeatureId for opMode '" + opMode + "' is not defined");

        }
        return opModeByteHex;
    }

    /**
     * Puts the single feature request into a set keyed by the master ECU and requests a token
     * package for the VIN read from the VCM. It then fetches the calculated tokens online with the
     * returned request id.
     */
    private Set<SecureTokenEto> performBackendRequest(
        ECUIdentifierCto ecuMaster, FeatureRequestCto featureRequest, SVT svt) throws EsysException {
        Object[] log = new Object[] { "BACKEND_REQUEST" };
        printStatus("L001", log);

        VIN vin = VCMUtils.getVinFromVCM();
        Set<FeatureRequestCto> featureRequestSet = new HashSet<>();
        featureRequestSet.add(featureRequest);
        Map<ECUIdentifierCto, Set<FeatureRequestCto>> pEcuFeatureRequests = new HashMap<>();
        pEcuFeatureRequests.put(ecuMaster, featureRequestSet);
        SecureTokenRequestCto requestCto = new SecureTokenRequestCto(vin, pEcuFeatureRequests);

        RequestSecureTokensLogic requestLogic = new RequestSecureTokensLogic(getIProgress());
        SecurityBackendRequestIdEto backensRequestId
            = requestLogic.requestDirectSecureTokensPackage(svt, requestCto, vin);
        FetchCalculationSecureTokensLogic fetchLogic
            = new FetchCalculationSecureTokensLogic(getIProgress());
        FetchCalculationSecureTokensResultCto fetchResult
            = fetchLogic.getFetchCalculationSecureTokensResultOnline(backensRequestId);
        Set<SecureTokenEto> secureTokens = fetchResult.getSecureTokens();

        // An empty token set is only reported and still returned, so every caller must check for
        // emptiness before taking a token, as both callers do.
        if (secureTokens.isEmpty()) {
            printStatus("C707", null);
        }
        printStatus("L002", log);
        return secureTokens;
    }

    /**
     * Applies a token to one KDS id with the given action id through PsdzKds, then reports the
     * outcome through handleKdsStatusResult.
     */
    private void performRefurbishProcess(KdsIdCto kdsIdCto, SecureTokenEto token, KdsActionIdEto pKdsActionId)
        throws EsysException {
        Object[] log = new Object[] { "PERFORM_REFURBISH_PROCESS (KdsId " + kdsIdCto.getAsHexString() + ")" };
        printStatus("L001", log);
        KdsActionStatusResultCto refResult = PsdzKds.getInstance()
            .performRefurbishProcess(PsdzConnection.getConnection(), kdsIdCto, token, pKdsActionId);
        handleKdsStatusResult(refResult);
        printStatus("L002", log);
    }

    /**
     * Same pattern as performRefurbishProcess, but calls the change-of-operation-mode action,
     * which takes no action id.
     */
    private void performChangeOfOperationMode(KdsIdCto kdsIdCto, SecureTokenEto token) throws EsysException {
        Object[] log = new Object[] { "PERFORM_CHANGE_OF_OPERATION_MODE (KdsId " + kdsIdCto.getAsHexString() + ")" };
        printStatus("L001", log);
        KdsActionStatusResultCto refResult = PsdzKds.getInstance()
            .performChangeOfOperationMode(PsdzConnection.getConnection(), kdsIdCto, token);
        handleKdsStatusResult(refResult);
        printStatus("L002", log);
    }

    /**
     * Hands the failure response to handleFailure first, then prints the id and status together
     * with the status's numeric value in 0x hex form.
     */
    private void handleKdsStatusResult(KdsActionStatusResultCto result) throws EsysException {
        handleFailure(result.getKdsFailureResponseCto());
        String kdsIdAsHex = result.getKdsId().getAsHexString();
        KdsActionStatusEto status = result.getKdsActionStatus();
        // An ERROR status with no failure response gets an extra message, so an error that carries
        // no failure details is still flagged.
        if (status == KdsActionStatusEto.ERROR && Objects.isNull(result.getKdsFailureResponseCto())) {
            printStatus("L006", new Object[] { "null" });
        }
        printStatus(kdsIdAsHex + " Status: " + status.toString()
            + " (" + HexUtils.convertToHexStringWithLeading0x(status.getNumericalValue()) + ")");
    }

    /**
     * Collects rows for up to three sections, each with a header row only when its list is
     * non-empty. Clients get own and paired keys (four columns), master entries get the own key,
     * and master components get the paired key (three columns each).
     */
    public void exportToCsv(List<KdsData> kdsClients, List<KdsData> kdsMaster,
        List<KdsData> kdsMasterComponents) throws EsysException {
        Object[] log = new Object[] { "EXPORT_DATA" };
        printStatus("L001", log);
        try {
            List<String[]> dataLines = new ArrayList<>();
            String ecuUid = "ECU-UID";
            String ownPublickey = "Publickey(own)";
            String pairedPublickey = "Publickey(paired)";

            if (! kdsClients.isEmpty()) {
                dataLines.add(new String[] { "KDS_ID_Clients_(direct)", ecuUid, ownPublickey, pairedPublickey });
                for (KdsData kds : kdsClients) {
                    String kdsId = kds.getKdsId().getAsHexString();
                    String ecuUId = kds.getEcuUid();
                    byte[] keyBytes = kds.getPublicKey();
                    String publicKey = HexUtils.byteArrayToHexString(keyBytes);
                    keyBytes = kds.getPublicKeyPaired();
                    String publicKeyPaired = HexUtils.byteArrayToHexString(keyBytes);
                    dataLines.add(new String[] { kdsId, ecuUId, publicKey, publicKeyPaired });
                }
            }
            if (! kdsMaster.isEmpty()) {
                dataLines.add(new String[] { "KDS_ID_Master", ecuUid, ownPublickey });
                for (KdsData kds : kdsMaster) {
                    String kdsId = kds.getKdsId().getAsHexString();
                    String ecuUId = kds.getEcuUid();
                    byte[] keyBytes = kds.getPublicKey();
                    String publicKey = HexUtils.byteArrayToHexString(keyBytes);
                    dataLines.add(new String[] { kdsId, ecuUId, publicKey });
                }
            }
            if (! kdsMasterComponents.isEmpty()) {
                dataLines.add(new String[] { "KDS_ID_Component_List_(Master)", ecuUid, pairedPublickey });
                for (KdsData kds : kdsMasterComponents) {
                    String kdsId = kds.getKdsId().getAsHexString();
                    String ecuUId = kds.getEcuUid();
                    byte[] keyBytes = kds.getPublicKeyPaired();
                    String publicKey = HexUtils.byteArrayToHexString(keyBytes);
                    dataLines.add(new String[] { kdsId, ecuUId, publicKey });
                }
            }

            // If all three lists are empty, a message is printed and no file is written; the
            // finally block still prints the closing status.
            if (dataLines.isEmpty()) {
                printStatus("C713", null);
                return;
            }

            // The file name is derived from the VIN read from the VCM at export time, not from
            // anything in the data lists.
            File csvFile = KdsUtils.getCsvFilename(VCMUtils.readVinFromVCM());
            CsvUtils.doExportToCsv(dataLines, csvFile, getIProgress());
            printStatus("C1004", new Object[] { csvFile.getAbsolutePath() });
        }
        finally {
            printStatus("L002", log);
        }
    }

    /**
     * Sends a request file to the backend and saves the response file.
     */
    public void sendToBackend(File file) throws EsysException {
        Object[] log = new Object[] { "BACKEND_REQUEST" };
        printStatus("L001", log);
        try {
            // The VIN for naming the response file comes from the JSON request file, while the
            // master ECU comes from the current SVT.
            JsonObject jsonObj = JsonUtils.readJsonFile(file.getAbsolutePath());
            VIN vin = SfaJsonUtils.getVINFromJson(jsonObj);
            SVT svt = getSvtIst();
            ECUIdentifierCto masterEcu = getMasterEcu(svt);

            RequestSecureTokensLogic requestLogic = new RequestSecureTokensLogic(getIProgress());
            SecurityBackendRequestIdEto requestId
                = requestLogic.requestKdsDirectSecureTokensFromFileOnline(svt, masterEcu, jsonObj);
            FetchCalculationSecureTokensLogic fetchLogic = new FetchCalculationSecureTokensLogic(getIProgress());
            FetchCalculationSecureTokensResultCto fetchResult
                = fetchLogic.getFetchCalculationSecureTokensResultOnline(requestId);
            Set<SecureTokenEto> secureTokens = fetchResult.getSecureTokens();
            // An empty token set is only reported; the fetch result is still saved as a response
            // file.
            if (secureTokens.isEmpty()) {
                printStatus("C707", null);
            }
            // The response file name combines that VIN with the KDS id taken from the request
            // file's name, which links the two files.
            String kdsIdFromFileName = KdsUtils.getKdsIdFromFileName(file, getIProgress());
            File saveFile = KdsUtils.getJsonResponseFilename(vin.getVIN(), kdsIdFromFileName);
            fetchLogic.saveResponseFile(saveFile.getAbsolutePath(), fetchResult);

        }
        finally {
            printStatus("L002", log);
        }
    }

    /**
     * Sends a response file that was received from the backend to the vehicle.
     */
    public void writeResponseFileToVehicle(File secureTokenSet) throws EsysException {
        Object[] log = new Object[] { "WRITE_RESPONSE_FILE" };
        printStatus("L001", log);
        try {
            SVT svt = getSvtIst();
            FetchCalculationSecureTokensLogic fetchLogic
                = new FetchCalculationSecureTokensLogic(getIProgress());
            // Tokens are loaded offline from the response file, and the target KDS id is parsed as
            // hex from the same file's name.
            FetchCalculationSecureTokensResultCto fetchResult
                = fetchLogic.getFetchCalculationSecureTokensResultOffline(svt, secureTokenSet);
            String kdsIdFromFileName = KdsUtils.getKdsIdFromFileName(secureTokenSet, getIProgress());
            KdsIdCto kdsId = new KdsIdCto(HexUtils.hexStringToInt(kdsIdFromFileName));

            for (SecureTokenEto secureToken : fetchResult.getSecureTokens()) {
                FeatureIdCto featureId = secureToken.getFeatureId();
                // Remove-master-pairing tokens always go to the master id, not to the id taken
                // from the file name.
                if (KdsFeatureIdConstants.REMOVE_MASTER_PAIRING.getLong() == featureId.getValue()) {
                    KdsIdCto kdsIdMaster = new KdsIdCto(KdsIdConstants.FF10_MASTER.getValue());
                    performRefurbishProcess(kdsIdMaster, secureToken, KdsActionIdEto.REPAIR_OR_CLEAR_DATA);
                    continue;
                }
                if (KdsFeatureIdConstants.OPMODE_AUDIT.getLong() == featureId.getValue()
                    || KdsFeatureIdConstants.OPMODE_OPEN.getLong() == featureId.getValue()) {
                    performChangeOfOperationMode(kdsId, secureToken);
                    continue;
                }
                // Re-pairing and remove-client-pairing tokens use the same refurbish action,
                // applied to the id from the file name.
                if (KdsFeatureIdConstants.RE_PAIRING.getLong() == featureId.getValue()
                    || KdsFeatureIdConstants.REMOVE_CLIENT_PAIRING.getLong() == featureId.getValue()) {
                    performRefurbishProcess(kdsId, secureToken, KdsActionIdEto.REPAIR_OR_CLEAR_DATA);
                    continue;
                }
                // A token with any other feature id throws; tokens already handled stay applied
                // and the rest of the set is left unapplied.
                throw new EsysException("Feature ID '" + featureId + "' is not defined for KDS");
            }
        }
        finally {
            printStatus("L002", log);
        }
    }

}
