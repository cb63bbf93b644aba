/*
 * Carries results of PSDZ certificate calls back into a list of EcuIdentifierCert. Each step
 * converts model ECUs to ECUIdentifierCto keys, either to send a set out (UIDs through CertLogic)
 * or to match against maps and response sets the caller already holds. It then writes the UID,
 * secure mode or MO-ID statuses onto the matching entries, and entries with no matching result
 * keep what they had.
 */
package com.torvatec.esys.domain.svt.cert;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.PsdzException;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.cert.CertLogic;
import com.torvatec.esys.domain.sfa.EcuMode;
import com.torvatec.esys.domain.svt.EcuIdentifierUtil;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.certificate.EcuSecCheckingResponseEto;
import com.torvatec.psdz.api.data.certificate.EcuSecCheckingStatusEto;
import com.torvatec.psdz.api.data.securemodeandactivation.EcuUidCto;
import com.torvatec.psdz.api.data.securemodeandactivation.ReadEcuUidResultCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureEcuModeEto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EcuIdentifierCertUtil {
    /**
     * Status text written when a response lacks a status, so every expected MO-ID still gets a
     * row.
     */
    private static final String ERROR_NULL = "Error (NULL)";

    private EcuIdentifierCertUtil() {
    }

    public static Set<ECUIdentifierCto> getECUIdentifierCtoSet(final List<EcuIdentifierCert> list) throws PsdzException {
        // A HashSet, so entries whose ECUIdentifierCto objects are equal are sent only once.
        Set<ECUIdentifierCto> pdzdEcuList = new HashSet<>();

        for (EcuIdentifierCert ecuIdentifier : list) {
            pdzdEcuList.add(ecuIdentifier.getEcuIdentifier().createPsdzCtoObject());
        }
        return pdzdEcuList;
    }

    public static void addEcuUidToModel(final List<EcuIdentifierCert> list, final SVT svt, final IProgress monitor) throws EsysException {
        Set<ECUIdentifierCto> ecuSet = EcuIdentifierCertUtil.getECUIdentifierCtoSet(list);

        CertLogic certLogic = new CertLogic(monitor);
        // One call covers the whole set rather than one call per ECU.
        ReadEcuUidResultCto readEcuUidResultCto = certLogic.getEcuUidMap(svt, ecuSet);

        Map<ECUIdentifierCto, EcuUidCto> ecuMap = readEcuUidResultCto.getEcuUids();

        for (EcuIdentifierCert ecuSfa : list) {
            // A new key is built for each entry, so the lookup only hits if ECUIdentifierCto
            // equality matches the keys in the returned map.
            ECUIdentifierCto ecuPsdz = ecuSfa.getEcuIdentifier().createPsdzCtoObject();
            EcuUidCto ecuUidCto = ecuMap.get(ecuPsdz);
            // ECUs missing from the result keep any earlier UID, and getEcuUidCto then falls back
            // to "Unknown".
            if (ecuUidCto != null) {
                ecuSfa.setEcuUidCto(ecuUidCto);
            }
        }
    }

    public static void addSecureEcuMode(final Map<ECUIdentifierCto, SecureEcuModeEto> ecuMap,
        final List<EcuIdentifierCert> list) throws EsysException {
        for (EcuIdentifierCert ecu : list) {
            ECUIdentifierCto ecuPsdz = ecu.getEcuIdentifier().createPsdzCtoObject();
            SecureEcuModeEto secureEcuModeEto = ecuMap.get(ecuPsdz);
            // Without an entry, the ECU keeps its current mode, which is UNKNOWN for a fresh
            // object.
            if (secureEcuModeEto != null) {
                ecu.setSecureEcuMode(EcuMode.valueOf(secureEcuModeEto));
            }
        }
    }

    public static void addEcuDetailInfoToModel(final Set<EcuSecCheckingResponseEto> ecuSet,
        final List<EcuIdentifierCert> certList) {

        Iterator<EcuSecCheckingResponseEto> iteratorEcuCheckingResponse = ecuSet.iterator();

        while (iteratorEcuCheckingResponse.hasNext()) {

            EcuSecCheckingResponseEto ecuCheckingResp = iteratorEcuCheckingResponse.next();
            ECUIdentifierCto ecuResp = ecuCheckingResp.getEcu();

            for (EcuIdentifierCert ecuInModel : certList) {

                // Matching goes through EcuIdentifierUtil rather than a map lookup. The break
                // stops at the first matching model entry, so duplicates later in certList are not
                // updated, and responses with no match are skipped.
                if (EcuIdentifierUtil.areEcusEqual(ecuInModel.getEcuIdentifier(), ecuResp)) {

                    // clear old status list
                    ecuInModel.getMoIDList().clear();

                    // Clearing first means repeated calls replace statuses instead of adding to
                    // them. If two responses match the same ECU, whichever the set yields last
                    // wins.
                    if (ecuInModel.isCert18()) {
                        addMoIdToCert18Ecu(ecuInModel, ecuCheckingResp);
                    }
                    if (ecuInModel.isCert21()) {
                        addMoIdToCert21Ecu(ecuInModel, ecuCheckingResp);
                    }

                    break;
                }
            }
        }
    }

    /**
     * Always adds four rows in the order MOID1 bindings, MOID2 other bindings, MOID3 online
     * certificate and MOID4 online bindings. A missing status becomes "Error (NULL)".
     */
    private static void addMoIdToCert18Ecu(EcuIdentifierCert ecu, EcuSecCheckingResponseEto ecuCheckingResp) {
        EcuSecCheckingStatusEto statusBinding = ecuCheckingResp.getBindingsStatus();
        EcuSecCheckingStatusEto statusOnlineCert = ecuCheckingResp.getOnlineCertificateStatus();
        EcuSecCheckingStatusEto statusOnlineBinding = ecuCheckingResp.getOnlineBindingsStatus();
        EcuSecCheckingStatusEto statusOtherBinding = ecuCheckingResp.getOtherBindingsStatus();

        String status = (statusBinding == null) ? ERROR_NULL : statusBinding.toString();
        ecu.getMoIDList().add(new GenericCertMOID(GenericCertMOID.MOID.MOID1, status));

        status = (statusOtherBinding == null) ? ERROR_NULL : statusOtherBinding.toString();
        ecu.getMoIDList().add(new GenericCertMOID(GenericCertMOID.MOID.MOID2, status));

        status = (statusOnlineCert == null) ? ERROR_NULL : statusOnlineCert.toString();
        ecu.getMoIDList().add(new GenericCertMOID(GenericCertMOID.MOID.MOID3, status));

        status = (statusOnlineBinding == null) ? ERROR_NULL : statusOnlineBinding.toString();
        ecu.getMoIDList().add(new GenericCertMOID(GenericCertMOID.MOID.MOID4, status));
    }

    /**
     * Adds MOID0 for the certificate status in every case. It adds MOID5 for the keypack, with the
     * response's creation timestamp, only when SecOC is enabled, so such an ECU ends with one or
     * two rows.
     */
    private static void addMoIdToCert21Ecu(EcuIdentifierCert ecu, EcuSecCheckingResponseEto ecuCheckingResp) {
        EcuSecCheckingStatusEto statusCert = ecuCheckingResp.getCertificateStatus();
        EcuSecCheckingStatusEto statusKeypack = ecuCheckingResp.getKeypackStatus();

        String status = (statusCert == null) ? ERROR_NULL : statusCert.toString();
        ecu.getMoIDList().add(new GenericCertMOID(GenericCertMOID.MOID.MOID0, status));

        if (ecu.secOcEnabled()) {
            status = (statusKeypack == null) ? ERROR_NULL : statusKeypack.toString();
            ecu.getMoIDList().add(new GenericCertMOID(GenericCertMOID.MOID.MOID5, status, ecuCheckingResp.getCreationTimestamp()));
        }
    }
}
