package com.torvatec.psdz.api.data.obd;

import com.torvatec.psdz.api.data.SGBMID;
import java.util.Collection;
import java.util.List;

/**
 * The OBD data of an ECU: its triples, the SGBMIDs relevant for OBD and the status of its answer.
 */
public class ObdData {

    private final Collection<ObdTripleValue> mObdTripleValues;

    private final List<SGBMID> mEcusWithRelevantObdSgbmids;

    private final ResponseStatusFromEcu mResponseStatus;

    public ObdData(final Collection<ObdTripleValue> pObdTripleValues, final List<SGBMID> pEcusWithRelevantObdSgbmids, final ResponseStatusFromEcu pResponseStatus) {
        mObdTripleValues = pObdTripleValues;
        mEcusWithRelevantObdSgbmids = pEcusWithRelevantObdSgbmids;
        mResponseStatus = pResponseStatus;
    }

    public Collection<ObdTripleValue> getObdTripleValues() {
        return mObdTripleValues;
    }

    public List<SGBMID> getEcusWithRelevantObdSgbmids() {
        return mEcusWithRelevantObdSgbmids;
    }

    public ResponseStatusFromEcu getResponseStatus() {
        return mResponseStatus;
    }

    @Override
    public String toString() {
        return "ObdData [" + "obdTripleValues=" + mObdTripleValues + ", " + "ecusWithRelevantObdSgbmids=" + mEcusWithRelevantObdSgbmids + ", " + "responseStatus=" + mResponseStatus + "]";
    }

    /**
     * Status the ECU reports with its OBD data (the RESPONSE_STATUS of the job).
     */
    public enum ResponseStatusFromEcu {
        OK,
        NOK,
        UNKNOWN
    }
}
