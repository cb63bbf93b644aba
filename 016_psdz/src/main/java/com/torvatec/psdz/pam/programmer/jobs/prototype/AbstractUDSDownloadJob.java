package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDDbFlashDataBlock;
import asam.d.MCDDbSpecialData;
import asam.d.MCDDbSpecialDataElement;
import asam.d.MCDDbSpecialDataGroup;
import asam.d.MCDDbSpecialDataGroups;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * Downloads a flash data block to the ECU and checks the memory afterwards.
 */
public class AbstractUDSDownloadJob {
    // ////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Property file mapping flash block short names to the start addresses of their SWE description tables.
     */
    protected static Properties sweIdentProperties = null;

    static {
        // The path is relative, so the file is looked up in the process working directory.
        File f = new File("SweIdentifier.properties");

        sweIdentProperties = new Properties();
        InputStream is = null;
        try {
            is = new FileInputStream(f);
            sweIdentProperties.load(is);
        } catch (Exception e) {
            // A missing or unreadable file only prints a message. The properties stay empty, so
            // every fallback lookup below yields 0.
            System.err.println("Could not open file " + f.getAbsolutePath());
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                }
            }
        }
    }// static

    // ////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Reads the start address of the SWE description table from the special data (<code>START_ADDRESS</code>) of a
     * <code>MCDDbFlashDataBlock</code>.
     *
     * @param pDbDataBlock a <code>MCDDbFlashDataBlock</code> to be searched for the start address.
     * @return the start address of the SWE description table. If the address could not be found in the data block,
     *         the properties file is used to find it; -1 is returned if that fails as well.
     */
    static long getSWEDescriptionTableStartAddress(MCDDbFlashDataBlock pDbDataBlock) {

        final long INVALID_ADDRESS = -1L;
        long sweDescriptionTableStartAddress = INVALID_ADDRESS;

        // Any failure, including a missing group or an unparsable hex string, leaves
        // INVALID_ADDRESS so the properties fallback below runs.
        try {
            MCDDbSpecialDataGroups dbSDGs = pDbDataBlock.getDbSDGs();

            // Only the first special data of the first special data group is examined, so
            // START_ADDRESS at any other position is not found.
            MCDDbSpecialDataGroup dbSDG = dbSDGs.getItemByIndex(0L);
            MCDDbSpecialData dbSD = dbSDG.getItemByIndex(0L);

            // 3242: object type of a special data element
            if (dbSD.getObjectType() == 3242) {
                MCDDbSpecialDataElement dbSE = (MCDDbSpecialDataElement) dbSD;

                String semanticInformation = dbSE.getSemanticInformation();
                if (semanticInformation.equals("START_ADDRESS")) {
                    String content = dbSE.getContent();
                    // The content is parsed as hexadecimal, e.g. "80020000" gives 0x80020000
                    // (2147614720).
                    sweDescriptionTableStartAddress = Long.parseLong(content, 16);
                }
            }
        } catch (MCDException ex) {
            ShowResultHelper.showException(ex);
        } catch (Throwable t) {

        }

        // if sweDescriptionTableStartAddress is still set to INVALID_ADDRESS, get correct address
        // from properties file.
        if (sweDescriptionTableStartAddress == INVALID_ADDRESS) {
            try {
                // A short name missing from the properties gives 0, not -1; -1 is returned only if
                // the stored value cannot be parsed.
                sweDescriptionTableStartAddress = Long.parseLong(
                        sweIdentProperties.getProperty(pDbDataBlock.getShortName(), "0"), 16);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return sweDescriptionTableStartAddress;
    }

    /**
     * This is the main function of this class. It transfers the data block to the ECU (requestDownload,
     * transferData, requestTransferExit) and then checks the memory with the routine control
     * <code>RC_RI_CM</code>.
     *
     * @param pLogicalLink a <code>MCDLogicalLink</code>.
     * @param dataBlock a <code>MCDDbFlashDataBlock</code>.
     * @param pFilter two dimensional array of long. The array contains start and end value of every block.
     * @return <code>JobErrorCode.NO_ERROR</code> if no error occurs, the error code of the transfer if it failed,
     *         <code>JobErrorCode.RESULT_HAS_ERROR</code> if the result contains an error,
     *         <code>JobErrorCode.ROUTINE_CONTROL_NEGRESP</code> if the result contains a negative response,
     *         <code>JobErrorCode.RC_RESULT_NOT_CORRECT</code> if the routine result is not correct.
     * @throws MCDException for any error.
     */
    protected static JobErrorCode startJob(MCDLogicalLink pLogicalLink, MCDDbFlashDataBlock dataBlock,
            long[][] pFilter) throws MCDException {
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;

        /* following is the transfer data request and res requestTransferExit */
        errorCode = UDSServiceWrappers.reqDownlTransferDataReqTransferExit(pLogicalLink,
                dataBlock, pFilter);

        if (errorCode == JobErrorCode.NO_ERROR) {
            // The memory check runs only after a successful transfer.
            long index = getSWEDescriptionTableStartAddress(dataBlock);

            /* routine control RC_RI_CM start , chMemIdChVal */
            MCDResult reqRCResult = UDSServiceWrappers.routineControlChMemIdChVal(pLogicalLink, index);

            // The order matters: resultHasError returns false for a null result, so
            // hasNegativeResponse catches it as ROUTINE_CONTROL_NEGRESP before the string lookup.
            if (AbstractJob.resultHasError(reqRCResult)) {
                errorCode = JobErrorCode.RESULT_HAS_ERROR;
            } else if (AbstractJob.hasNegativeResponse(reqRCResult)) {
                errorCode = JobErrorCode.ROUTINE_CONTROL_NEGRESP;
            } else {
                // The comparison is exact and case-sensitive; any other routine result string
                // counts as incorrect.
                if (!GetAndCheckDataHelper.getStringByShortName(reqRCResult, "RC_RI_CM_RESP_RR")
                        .equals("correctResult")) {
                    errorCode = JobErrorCode.RC_RESULT_NOT_CORRECT;
                }
            }
        }

        return errorCode;
    }
}
