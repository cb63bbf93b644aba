package com.torvatec.psdz.tal.xml.jaxb;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * The root element of the TAL.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "execProperties",
    "talLine",
    "executionTime",
    "installedECUListIst",
    "installedECUListSoll",
    "exception",
    "warnEvent",
    "mcdDiagServiceEvent",
    "technicalTALExecutionAction"
})
@XmlRootElement(name = "tal")
public class Tal {

    // The child elements are written in propOrder sequence. A new field must be added to the list,
    // or JAXBContext creation fails.
    @XmlElement(name = "ExecProperties")
    protected Tal.ExecProperties execProperties;
    // Without @XmlElement, the element name defaults to "talLine". Each entry is one TalLine.
    protected List<Tal.TalLine> talLine;
    protected TExecutionTime executionTime;
    // The element names carry _Ist and _Soll suffixes that differ from the Java names. The two
    // lists are held in separate classes.
    @XmlElement(name = "installedECUList_Ist")
    protected InstalledECUListIst installedECUListIst;
    @XmlElement(name = "installedECUList_Soll")
    protected InstalledECUListSoll installedECUListSoll;
    @XmlElement(name = "Exception")
    protected List<TException> exception;
    @XmlElement(name = "WarnEvent")
    protected List<TWarnEvent> warnEvent;
    @XmlElement(name = "MCDDiagServiceEvent")
    protected List<TMCDDiagServiceEvent> mcdDiagServiceEvent;
    @XmlElement(name = "TechnicalTALExecutionAction")
    protected List<TTechnicalTALExecutionAction> technicalTALExecutionAction;
    // version is kept as free text and is not checked here.
    @XmlAttribute(name = "version")
    protected String version;
    // The status here is a TTALExecutionResult, not the TStatus used by transactions and
    // categories. It is optional and may be null.
    @XmlAttribute(name = "status")
    protected TTALExecutionResult status;
    // Both dates are converted through Adapter1 and may be null when the attribute is absent.
    @XmlAttribute(name = "startTime")
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected Date startTime;
    @XmlAttribute(name = "endTime")
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected Date endTime;

    /**
     * Gets the value of the execProperties property.
     *
     * @return possible object is {@link Tal.ExecProperties }
     */
    public Tal.ExecProperties getExecProperties() {
        return execProperties;
    }

    /**
     * Sets the value of the execProperties property.
     *
     * @param value allowed object is {@link Tal.ExecProperties }
     */
    public void setExecProperties(Tal.ExecProperties value) {
        this.execProperties = value;
    }

    /**
     * Gets the value of the talLine property.
     *
     * <br><br>This accessor method returns a reference to the live list, not a snapshot.  Therefore any modification you make to the returned list will be present inside the JAXB object.  This is why there is no set
     * method for the talLine property.
     *
     * <br><br>For example, to add a new item, do as follows:
     *
     * <pre>
     * getTalLine().add(newItem);
     * </pre>
     *
     *
     * <br><br>Objects of the following type(s) are allowed in the list{@link Tal.TalLine }
     */
    public List<Tal.TalLine> getTalLine() {
        // The list is created on first access so callers can add lines directly. Every later call
        // returns the same list.
        if (talLine == null) {
            talLine = new ArrayList<Tal.TalLine>();
        }
        return this.talLine;
    }

    /**
     * Gets the value of the executionTime property.
     *
     * @return possible object is {@link TExecutionTime }
     */
    public TExecutionTime getExecutionTime() {
        return executionTime;
    }

    /**
     * Sets the value of the executionTime property.
     *
     * @param value allowed object is {@link TExecutionTime }
     */
    public void setExecutionTime(TExecutionTime value) {
        this.executionTime = value;
    }

    /**
     * Gets the value of the installedECUListIst property.
     *
     * @return possible object is {@link InstalledECUListIst }
     */
    public InstalledECUListIst getInstalledECUListIst() {
        return installedECUListIst;
    }

    /**
     * Sets the value of the installedECUListIst property.
     *
     * @param value allowed object is {@link InstalledECUListIst }
     */
    public void setInstalledECUListIst(InstalledECUListIst value) {
        this.installedECUListIst = value;
    }

    /**
     * Gets the value of the installedECUListSoll property.
     *
     * @return possible object is {@link InstalledECUListSoll }
     */
    public InstalledECUListSoll getInstalledECUListSoll() {
        return installedECUListSoll;
    }

    /**
     * Sets the value of the installedECUListSoll property.
     *
     * @param value allowed object is {@link InstalledECUListSoll }
     */
    public void setInstalledECUListSoll(InstalledECUListSoll value) {
        this.installedECUListSoll = value;
    }

    /**
     * Gets the value of the exception property.
     *
     * <br><br>This accessor method returns a reference to the live list, not a snapshot.  Therefore any modification you make to the returned list will be present inside the JAXB object.  This is why there is no set
     * method for the exception property.
     *
     * <br><br>For example, to add a new item, do as follows:
     *
     * <pre>
     * getException().add(newItem);
     * </pre>
     *
     *
     * <br><br>Objects of the following type(s) are allowed in the list{@link TException }
     */
    public List<TException> getException() {
        // Same lazy creation. An empty list writes no Exception elements.
        if (exception == null) {
            exception = new ArrayList<TException>();
        }
        return this.exception;
    }

    /**
     * Gets the value of the warnEvent property.
     *
     * <br><br>This accessor method returns a reference to the live list, not a snapshot.  Therefore any modification you make to the returned list will be present inside the JAXB object.  This is why there is no set
     * method for the warnEvent property.
     *
     * <br><br>For example, to add a new item, do as follows:
     *
     * <pre>
     * getWarnEvent().add(newItem);
     * </pre>
     *
     *
     * <br><br>Objects of the following type(s) are allowed in the list{@link TWarnEvent }
     */
    public List<TWarnEvent> getWarnEvent() {
        if (warnEvent == null) {
            warnEvent = new ArrayList<TWarnEvent>();
        }
        return this.warnEvent;
    }

    /**
     * Gets the value of the mcdDiagServiceEvent property.
     *
     * <br><br>This accessor method returns a reference to the live list, not a snapshot.  Therefore any modification you make to the returned list will be present inside the JAXB object.  This is why there is no set
     * method for the mcdDiagServiceEvent property.
     *
     * <br><br>For example, to add a new item, do as follows:
     *
     * <pre>
     * getMCDDiagServiceEvent().add(newItem);
     * </pre>
     *
     *
     * <br><br>Objects of the following type(s) are allowed in the list{@link TMCDDiagServiceEvent }
     */
    public List<TMCDDiagServiceEvent> getMCDDiagServiceEvent() {
        if (mcdDiagServiceEvent == null) {
            mcdDiagServiceEvent = new ArrayList<TMCDDiagServiceEvent>();
        }
        return this.mcdDiagServiceEvent;
    }

    /**
     * Gets the value of the technicalTALExecutionAction property.
     *
     * <br><br>This accessor method returns a reference to the live list, not a snapshot.  Therefore any modification you make to the returned list will be present inside the JAXB object.  This is why there is no set
     * method for the technicalTALExecutionAction property.
     *
     * <br><br>For example, to add a new item, do as follows:
     *
     * <pre>
     * getTechnicalTALExecutionAction().add(newItem);
     * </pre>
     *
     *
     * <br><br>Objects of the following type(s) are allowed in the list{@link TTechnicalTALExecutionAction }
     */
    public List<TTechnicalTALExecutionAction> getTechnicalTALExecutionAction() {
        // Same lazy creation. Entries are written as TechnicalTALExecutionAction elements after
        // the event lists.
        if (technicalTALExecutionAction == null) {
            technicalTALExecutionAction = new ArrayList<TTechnicalTALExecutionAction>();
        }
        return this.technicalTALExecutionAction;
    }

    /**
     * Gets the value of the version property.
     *
     * @return possible object is {@link String }
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     *
     * @param value allowed object is {@link String }
     */
    public void setVersion(String value) {
        this.version = value;
    }

    /**
     * Gets the value of the status property.
     *
     * @return possible object is {@link TTALExecutionResult }
     */
    public TTALExecutionResult getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     *
     * @param value allowed object is {@link TTALExecutionResult }
     */
    public void setStatus(TTALExecutionResult value) {
        this.status = value;
    }

    /**
     * Gets the value of the startTime property.
     *
     * @return possible object is {@link Date }
     */
    public Date getStartTime() {
        return startTime;
    }

    /**
     * Sets the value of the startTime property.
     *
     * @param value allowed object is {@link Date }
     */
    public void setStartTime(Date value) {
        this.startTime = value;
    }

    /**
     * Gets the value of the endTime property.
     *
     * @return possible object is {@link Date }
     */
    public Date getEndTime() {
        return endTime;
    }

    /**
     * Sets the value of the endTime property.
     *
     * @param value allowed object is {@link Date }
     */
    public void setEndTime(Date value) {
        this.endTime = value;
    }

    // This is an anonymous type holding only attributes, so ExecProperties has no child content.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class ExecProperties {

        /**
         * A null Boolean means the attribute is absent. isSupportsParallelMostFlash returns the
         * wrapper, so unboxing it in a condition throws NullPointerException when it is absent.
         */
        @XmlAttribute(name = "supportsParallelMostFlash")
        protected Boolean supportsParallelMostFlash;

        /**
         * Gets the value of the supportsParallelMostFlash property.
         *
         * @return possible object is {@link Boolean }
         */
        public Boolean isSupportsParallelMostFlash() {
            return supportsParallelMostFlash;
        }

        /**
         * Sets the value of the supportsParallelMostFlash property.
         *
         * @param value allowed object is {@link Boolean }
         */
        public void setSupportsParallelMostFlash(Boolean value) {
            this.supportsParallelMostFlash = value;
        }

    }

    // This has the same shape as InstalledECUListSoll. Being a separate class, one cannot be
    // assigned to the other's field.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "ecuID"
    })
    public static class InstalledECUListIst {

        protected List<TECUIdentifier> ecuID;

        /**
         * Gets the value of the ecuID property.
         *
         * <br><br>This accessor method returns a reference to the live list, not a snapshot.  Therefore any modification you make to the returned list will be present inside the JAXB object.  This is why there is no set
         * method for the ecuID property.
         *
         * <br><br>For example, to add a new item, do as follows:
         *
         * <pre>
         * getEcuID().add(newItem);
         * </pre>
         *
         *
         * <br><br>Objects of the following type(s) are allowed in the list{@link TECUIdentifier }
         */
        public List<TECUIdentifier> getEcuID() {
            // The list is created on first access. An empty list still marshals the enclosing
            // element with no ecuID children.
            if (ecuID == null) {
                ecuID = new ArrayList<TECUIdentifier>();
            }
            return this.ecuID;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "ecuID"
    })
    public static class InstalledECUListSoll {

        protected List<TECUIdentifier> ecuID;

        /**
         * Gets the value of the ecuID property.
         *
         * <br><br>This accessor method returns a reference to the live list, not a snapshot.  Therefore any modification you make to the returned list will be present inside the JAXB object.  This is why there is no set
         * method for the ecuID property.
         *
         * <br><br>For example, to add a new item, do as follows:
         *
         * <pre>
         * getEcuID().add(newItem);
         * </pre>
         *
         *
         * <br><br>Objects of the following type(s) are allowed in the list{@link TECUIdentifier }
         */
        public List<TECUIdentifier> getEcuID() {
            // Same lazy creation as the Ist list. Entries are written as ecuID elements.
            if (ecuID == null) {
                ecuID = new ArrayList<TECUIdentifier>();
            }
            return this.ecuID;
        }

    }

    // lineECU is the only child element. id is an attribute.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "lineECU"
    })
    public static class TalLine {

        // lineECU is required by the schema only. Without schema validation, a missing element
        // leaves it null.
        @XmlElement(required = true)
        protected TLineECU lineECU;
        // id is a primitive int, so an absent attribute reads as 0, the same as an explicit id of
        // 0. Values are not checked for uniqueness across lines.
        @XmlAttribute(name = "id", required = true)
        protected int id;

        /**
         * Gets the value of the lineECU property.
         *
         * @return possible object is {@link TLineECU }
         */
        public TLineECU getLineECU() {
            return lineECU;
        }

        /**
         * Sets the value of the lineECU property.
         *
         * @param value allowed object is {@link TLineECU }
         */
        public void setLineECU(TLineECU value) {
            this.lineECU = value;
        }

        /**
         * Gets the value of the id property.
         *
         */
        public int getId() {
            return id;
        }

        /**
         * Sets the value of the id property.
         *
         */
        public void setId(int value) {
            this.id = value;
        }

    }

}
