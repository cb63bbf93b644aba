/*
 * Reads the TSL status from the MSM, renders it as localized text, and runs a TSL update from an
 * SVT file. Both public operations first check the PSdZ connection, then call the PsdzProgramming
 * singleton. Status text, error messages and notes about missing message keys all go into one
 * shared log buffer. requestTslStatus clears that buffer and getLog reads it, while updateTSL adds
 * to whatever it already holds.
 */
package com.torvatec.esys.domain.tsl;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.exception.ErrorObject;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.psdz.PsdzProgramming;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.msm.FsCSMPropertyStatus;
import com.torvatec.psdz.api.data.msm.FsCSMTslData;
import com.torvatec.psdz.api.data.msm.MSMResultF11;
import com.torvatec.psdz.api.data.msm.MSMVersion;

import java.io.File;

public class TslLogic {

    /* -------------------------------------------------------------------------
     Controller specific
    ------------------------------------------------------------------------- */

    private final StringBuilder log = new StringBuilder();

    /*
     Methods
    */
    public final MSMResultF11 requestTslStatus() throws EsysException {

        // The log is cleared first, so after this call it holds only this request's output, even
        // if the connection check below throws.
        log.setLength(0);
        PsdzConnection.checkConnection();
        MSMResultF11 tsl = PsdzProgramming.getInstance().msmStatus();
        // format runs before logStatus, so any missing-key notes it writes land in the log ahead
        // of the status text itself.
        logStatus(format(tsl));
        return tsl;
    }

    public final boolean updateTSL(String svt) throws EsysException {
        // The connection check sits outside the try: a missing connection propagates as
        // EsysException. A failure opening the SVT file or distributing keys gives false, its
        // messages in the log.
        PsdzConnection.checkConnection();
        try {
            File svtFile = new File(svt);
            SvtLogic logic = new SvtLogic();
            logic.open(svtFile);
            SVT svtIst = logic.getModelAsPsdz();
            // Completes the key distribution for the SVT read from the file in one call; any
            // exception from the file read or this call is caught below.
            PsdzProgramming.getInstance().msm_batchUpdateGenerateAndStoreTSLAndDistributeKeys(svtIst);
        } catch (Exception ex) {
            // The error handler can turn one exception into several error objects, and each
            // message is appended in turn.
            for (ErrorObject err : EsysFactory.createErrorHandler().handle(ex)) {
                logStatus(err.getMessage());
            }
            return false;
        }

        // Reached only when every step in the try finished without throwing.
        return true;
    }

    /*
     log specific
    */
    public String format(MSMResultF11 f11) {
        StringBuilder result = new StringBuilder();
        if (f11 == null) {
            result.append("MSMResultF11 is null.");
        } else {
            // The constant is on the left, so a null version takes the else branch rather than
            // throwing here.
            if (MSMVersion.UNKNOWN.equals(f11.getMsmVersion())) {
                // @formatter:off
                /* -----------------------------------------------------------------
                 An unsupported feature was requested or the data received from
                 the MSM could not be decoded.
                 ----------------------------------------------------------------- */
                // @formatter:on
                result.append(String.format(//
                		Messages.getString("TSLController.MSMResultF11.header-version-only"), //$NON-NLS-1$
                        MSMVersion.UNKNOWN.toString()));
            }
            else {
                // Version and TSL state go through the enum message lookup, while the certificate
                // flag is passed as a raw boolean.
                result.append(String.format(//
                		Messages.getString("TSLController.MSMResultF11.header"),
                        // @formatter:off
                        format("MSMVersion", f11.getMsmVersion().toString()),
                        format("TSLState", f11.getMsmTslState().toString()),
                        // @formatter:on
                        f11.isMsmCertificatePresent()
                )
                );

                // Adds one items line per FsCSM address, looking up that address in both the
                // property-status map and the TSL-data map.
                for (DiagAddress da : f11.getAllFsCSMs()) {
                    FsCSMPropertyStatus status = f11.getFsCSMPropertyStatus().get(da);
                    FsCSMTslData data = f11.getFsCSMTslData().get(da);
                    result.append(String.format(//
                        Messages.getString("TSLController.MSMResultF11.items"), //$NON-NLS-1$
                        // @formatter:off
                        da.getOffsetAsHex(),
                        status.isKK(),
                        status.isVK(),
                        format("FsCSMVersion", data.getmVersion().toString()),
                        data.getmDiagAddress().getOffsetAsHex(),
                        data.isF30(),
                        data.isF50(),
                        format("IntegrityCheckFunction", data.getIntegrityCheckFunction().toString())
                        // @formatter:on
                    )
                    );
                }
            }
        }
        return result.toString();
    }

    /**
     * Looks up the message for an enum value; falls back to the raw value if none is defined.
     */
    private String format(String enumName, String enumValue) {
        // For example, enumName "MSMVersion" and value V give the key
        // "TSLController.MSMResultF11.MSMVersion.V".
        String key = String.format("TSLController.MSMResultF11.%s.%s", //$NON-NLS-1$
            // @formatter:off
            enumName,
            enumValue
            // @formatter:on
        );
        String result = Messages.getString(key);
        if (isDefined(result))
            return result; // >>

        // The note goes into the same shared log with no separator added, so it runs straight into
        // the next appended text.
        logStatus("No message defined for key \"" + key + "\"."); //$NON-NLS-1$ //$NON-NLS-2$
        return enumValue; // >>
    }

    /**
     * A message is undefined if it is null or a "&lt;key&gt;" placeholder.
     */
    private boolean isDefined(String result) {
        // Only a whole-string wrapper counts as a placeholder: "a <b>" does not start with '<', so
        // it is treated as defined.
        return (result != null) && !(result.startsWith("<") && result.endsWith(">")); //$NON-NLS-1$ //$NON-NLS-2$
    }

    private void logStatus(String TslResult) {
        log.append(TslResult);
    }

    /*
     Log access
    */
    public final String getLog() {
        return log.toString();
    }


}
