/*
 * Converts TAL execution and generation contexts between the API data classes and their JAXB
 * counterparts, in both directions, using only static methods that keep no state. The reading
 * methods copy each XML section (connection info, version, config, fingerprint, system info) only
 * when that section is present, so an absent section leaves the new API object's starting values
 * in place. The writing methods always build every section, so a context read from sparse XML
 * comes back out with all sections filled. ECU identifier lists are converted entry by entry
 * through EcuIdentifierConverter.convertHex. Coding types travel by matching the enum constant
 * name to the XML value string.
 */
package com.torvatec.psdz.tal.xml.elements.jaxbhandlers;

import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.SequenceInformation;
import com.torvatec.psdz.api.data.tal.TALExecutionContext;
import com.torvatec.psdz.api.data.tal.TALGenerationContext;
import com.torvatec.psdz.talstatus.xml.jaxb.TCodingType;
import com.torvatec.psdz.talstatus.xml.jaxb.TECUIdentifier;
import com.torvatec.psdz.talstatus.xml.jaxb.TExecutionContext;
import com.torvatec.psdz.talstatus.xml.jaxb.TGenerationContext;
import com.torvatec.psdz.talstatus.xml.jaxb.TSequenceInformation;

import java.util.ArrayList;
import java.util.List;

public final class ContextConverter {
    /**
     * Only static methods are offered; the private constructor keeps the class from being
     * instantiated.
     */
    private ContextConverter() {}

    /**
     * Builds a fresh TALExecutionContext from the XML form. The argument itself must not be null,
     * since its getters are called without a check, but every nested section may be missing.
     */
    public static TALExecutionContext convertJaxbToExecutionContext(TExecutionContext pTExecutionContext) {
        TALExecutionContext talExecutionContext = new TALExecutionContext();

        // Without connection info, the connection fields keep whatever the new TALExecutionContext
        // starts with, and no error is raised.
        if (pTExecutionContext.getConnectionInfo() != null) {
            talExecutionContext.setVinForConnection(pTExecutionContext.getConnectionInfo().getVin());
            talExecutionContext.setMcdProjectName(pTExecutionContext.getConnectionInfo().getMcdProjectName());
            talExecutionContext.setVehicleInfo(pTExecutionContext.getConnectionInfo().getVehicleInfo());
            talExecutionContext.setBaureihe(pTExecutionContext.getConnectionInfo().getBaureihe());
            talExecutionContext.setBauIStufe(pTExecutionContext.getConnectionInfo().getBauIStufe());
            talExecutionContext.setAccessLink(pTExecutionContext.getConnectionInfo().getAccessLink());
            talExecutionContext.setInterface(pTExecutionContext.getConnectionInfo().getInterface());
        }
        // Version values are copied as they are, without parsing or checking, so any string or
        // null in the XML lands unchanged in the context.
        if (pTExecutionContext.getVersion() != null) {
            talExecutionContext.setApi(pTExecutionContext.getVersion().getApi());
            talExecutionContext.setCore(pTExecutionContext.getVersion().getCore());
            talExecutionContext.setMcd(pTExecutionContext.getVersion().getMcd());
            talExecutionContext.setCodeSysLib(pTExecutionContext.getVersion().getCodeSysLib());
            talExecutionContext.setKisAL(pTExecutionContext.getVersion().getKisAL());
            talExecutionContext.setKisWB(pTExecutionContext.getVersion().getKisWB());
            talExecutionContext.setJavaRTE(pTExecutionContext.getVersion().getJavaRTE());
            talExecutionContext.setJobLib(pTExecutionContext.getVersion().getJobLib());
            // Template is checked separately because a version section may come without one; both
            // template values then stay unset.
            if (pTExecutionContext.getVersion().getTemplate() != null) {
                talExecutionContext.setTemplateGlobal(pTExecutionContext.getVersion().getTemplate().getGlobal());
                talExecutionContext.setTemplateProject(pTExecutionContext.getVersion().getTemplate().getProject());
            }
        }
        // The whole execution config is optional. When it is missing, the flags, coding type,
        // mileage, URL and both ECU lists keep the values the new object starts with.
        if (pTExecutionContext.getExecutionConfig() != null) {
            talExecutionContext.setParallel(pTExecutionContext.getExecutionConfig().isParallel());
            talExecutionContext.setTaMaxRepeat(pTExecutionContext.getExecutionConfig().getTaMaxRepeat());
            talExecutionContext.setUseFlaMode(pTExecutionContext.getExecutionConfig().isUseFlaMode());
            talExecutionContext.setUseProgCounter(pTExecutionContext.getExecutionConfig().isUseProgCounter());
            talExecutionContext.setUseAEP(pTExecutionContext.getExecutionConfig().isUseAEP());
            // The XML enum's value() string is looked up as a CodingType constant name, so the two
            // enums must share spellings. A value with no matching constant makes valueOf throw
            // IllegalArgumentException. Any execution config that is present must also carry a
            // coding type, or value() is called on null.
            talExecutionContext.setCodingType(
                CodingType.valueOf(pTExecutionContext.getExecutionConfig().getCodingType().value()));
            talExecutionContext.setMileage(pTExecutionContext.getExecutionConfig().getMileage());
            talExecutionContext.setHddUpdateUrl(pTExecutionContext.getExecutionConfig().getHddUpdateUrl());
            talExecutionContext.setProgModeSwitchActive(
                pTExecutionContext.getExecutionConfig().isProgModeSwitchActive());
            talExecutionContext.setManageRoe(pTExecutionContext.getExecutionConfig().isManageRoe());
            // Both list readers call getExecutionConfig() again without a null check, so they may
            // only run inside this non-null branch. Order between them does not matter, as each
            // sets a different field.
            readEcuLists(pTExecutionContext, talExecutionContext);
            readEcuBlackList(pTExecutionContext, talExecutionContext);
        }
        // The fingerprint is optional and exists only in the execution context; the generation
        // context has no matching section.
        if (pTExecutionContext.getFingerprint() != null) {
            talExecutionContext.setTesterServiceID(pTExecutionContext.getFingerprint().getTesterServiceID());
            talExecutionContext.setOrganizationID(pTExecutionContext.getFingerprint().getOrganizationID());
            talExecutionContext.setProgDevSerial(pTExecutionContext.getFingerprint().getProgDevSerial());
            talExecutionContext.setProgDevType(pTExecutionContext.getFingerprint().getProgDevType());
        }
        // System info is read the same way in both directions, with the same three fields.
        if (pTExecutionContext.getSystemInfo() != null) {
            talExecutionContext.setOs(pTExecutionContext.getSystemInfo().getOs());
            talExecutionContext.setOsArch(pTExecutionContext.getSystemInfo().getOsArch());
            talExecutionContext.setHostname(pTExecutionContext.getSystemInfo().getHostname());
        }
        return talExecutionContext;
    }

    /**
     * Generation counterpart of convertJaxbToExecutionContext, with the same per-section null
     * checks. It has no fingerprint section, and its config section carries sequence information
     * instead of ECU lists.
     */
    public static TALGenerationContext convertJaxbToGenerationContext(TGenerationContext pTGenerationContext) {
        TALGenerationContext talGenerationContext = new TALGenerationContext();

        if (pTGenerationContext.getConnectionInfo() != null) {
            talGenerationContext.setVinForConnection(pTGenerationContext.getConnectionInfo().getVin());
            talGenerationContext.setMcdProjectName(pTGenerationContext.getConnectionInfo().getMcdProjectName());
            talGenerationContext.setVehicleInfo(pTGenerationContext.getConnectionInfo().getVehicleInfo());
            talGenerationContext.setBaureihe(pTGenerationContext.getConnectionInfo().getBaureihe());
            talGenerationContext.setBauIStufe(pTGenerationContext.getConnectionInfo().getBauIStufe());
            talGenerationContext.setAccessLink(pTGenerationContext.getConnectionInfo().getAccessLink());
            talGenerationContext.setInterface(pTGenerationContext.getConnectionInfo().getInterface());
        }
        if (pTGenerationContext.getVersion() != null) {
            talGenerationContext.setApi(pTGenerationContext.getVersion().getApi());
            talGenerationContext.setCore(pTGenerationContext.getVersion().getCore());
            talGenerationContext.setMcd(pTGenerationContext.getVersion().getMcd());
            talGenerationContext.setCodeSysLib(pTGenerationContext.getVersion().getCodeSysLib());
            talGenerationContext.setKisAL(pTGenerationContext.getVersion().getKisAL());
            talGenerationContext.setKisWB(pTGenerationContext.getVersion().getKisWB());
            talGenerationContext.setJavaRTE(pTGenerationContext.getVersion().getJavaRTE());
            talGenerationContext.setJobLib(pTGenerationContext.getVersion().getJobLib());
            if (pTGenerationContext.getVersion().getTemplate() != null) {
                talGenerationContext.setTemplateGlobal(pTGenerationContext.getVersion().getTemplate().getGlobal());
                talGenerationContext.setTemplateProject(pTGenerationContext.getVersion().getTemplate().getProject());
            }
        }
        // When the generation config is absent, sequence information is never set, so the result
        // keeps what its constructor gives. When it is present, a list is always set, possibly
        // empty.
        if (pTGenerationContext.getGenerationConfig() != null) {
            talGenerationContext.setUseSollverbauung(pTGenerationContext.getGenerationConfig().isUseSollverbauung());
            talGenerationContext
                .setUseInstalledECUWhiteList(pTGenerationContext.getGenerationConfig().isUseInstalledECUWhiteList());
            talGenerationContext
                .setUseInstalledECUBlackList(pTGenerationContext.getGenerationConfig().isUseInstalledECUBlackList());
            talGenerationContext.setUseConfigParams(pTGenerationContext.getGenerationConfig().isUseConfigParams());
            talGenerationContext.setVinForGenerationConfig(pTGenerationContext.getGenerationConfig().getVin());
            talGenerationContext.setBackupData(pTGenerationContext.getGenerationConfig().getBackupData());

            List<SequenceInformation> sequenceInformations = new ArrayList<>();
            for (TSequenceInformation tSequenceInformation : pTGenerationContext.getGenerationConfig().getSeqInfo()) {
                // Sequence types are upper-cased on read with the JVM default locale, so "abc"
                // becomes "ABC". The writer sends them unchanged, so a lower-case type written out
                // comes back upper-case. A missing seqType makes toUpperCase throw
                // NullPointerException.
                String seqType = tSequenceInformation.getSeqType().toUpperCase();
                String brv = tSequenceInformation.getBrv();
                String version = tSequenceInformation.getVersion();
                String author = tSequenceInformation.getAuthor();
                String comment = tSequenceInformation.getComment();
                String lastModified = tSequenceInformation.getLastModified();
                SequenceInformation sequenceInformation =
                    new SequenceInformation(seqType, brv, version, author, comment, lastModified);
                sequenceInformations.add(sequenceInformation);
            }
            // The list is handed over only after every entry is converted, so an exception inside
            // the loop leaves the sequence information unset.
            talGenerationContext.setSequenceInformation(sequenceInformations);
        }
        if (pTGenerationContext.getSystemInfo() != null) {
            talGenerationContext.setOs(pTGenerationContext.getSystemInfo().getOs());
            talGenerationContext.setOsArch(pTGenerationContext.getSystemInfo().getOsArch());
            talGenerationContext.setHostname(pTGenerationContext.getSystemInfo().getHostname());
        }
        return talGenerationContext;
    }

    /**
     * Copies the gateway list for switching into programming mode, converting each entry with
     * convertHex in XML order. When that XML element is absent the API field is not touched at
     * all, unlike readEcuBlackList.
     */
    private static void readEcuLists(TExecutionContext pTExecutionContext, TALExecutionContext pTALExecutionContext) {
        TExecutionContext.ExecutionConfig.GwToSwitchToProgMode gwToSwitchToProgMode =
            pTExecutionContext.getExecutionConfig().getGwToSwitchToProgMode();
        // An element that is present but holds no identifiers still sets an empty list, which is
        // distinct from the untouched field of the absent case.
        if (gwToSwitchToProgMode != null) {
            List<TECUIdentifier> ecuIdListXml = gwToSwitchToProgMode.getEcuID();
            List<ECUIdentifier> ecuIdList = new ArrayList<>();
            for (TECUIdentifier ecuIdXml : ecuIdListXml) {
                ECUIdentifier ecuId = EcuIdentifierConverter.convertHex(ecuIdXml);
                ecuIdList.add(ecuId);
            }
            pTALExecutionContext.setGwToSwitchToProgMode(ecuIdList);
        }
    }

    /**
     * Unlike readEcuLists, this always sets a list: an absent XML element yields an empty list,
     * never an unset field.
     */
    private static void readEcuBlackList(TExecutionContext pTExecutionContext,
        TALExecutionContext pTALExecutionContext) {
        TExecutionContext.ExecutionConfig.EcusNotToSwitchToProgMode ecusNotToSwitchToProgMode =
            pTExecutionContext.getExecutionConfig().getEcusNotToSwitchToProgMode();
        // Created before the null check so that the setter below receives an empty list, rather
        // than being skipped, when the element is missing.
        List<ECUIdentifier> ecuIdList = new ArrayList<>();
        if (ecusNotToSwitchToProgMode != null) {
            List<TECUIdentifier> ecuIdListXml = ecusNotToSwitchToProgMode.getEcuID();

            for (TECUIdentifier ecuIdXml : ecuIdListXml) {
                ECUIdentifier ecuId = EcuIdentifierConverter.convertHex(ecuIdXml);
                ecuIdList.add(ecuId);
            }
        }
        // Reached on both paths, which is what makes the blacklist non-null after every read
        // through this class.
        pTALExecutionContext.setECUsNotToSwitchToProgrammingMode(ecuIdList);
    }

    /**
     * Builds the XML form from a TALExecutionContext, creating every section unconditionally. A
     * Template wrapper is created even when both template values are null. The argument must not
     * be null.
     */
    public static TExecutionContext convertExecutionContextToJaxbObject(TALExecutionContext pTALExecutionContext) {
        TExecutionContext tExecutioncontext = new TExecutionContext();
        // ConnectionInfo
        TExecutionContext.ConnectionInfo connectionInfo = new TExecutionContext.ConnectionInfo();
        // Fields are copied straight across. A null value in the context becomes an unset XML
        // field, but the ConnectionInfo element itself is always attached.
        connectionInfo.setVin(pTALExecutionContext.getVinForConnection());
        connectionInfo.setBauIStufe(pTALExecutionContext.getBauIStufe());
        connectionInfo.setBaureihe(pTALExecutionContext.getBaureihe());
        connectionInfo.setInterface(pTALExecutionContext.getInterface());
        connectionInfo.setMcdProjectName(pTALExecutionContext.getMcdProjectName());
        connectionInfo.setVehicleInfo(pTALExecutionContext.getVehicleInfo());
        connectionInfo.setAccessLink(pTALExecutionContext.getAccessLink());
        tExecutioncontext.setConnectionInfo(connectionInfo);

        // Version
        TExecutionContext.Version version = new TExecutionContext.Version();
        version.setApi(pTALExecutionContext.getApi());
        version.setCodeSysLib(pTALExecutionContext.getCodeSysLib());
        version.setCore(pTALExecutionContext.getCore());
        version.setJavaRTE(pTALExecutionContext.getJavaRTE());
        version.setJobLib(pTALExecutionContext.getJobLib());
        version.setKisAL(pTALExecutionContext.getKisAL());
        version.setKisWB(pTALExecutionContext.getKisWB());
        version.setMcd(pTALExecutionContext.getMcd());
        // Always created, so the reader's separate template null check never takes its skip branch
        // for output produced here.
        TExecutionContext.Version.Template template = new TExecutionContext.Version.Template();
        template.setGlobal(pTALExecutionContext.getTemplateGlobal());
        template.setProject(pTALExecutionContext.getTemplateProject());
        version.setTemplate(template);
        tExecutioncontext.setVersion(version);

        // ExecutionConfig
        TExecutionContext.ExecutionConfig executionConfig = new TExecutionContext.ExecutionConfig();
        // Reverse of the read mapping: the CodingType constant name becomes the XML value. The
        // context's coding type must be non-null here, because convertCodingType calls name() on
        // it.
        executionConfig.setCodingType(convertCodingType(pTALExecutionContext.getCodingType()));
        executionConfig.setHddUpdateUrl(pTALExecutionContext.getHddUpdateUrl());
        executionConfig.setMileage(pTALExecutionContext.getMileage());
        executionConfig.setParallel(pTALExecutionContext.isParallel());
        executionConfig.setProgModeSwitchActive(pTALExecutionContext.isProgModeSwitchActive());
        executionConfig.setTaMaxRepeat(pTALExecutionContext.getTaMaxRepeat());
        executionConfig.setUseAEP(pTALExecutionContext.isUseAEP());
        executionConfig.setUseFlaMode(pTALExecutionContext.isUseFlaMode());
        executionConfig.setUseProgCounter(pTALExecutionContext.isUseProgCounter());
        executionConfig.setManageRoe(pTALExecutionContext.isManageRoe());
        // ECU lists are written through helpers that attach their XML element only when the API
        // list is non-null. A null list leaves the element out, while an empty list produces an
        // element with no entries.
        writeEcuLists(pTALExecutionContext, executionConfig);
        writeEcuBlackList(pTALExecutionContext, executionConfig);
        tExecutioncontext.setExecutionConfig(executionConfig);

        // FingerPrint
        TExecutionContext.Fingerprint fingerprint = new TExecutionContext.Fingerprint();
        fingerprint.setOrganizationID(pTALExecutionContext.getOrganizationID());
        fingerprint.setProgDevSerial(pTALExecutionContext.getProgDevSerial());
        fingerprint.setProgDevType(pTALExecutionContext.getProgDevType());
        fingerprint.setTesterServiceID(pTALExecutionContext.getTesterServiceID());
        tExecutioncontext.setFingerprint(fingerprint);

        // SystemInfo
        TExecutionContext.SystemInfo systeminfo = new TExecutionContext.SystemInfo();
        systeminfo.setOs(pTALExecutionContext.getOs());
        systeminfo.setOsArch(pTALExecutionContext.getOsArch());
        systeminfo.setHostname(pTALExecutionContext.getHostname());
        tExecutioncontext.setSystemInfo(systeminfo);

        return tExecutioncontext;
    }

    /**
     * Generation counterpart of convertExecutionContextToJaxbObject; every section is always
     * created. The context's sequence information list must not be null, because it is iterated
     * without a check.
     */
    public static TGenerationContext convertGenerationContextToJaxbObject(TALGenerationContext pTALGenerationContext) {
        TGenerationContext tGenerationContext = new TGenerationContext();

        // ConnectionInfo
        TGenerationContext.ConnectionInfo connectionInfo = new TGenerationContext.ConnectionInfo();
        connectionInfo.setVin(pTALGenerationContext.getVinForConnection());
        connectionInfo.setBauIStufe(pTALGenerationContext.getBauIStufe());
        connectionInfo.setBaureihe(pTALGenerationContext.getBaureihe());
        connectionInfo.setInterface(pTALGenerationContext.getInterface());
        connectionInfo.setMcdProjectName(pTALGenerationContext.getMcdProjectName());
        connectionInfo.setVehicleInfo(pTALGenerationContext.getVehicleInfo());
        connectionInfo.setAccessLink(pTALGenerationContext.getAccessLink());
        tGenerationContext.setConnectionInfo(connectionInfo);

        // Version
        TGenerationContext.Version version = new TGenerationContext.Version();
        version.setApi(pTALGenerationContext.getApi());
        version.setCodeSysLib(pTALGenerationContext.getCodeSysLib());
        version.setCore(pTALGenerationContext.getCore());
        version.setJavaRTE(pTALGenerationContext.getJavaRTE());
        version.setJobLib(pTALGenerationContext.getJobLib());
        version.setKisAL(pTALGenerationContext.getKisAL());
        version.setKisWB(pTALGenerationContext.getKisWB());
        version.setMcd(pTALGenerationContext.getMcd());
        TGenerationContext.Version.Template template = new TGenerationContext.Version.Template();
        template.setGlobal(pTALGenerationContext.getTemplateGlobal());
        template.setProject(pTALGenerationContext.getTemplateProject());
        version.setTemplate(template);
        tGenerationContext.setVersion(version);

        // GenerationConfig
        TGenerationContext.GenerationConfig generationConfig = new TGenerationContext.GenerationConfig();
        // The flag getters return values copied directly; there is no null check, so boxed values
        // would unbox here only if the context's getters return wrappers.
        generationConfig.setUseSollverbauung(pTALGenerationContext.isUseSollverbauung());
        generationConfig.setUseInstalledECUWhiteList(pTALGenerationContext.isUseInstalledECUWhiteList());
        generationConfig.setUseInstalledECUBlackList(pTALGenerationContext.isUseInstalledECUBlackList());
        generationConfig.setUseConfigParams(pTALGenerationContext.isUseConfigParams());
        generationConfig.setBackupData(pTALGenerationContext.getBackupData());
        generationConfig.setVin(pTALGenerationContext.getVinForGenerationConfig());

        // JAXB-generated list getters return the live list held by the object, so adding to it
        // below is how the entries reach generationConfig; no setter is called for them.
        List<TSequenceInformation> tSequenceInformations = generationConfig.getSeqInfo();
        for (SequenceInformation sequenceInformation : pTALGenerationContext.getSequenceInformation()) {
            TSequenceInformation tSequenceInformation = new TSequenceInformation();
            // The type is written as stored, not case-changed; only the reader upper-cases it.
            tSequenceInformation.setSeqType(sequenceInformation.getSequenceType());
            tSequenceInformation.setBrv(sequenceInformation.getBaureihenverbund());
            tSequenceInformation.setVersion(sequenceInformation.getVersion());
            tSequenceInformation.setAuthor(sequenceInformation.getAuthor());
            tSequenceInformation.setComment(sequenceInformation.getComment());
            tSequenceInformation.setLastModified(sequenceInformation.getLastModified());

            tSequenceInformations.add(tSequenceInformation);
        }
        tGenerationContext.setGenerationConfig(generationConfig);

        // SystemInfo
        TGenerationContext.SystemInfo systeminfo = new TGenerationContext.SystemInfo();
        systeminfo.setOs(pTALGenerationContext.getOs());
        systeminfo.setOsArch(pTALGenerationContext.getOsArch());
        systeminfo.setHostname(pTALGenerationContext.getHostname());
        tGenerationContext.setSystemInfo(systeminfo);

        return tGenerationContext;
    }

    /**
     * Maps an API coding type to the JAXB enum by passing the constant name to fromValue, the
     * reverse of the value() lookup used when reading. A null coding type throws
     * NullPointerException on name().
     */
    private static TCodingType convertCodingType(CodingType codingType) {
        return TCodingType.fromValue(codingType.name());
    }

    /**
     * Writes the gateway list into the execution config, appending one converted XML identifier
     * per API identifier, in list order, to the live getEcuID() list.
     */
    private static void writeEcuLists(TALExecutionContext pExecutionContext,
        TExecutionContext.ExecutionConfig pExecutionConfig) {

        TExecutionContext.ExecutionConfig.GwToSwitchToProgMode ecuListProgXml =
            new TExecutionContext.ExecutionConfig.GwToSwitchToProgMode();
        List<ECUIdentifier> ecuListProg = pExecutionContext.getGwToSwitchToProgMode();
        // A null list skips the setter, leaving the config without this element; the wrapper
        // created above is then discarded.
        if (ecuListProg != null) {
            for (ECUIdentifier ecuId : ecuListProg) {
                TECUIdentifier ecuIdXml = EcuIdentifierConverter.convertHex(ecuId);
                ecuListProgXml.getEcuID().add(ecuIdXml);
            }
            pExecutionConfig.setGwToSwitchToProgMode(ecuListProgXml);
        }
    }

    /**
     * Same pattern as writeEcuLists, for the ECUs that must not switch to programming mode.
     * Because readEcuBlackList always sets a list, a context read from XML gets this element set
     * on write even when it was absent, with no entries.
     */
    private static void writeEcuBlackList(TALExecutionContext pExecutionContext,
        TExecutionContext.ExecutionConfig pExecutionConfig) {

        TExecutionContext.ExecutionConfig.EcusNotToSwitchToProgMode ecuListProgXml =
            new TExecutionContext.ExecutionConfig.EcusNotToSwitchToProgMode();
        List<ECUIdentifier> ecuListProg = pExecutionContext.getECUsNotToSwitchToProgrammingMode();
        if (ecuListProg != null) {
            for (ECUIdentifier ecuId : ecuListProg) {
                TECUIdentifier ecuIdXml = EcuIdentifierConverter.convertHex(ecuId);
                ecuListProgXml.getEcuID().add(ecuIdXml);
            }
            pExecutionConfig.setEcusNotToSwitchToProgMode(ecuListProgXml);
        }
    }

}
