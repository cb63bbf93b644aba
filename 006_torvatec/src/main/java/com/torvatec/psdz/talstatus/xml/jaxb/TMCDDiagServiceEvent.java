/*
 * Adds the details of a diagnostic service call to a TEvent: a response type, job, service and
 * link names, a description, and an error id and name. These are written as capitalised elements
 * in the listed order.
 */
package com.torvatec.psdz.talstatus.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tMCDDiagServiceEvent", propOrder = {
    "mcdResponseType",
    "jobName",
    "serviceName",
    "linkName",
    "description",
    "errorId",
    "errorName"
})
public class TMCDDiagServiceEvent
        extends TEvent {

    // The response type is required. Like the required strings below, it stays null after
    // unmarshalling if the element is missing and no schema is validating the input.
    @XmlElement(name = "MCDResponseType", required = true)
    protected TMCDResponseType mcdResponseType;
    @XmlElement(name = "JobName", required = true)
    protected String jobName;
    @XmlElement(name = "ServiceName", required = true)
    protected String serviceName;
    @XmlElement(name = "LinkName", required = true)
    protected String linkName;
    @XmlElement(name = "Description", required = true)
    protected String description;
    // errorId is a primitive int and not required, so a missing ErrorId element leaves 0.
    // Marshalling always writes it, so a 0 can't be told apart from an absent value.
    @XmlElement(name = "ErrorId")
    protected int errorId;
    @XmlElement(name = "ErrorName", required = true)
    protected String errorName;

    // The accessor names keep MCD in capitals to match the XML element, while the field itself
    // starts lower case.
    public TMCDResponseType getMCDResponseType() {
        return mcdResponseType;
    }

    public void setMCDResponseType(TMCDResponseType value) {
        this.mcdResponseType = value;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String value) {
        this.jobName = value;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String value) {
        this.serviceName = value;
    }

    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String value) {
        this.linkName = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public int getErrorId() {
        return errorId;
    }

    public void setErrorId(int value) {
        this.errorId = value;
    }

    public String getErrorName() {
        return errorName;
    }

    public void setErrorName(String value) {
        this.errorName = value;
    }

}
