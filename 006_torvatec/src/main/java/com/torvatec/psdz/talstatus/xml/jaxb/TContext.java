/*
 * Models the run context stored in the XML. TContext holds four optional parts, each a nested
 * static class mapped to an inline anonymous XML type. ConnectionInfo, Version and Fingerprint are
 * flat groups of required strings, while ExecutionConfig mixes primitive flags and counters with a
 * coding type, a URL and two optional holders of ECU identifiers. Every class uses field access,
 * so JAXB reads and writes the fields directly and the getters and setters serve only Java
 * callers. Values flow from an unmarshalled document into these fields and back out in the order
 * fixed by each propOrder.
 */
package com.torvatec.psdz.talstatus.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the order in which the four child elements are written, and with field access
 * every listed name must match a field. None of the four is marked required, so an absent child
 * leaves its field null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tContext", propOrder = {
        "connectionInfo",
        "version",
        "executionConfig",
        "fingerprint"
})
public class TContext {

    protected TContext.ConnectionInfo connectionInfo;
    protected TContext.Version version;
    protected TContext.ExecutionConfig executionConfig;
    protected TContext.Fingerprint fingerprint;

    public TContext.ConnectionInfo getConnectionInfo() {
        return connectionInfo;
    }

    // Each setter replaces the whole part; passing null removes it, so the element is left out
    // when marshalling.
    public void setConnectionInfo(TContext.ConnectionInfo value) {
        this.connectionInfo = value;
    }

    public TContext.Version getVersion() {
        return version;
    }

    public void setVersion(TContext.Version value) {
        this.version = value;
    }

    public TContext.ExecutionConfig getExecutionConfig() {
        return executionConfig;
    }

    public void setExecutionConfig(TContext.ExecutionConfig value) {
        this.executionConfig = value;
    }

    public TContext.Fingerprint getFingerprint() {
        return fingerprint;
    }

    public void setFingerprint(TContext.Fingerprint value) {
        this.fingerprint = value;
    }

    // An empty type name makes this an anonymous type nested inside the parent element rather than
    // a named schema type that other elements could reuse.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "vin",
            "mcdProjectName",
            "vehicleInfo",
            "baureihe",
            "bauIStufe",
            "accessLink",
            "_interface"
    })
    public static class ConnectionInfo {

        // required = true marks the element as mandatory in the derived schema. Without schema
        // validation, an unmarshalled document that lacks it just leaves the field null.
        @XmlElement(required = true)
        protected String vin;
        @XmlElement(required = true)
        protected String mcdProjectName;
        @XmlElement(required = true)
        protected String vehicleInfo;
        @XmlElement(required = true)
        protected String baureihe;
        @XmlElement(required = true)
        protected String bauIStufe;
        @XmlElement(required = true)
        protected String accessLink;
        // interface is a Java keyword, so the field carries a leading underscore and the name
        // attribute maps it back to the XML element interface. propOrder above lists the field
        // name _interface, not the XML name.
        @XmlElement(name = "interface", required = true)
        protected String _interface;

        public String getVin() {
            return vin;
        }

        public void setVin(String value) {
            this.vin = value;
        }

        public String getMcdProjectName() {
            return mcdProjectName;
        }

        public void setMcdProjectName(String value) {
            this.mcdProjectName = value;
        }

        public String getVehicleInfo() {
            return vehicleInfo;
        }

        public void setVehicleInfo(String value) {
            this.vehicleInfo = value;
        }

        public String getBaureihe() {
            return baureihe;
        }

        public void setBaureihe(String value) {
            this.baureihe = value;
        }

        public String getBauIStufe() {
            return bauIStufe;
        }

        public void setBauIStufe(String value) {
            this.bauIStufe = value;
        }

        public String getAccessLink() {
            return accessLink;
        }

        public void setAccessLink(String value) {
            this.accessLink = value;
        }

        // The accessor names drop the underscore, so Java callers see getInterface and
        // setInterface.
        public String getInterface() {
            return _interface;
        }

        public void setInterface(String value) {
            this._interface = value;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "parallel",
            "taMaxRepeat",
            "useFlaMode",
            "useProgCounter",
            "useAEP",
            "codingType",
            "mileage",
            "progModeSwitchActive",
            "gwToSwitchToProgMode",
            "codingModeSwitchActive",
            "gwToSwitchToCodingMode",
            "hddUpdateUrl"
    })
    public static class ExecutionConfig {

        // The flags and counters are primitives, so an absent element leaves false or 0; for
        // example, a missing taMaxRepeat reads back as 0. Because a primitive can't be null, these
        // elements are always written when marshalling.
        protected boolean parallel;
        protected int taMaxRepeat;
        protected boolean useFlaMode;
        protected boolean useProgCounter;
        protected boolean useAEP;
        // Unlike the primitives, codingType is an object and stays null when absent; its XML text
        // must be a TCodingType constant name such as FA.
        @XmlElement(required = true)
        protected TCodingType codingType;
        protected int mileage;
        protected boolean progModeSwitchActive;
        // The two gateway holders are optional objects, each wrapping a list of ECU identifiers;
        // each follows its own boolean switch flag in propOrder.
        protected TContext.ExecutionConfig.GwToSwitchToProgMode gwToSwitchToProgMode;
        protected boolean codingModeSwitchActive;
        protected TContext.ExecutionConfig.GwToSwitchToCodingMode gwToSwitchToCodingMode;
        // This element is required even though it comes after the optional holders; as with the
        // other required strings, its presence is only enforced when a schema validates the input.
        @XmlElement(required = true)
        protected String hddUpdateUrl;

        public boolean isParallel() {
            return parallel;
        }

        public void setParallel(boolean value) {
            this.parallel = value;
        }

        public int getTaMaxRepeat() {
            return taMaxRepeat;
        }

        public void setTaMaxRepeat(int value) {
            this.taMaxRepeat = value;
        }

        public boolean isUseFlaMode() {
            return useFlaMode;
        }

        public void setUseFlaMode(boolean value) {
            this.useFlaMode = value;
        }

        public boolean isUseProgCounter() {
            return useProgCounter;
        }

        public void setUseProgCounter(boolean value) {
            this.useProgCounter = value;
        }

        public boolean isUseAEP() {
            return useAEP;
        }

        public void setUseAEP(boolean value) {
            this.useAEP = value;
        }

        public TCodingType getCodingType() {
            return codingType;
        }

        public void setCodingType(TCodingType value) {
            this.codingType = value;
        }

        public int getMileage() {
            return mileage;
        }

        public void setMileage(int value) {
            this.mileage = value;
        }

        public boolean isProgModeSwitchActive() {
            return progModeSwitchActive;
        }

        public void setProgModeSwitchActive(boolean value) {
            this.progModeSwitchActive = value;
        }

        public TContext.ExecutionConfig.GwToSwitchToProgMode getGwToSwitchToProgMode() {
            return gwToSwitchToProgMode;
        }

        public void setGwToSwitchToProgMode(TContext.ExecutionConfig.GwToSwitchToProgMode value) {
            this.gwToSwitchToProgMode = value;
        }

        public boolean isCodingModeSwitchActive() {
            return codingModeSwitchActive;
        }

        public void setCodingModeSwitchActive(boolean value) {
            this.codingModeSwitchActive = value;
        }

        public TContext.ExecutionConfig.GwToSwitchToCodingMode getGwToSwitchToCodingMode() {
            return gwToSwitchToCodingMode;
        }

        public void setGwToSwitchToCodingMode(TContext.ExecutionConfig.GwToSwitchToCodingMode value) {
            this.gwToSwitchToCodingMode = value;
        }

        public String getHddUpdateUrl() {
            return hddUpdateUrl;
        }

        public void setHddUpdateUrl(String value) {
            this.hddUpdateUrl = value;
        }

        // The holder contains only a list, so its XML form is a sequence of ecuID elements; an
        // empty or never-touched list writes no ecuID element at all.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"ecuID"})
        public static class GwToSwitchToCodingMode {

            protected List<TECUIdentifier> ecuID;

            // Creates the list on the first call and afterwards returns that same live list, so no
            // setter is needed. Callers add or remove identifiers on the returned list, and the
            // call never returns null.
            public List<TECUIdentifier> getEcuID() {
                if (ecuID == null) {
                    ecuID = new ArrayList<>();
                }
                return ecuID;
            }

        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"ecuID"})
        public static class GwToSwitchToProgMode {

            protected List<TECUIdentifier> ecuID;

            // Same lazy creation as in the coding-mode holder; the two holders have identical
            // structure but are distinct types, so each maps to its own element.
            public List<TECUIdentifier> getEcuID() {
                if (ecuID == null) {
                    ecuID = new ArrayList<>();
                }
                return ecuID;
            }
        }
    }

    // Four required strings written in the listed order; like the other parts of TContext, it
    // carries no logic, only data copied to and from XML.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "testerServiceID",
            "organizationID",
            "progDevSerial",
            "progDevType"
    })
    public static class Fingerprint {

        @XmlElement(required = true)
        protected String testerServiceID;
        @XmlElement(required = true)
        protected String organizationID;
        @XmlElement(required = true)
        protected String progDevSerial;
        @XmlElement(required = true)
        protected String progDevType;

        public String getTesterServiceID() {
            return testerServiceID;
        }

        public void setTesterServiceID(String value) {
            this.testerServiceID = value;
        }

        public String getOrganizationID() {
            return organizationID;
        }

        public void setOrganizationID(String value) {
            this.organizationID = value;
        }

        public String getProgDevSerial() {
            return progDevSerial;
        }

        public void setProgDevSerial(String value) {
            this.progDevSerial = value;
        }

        public String getProgDevType() {
            return progDevType;
        }

        public void setProgDevType(String value) {
            this.progDevType = value;
        }

    }

    // Eight required version strings, each kept as free text; nothing here parses or compares
    // them.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "api",
            "core",
            "codeSysLib",
            "mcd",
            "jobLib",
            "kisAL",
            "kisWB",
            "javaRTE"
    })
    public static class Version {

        @XmlElement(required = true)
        protected String api;
        @XmlElement(required = true)
        protected String core;
        @XmlElement(required = true)
        protected String codeSysLib;
        @XmlElement(required = true)
        protected String mcd;
        @XmlElement(required = true)
        protected String jobLib;
        @XmlElement(required = true)
        protected String kisAL;
        @XmlElement(required = true)
        protected String kisWB;
        @XmlElement(required = true)
        protected String javaRTE;

        public String getApi() {
            return api;
        }

        public void setApi(String value) {
            this.api = value;
        }

        public String getCore() {
            return core;
        }

        public void setCore(String value) {
            this.core = value;
        }

        public String getCodeSysLib() {
            return codeSysLib;
        }

        public void setCodeSysLib(String value) {
            this.codeSysLib = value;
        }

        public String getMcd() {
            return mcd;
        }

        public void setMcd(String value) {
            this.mcd = value;
        }

        public String getJobLib() {
            return jobLib;
        }

        public void setJobLib(String value) {
            this.jobLib = value;
        }

        public String getKisAL() {
            return kisAL;
        }

        public void setKisAL(String value) {
            this.kisAL = value;
        }

        public String getKisWB() {
            return kisWB;
        }

        public void setKisWB(String value) {
            this.kisWB = value;
        }

        public String getJavaRTE() {
            return javaRTE;
        }

        public void setJavaRTE(String value) {
            this.javaRTE = value;
        }

    }

}
