package com.torvatec.esys.commons;

import java.util.HashMap;
import java.util.Map;

/**
 * Modules of E-Sys. The enum name is the module id; {@link #getKey()} is the properties key of
 * the module, which also serves as its text key.
 */
public enum ModuleId {
    HDDVIEW("HDDUpdate"),
    TALCALCVIEW("TALCalculating"),
    FSCCOMFORTVIEW("FSCComfortViewer"),
    FSCEXPERTVIEW("FSCExpertViewer"),
    FSCVIEW("FSCViewer"),
    TALPROCESSINGVIEW("TALProcessing"),
    CODINGVIEW("Coding"),
    CODINGVERIFICATIONVIEW("CodingVerifikation"),
    NCDPREPARATIONEXPERTVIEW("NCDPreparation"),
    FAFPEDITORVIEW("FAFPEditor"),
    TALEDITORVIEW("TALEditor"),
    TALFILTEREDITORVIEW("TALFilterEditor"),
    SVTEDITORVIEW("SVTEditor"),
    FDLEDITORVIEW("FDLEditor"),
    CAFVIEWERVIEW("CAFViewer"),
    LOGVIEWERVIEW("LogViewer"),
    ODXCHARGERVIEW("ODX-Charger"),
    LOGISTICDATAMANAGEMENTVIEW("Logisticdatamanagement"),
    SWEEXPLORERVIEW("SWE-Explorer"),
    EXTERNALAPPLICATIONGVIEW("ExternalApplication"),
    VCMVIEW("VehicleConfigurationManagement"),
    TSLVIEW("Tranportschluessel-Update"),
    SWESEQEDITORVIEW("SWESEQEditor"),
    OBDCVNVIEW("OBDCVN"),
    TALSTATUSVIEWERVIEW("TalStatusViewer"),
    CERTIFICATECOMFORTVIEW("CertificateComfort"),
    CERTIFICATEEXPERTVIEW("CertificateManagement"),
    SFACOMFORTVIEW("SFAComfort"),
    SFAEXPERTVIEW("SFAExpert"),
    KDSCOMFORTVIEW("KDSComfort"),
    KDSEXPERTVIEW("KDSExpert"),
    ANFLASHVIEW("ANFlash"),
    ANFLASHEDITOR("ANFlashEditor");

    /** Properties keys to modules; filled after the constants are built. */
    private static final Map<String, ModuleId> KEYS = new HashMap<>();
    static {
        for (ModuleId m : values()) {
            KEYS.put(m.propertiesKey, m);
        }
    }

    private final String propertiesKey;

    ModuleId(String key) {
        propertiesKey = key;
    }

    /**
     * Checks the properties key (e.g. "ODX-Charger"), not the enum name.
     */
    public static boolean isValidKey(String key) {
        if (key != null) {
            return KEYS.containsKey(key);
        }
        throw new IllegalArgumentException("Parameter \"key\" must not be null.");
    }

    public String getKey() {
        return propertiesKey;
    }
}
