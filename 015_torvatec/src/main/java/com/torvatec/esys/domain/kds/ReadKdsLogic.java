package com.torvatec.esys.domain.kds;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.kds.model.KdsData;
import com.torvatec.esys.domain.kds.model.KdsIdConstants;
import com.torvatec.esys.domain.kds.model.KdsStatusEnum;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.psdz.PsdzKds;
import com.torvatec.psdz.api.data.kds.KdsActionStatusEto;
import com.torvatec.psdz.api.data.kds.KdsIdCto;
import com.torvatec.psdz.api.data.kds.KdsPublicKeyResultCto;
import com.torvatec.psdz.api.data.kds.KdsQuickCheckResultCto;
import com.torvatec.psdz.api.data.kds.PerformQuickKdsCheckResultCto;
import com.torvatec.psdz.api.data.kds.ReadPublicKeyResultCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Reads the KDS data of the vehicle: the public keys of the master (FF10), of its clients (FF11)
 * and of the master's component list (FF12), and the quick check of the pairings.
 */
public class ReadKdsLogic extends AbstractKdsLogic {

    public ReadKdsLogic(IProgress monitor) {
        super(monitor, Logger.getLogger(ReadKdsLogic.class));
    }

    public ReadPublicKeyResultCto readOwnPublicKey(KdsIdCto kdsId) throws EsysException {
        PsdzConnection.checkConnection();
        ReadPublicKeyResultCto result = PsdzKds.getInstance().readPublicKey(PsdzConnection.getConnection(), kdsId, null);
        handleFailure(result.getKdsFailureResponseCto());
        return result;
    }

    public List<KdsData> readKdsMasterKey() throws EsysException {
        ECUIdentifierCto master = getMasterEcu(getSvtIst());
        List<KdsData> result = new ArrayList<>();
        for (KdsPublicKeyResultCto key : readOwnPublicKey(new KdsIdCto(KdsIdConstants.FF10_MASTER.getValue())).getPublicKeys()) {
            result.add(new KdsData(true, master, key.getKdsId(), key.getPublicKey(), key.getEcuUid()));
        }
        return result;
    }

    /**
     * One entry per client with its own key; the key paired with it is the master's.
     */
    public List<KdsData> readKdsClientKeys() throws EsysException {
        byte[] masterKey = null;
        for (KdsPublicKeyResultCto key : readOwnPublicKey(new KdsIdCto(KdsIdConstants.FF10_MASTER.getValue())).getPublicKeys()) {
            masterKey = key.getPublicKey();
        }
        List<KdsData> result = new ArrayList<>();
        for (KdsPublicKeyResultCto key : readOwnPublicKey(new KdsIdCto(KdsIdConstants.FF11_CLIENTS.getValue())).getPublicKeys()) {
            result.add(new KdsData(key.getKdsId(), key.getPublicKey(), masterKey, key.getEcuUid()));
        }
        return result;
    }

    /**
     * The component list of the master holds the keys the master is paired with.
     */
    public List<KdsData> readKdsMasterComponentsKeys() throws EsysException {
        List<KdsData> result = new ArrayList<>();
        for (KdsPublicKeyResultCto key : readOwnPublicKey(new KdsIdCto(KdsIdConstants.FF12_MASTER_COMPONENT_LIST.getValue()))
            .getPublicKeys()) {
            result.add(new KdsData(key.getKdsId(), null, key.getPublicKey(), key.getEcuUid()));
        }
        return result;
    }

    /**
     * The master followed by its clients.
     */
    public List<KdsData> readPublicKeys() throws EsysException {
        List<KdsData> result = new ArrayList<>(readKdsMasterKey());
        result.addAll(readKdsClientKeys());
        return result;
    }

    /**
     * The master with the overall status, then each client with the status of its pairing.
     */
    public List<KdsData> performQuickCheck() throws EsysException {
        PsdzConnection.checkConnection();
        KdsIdCto masterId = new KdsIdCto(KdsIdConstants.FF10_MASTER.getValue());
        PerformQuickKdsCheckResultCto check = PsdzKds.getInstance().performQuickKdsCheck(PsdzConnection.getConnection(), masterId);
        handleFailure(check.getKdsFailureResponse());
        List<KdsData> result = new ArrayList<>();
        KdsActionStatusEto status = check.getKdsActionStatus();
        result.add(new KdsData(true, masterId, status == KdsActionStatusEto.SUCCESS ? KdsStatusEnum.SUCCESS
            : status == KdsActionStatusEto.ERROR ? KdsStatusEnum.ERROR : KdsStatusEnum.UNKNOWN));
        if (check.getKdsQuickCheckResults() != null) {
            for (KdsQuickCheckResultCto client : check.getKdsQuickCheckResults()) {
                result.add(new KdsData(false, client.getKdsId(),
                    KdsStatusEnum.valueOf("PARTIAL_" + client.getQuickCheckResult().name()))); //$NON-NLS-1$
            }
        }
        return result;
    }
}
