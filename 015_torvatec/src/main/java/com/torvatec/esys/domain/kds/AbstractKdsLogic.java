package com.torvatec.esys.domain.kds;

import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.psdz.Psdz;
import com.torvatec.esys.domain.sfa.RequestSecureTokensLogic;
import com.torvatec.esys.domain.svt.EcuIdentifierUtil;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.domain.vcm.VCMUtils;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.kds.KdsFailureResponseCto;
import com.torvatec.psdz.api.data.kds.KdsIdCto;
import com.torvatec.psdz.api.data.kds.KdsPublicKeyResultCto;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureRequestCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenRequestCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.io.File;
import java.util.Collections;
import java.util.Locale;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Common part of the KDS (component theft protection) logic: status output, failure handling,
 * the actual SVT and its KDS master, and the offline request files.
 */
public abstract class AbstractKdsLogic {

    /** Diagnostic address of the ECU that holds the KDS master (the central gateway). */
    private static final int MASTER_DIAG_ADDRESS = 0x10;

    private final IProgress progressMonitor;

    private final Logger logger;

    protected AbstractKdsLogic(IProgress monitor, Logger logger) {
        this.progressMonitor = monitor;
        this.logger = logger;
    }

    public IProgress getIProgress() {
        return progressMonitor;
    }

    public void printStatus(String message) {
        progressMonitor.beginTask(message);
        logger.log(Log.DEBUG, message);
    }

    public void printStatus(String msgId, Object[] params) {
        printStatus(Messages.getString(msgId, params, 3));
    }

    /**
     * A failure is printed with its localized cause; none (null) prints nothing.
     */
    protected void handleFailure(KdsFailureResponseCto failure) {
        if (failure != null) {
            String language = Locale.getDefault().getISO3Language().toLowerCase();
            printStatus("KDS " + (failure.getKdsId() == null ? "" : failure.getKdsId().getAsHexString()) + ": "
                + Psdz.getLocalizedMessage(language, failure.getCause()));
        }
    }

    protected SVT getSvtIst() throws EsysException {
        return SvtLogic.getModelAsPsdz(SvtLogic.readSvtActualFromEcu());
    }

    /**
     * The ECU of the SVT at the master's diagnostic address, else the first ECU of the SVT.
     */
    protected ECUIdentifierCto getMasterEcu(SVT svt) throws EsysException {
        ECU first = null;
        for (ECU ecu : svt.getECUs()) {
            first = (first == null) ? ecu : first;
            if (ecu.getPrimaryKey().getDiagAddress().getOffsetAsInt() == MASTER_DIAG_ADDRESS) {
                return EcuIdentifierUtil.convertPsdzEcuToPsdzEcuCto(ecu.getPrimaryKey());
            }
        }
        if (first == null) {
            throw new EsysException("C733");
        }
        return EcuIdentifierUtil.convertPsdzEcuToPsdzEcuCto(first.getPrimaryKey());
    }

    /**
     * False, with C732 printed, when no public key was read for the KDS id.
     */
    protected boolean isPublicKeyNotEmpty(Set<KdsPublicKeyResultCto> publicKeys, KdsIdCto kdsId) {
        if (publicKeys == null || publicKeys.isEmpty() || publicKeys.iterator().next().getPublicKey() == null) {
            printStatus("C732", new Object[] { kdsId.getAsHexString() });
            return false;
        }
        return true;
    }

    /**
     * Writes the request of the feature for the master ECU into a request file of the KDS id.
     */
    protected File createRequestFile(ECUIdentifierCto ecuMaster, FeatureRequestCto featureRequest, KdsIdCto kdsId, SVT svt)
        throws EsysException {
        VIN vin = VCMUtils.getVinFromVCM();
        File file = KdsUtils.getJsonRequestFilename(vin.getVIN(), kdsId.getAsHexString());
        SecureTokenRequestCto request = new SecureTokenRequestCto(vin,
            Collections.singletonMap(ecuMaster, Collections.singleton(featureRequest)));
        new RequestSecureTokensLogic(progressMonitor).writeRequestFile(svt, request, vin, file);
        return file;
    }
}
