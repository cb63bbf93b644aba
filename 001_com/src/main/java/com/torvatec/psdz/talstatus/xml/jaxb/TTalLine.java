package com.torvatec.psdz.talstatus.xml.jaxb;

import java.util.Date;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Bound with field access, so JAXB reads and writes the fields directly and never calls the
 * getters or setters. Logic added to an accessor is bypassed when XML is read or written.
 * propOrder lists Java field names, not XML names, and fixes the order in which child elements are
 * written. Once propOrder is given, every element-mapped field must appear in it and every entry
 * must match a field, or creating the JAXBContext fails with an IllegalAnnotationsException.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tTalLine", propOrder = {
        "prerequisite",
        "postBLUpdateFlashRoutineInfo",
        "preBLUpdateFlashRoutineInfo",
        "flashPreReqs",
        "codingPreReqs",
        "preparation",
        "authentication",
        "finalization",
        "idBackup",
        "idRestore",
        "idDelete",
        "hwDeinstall",
        "hwInstall",
        "blFlash",
        "ibaDeploy",
        "hddUpdate",
        "sfaDeploy",
        "swDeploy",
        "gatewayTableDeploy",
        "cdDeploy",
        "fscBackup",
        "fscDeploy",
        "ecuActivate",
        "ecuPoll",
        "ecuMirrorDeploy",
        "preprocessor",
        "postprocessor",
        "throwable",
        "warnEvent",
        "mcdDiagServiceEvent",
        "previousRun"
})
public class TTalLine {

    // A list field stays null until its getter is first called or the unmarshaller meets a
    // matching element. JAXB writes nothing for a null list and nothing for an empty one, so both
    // give the same XML.
    protected List<TTalLine.Prerequisite> prerequisite;
    // postBLUpdateFlashRoutineInfo comes before preBLUpdateFlashRoutineInfo in propOrder, so the
    // post element is written first. Swapping them to match the names changes the written element
    // sequence.
    protected TFlashEraseRoutineInfo postBLUpdateFlashRoutineInfo;
    protected TFlashEraseRoutineInfo preBLUpdateFlashRoutineInfo;
    protected List<TTalLine.FlashPreReqs> flashPreReqs;
    protected List<TTalLine.CodingPreReqs> codingPreReqs;
    protected TTalElement preparation;
    protected TTalElement authentication;
    protected TTalElement finalization;
    protected TTalLine.IdBackup idBackup;
    protected TTalLine.IdRestore idRestore;
    protected TTalLine.IdDelete idDelete;
    protected TTalLine.HwDeinstall hwDeinstall;
    protected TTalLine.HwInstall hwInstall;
    protected TTalLine.BlFlash blFlash;
    // The XML element name IBADeploy differs from the name JAXB would derive from the field,
    // ibaDeploy, so it is set explicitly. Renaming the field without keeping this annotation
    // changes the element name.
    @XmlElement(name = "IBADeploy")
    protected TTalLine.IBADeploy ibaDeploy;
    @XmlElement(name = "HDDUpdate")
    protected TTalLine.HDDUpdate hddUpdate;
    protected TTalLine.SfaDeploy sfaDeploy;
    protected TTalLine.SwDeploy swDeploy;
    protected TTalLine.GatewayTableDeploy gatewayTableDeploy;
    protected TTalLine.CdDeploy cdDeploy;
    protected TTalLine.FscBackup fscBackup;
    protected TTalLine.FscDeploy fscDeploy;
    protected TTalLine.EcuActivate ecuActivate;
    protected TTalLine.EcuPoll ecuPoll;
    protected TTalLine.EcuMirrorDeploy ecuMirrorDeploy;
    protected List<TTalElement> preprocessor;
    protected List<TTalElement> postprocessor;
    // Capitalised element names such as Throwable, WarnEvent and MCDDiagServiceEvent need explicit
    // names for the same reason as IBADeploy.
    @XmlElement(name = "Throwable")
    protected List<TThrowable> throwable;
    @XmlElement(name = "WarnEvent")
    protected List<TWarnEvent> warnEvent;
    @XmlElement(name = "MCDDiagServiceEvent")
    protected List<TMCDDiagServiceEvent> mcdDiagServiceEvent;
    protected List<TTalLine.PreviousRun> previousRun;
    // Boolean and Integer wrappers hold null when the attribute is absent. Unboxing them into
    // boolean or int throws a NullPointerException, so test for null first.
    @XmlAttribute(name = "resumeOnISOComPrimitiveLevel")
    protected Boolean resumeOnISOComPrimitiveLevel;
    @XmlAttribute(name = "resumeOffset")
    protected Integer resumeOffset;
    @XmlAttribute(name = "ecuVariant")
    protected String ecuVariant;
    // required = true is only recorded in the annotation. Unless schema validation is set on the
    // unmarshaller, a missing id, status, baseVariant or diagAddress still unmarshals, and the
    // field is left null.
    @XmlAttribute(name = "id", required = true)
    protected String id;
    @XmlAttribute(name = "status", required = true)
    protected TExecutionStatus status;
    @XmlAttribute(name = "diagBus")
    protected String diagBus;
    @XmlAttribute(name = "baseVariant", required = true)
    protected String baseVariant;
    @XmlAttribute(name = "diagAddress", required = true)
    protected String diagAddress;
    // Start and end times are converted by Adapter1.
    @XmlAttribute(name = "endTime")
    @XmlJavaTypeAdapter(Adapter1.class)
    protected Date endTime;
    @XmlAttribute(name = "startTime")
    @XmlJavaTypeAdapter(Adapter1.class)
    protected Date startTime;
    @XmlAttribute(name = "cause")
    protected String cause;
    @XmlAttribute(name = "intelligentSensorsFiltered")
    protected Boolean intelligentSensorsFiltered;

    // Returns the live list, not a copy, and there is no setter. To replace the contents, clear
    // the list and add to it. The first call stores a new empty list, so a getter call changes the
    // field from null to empty.
    public List<TTalLine.Prerequisite> getPrerequisite() {
        if (prerequisite == null) {
            prerequisite = new ArrayList<>();
        }
        return prerequisite;
    }

    public TFlashEraseRoutineInfo getPostBLUpdateFlashRoutineInfo() {
        return postBLUpdateFlashRoutineInfo;
    }

    public void setPostBLUpdateFlashRoutineInfo(TFlashEraseRoutineInfo value) {
        this.postBLUpdateFlashRoutineInfo = value;
    }

    public TFlashEraseRoutineInfo getPreBLUpdateFlashRoutineInfo() {
        return preBLUpdateFlashRoutineInfo;
    }

    public void setPreBLUpdateFlashRoutineInfo(TFlashEraseRoutineInfo value) {
        this.preBLUpdateFlashRoutineInfo = value;
    }

    // Same live, lazily created list as getPrerequisite; the same holds for every list getter in
    // this class and its nested classes.
    public List<TTalLine.FlashPreReqs> getFlashPreReqs() {
        if (flashPreReqs == null) {
            flashPreReqs = new ArrayList<>();
        }
        return flashPreReqs;
    }

    public List<TTalLine.CodingPreReqs> getCodingPreReqs() {
        if (codingPreReqs == null) {
            codingPreReqs = new ArrayList<>();
        }
        return codingPreReqs;
    }

    public TTalElement getPreparation() {
        return preparation;
    }

    public void setPreparation(TTalElement value) {
        this.preparation = value;
    }

    public TTalElement getAuthentication() {
        return authentication;
    }

    public void setAuthentication(TTalElement value) {
        this.authentication = value;
    }

    public TTalElement getFinalization() {
        return finalization;
    }

    public void setFinalization(TTalElement value) {
        this.finalization = value;
    }

    public TTalLine.IdBackup getIdBackup() {
        return idBackup;
    }

    public void setIdBackup(TTalLine.IdBackup value) {
        this.idBackup = value;
    }

    public TTalLine.IdRestore getIdRestore() {
        return idRestore;
    }

    public void setIdRestore(TTalLine.IdRestore value) {
        this.idRestore = value;
    }

    public TTalLine.IdDelete getIdDelete() {
        return idDelete;
    }

    public void setIdDelete(TTalLine.IdDelete value) {
        this.idDelete = value;
    }

    public TTalLine.HwDeinstall getHwDeinstall() {
        return hwDeinstall;
    }

    public void setHwDeinstall(TTalLine.HwDeinstall value) {
        this.hwDeinstall = value;
    }

    public TTalLine.HwInstall getHwInstall() {
        return hwInstall;
    }

    public void setHwInstall(TTalLine.HwInstall value) {
        this.hwInstall = value;
    }

    public TTalLine.BlFlash getBlFlash() {
        return blFlash;
    }

    public void setBlFlash(TTalLine.BlFlash value) {
        this.blFlash = value;
    }

    public TTalLine.IBADeploy getIBADeploy() {
        return ibaDeploy;
    }

    public void setIBADeploy(TTalLine.IBADeploy value) {
        this.ibaDeploy = value;
    }

    public TTalLine.HDDUpdate getHDDUpdate() {
        return hddUpdate;
    }

    public void setHDDUpdate(TTalLine.HDDUpdate value) {
        this.hddUpdate = value;
    }

    public TTalLine.SfaDeploy getSfaDeploy() {
        return sfaDeploy;
    }

    public void setSfaDeploy(TTalLine.SfaDeploy value) {
        this.sfaDeploy = value;
    }

    public TTalLine.SwDeploy getSwDeploy() {
        return swDeploy;
    }

    public void setSwDeploy(TTalLine.SwDeploy value) {
        this.swDeploy = value;
    }

    public TTalLine.GatewayTableDeploy getGatewayTableDeploy() {
        return gatewayTableDeploy;
    }

    public void setGatewayTableDeploy(TTalLine.GatewayTableDeploy value) {
        this.gatewayTableDeploy = value;
    }

    public TTalLine.CdDeploy getCdDeploy() {
        return cdDeploy;
    }

    public void setCdDeploy(TTalLine.CdDeploy value) {
        this.cdDeploy = value;
    }

    public TTalLine.FscBackup getFscBackup() {
        return fscBackup;
    }

    public void setFscBackup(TTalLine.FscBackup value) {
        this.fscBackup = value;
    }

    public TTalLine.FscDeploy getFscDeploy() {
        return fscDeploy;
    }

    public void setFscDeploy(TTalLine.FscDeploy value) {
        this.fscDeploy = value;
    }

    public TTalLine.EcuActivate getEcuActivate() {
        return ecuActivate;
    }

    public void setEcuActivate(TTalLine.EcuActivate value) {
        this.ecuActivate = value;
    }

    public TTalLine.EcuPoll getEcuPoll() {
        return ecuPoll;
    }

    public void setEcuPoll(TTalLine.EcuPoll value) {
        this.ecuPoll = value;
    }

    public TTalLine.EcuMirrorDeploy getEcuMirrorDeploy() {
        return ecuMirrorDeploy;
    }

    public void setEcuMirrorDeploy(TTalLine.EcuMirrorDeploy value) {
        this.ecuMirrorDeploy = value;
    }

    public List<TTalElement> getPreprocessor() {
        if (preprocessor == null) {
            preprocessor = new ArrayList<>();
        }
        return preprocessor;
    }

    public List<TTalElement> getPostprocessor() {
        if (postprocessor == null) {
            postprocessor = new ArrayList<>();
        }
        return postprocessor;
    }

    public List<TThrowable> getThrowable() {
        if (throwable == null) {
            throwable = new ArrayList<>();
        }
        return throwable;
    }

    public List<TWarnEvent> getWarnEvent() {
        if (warnEvent == null) {
            warnEvent = new ArrayList<>();
        }
        return warnEvent;
    }

    public List<TMCDDiagServiceEvent> getMCDDiagServiceEvent() {
        if (mcdDiagServiceEvent == null) {
            mcdDiagServiceEvent = new ArrayList<>();
        }
        return mcdDiagServiceEvent;
    }

    public List<TTalLine.PreviousRun> getPreviousRun() {
        if (previousRun == null) {
            previousRun = new ArrayList<>();
        }
        return previousRun;
    }

    // Returns the wrapper and may return null when the attribute was absent.
    // Boolean.TRUE.equals(...) reads null as false without unboxing.
    public Boolean isResumeOnISOComPrimitiveLevel() {
        return resumeOnISOComPrimitiveLevel;
    }

    public void setResumeOnISOComPrimitiveLevel(Boolean value) {
        this.resumeOnISOComPrimitiveLevel = value;
    }

    // Null when the attribute is absent; no range check is made here.
    public Integer getResumeOffset() {
        return resumeOffset;
    }

    public void setResumeOffset(Integer value) {
        this.resumeOffset = value;
    }

    public String getEcuVariant() {
        return ecuVariant;
    }

    public void setEcuVariant(String value) {
        this.ecuVariant = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public TExecutionStatus getStatus() {
        return status;
    }

    public void setStatus(TExecutionStatus value) {
        this.status = value;
    }

    public String getDiagBus() {
        return diagBus;
    }

    public void setDiagBus(String value) {
        this.diagBus = value;
    }

    public String getBaseVariant() {
        return baseVariant;
    }

    public void setBaseVariant(String value) {
        this.baseVariant = value;
    }

    public String getDiagAddress() {
        return diagAddress;
    }

    public void setDiagAddress(String value) {
        this.diagAddress = value;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date value) {
        this.endTime = value;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date value) {
        this.startTime = value;
    }

    public String getCause() {
        return cause;
    }

    public void setCause(String value) {
        this.cause = value;
    }

    public Boolean isIntelligentSensorsFiltered() {
        return intelligentSensorsFiltered;
    }

    public void setIntelligentSensorsFiltered(Boolean value) {
        this.intelligentSensorsFiltered = value;
    }

    // name = "" makes this an anonymous type bound only to its enclosing element, not a named
    // schema type usable elsewhere. JAXB writes the properties inherited from TTACategory before
    // the ones listed in propOrder here.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "blFlashTA",
            "executionTime",
            "expectedSGBMIDs"
    })
    public static class BlFlash extends TTACategory {

        // One category element may hold several flash actions. The single executionTime and the
        // expected identifiers follow them in propOrder.
        protected List<TBLFlashTA> blFlashTA;
        protected TExecutionTime executionTime;
        protected List<TSGBMIdentifier> expectedSGBMIDs;

        public List<TBLFlashTA> getBlFlashTA() {
            if (blFlashTA == null) {
                blFlashTA = new ArrayList<>();
            }
            return blFlashTA;
        }

        public TExecutionTime getExecutionTime() {
            return executionTime;
        }

        public void setExecutionTime(TExecutionTime value) {
            this.executionTime = value;
        }

        public List<TSGBMIdentifier> getExpectedSGBMIDs() {
            if (expectedSGBMIDs == null) {
                expectedSGBMIDs = new ArrayList<>();
            }
            return expectedSGBMIDs;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "cdDeployTA",
            "executionTime",
            "expectedSGBMIDs"
    })
    public static class CdDeploy extends TTACategory {

        protected List<TCDDeployTA> cdDeployTA;
        protected TExecutionTime executionTime;
        protected List<TSGBMIdentifier> expectedSGBMIDs;

        public List<TCDDeployTA> getCdDeployTA() {
            if (cdDeployTA == null) {
                cdDeployTA = new ArrayList<>();
            }
            return cdDeployTA;
        }

        public TExecutionTime getExecutionTime() {
            return executionTime;
        }

        public void setExecutionTime(TExecutionTime value) {
            this.executionTime = value;
        }

        public List<TSGBMIdentifier> getExpectedSGBMIDs() {
            if (expectedSGBMIDs == null) {
                expectedSGBMIDs = new ArrayList<>();
            }
            return expectedSGBMIDs;
        }

    }

    // Empty subclass of TPreReqLine, so that the codingPreReqs element has its own Java type. All
    // of its content is inherited.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class CodingPreReqs extends TPreReqLine {

    }

    // Unlike most categories, EcuActivate carries no executionTime, only its actions and expected
    // identifiers.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "ecuActivateTA",
            "expectedSGBMIDs"
    })
    public static class EcuActivate extends TTACategory {

        protected List<TEcuActivateTA> ecuActivateTA;
        protected List<TSGBMIdentifier> expectedSGBMIDs;

        public List<TEcuActivateTA> getEcuActivateTA() {
            if (ecuActivateTA == null) {
                ecuActivateTA = new ArrayList<>();
            }
            return ecuActivateTA;
        }

        public List<TSGBMIdentifier> getExpectedSGBMIDs() {
            if (expectedSGBMIDs == null) {
                expectedSGBMIDs = new ArrayList<>();
            }
            return expectedSGBMIDs;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "ecuMirrorDeployTA",
            "executionTime",
            "expectedSGBMIDs"
    })
    public static class EcuMirrorDeploy extends TTACategory {

        protected List<TEcuMirrorDeployTA> ecuMirrorDeployTA;
        protected TExecutionTime executionTime;
        protected List<TSGBMIdentifier> expectedSGBMIDs;

        public List<TEcuMirrorDeployTA> getEcuMirrorDeployTA() {
            if (ecuMirrorDeployTA == null) {
                ecuMirrorDeployTA = new ArrayList<>();
            }
            return ecuMirrorDeployTA;
        }

        public TExecutionTime getExecutionTime() {
            return executionTime;
        }

        public void setExecutionTime(TExecutionTime value) {
            this.executionTime = value;
        }

        public List<TSGBMIdentifier> getExpectedSGBMIDs() {
            if (expectedSGBMIDs == null) {
                expectedSGBMIDs = new ArrayList<>();
            }
            return expectedSGBMIDs;
        }

    }

    // Like EcuActivate, EcuPoll has no executionTime.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "ecuPollTA",
            "expectedSGBMIDs"
    })
    public static class EcuPoll extends TTACategory {

        protected List<TEcuPollTA> ecuPollTA;
        protected List<TSGBMIdentifier> expectedSGBMIDs;

        public List<TEcuPollTA> getEcuPollTA() {
            if (ecuPollTA == null) {
                ecuPollTA = new ArrayList<>();
            }
            return ecuPollTA;
        }

        public List<TSGBMIdentifier> getExpectedSGBMIDs() {
            if (expectedSGBMIDs == null) {
                expectedSGBMIDs = new ArrayList<>();
            }
            return expectedSGBMIDs;
        }

    }

    // Empty subclass of TPreReqLine, so that the flashPreReqs element binds to its own type; all
    // of its content is inherited.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class FlashPreReqs extends TPreReqLine {

    }

    // FscBackup has no expectedSGBMIDs list, unlike FscDeploy.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "fscBackupTA",
            "executionTime"
    })
    public static class FscBackup extends TTACategory {

        protected List<TFSCBackupTA> fscBackupTA;
        protected TExecutionTime executionTime;

        public List<TFSCBackupTA> getFscBackupTA() {
            if (fscBackupTA == null) {
                fscBackupTA = new ArrayList<>();
            }
            return fscBackupTA;
        }

        public TExecutionTime getExecutionTime() {
            return executionTime;
        }

        public void setExecutionTime(TExecutionTime value) {
            this.executionTime = value;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "fscDeployTA",
            "executionTime",
            "expectedSGBMIDs"
    })
    public static class FscDeploy extends TTACategory {

        protected List<TFSCDeployTA> fscDeployTA;
        protected TExecutionTime executionTime;
        protected List<TSGBMIdentifier> expectedSGBMIDs;

        public List<TFSCDeployTA> getFscDeployTA() {
            if (fscDeployTA == null) {
                fscDeployTA = new ArrayList<>();
            }
            return fscDeployTA;
        }

        public TExecutionTime getExecutionTime() {
            return executionTime;
        }

        public void setExecutionTime(TExecutionTime value) {
            this.executionTime = value;
        }

        public List<TSGBMIdentifier> getExpectedSGBMIDs() {
            if (expectedSGBMIDs == null) {
                expectedSGBMIDs = new ArrayList<>();
            }
            return expectedSGBMIDs;
        }

    }

    // GatewayTableDeploy holds a single action, not a list. The setter replaces it, and null means
    // no action element is written.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "gatewayTableDeployTA",
            "expectedSGBMIDs"
    })
    public static class GatewayTableDeploy extends TTACategory {

        protected TGatewayTableDeployTA gatewayTableDeployTA;
        protected List<TSGBMIdentifier> expectedSGBMIDs;

        public TGatewayTableDeployTA getGatewayTableDeployTA() {
            return gatewayTableDeployTA;
        }

        public void setGatewayTableDeployTA(TGatewayTableDeployTA value) {
            this.gatewayTableDeployTA = value;
        }

        public List<TSGBMIdentifier> getExpectedSGBMIDs() {
            if (expectedSGBMIDs == null) {
                expectedSGBMIDs = new ArrayList<>();
            }
            return expectedSGBMIDs;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "hddUpdateTA",
            "executionTime"
    })
    public static class HDDUpdate extends TTACategory {

        // The explicit name keeps the element spelled HDDUpdateTA rather than the field-derived
        // hddUpdateTA.
        @XmlElement(name = "HDDUpdateTA")
        protected List<THDDUpdateTA> hddUpdateTA;
        protected TExecutionTime executionTime;

        public List<THDDUpdateTA> getHDDUpdateTA() {
            if (hddUpdateTA == null) {
                hddUpdateTA = new ArrayList<>();
            }
            return hddUpdateTA;
        }

        public TExecutionTime getExecutionTime() {
            return executionTime;
        }

        public void setExecutionTime(TExecutionTime value) {
            this.executionTime = value;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "hwDeinstallTA",
            "executionTime"
    })
    public static class HwDeinstall extends TTACategory {

        protected List<THWDeinstallTA> hwDeinstallTA;
        protected TExecutionTime executionTime;

        public List<THWDeinstallTA> getHwDeinstallTA() {
            if (hwDeinstallTA == null) {
                hwDeinstallTA = new ArrayList<>();
            }
            return hwDeinstallTA;
        }

        public TExecutionTime getExecutionTime() {
            return executionTime;
        }

        public void setExecutionTime(TExecutionTime value) {
            this.executionTime = value;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "hwInstallTA",
            "executionTime"
    })
    public static class HwInstall extends TTACategory {

        protected List<THWInstallTA> hwInstallTA;
        protected TExecutionTime executionTime;

        public List<THWInstallTA> getHwInstallTA() {
            if (hwInstallTA == null) {
                hwInstallTA = new ArrayList<>();
            }
            return hwInstallTA;
        }

        public TExecutionTime getExecutionTime() {
            return executionTime;
        }

        public void setExecutionTime(TExecutionTime value) {
            this.executionTime = value;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "ibaDeployTA",
            "executionTime"
    })
    public static class IBADeploy extends TTACategory {

        // The explicit name keeps the element spelled IBADeployTA rather than the field-derived
        // ibaDeployTA.
        @XmlElement(name = "IBADeployTA")
        protected List<TIBADeployTA> ibaDeployTA;
        protected TExecutionTime executionTime;

        public List<TIBADeployTA> getIBADeployTA() {
            if (ibaDeployTA == null) {
                ibaDeployTA = new ArrayList<>();
            }
            return ibaDeployTA;
        }

        public TExecutionTime getExecutionTime() {
            return executionTime;
        }

        public void setExecutionTime(TExecutionTime value) {
            this.executionTime = value;
        }

    }

    // IdBackup holds any number of full backup actions and at most one light action. propOrder
    // writes the light action after the whole list.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "idBackupTA",
            "idBackupLightTA",
            "executionTime"
    })
    public static class IdBackup extends TTACategory {

        protected List<TIDBackupTA> idBackupTA;
        protected TIDBackupLightTA idBackupLightTA;
        protected TExecutionTime executionTime;

        public List<TIDBackupTA> getIdBackupTA() {
            if (idBackupTA == null) {
                idBackupTA = new ArrayList<>();
            }
            return idBackupTA;
        }

        public TIDBackupLightTA getIdBackupLightTA() {
            return idBackupLightTA;
        }

        public void setIdBackupLightTA(TIDBackupLightTA value) {
            this.idBackupLightTA = value;
        }

        public TExecutionTime getExecutionTime() {
            return executionTime;
        }

        public void setExecutionTime(TExecutionTime value) {
            this.executionTime = value;
        }

    }

    // Same shape as IdBackup: a list of restore actions, then at most one light action, then the
    // execution time.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "idRestoreTA",
            "idRestoreLightTA",
            "executionTime"
    })
    public static class IdRestore extends TTACategory {

        protected List<TIDRestoreTA> idRestoreTA;
        protected TIDRestoreLightTA idRestoreLightTA;
        protected TExecutionTime executionTime;

        public List<TIDRestoreTA> getIdRestoreTA() {
            if (idRestoreTA == null) {
                idRestoreTA = new ArrayList<>();
            }
            return idRestoreTA;
        }

        public TIDRestoreLightTA getIdRestoreLightTA() {
            return idRestoreLightTA;
        }

        public void setIdRestoreLightTA(TIDRestoreLightTA value) {
            this.idRestoreLightTA = value;
        }

        public TExecutionTime getExecutionTime() {
            return executionTime;
        }

        public void setExecutionTime(TExecutionTime value) {
            this.executionTime = value;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "idDeleteTA",
            "executionTime"
    })
    public static class IdDelete extends TTACategory {

        protected List<TIDDeleteTA> idDeleteTA;
        protected TExecutionTime executionTime;

        public List<TIDDeleteTA> getIdDeleteTA() {
            if (idDeleteTA == null) {
                idDeleteTA = new ArrayList<>();
            }
            return idDeleteTA;
        }

        public TExecutionTime getExecutionTime() {
            return executionTime;
        }

        public void setExecutionTime(TExecutionTime value) {
            this.executionTime = value;
        }

    }

    // Empty subclass of TPreReqLine, so that the prerequisite element binds to its own type; all
    // of its content is inherited.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Prerequisite extends TPreReqLine {

    }

    // Each slot here holds at most one object, whereas the category classes hold lists. The outer
    // previousRun list may hold several of these. Only the action kinds named in propOrder can
    // appear. The elements are written after the content inherited from TPreviousRun, in the order
    // listed.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "preparation",
            "authentication",
            "idBackupTA",
            "idBackupLightTA",
            "idRestoreTA",
            "idRestoreLightTA",
            "hwDeinstallTA",
            "hwInstallTA",
            "blFlashTA",
            "ibaDeployTA",
            "hddUpdateTA",
            "swDeleteTA",
            "swDeployTA",
            "gatewayTableDeployTA",
            "cdDeployTA",
            "fscBackupTA",
            "fscDeployTA"
    })
    public static class PreviousRun extends TPreviousRun {

        protected TTalElement preparation;
        protected TTalElement authentication;
        protected TIDBackupTA idBackupTA;
        protected TIDBackupLightTA idBackupLightTA;
        protected TIDRestoreTA idRestoreTA;
        protected TIDRestoreLightTA idRestoreLightTA;
        protected THWDeinstallTA hwDeinstallTA;
        protected THWInstallTA hwInstallTA;
        protected TBLFlashTA blFlashTA;
        // The explicit names keep the same element spellings, IBADeployTA and HDDUpdateTA, as in
        // the category classes.
        @XmlElement(name = "IBADeployTA")
        protected TIBADeployTA ibaDeployTA;
        @XmlElement(name = "HDDUpdateTA")
        protected THDDUpdateTA hddUpdateTA;
        // swDeleteTA and swDeployTA can both be set on one record; neither setter clears the
        // other.
        protected TSWDeleteTA swDeleteTA;
        protected TSWDeployTA swDeployTA;
        protected TGatewayTableDeployTA gatewayTableDeployTA;
        protected TCDDeployTA cdDeployTA;
        protected TFSCBackupTA fscBackupTA;
        protected TFSCDeployTA fscDeployTA;

        public TTalElement getPreparation() {
            return preparation;
        }

        public void setPreparation(TTalElement value) {
            this.preparation = value;
        }

        public TTalElement getAuthentication() {
            return authentication;
        }

        public void setAuthentication(TTalElement value) {
            this.authentication = value;
        }

        public TIDBackupTA getIdBackupTA() {
            return idBackupTA;
        }

        public void setIdBackupTA(TIDBackupTA value) {
            this.idBackupTA = value;
        }

        public TIDBackupLightTA getIdBackupLightTA() {
            return idBackupLightTA;
        }

        public void setIdBackupLightTA(TIDBackupLightTA value) {
            this.idBackupLightTA = value;
        }

        public TIDRestoreTA getIdRestoreTA() {
            return idRestoreTA;
        }

        public void setIdRestoreTA(TIDRestoreTA value) {
            this.idRestoreTA = value;
        }

        public TIDRestoreLightTA getIdRestoreLightTA() {
            return idRestoreLightTA;
        }

        public void setIdRestoreLightTA(TIDRestoreLightTA value) {
            this.idRestoreLightTA = value;
        }

        public THWDeinstallTA getHwDeinstallTA() {
            return hwDeinstallTA;
        }

        public void setHwDeinstallTA(THWDeinstallTA value) {
            this.hwDeinstallTA = value;
        }

        public THWInstallTA getHwInstallTA() {
            return hwInstallTA;
        }

        public void setHwInstallTA(THWInstallTA value) {
            this.hwInstallTA = value;
        }

        public TBLFlashTA getBlFlashTA() {
            return blFlashTA;
        }

        public void setBlFlashTA(TBLFlashTA value) {
            this.blFlashTA = value;
        }

        public TIBADeployTA getIBADeployTA() {
            return ibaDeployTA;
        }

        public void setIBADeployTA(TIBADeployTA value) {
            this.ibaDeployTA = value;
        }

        public THDDUpdateTA getHDDUpdateTA() {
            return hddUpdateTA;
        }

        public void setHDDUpdateTA(THDDUpdateTA value) {
            this.hddUpdateTA = value;
        }

        public TSWDeleteTA getSwDeleteTA() {
            return swDeleteTA;
        }

        public void setSwDeleteTA(TSWDeleteTA value) {
            this.swDeleteTA = value;
        }

        public TSWDeployTA getSwDeployTA() {
            return swDeployTA;
        }

        public void setSwDeployTA(TSWDeployTA value) {
            this.swDeployTA = value;
        }

        public TGatewayTableDeployTA getGatewayTableDeployTA() {
            return gatewayTableDeployTA;
        }

        public void setGatewayTableDeployTA(TGatewayTableDeployTA value) {
            this.gatewayTableDeployTA = value;
        }

        public TCDDeployTA getCdDeployTA() {
            return cdDeployTA;
        }

        public void setCdDeployTA(TCDDeployTA value) {
            this.cdDeployTA = value;
        }

        public TFSCBackupTA getFscBackupTA() {
            return fscBackupTA;
        }

        public void setFscBackupTA(TFSCBackupTA value) {
            this.fscBackupTA = value;
        }

        public TFSCDeployTA getFscDeployTA() {
            return fscDeployTA;
        }

        public void setFscDeployTA(TFSCDeployTA value) {
            this.fscDeployTA = value;
        }

    }

    // All write actions are written before all delete actions, whatever order they were added in.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "sfaWriteTA",
            "sfaDeleteTA",
            "executionTime"
    })
    public static class SfaDeploy extends TTACategory {

        protected List<TSFAWriteTA> sfaWriteTA;
        protected List<TSFADeleteTA> sfaDeleteTA;
        protected TExecutionTime executionTime;

        public List<TSFAWriteTA> getSfaWriteTA() {
            if (sfaWriteTA == null) {
                sfaWriteTA = new ArrayList<>();
            }
            return sfaWriteTA;
        }

        public List<TSFADeleteTA> getSfaDeleteTA() {
            if (sfaDeleteTA == null) {
                sfaDeleteTA = new ArrayList<>();
            }
            return sfaDeleteTA;
        }

        public TExecutionTime getExecutionTime() {
            return executionTime;
        }

        public void setExecutionTime(TExecutionTime value) {
            this.executionTime = value;
        }

    }

    // Delete actions are written before deploy actions, then the single execution time and
    // aifContents, then the expected identifiers. Reordering propOrder changes that written
    // sequence.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "swDeleteTA",
            "swDeployTA",
            "executionTime",
            "aifContents",
            "expectedSGBMIDs"
    })
    public static class SwDeploy extends TTACategory {

        protected List<TSWDeleteTA> swDeleteTA;
        protected List<TSWDeployTA> swDeployTA;
        protected TExecutionTime executionTime;
        // At most one aifContents per SwDeploy; null means no element is written.
        protected TAIFContents aifContents;
        protected List<TSGBMIdentifier> expectedSGBMIDs;

        public List<TSWDeleteTA> getSwDeleteTA() {
            if (swDeleteTA == null) {
                swDeleteTA = new ArrayList<>();
            }
            return swDeleteTA;
        }

        public List<TSWDeployTA> getSwDeployTA() {
            if (swDeployTA == null) {
                swDeployTA = new ArrayList<>();
            }
            return swDeployTA;
        }

        public TExecutionTime getExecutionTime() {
            return executionTime;
        }

        public void setExecutionTime(TExecutionTime value) {
            this.executionTime = value;
        }

        public TAIFContents getAifContents() {
            return aifContents;
        }

        public void setAifContents(TAIFContents value) {
            this.aifContents = value;
        }

        public List<TSGBMIdentifier> getExpectedSGBMIDs() {
            if (expectedSGBMIDs == null) {
                expectedSGBMIDs = new ArrayList<>();
            }
            return expectedSGBMIDs;
        }

    }

}
