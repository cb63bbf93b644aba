/*
 * Converts run context data between the API Context and the JAXB TContext in both directions. The
 * data is grouped into four sections: connection info, version numbers, execution configuration
 * with two gateway ECU lists, and fingerprint. Reading from JAXB copies only the sections that are
 * present, while writing to JAXB always creates all four. ECU identifiers go through
 * EcuIdentifierConverter.convertHex both ways, and the coding type crosses by matching the enum
 * constant name to the XML value string.
 */
package com.torvatec.psdz.tal.xml.elements.jaxbhandlers;

import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.Context;
import com.torvatec.psdz.talstatus.xml.jaxb.TCodingType;
import com.torvatec.psdz.talstatus.xml.jaxb.TContext;
import com.torvatec.psdz.talstatus.xml.jaxb.TECUIdentifier;

import java.util.ArrayList;
import java.util.List;

/**
 * Class for transformation of JAXB class into api class and back
 */
public class ContextConverter {

    /**
     * function, that converts a JAXB Context-object into an API Context-object
     * 
     * @param pContextXmlFormat
     *            JAXB-context-object
     * @return API Context-object with contents of the JAXB-context-object
     */
    public static Context convertJaxbToApiObject(TContext pContextXmlFormat) {
        // Fields in sections missing from the XML keep whatever defaults Context starts with.
        Context context = new Context();

        if (pContextXmlFormat.getConnectionInfo() != null) {
            context.setVin(pContextXmlFormat.getConnectionInfo().getVin());
            context.setMcdProjectName(pContextXmlFormat.getConnectionInfo().getMcdProjectName());
            context.setVehicleInfo(pContextXmlFormat.getConnectionInfo().getVehicleInfo());
            context.setBaureihe(pContextXmlFormat.getConnectionInfo().getBaureihe());
            context.setBauIStufe(pContextXmlFormat.getConnectionInfo().getBauIStufe());
            context.setAccessLink(pContextXmlFormat.getConnectionInfo().getAccessLink());
            context.setInterface(pContextXmlFormat.getConnectionInfo().getInterface());
        }

        if (pContextXmlFormat.getVersion() != null) {
            context.setApi(pContextXmlFormat.getVersion().getApi());
            context.setCore(pContextXmlFormat.getVersion().getCore());
            context.setMcd(pContextXmlFormat.getVersion().getMcd());
            context.setCodeSysLib(pContextXmlFormat.getVersion().getCodeSysLib());
            context.setKisAL(pContextXmlFormat.getVersion().getKisAL());
            context.setKisWB(pContextXmlFormat.getVersion().getKisWB());
            context.setJavaRTE(pContextXmlFormat.getVersion().getJavaRTE());
            context.setJobLib(pContextXmlFormat.getVersion().getJobLib());
        }

        if (pContextXmlFormat.getExecutionConfig() != null) {
            context.setParallel(pContextXmlFormat.getExecutionConfig().isParallel());
            context.setTaMaxRepeat(pContextXmlFormat.getExecutionConfig().getTaMaxRepeat());
            context.setUseFlaMode(pContextXmlFormat.getExecutionConfig().isUseFlaMode());
            context.setUseProgCounter(pContextXmlFormat.getExecutionConfig().isUseProgCounter());
            context.setUseAEP(pContextXmlFormat.getExecutionConfig().isUseAEP());
            // The XML value must equal an API CodingType constant name exactly, or valueOf throws
            // IllegalArgumentException. If the execution config has no coding type, value() is
            // called on null and throws NullPointerException.
            context.setCodingType(CodingType.valueOf(pContextXmlFormat.getExecutionConfig().getCodingType().value()));
            context.setMileage(pContextXmlFormat.getExecutionConfig().getMileage());
            context.setHddUpdateUrl(pContextXmlFormat.getExecutionConfig().getHddUpdateUrl());
            context.setProgModeSwitchActive(pContextXmlFormat.getExecutionConfig().isProgModeSwitchActive());
            context.setCodingModeSwitchActive(pContextXmlFormat.getExecutionConfig().isCodingModeSwitchActive());

            // Called only inside this branch because readEcuLists reads getExecutionConfig()
            // without checking it for null.
            readEcuLists(pContextXmlFormat, context);
        }

        if (pContextXmlFormat.getFingerprint() != null) {
            context.setTesterServiceID(pContextXmlFormat.getFingerprint().getTesterServiceID());
            context.setOrganizationID(pContextXmlFormat.getFingerprint().getOrganizationID());
            context.setProgDevSerial(pContextXmlFormat.getFingerprint().getProgDevSerial());
            context.setProgDevType(pContextXmlFormat.getFingerprint().getProgDevType());
        }
        return context;
    }

    /**
     * Fills the two gateway lists of the API Context from the execution config, converting each
     * ECU identifier in document order.
     */
    private static void readEcuLists(TContext pContextXmlFormat, Context context) {

        TContext.ExecutionConfig.GwToSwitchToProgMode gwToSwitchToProgMode =
            pContextXmlFormat.getExecutionConfig().getGwToSwitchToProgMode();
        TContext.ExecutionConfig.GwToSwitchToCodingMode gwToSwitchToCodingMode =
            pContextXmlFormat.getExecutionConfig().getGwToSwitchToCodingMode();

        // An absent element leaves the Context list unset, while a present element with no entries
        // sets an empty list, so absent and empty stay distinguishable.
        if (gwToSwitchToProgMode != null) {
            List<TECUIdentifier> ecuIdListXml = gwToSwitchToProgMode.getEcuID();
            List<ECUIdentifier> ecuIdList = new ArrayList<>();
            for (TECUIdentifier ecuIdXml : ecuIdListXml) {
                ECUIdentifier ecuId = EcuIdentifierConverter.convertHex(ecuIdXml);
                ecuIdList.add(ecuId);
            }
            context.setGwToSwitchToProgMode(ecuIdList);
        }

        // Handled in the same way as the programming-mode list, but stored through
        // setGwToSwitchToCodingMode.
        if (gwToSwitchToCodingMode != null) {
            List<TECUIdentifier> ecuIdListXml = gwToSwitchToCodingMode.getEcuID();
            List<ECUIdentifier> ecuIdList = new ArrayList<>();
            for (TECUIdentifier ecuIdXml : ecuIdListXml) {
                ECUIdentifier ecuId = EcuIdentifierConverter.convertHex(ecuIdXml);
                ecuIdList.add(ecuId);
            }
            context.setGwToSwitchToCodingMode(ecuIdList);
        }
    }

    /**
     * function, that converts an API Context-object into a JAXB Context-object
     * 
     * @param pContext
     *            API-context-object
     * @return JAXB Context-object with contents of the API-context-object
     */
    public static TContext convertApiToJaxbObject(Context pContext) {
        // Unlike the reverse direction, every section is always written, even when its API values
        // are null or default.
        TContext context = new TContext();

        TContext.ConnectionInfo connectionInfo = new TContext.ConnectionInfo();
        connectionInfo.setVin(pContext.getVin());
        connectionInfo.setBauIStufe(pContext.getBauIStufe());
        connectionInfo.setBaureihe(pContext.getBaureihe());
        connectionInfo.setInterface(pContext.getInterface());
        connectionInfo.setMcdProjectName(pContext.getMcdProjectName());
        connectionInfo.setVehicleInfo(pContext.getVehicleInfo());
        connectionInfo.setAccessLink(pContext.getAccessLink());
        context.setConnectionInfo(connectionInfo);

        TContext.Version version = new TContext.Version();
        version.setApi(pContext.getApi());
        version.setCodeSysLib(pContext.getCodeSysLib());
        version.setCore(pContext.getCore());
        version.setJavaRTE(pContext.getJavaRTE());
        version.setJobLib(pContext.getJobLib());
        version.setKisAL(pContext.getKisAL());
        version.setKisWB(pContext.getKisWB());
        version.setMcd(pContext.getMcd());
        context.setVersion(version);

        TContext.ExecutionConfig executionConfig = new TContext.ExecutionConfig();
        executionConfig.setCodingModeSwitchActive(pContext.isCodingModeSwitchActive());
        // Uses the constant's name() to find the TCodingType, mirroring the valueOf lookup used
        // when reading. A null coding type throws NullPointerException inside convertCodingType.
        executionConfig.setCodingType(convertCodingType(pContext.getCodingType()));
        executionConfig.setHddUpdateUrl(pContext.getHddUpdateUrl());
        executionConfig.setMileage(pContext.getMileage());
        executionConfig.setParallel(pContext.isParallel());
        executionConfig.setProgModeSwitchActive(pContext.isProgModeSwitchActive());
        executionConfig.setTaMaxRepeat(pContext.getTaMaxRepeat());
        executionConfig.setUseAEP(pContext.isUseAEP());
        executionConfig.setUseFlaMode(pContext.isUseFlaMode());
        executionConfig.setUseProgCounter(pContext.isUseProgCounter());

        writeEcuLists(pContext, executionConfig);

        context.setExecutionConfig(executionConfig);

        TContext.Fingerprint fingerprint = new TContext.Fingerprint();
        fingerprint.setOrganizationID(pContext.getOrganizationID());
        fingerprint.setProgDevSerial(pContext.getProgDevSerial());
        fingerprint.setProgDevType(pContext.getProgDevType());
        fingerprint.setTesterServiceID(pContext.getTesterServiceID());
        context.setFingerprint(fingerprint);

        return context;
    }

    /**
     * A coding type round-trips only when the API constant name equals a TCodingType XML value.
     */
    private static TCodingType convertCodingType(CodingType codingType) {
        return TCodingType.fromValue(codingType.name());
    }

    /**
     * A null API list leaves the corresponding element unset, while an empty list writes an empty
     * element, so null and empty survive a round trip through readEcuLists.
     */
    private static void writeEcuLists(Context pContext, TContext.ExecutionConfig executionConfig) {

        // The wrapper is created up front but only attached to the execution config if the API
        // list is non-null.
        TContext.ExecutionConfig.GwToSwitchToProgMode ecuListProgXml = new TContext.ExecutionConfig.GwToSwitchToProgMode();
        List<ECUIdentifier> ecuListProg = pContext.getGwToSwitchToProgMode();
        if (ecuListProg != null) {
            for (ECUIdentifier ecuId : ecuListProg) {
                TECUIdentifier ecuIdXml = EcuIdentifierConverter.convertHex(ecuId);
                ecuListProgXml.getEcuID().add(ecuIdXml);
            }

            executionConfig.setGwToSwitchToProgMode(ecuListProgXml);
        }

        // Follows the same null-versus-empty rule as the programming-mode list.
        TContext.ExecutionConfig.GwToSwitchToCodingMode ecuListCodingXml = new TContext.ExecutionConfig.GwToSwitchToCodingMode();
        List<ECUIdentifier> ecuListCoding = pContext.getGwToSwitchToCodingMode();
        if (ecuListCoding != null) {
            for (ECUIdentifier ecuId : ecuListCoding) {
                TECUIdentifier ecuIdXml = EcuIdentifierConverter.convertHex(ecuId);
                ecuListCodingXml.getEcuID().add(ecuIdXml);
            }

            executionConfig.setGwToSwitchToCodingMode(ecuListCodingXml);
        }

    }
}
