package com.torvatec.esys.domain.kds;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.HexUtils;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.kds.model.KdsData;
import com.torvatec.esys.domain.kds.model.KdsFeatureIdConstants;
import com.torvatec.esys.domain.kds.model.KdsIdConstants;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.kds.KdsIdCto;
import com.torvatec.psdz.api.data.kds.KdsPublicKeyResultCto;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Writes the offline request files for the KDS pairing tokens (re-pairing, removing a client's or
 * the master's pairing), one file per KDS id, to be sent to the backend later.
 */
public class RequestKdsTokenLogic extends AbstractKdsLogic {

    private final ReadKdsLogic readLogic;

    public RequestKdsTokenLogic(IProgress monitor) {
        super(monitor, Logger.getLogger(RequestKdsTokenLogic.class));
        this.readLogic = new ReadKdsLogic(monitor);
    }

    public void createRequestFileRefurbishRePairing(List<KdsData> clients) throws EsysException {
        createForClients(KdsFeatureIdConstants.RE_PAIRING, clients);
    }

    public void createRequestFileRemoveClientPairing(List<KdsData> clients) throws EsysException {
        createForClients(KdsFeatureIdConstants.REMOVE_CLIENT_PAIRING, clients);
    }

    public void createRequestFileRemoveMasterPairingMsngl(List<KdsData> clients) throws EsysException {
        createForClients(KdsFeatureIdConstants.REMOVE_MASTER_PAIRING, clients);
    }

    /**
     * Removes the master's pairing with all its clients: the request carries the master's key only.
     */
    public void createRequestFileRemoveMasterPairingMFull() throws EsysException {
        PsdzConnection.checkConnection();
        SVT svt = getSvtIst();
        KdsIdCto masterId = new KdsIdCto(KdsIdConstants.FF10_MASTER.getValue());
        String masterKey = readKey(masterId);
        if (masterKey != null) {
            create(KdsFeatureIdConstants.REMOVE_MASTER_PAIRING, masterKey, null, masterId, svt);
        }
    }

    /**
     * One request per client with a readable key, carrying the master's and the client's key.
     */
    private void createForClients(KdsFeatureIdConstants feature, List<KdsData> clients) throws EsysException {
        PsdzConnection.checkConnection();
        SVT svt = getSvtIst();
        String masterKey = readKey(new KdsIdCto(KdsIdConstants.FF10_MASTER.getValue()));
        if (masterKey == null) {
            return;
        }
        for (KdsData client : clients) {
            String clientKey = readKey(client.getKdsId());
            if (clientKey != null) {
                create(feature, masterKey, clientKey, client.getKdsId(), svt);
            }
        }
    }

    private String readKey(KdsIdCto kdsId) throws EsysException {
        Set<KdsPublicKeyResultCto> keys = readLogic.readOwnPublicKey(kdsId).getPublicKeys();
        return isPublicKeyNotEmpty(keys, kdsId) ? HexUtils.byteArrayToHexString(keys.iterator().next().getPublicKey()) : null;
    }

    private void create(KdsFeatureIdConstants feature, String masterKey, String clientKey, KdsIdCto kdsId, SVT svt)
        throws EsysException {
        printStatus(feature.toString());
        ECUIdentifierCto master = getMasterEcu(svt);
        createRequestFile(master, KdsRequestBuilderUtil.getFeatureRequestBuilder(new FeatureIdCto(feature.getLong()))
            .withFeatureSpecificFields(KdsRequestBuilderUtil.createFeatureSpecificField(masterKey, clientKey, null)).build(),
            kdsId, svt);
    }
}
