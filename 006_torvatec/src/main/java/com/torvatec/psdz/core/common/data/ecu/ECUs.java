package com.torvatec.psdz.core.common.data.ecu;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public final class ECUs {

    private static final Logger sLogger = LoggerFactory.create();

    private ECUs() {
    }

    /** Returns all FS_CSM ECU's within the SVT. */
    public static List<ECU> getFsCSMs(StandardSVT pSVT) {
        List<ECU> result = new ArrayList<>();

        List<ECU> ecusToExtractFrom = pSVT.getECUs();

        // find out which ECUs are security enabled (FSC)
        for (ECU tempECU : ecusToExtractFrom) {
            if (tempECU.isSecurityEnabled()) {
                result.add(tempECU);
            }
        }

        return result;
    }

    /**
     * ECUs that share a primary diag address yield one entry.
     */
    public static Set<DiagAddress> getDiagAddresses(Collection<ECU> pECUs) {
        Set<DiagAddress> result = new HashSet<>();
        for (ECU tempECU : pECUs) {
            result.add(tempECU.getPrimaryDiagAddress());
        }
        return result;
    }

    /**
     * Looks up the ECU with the given primary diag address.
     * 
     * @param pCSM diag address for CSM
     * @param pECUs ECU list
     * @return the last matching ECU, or a new empty ECU if none matches
     */
    public static ECU getECUByDiagAddress(DiagAddress pCSM, Collection<ECU> pECUs) {
        ECU result = new ECU();

        for (ECU tempECU : pECUs) {
            if (tempECU.getPrimaryDiagAddress().equals(pCSM)) {
                result = tempECU;
            }
        }

        return result;
    }

    public static List<ECUIdentifier> getECUIdentifierByAddrs(List<DiagAddress> pDiagAddress, StandardSVT pSVT) {
        List<ECUIdentifier> result = new ArrayList<>();
        ECU tempECU;
        int tempAddressInt;
        for (DiagAddress tempAddress : pDiagAddress) {
            tempAddressInt = tempAddress.getOffsetAsInt();
            tempECU = pSVT.getEcu(tempAddressInt);
            if (tempECU == null) {
                PSdZArgumentException exception = new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.ECU_NOT_FOUND_IN_SVT);
                sLogger.error("missing diagnostic address in SVT, address is: " + tempAddressInt, exception);
                throw exception;
            }
            result.add(tempECU.getPrimaryKey());
        }
        return result;
    }

    public static List<ECU> getECUsByAddrs(Collection<DiagAddress> pDiagAddress, StandardSVT pSVT) {
        List<ECU> result = new ArrayList<>();
        ECU tempECU;
        int tempAddressInt;
        for (DiagAddress tempAddress : pDiagAddress) {
            tempAddressInt = tempAddress.getOffsetAsInt();
            tempECU = pSVT.getEcu(tempAddressInt);
            if (tempECU == null) {
                PSdZArgumentException exception = new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.ECU_NOT_FOUND_IN_SVT);
                sLogger.error("missing diagnostic address in SVT, address is: " + tempAddressInt, exception);
                throw exception;
            }
            result.add(tempECU);
        }
        return result;
    }

    public static List<ECUIdentifier> getECUIdentifierByECUList(List<ECU> pECUs) {
        List<ECUIdentifier> result = new ArrayList<>();
        for (ECU tempECU : pECUs) {
            result.add(tempECU.getPrimaryKey());
        }
        return result;
    }

    /**
     * Generates a set of ECU IDs from a given list of ECU.
     * 
     * @param pInstalledECUList
     *            The list of ECU.
     * @return the set of ECU IDs.
     */
    public static Set<ECUIdentifier> getEcuIds(Collection<ECU> pInstalledECUList) {
        Set<ECUIdentifier> ecusIds = new HashSet<>();
        for (ECU ecu : pInstalledECUList) {
            ecusIds.add(ecu.getPrimaryKey());
        }
        return ecusIds;
    }

    /**
     * Creates a map with ECU Identifier as keys and ECU instances as values. This is pretty useful
     * to achieve better performance when looking up values rather than iterating over collections.
     *
     * No null checks are performed.
     *
     * @param pECUCollection must not be <null>.
     * @return the mapping generated, never <null>.
     */
    public static Map<ECUIdentifier, ECU> getIdentifierMap(Collection<ECU> pECUCollection) {
        Map<ECUIdentifier, ECU> resultMap = new HashMap<>();
        for (ECU ecu : pECUCollection) {
            // When two ECUs share a primary key, the one that comes later in iteration order
            // replaces the earlier.
            resultMap.put(ecu.getPrimaryKey(), ecu);
        }
        return resultMap;
    }

    public static SGBMID getBootloaderID(ECU pECU) {
        List<SGBMID> blids = null;
        if (pECU != null && pECU.getSVK() != null) {
            blids = pECU.getSVK().getSGBMIDsByProcessClass(ProcessClass.PC_BTLD);
        }
        if (blids == null || blids.isEmpty()) {
            // A null ECU is still reported, using -1 as the address and "" as the base variant.
            int diagAddress = -1;
            if (pECU != null) {
                diagAddress = pECU.getPrimaryDiagAddress().getOffsetAsInt();
            }
            String basevariant = "";
            if (pECU != null) {
                basevariant = pECU.getBaseVariant();
            }
            throw new PSdZArgumentException(PSdZErrorCodes.NO_BOOTLOADER_FOUND_IN_SVK, new ExecutionContext(ContextCategory.TAL,
                    diagAddress, basevariant));
        }
        final SGBMID blid = blids.get(0);
        return blid;
    }

    public static SGBMID getBtldBootloaderId(ECU pECU) {
        return getBootloaderID(pECU);
    }

    /**
     * The flash loader ids (process class FLSL) of the ECU's SVK; empty if it has none.
     */
    public static List<SGBMID> getFlslBootloaderIds(ECU pECU) {
        List<SGBMID> flsls = new ArrayList<SGBMID>();
        if (pECU != null && pECU.getSVK() != null) {
            flsls.addAll(pECU.getSVK().getSGBMIDsByProcessClass(ProcessClass.PC_FLSL));
        }
        return flsls;
    }
}
