package com.torvatec.esys.domain.psdz;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.PsdzException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.psdz.api.Configuration;
import com.torvatec.psdz.api.MessageLocalizer;
import com.torvatec.psdz.api.ServiceLocator;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VersionInfo;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategory;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.xml.OrderXML;
import com.torvatec.psdz.api.localization.LocalizableMessageTo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.transform.Source;

import org.apache.log4j.Logger;

/**
 * This class is the basic class for the PSdZ-connection and initializes a link
 * to the main-PSdZ-classes.
 */
public class Psdz {
    /**
     * Located lazily on first use by getMsgLocalizer, then reused.
     */
    private static MessageLocalizer msgLocalizer;
    protected static final Logger LOGGER = Logger.getLogger(Psdz.class);

    static {
        msgLocalizer = null;
    }

    /**
     * Ends a PSdZ-operation and checks the log
     */
    protected static void psdzOperationFinally() {
        // Every wrapped PSdZ call ends here in its finally block, so the log is checked on success
        // and on failure.
        Log.checklog();
    }

    private static MessageLocalizer getMsgLocalizer() {
        if (msgLocalizer == null) {
            msgLocalizer = ServiceLocator.locate(MessageLocalizer.class);
        }
        return msgLocalizer;
    }

    /**
     * Only logs; nothing is flushed or released here.
     */
    /**
     * @return the versions of the engine and its libraries (KIS, CodeSys, MCD)
     */
    public static VersionInfo getVersionInfo() {
        try {
            return PsdzConfiguration.getInstance().getVersionInfo();
        } catch (EsysException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void finalize() {
        LOGGER.log(com.torvatec.esys.commons.logging.Log.INFO, "PSdZ: flush Logfiles");
    }

    /**
     * Static method to present the contents of a ECUIdentifier in
     * more human-readable form.
     *
     * @param ecuId The ECUIdentifier
     * @return A String containing contents
     */
    protected static final String ecuIdentifierToString(ECUIdentifier ecuId) {
        // Example: a base variant X without a diagnostic address gives "[BaseVariant=X,
        // DiagAddress=null]". A null ecuId is not handled.
        StringBuilder sb = new StringBuilder();
        sb.append("[BaseVariant=");
        sb.append(ecuId.getBaseVariant()).append(", DiagAddress=");
        DiagAddress da = ecuId.getDiagAddress();
        if (da == null) {
            sb.append("null");
        } else {
            sb.append(da.getOffsetAsHex());
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * Converts the supplied XML-source to an OrderXML-Object
     *
     * @param xml   The XML-Source
     * @param iStep i-Step of the plant
     * @return OrderXML-object
     * @throws EsysException if the XML-source could not be interpreted
     */
    public static OrderXML convertOrderXML(Source xml, String iStep) throws EsysException {
        LOGGER.log(Log.INFO, "PSdZ: convertOrderXML Start");
        // Any failure, including in the OrderXML constructor, is rethrown as PsdzException C165
        // carrying the i-step.
        try {
            return new OrderXML(xml, iStep);
        } catch (Exception ex) {
            throw new PsdzException("C165", new Object[]{iStep}, ex);
        } finally {
            psdzOperationFinally();
            LOGGER.log(Log.INFO, "PSdZ: convertOrderXML Ende");
        }
    }

    /**
     * To get a List of missing SWEs (SGBMIDs) as string
     *
     * @return List of missing SWEs, grouped by ECU
     * @throws EsysException if the list could not be created
     */
    public static String createSWEList(List<SGBMID> sweList, TAL pTAL) throws EsysException {
        // Collects the entries of sweList that appear as SGBMIDs of TAs in the TAL, grouped by the
        // ECU identifier's string form. An SGBMID used by several TAs of one ECU is listed once
        // per TA.
        LOGGER.log(Log.INFO, "PSdZ: printSWEList Start");

        HashMap<String, List<SGBMID>> missing = new HashMap<>();
        Map<String, List<SGBMID>> missingSorted = new TreeMap<String, List<SGBMID>>();

        try {
            for (TALLine talLine : pTAL.getTALLines()) {
                for (TACategory TAcategory : talLine.getTALActions()) {
                    for (TA ta : TAcategory.getTAs()) {
                        checkSgbmid(sweList, missing, talLine, ta);
                    }
                }
                // Rebuilt after each TAL line; only the copy from the last line is used, and that
                // copy holds every line. A TAL with no lines keeps the empty map set above.
                missingSorted = new TreeMap<String, List<SGBMID>>(missing);
            }

            return createSweListString(missingSorted);

        } catch (Exception ex) {
            throw new PsdzException("C200", null, ex);
        } finally {
            psdzOperationFinally();
            LOGGER.log(Log.INFO, "PSdZ: printSWEList Ende");
        }
    }

    private static void checkSgbmid(List<SGBMID> sweList, HashMap<String, List<SGBMID>> missing, TALLine talLine, TA ta) {
        for (SGBMID sgmbid : sweList) {
            // TAs without an SGBMID are skipped. Matching uses compareTo, not equals.
            if (ta.getSGBMID() != null && ta.getSGBMID().compareTo(sgmbid) == 0) {
                List<SGBMID> sgbmidList = new ArrayList<>();
                // first entry
                if (missing.get(talLine.getECUIdentifier().toString()) == null) {
                    sgbmidList.add(sgmbid);
                }
                // further entries
                else {
                    // Appends to the list already stored in the map; the put below stores the same
                    // reference again.
                    sgbmidList = missing.get(talLine.getECUIdentifier().toString());
                    sgbmidList.add(sgmbid);
                }

                missing.put(talLine.getECUIdentifier().toString(), sgbmidList);
            }
        }
    }

    private static String createSweListString(Map<String, List<SGBMID>> missingSorted) {
        StringBuilder sb = new StringBuilder("\n");
        for (Map.Entry<String, List<SGBMID>> entry : missingSorted.entrySet()) {
            // Keys are printed without the "ECUId:" prefix. Output shape: "\n<ecu>\n\t<sgbmid>\n"
            // per ECU and SGBMID, with ECUs in key order.
            sb.append(entry.getKey().replace("ECUId:", "")).append("\n");
            for (SGBMID swe : entry.getValue()) {
                sb.append("\t").append(swe).append("\n");
            }
        }

        return sb.toString();
    }

    public static String getLocalizedMessage(String pLanguageId, LocalizableMessageTo pLocalizableMessageTo) {
        return getMsgLocalizer().getLocalizedMessage(pLanguageId, pLocalizableMessageTo);
    }

}
