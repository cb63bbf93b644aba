/*
 * Binds one tLineECU XML element. Its children, written in exactly this propOrder sequence, are
 * two optional flash routine infos, three lists of prerequisite references, a required ecuTA, then
 * execution actions, execution results and the three event lists. Attributes carry the diagnostic
 * address, the variants, the execution status, start and end times and the resume settings. JAXB
 * accesses the fields, so the accessors serve Java callers. The list fields have no setters and
 * are filled through getters that create them on first use.
 */
package com.torvatec.psdz.tal.xml.jaxb;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tLineECU", propOrder = {"postBLUpdateFlashRoutineInfo", "preBLUpdateFlashRoutineInfo", "prerequisite", "flashPreReqs", "codingPreReqs", "ecuTA", "technicalTALExecutionAction", "executionResult", "exception", "warnEvent", "mcdDiagServiceEvent"})
public class TLineECU {

    protected TFlashEraseRoutineInfo postBLUpdateFlashRoutineInfo;
    protected TFlashEraseRoutineInfo preBLUpdateFlashRoutineInfo;
    // Each entry is written as a prerequisite element carrying the talLineID attribute inherited
    // from TPreReqLine.
    protected List<Prerequisite> prerequisite;
    protected List<FlashPreReqs> flashPreReqs;
    protected List<CodingPreReqs> codingPreReqs;
    // The setter accepts null, and getEcuTA returns null until a value is set or read from XML.
    @XmlElement(required = true)
    protected TECUTA ecuTA;
    @XmlElement(name = "TechnicalTALExecutionAction")
    protected List<TTechnicalTALExecutionAction> technicalTALExecutionAction;
    // No element name is given, so the name defaults to the field name and these entries appear as
    // executionResult elements.
    protected List<TExecutionResult> executionResult;
    @XmlElement(name = "Exception")
    protected List<TException> exception;
    @XmlElement(name = "WarnEvent")
    protected List<TWarnEvent> warnEvent;
    @XmlElement(name = "MCDDiagServiceEvent")
    protected List<TMCDDiagServiceEvent> mcdDiagServiceEvent;
    @XmlAttribute(name = "diagAddress", required = true)
    protected String diagAddress;
    @XmlAttribute(name = "baseVariant", required = true)
    protected String baseVariant;
    @XmlAttribute(name = "ecuVariant")
    protected String ecuVariant;
    @XmlAttribute(name = "executionStatus", required = true)
    protected TStatus executionStatus;
    // Adapter1 converts the Date to attribute text and back. A null value omits the attribute.
    @XmlAttribute(name = "startTime")
    @XmlJavaTypeAdapter(Adapter1.class)
    protected Date startTime;
    @XmlAttribute(name = "endTime")
    @XmlJavaTypeAdapter(Adapter1.class)
    protected Date endTime;
    // Wrapper types let absence be represented: null leaves the attribute out. This differs from
    // the primitive int talLineID in TPreReqLine.
    @XmlAttribute(name = "resumeOnISOComPrimitiveLevel")
    protected Boolean resumeOnISOComPrimitiveLevel;
    @XmlAttribute(name = "resumeOffset")
    protected Integer resumeOffset;

    public TFlashEraseRoutineInfo getPostBLUpdateFlashRoutineInfo() {
        return this.postBLUpdateFlashRoutineInfo;
    }

    public void setPostBLUpdateFlashRoutineInfo(TFlashEraseRoutineInfo value) {
        this.postBLUpdateFlashRoutineInfo = value;
    }

    public TFlashEraseRoutineInfo getPreBLUpdateFlashRoutineInfo() {
        return this.preBLUpdateFlashRoutineInfo;
    }

    public void setPreBLUpdateFlashRoutineInfo(TFlashEraseRoutineInfo value) {
        this.preBLUpdateFlashRoutineInfo = value;
    }

    public List<Prerequisite> getPrerequisite() {
        // Created on first read. Callers add to the returned list, and a list that is never read
        // stays null and marshals nothing.
        if (this.prerequisite == null) {
            this.prerequisite = new ArrayList();
        }
        return this.prerequisite;
    }

    public List<FlashPreReqs> getFlashPreReqs() {
        if (this.flashPreReqs == null) {
            this.flashPreReqs = new ArrayList();
        }
        return this.flashPreReqs;
    }

    public List<CodingPreReqs> getCodingPreReqs() {
        if (this.codingPreReqs == null) {
            this.codingPreReqs = new ArrayList();
        }
        return this.codingPreReqs;
    }

    public TECUTA getEcuTA() {
        return this.ecuTA;
    }

    public void setEcuTA(TECUTA value) {
        this.ecuTA = value;
    }

    public List<TTechnicalTALExecutionAction> getTechnicalTALExecutionAction() {
        if (this.technicalTALExecutionAction == null) {
            this.technicalTALExecutionAction = new ArrayList();
        }
        return this.technicalTALExecutionAction;
    }

    public List<TExecutionResult> getExecutionResult() {
        if (this.executionResult == null) {
            this.executionResult = new ArrayList();
        }
        return this.executionResult;
    }

    public List<TException> getException() {
        if (this.exception == null) {
            this.exception = new ArrayList();
        }
        return this.exception;
    }

    public List<TWarnEvent> getWarnEvent() {
        if (this.warnEvent == null) {
            this.warnEvent = new ArrayList();
        }
        return this.warnEvent;
    }

    public List<TMCDDiagServiceEvent> getMCDDiagServiceEvent() {
        if (this.mcdDiagServiceEvent == null) {
            this.mcdDiagServiceEvent = new ArrayList();
        }
        return this.mcdDiagServiceEvent;
    }

    public String getDiagAddress() {
        return this.diagAddress;
    }

    public void setDiagAddress(String value) {
        this.diagAddress = value;
    }

    public String getBaseVariant() {
        return this.baseVariant;
    }

    public void setBaseVariant(String value) {
        this.baseVariant = value;
    }

    public String getEcuVariant() {
        return this.ecuVariant;
    }

    public void setEcuVariant(String value) {
        this.ecuVariant = value;
    }

    public TStatus getExecutionStatus() {
        return this.executionStatus;
    }

    public void setExecutionStatus(TStatus value) {
        this.executionStatus = value;
    }

    public Date getStartTime() {
        return this.startTime;
    }

    public void setStartTime(Date value) {
        this.startTime = value;
    }

    public Date getEndTime() {
        return this.endTime;
    }

    public void setEndTime(Date value) {
        this.endTime = value;
    }

    // Returns the wrapper, so the value can be null when the attribute was absent. Unboxing it
    // directly into a boolean would then throw a NullPointerException.
    public Boolean isResumeOnISOComPrimitiveLevel() {
        return this.resumeOnISOComPrimitiveLevel;
    }

    public void setResumeOnISOComPrimitiveLevel(Boolean value) {
        this.resumeOnISOComPrimitiveLevel = value;
    }

    // Returns null when no resumeOffset attribute was present, so unboxing to int needs a null
    // check first.
    public Integer getResumeOffset() {
        return this.resumeOffset;
    }

    public void setResumeOffset(Integer value) {
        this.resumeOffset = value;
    }

    // Empty subclass of TPreReqLine with an anonymous XML type. The codingPreReqs elements get the
    // talLineID attribute while staying a Java class distinct from the other two prerequisite
    // lists.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class CodingPreReqs extends TPreReqLine {

    }

    // Same shape as CodingPreReqs, used for the flashPreReqs list.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class FlashPreReqs extends TPreReqLine {

    }

    // Same shape again, used for the prerequisite list. All three classes are registered with JAXB
    // through TPreReqLine's @XmlSeeAlso.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Prerequisite extends TPreReqLine {

    }
}
