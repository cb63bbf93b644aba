package com.torvatec.esys.domain.jaxb.tal;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tExecutionContext", propOrder = {"connectionInfo", "version", "executionConfig", "fingerprint", "systemInfo"})
public class TExecutionContext {

    // None of the five top-level parts is marked required. A null part is left out of the
    // document, and reading a document that lacks it leaves the field null.
    protected ConnectionInfo connectionInfo;
    protected Version version;
    protected ExecutionConfig executionConfig;
    protected Fingerprint fingerprint;
    protected SystemInfo systemInfo;

    public ConnectionInfo getConnectionInfo() {
        return connectionInfo;
    }

    public void setConnectionInfo(ConnectionInfo value) {
        this.connectionInfo = value;
    }

    public Version getVersion() {
        return version;
    }

    public void setVersion(Version value) {
        this.version = value;
    }

    public ExecutionConfig getExecutionConfig() {
        return executionConfig;
    }

    public void setExecutionConfig(ExecutionConfig value) {
        this.executionConfig = value;
    }

    public Fingerprint getFingerprint() {
        return fingerprint;
    }

    public void setFingerprint(Fingerprint value) {
        this.fingerprint = value;
    }

    public SystemInfo getSystemInfo() {
        return systemInfo;
    }

    public void setSystemInfo(SystemInfo value) {
        this.systemInfo = value;
    }


    // Anonymous type: it has no schema type name of its own and appears only as the content of the
    // connectionInfo element.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"vin", "mcdProjectName", "vehicleInfo", "baureihe", "bauIStufe", "accessLink", "_interface"})
    public static class ConnectionInfo {

        // required marks the element as mandatory in the schema model only. These setters accept
        // null, and nothing in this class rejects it.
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
        // interface is a Java keyword, so the field carries an underscore and the element name is
        // set here. propOrder must still name the field as _interface.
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

        public String getInterface() {
            return _interface;
        }

        public void setInterface(String value) {
            this._interface = value;
        }

    }


    // Anonymous type for the executionConfig element. Its propOrder has twelve entries, one for
    // each field below, in the order they are written.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"parallel", "taMaxRepeat", "useFlaMode", "useProgCounter", "useAEP", "codingType", "mileage", "progModeSwitchActive", "gwToSwitchToProgMode", "ecusNotToSwitchToProgMode", "hddUpdateUrl", "manageRoe"})
    public static class ExecutionConfig {

        // Primitive fields cannot be null, so they are always written. When the element is absent
        // on reading, they are left at false or 0.
        protected boolean parallel;
        protected int taMaxRepeat;
        protected boolean useFlaMode;
        protected boolean useProgCounter;
        protected boolean useAEP;
        // The enum is typed as plain xs:string in the schema model, and, unlike the primitives
        // around it, it is marked required.
        @XmlElement(required = true)
        @XmlSchemaType(name = "string")
        protected TCodingType codingType;
        // Held as an int, so a missing mileage and a mileage of 0 cannot be told apart after
        // reading.
        protected int mileage;
        protected boolean progModeSwitchActive;
        // Both wrapper objects are optional. A null wrapper omits its element, while a present
        // wrapper with an empty list writes an empty element.
        protected GwToSwitchToProgMode gwToSwitchToProgMode;
        protected EcusNotToSwitchToProgMode ecusNotToSwitchToProgMode;
        @XmlElement(required = true)
        protected String hddUpdateUrl;
        protected boolean manageRoe;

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

        public GwToSwitchToProgMode getGwToSwitchToProgMode() {
            return gwToSwitchToProgMode;
        }

        public void setGwToSwitchToProgMode(GwToSwitchToProgMode value) {
            this.gwToSwitchToProgMode = value;
        }

        public EcusNotToSwitchToProgMode getEcusNotToSwitchToProgMode() {
            return ecusNotToSwitchToProgMode;
        }

        public void setEcusNotToSwitchToProgMode(EcusNotToSwitchToProgMode value) {
            this.ecusNotToSwitchToProgMode = value;
        }

        public String getHddUpdateUrl() {
            return hddUpdateUrl;
        }

        public void setHddUpdateUrl(String value) {
            this.hddUpdateUrl = value;
        }

        public boolean isManageRoe() {
            return manageRoe;
        }

        public void setManageRoe(boolean value) {
            this.manageRoe = value;
        }


        // Wrapper for the repeated ecuID elements. It has no setter, so entries are added through
        // the list that getEcuID returns.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"ecuID"})
        public static class EcusNotToSwitchToProgMode {

            protected List<TECUIdentifier> ecuID;

            // Created on first access, so this getter never returns null. The returned list is the
            // field itself, and changes to it are what gets written.
            public List<TECUIdentifier> getEcuID() {
                if (ecuID == null) {
                    ecuID = new ArrayList<>();
                }
                return this.ecuID;
            }

        }


        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"ecuID"})
        public static class GwToSwitchToProgMode {

            protected List<TECUIdentifier> ecuID;

            // Same rule as in EcusNotToSwitchToProgMode: created on first access, never null, and
            // returned as the live field.
            public List<TECUIdentifier> getEcuID() {
                if (ecuID == null) {
                    ecuID = new ArrayList<>();
                }
                return this.ecuID;
            }

        }

    }


    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"testerServiceID", "organizationID", "progDevSerial", "progDevType"})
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


    // Same shape as SystemInfo in TGenerationContext, but a separate class, so an instance of one
    // cannot be assigned to the other.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"os", "osArch", "hostname"})
    public static class SystemInfo {

        @XmlElement(required = true)
        protected String os;
        @XmlElement(required = true)
        protected String osArch;
        @XmlElement(required = true)
        protected String hostname;

        public String getOs() {
            return os;
        }

        public void setOs(String value) {
            this.os = value;
        }

        public String getOsArch() {
            return osArch;
        }

        public void setOsArch(String value) {
            this.osArch = value;
        }

        public String getHostname() {
            return hostname;
        }

        public void setHostname(String value) {
            this.hostname = value;
        }

    }


    // Every entry is a required string except template, which is a nested element with its own
    // global and project parts.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"api", "core", "codeSysLib", "mcd", "jobLib", "template", "kisAL", "kisWB", "javaRTE"})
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
        protected Template template;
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

        public Template getTemplate() {
            return template;
        }

        public void setTemplate(Template value) {
            this.template = value;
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


        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"global", "project"})
        public static class Template {

            @XmlElement(required = true)
            protected String global;
            @XmlElement(required = true)
            protected String project;

            public String getGlobal() {
                return global;
            }

            public void setGlobal(String value) {
                this.global = value;
            }

            public String getProject() {
                return project;
            }

            public void setProject(String value) {
                this.project = value;
            }

        }

    }

}
