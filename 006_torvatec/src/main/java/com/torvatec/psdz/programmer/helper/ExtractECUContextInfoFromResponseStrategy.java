/*
 * Turns an MCD diagnostic response into ECUContextInfo objects: extract walks the child parameters
 * of CONTEXTINFOS, and each child is read field by field into one ECUContextInfo, including its
 * flash timing parameters. Raw sentinel values are mapped to -1, and empty or null date strings
 * become null dates. A date that cannot be parsed aborts the whole extraction with a
 * PSdZRuntimeException. The date formatter is a field, so every call on one instance uses the same
 * SimpleDateFormat.
 */
package com.torvatec.psdz.programmer.helper;

import asam.d.MCDException;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;

import com.torvatec.psdz.api.data.dspar.FlashTimingParameters;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUContextInfo;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ExtractECUContextInfoFromResponseStrategy {

    public static final String DATE_FORMAT_DD_MM_YYYY = "ddMMyyyy";
    /**
     * The pattern expects eight digits with no separators: a two-digit day, a two-digit month and
     * a four-digit year.
     */
    private final DateFormat mDateFormat = new SimpleDateFormat(DATE_FORMAT_DD_MM_YYYY);

    /**
     * Extracts all ECUContextInfos from a response
     * 
     * @param pResponse from the MCD API
     * @throws MCDException
     * @return A {@code List} of available {@code ECUContextInfo}
     */
    public List<ECUContextInfo> extract(final MCDResponse pResponse) throws MCDException {
        // The response must hold a parameter named CONTEXTINFOS; its child parameters are the
        // per-ECU entries.
        final MCDResponseParameter respParam = pResponse.getResponseParameters().getItemByName("CONTEXTINFOS");

        final MCDResponseParameters respParams = respParam.getParameters();
        // The count, narrowed to int, sizes the list; a count of zero yields an empty list.
        final int size = (int) respParams.getCount();
        final List<ECUContextInfo> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            // Items are read by index, so the list keeps the order of the response.
            list.add(extractECUContextInfo(respParams.getItemByIndex(i)));
        }
        return list;
    }

    /**
     * Extracts one ECUContextInfo context item from a response
     * 
     * @param pRespParam from extract method
     * @throws MCDException
     * @return {@code ECUContextInfo}
     */
    private ECUContextInfo extractECUContextInfo(MCDResponseParameter pRespParam) throws MCDException {
        final MCDResponseParameters respParams = pRespParam.getParameters();

        // Uint32 values are narrowed to int by the cast, which keeps only the low 32 bits.
        final int diagAddress = (int) respParams.getItemByName("DIAG_ADDRESS").getValue().getUint32();
        final String baseVariant = respParams.getItemByName("BV").getValue().getUnicode2string();
        final byte[] serialNumber = respParams.getItemByName("SN").getValue().getBytefield();
        final byte[] sgbdId = respParams.getItemByName("SGBDID").getValue().getBytefield();
        int progCounter = (int) respParams.getItemByName("PROGC").getValue().getUint32();
        // A programming counter of 255 is reported as -1; any other value is kept as read.
        if (progCounter == 255) {
            progCounter = -1;
        }
        final int supplierId = respParams.getItemByName("MANUFACTURER_ID").getValue().getInt32();
        final String manDate = respParams.getItemByName("MANUFACTURING_DATE").getValue().getUnicode2string();
        final String progDate = respParams.getItemByName("LAST_PROGRAMMING_DATE").getValue().getUnicode2string();
        // Flash cycle counts are read as int32, held as long and cast back to int when stored, so
        // their values are unchanged.
        final long perfFlashCycles = respParams.getItemByName("PERFORMED_FLASH_CYCLES").getValue().getInt32();
        final long remFlashCycles = respParams.getItemByName("REMAINING_FLASH_CYCLES").getValue().getInt32();
        final byte[] fingerPrint = respParams.getItemByName("FP").getValue().getBytefield();

        Date manufacturingDate = null;
        // A null or empty date string leaves the date null instead of failing.
        if (manDate != null && !"".equals(manDate)) {
            try {
                manufacturingDate = this.mDateFormat.parse(manDate);
            } catch (ParseException e) {
                // The exception names the ECU by its diagnostic address and base variant and
                // carries the raw string; one bad entry stops extraction of all entries.
                throw new PSdZRuntimeException(PSdZErrorCodes.COULD_NOT_PARSE_MANUFACTURING_DATE__,
                        new ExecutionContext(ContextCategory.VEHICLE, diagAddress, baseVariant),
                        new Object[] { manDate });
            }
        }

        Date lastProgrammingDate = null;
        if (progDate != null && !"".equals(progDate)) {
            try {
                lastProgrammingDate = this.mDateFormat.parse(progDate);
            } catch (ParseException e) {
                throw new PSdZRuntimeException(PSdZErrorCodes.COULD_NOT_PARSE_LAST_PROGRAMMING_DATE__,
                        new ExecutionContext(ContextCategory.VEHICLE, diagAddress, baseVariant),
                        new Object[] { progDate });
            }
        }

        // The timing values are read from the same child parameter as the fields above.
        final FlashTimingParameters flashTimingParameters = extractFlashTimingParameters(pRespParam);

        final ECUContextInfo contextInfo = new ECUContextInfo();
        // The ECU identity is rebuilt from the diagnostic address and base variant read above.
        contextInfo.setECUID(new ECUIdentifier(new DiagAddress(diagAddress), baseVariant));
        contextInfo.setSerialNumber(serialNumber);
        contextInfo.setSGBDID(sgbdId);
        contextInfo.setProgCounter(progCounter);
        contextInfo.setSupplierId(supplierId);
        contextInfo.setManufacturingDate(manufacturingDate);
        contextInfo.setLastProgrammingDate(lastProgrammingDate);
        contextInfo.setPerformedFlashCycles((int) perfFlashCycles);
        contextInfo.setRemainingFlashCycles((int) remFlashCycles);
        contextInfo.setFingerPrint(fingerPrint);
        contextInfo.setFTParams(flashTimingParameters);

        return contextInfo;
    }

    /**
     * Extracts the flash timing parameters; an all-default response (255/0/0/0/0)
     * is mapped to -1 for every value.
     * 
     * @param pRespParam
     * @throws MCDException
     */
    private FlashTimingParameters extractFlashTimingParameters(MCDResponseParameter pRespParam) throws MCDException {
        final MCDResponseParameters respParams = pRespParam.getParameters();

        int authenticationTime = (int) respParams.getItemByName("AT").getValue().getUint32();
        int bootloaderInstallationTime = (int) respParams.getItemByName("BIT").getValue().getUint32();
        int checkMemoryTime = (int) respParams.getItemByName("CMT").getValue().getUint32();
        int eraseMemoryTime = (int) respParams.getItemByName("EMT").getValue().getUint32();
        int resetTime = (int) respParams.getItemByName("RESETTIME").getValue().getUint32();

        // Only this exact combination is mapped. For example, AT 255 with BIT 5 keeps all five
        // values as read, and AT 0 with the other four at 0 also stays unchanged.
        if (authenticationTime == 255 && bootloaderInstallationTime == 0 && checkMemoryTime == 0
                && eraseMemoryTime == 0 && resetTime == 0) {
            authenticationTime = -1;
            bootloaderInstallationTime = -1;
            checkMemoryTime = -1;
            eraseMemoryTime = -1;
            resetTime = -1;
        }

        final FlashTimingParameters flashTimingParameters = new FlashTimingParameters(authenticationTime,
                bootloaderInstallationTime, checkMemoryTime, eraseMemoryTime, resetTime);
        return flashTimingParameters;
    }
}
