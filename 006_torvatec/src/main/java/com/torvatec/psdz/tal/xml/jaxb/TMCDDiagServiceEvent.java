/*
 * Binds the tMCDDiagServiceEvent XML type, a subtype of TEvent. Its children are a response type,
 * job, service and link names, a description, an error id and an error name. They are written in
 * that propOrder order under capitalised element names. JAXB accesses the fields directly; the
 * accessors are plain get and set pairs without checks.
 */
package com.torvatec.psdz.tal.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tMCDDiagServiceEvent", propOrder = {"mcdResponseType", "jobName", "serviceName", "linkName", "description", "errorId", "errorName"})
public class TMCDDiagServiceEvent extends TEvent {

    // Each enum value is written as its constant name, the same text that TMCDResponseType.value
    // returns.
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
    // A primitive int, so it defaults to 0 when the ErrorId element is absent. It is always
    // marshalled, even though it is not marked required.
    @XmlElement(name = "ErrorId")
    protected int errorId;
    @XmlElement(name = "ErrorName", required = true)
    protected String errorName;

    public TMCDResponseType getMCDResponseType() {
        return this.mcdResponseType;
    }

    public void setMCDResponseType(TMCDResponseType value) {
        this.mcdResponseType = value;
    }

    public String getJobName() {
        return this.jobName;
    }

    public void setJobName(String value) {
        this.jobName = value;
    }

    public String getServiceName() {
        return this.serviceName;
    }

    public void setServiceName(String value) {
        this.serviceName = value;
    }

    public String getLinkName() {
        return this.linkName;
    }

    public void setLinkName(String value) {
        this.linkName = value;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public int getErrorId() {
        return this.errorId;
    }

    public void setErrorId(int value) {
        this.errorId = value;
    }

    public String getErrorName() {
        return this.errorName;
    }

    public void setErrorName(String value) {
        this.errorName = value;
    }
}
