package com.torvatec.esys.domain.jaxb.tal;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Same mapping rules as TExecutionContext, with generationConfig in place of executionConfig and
 * no fingerprint. The nested classes are distinct from those in TExecutionContext even where names
 * and fields match, so a change to one is not seen by the other.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tGenerationContext", propOrder = {"connectionInfo", "version", "generationConfig", "systemInfo"})
public class TGenerationContext {

    protected ConnectionInfo connectionInfo;
    protected Version version;
    protected GenerationConfig generationConfig;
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

    public GenerationConfig getGenerationConfig() {
        return generationConfig;
    }

    public void setGenerationConfig(GenerationConfig value) {
        this.generationConfig = value;
    }

    public SystemInfo getSystemInfo() {
        return systemInfo;
    }

    public void setSystemInfo(SystemInfo value) {
        this.systemInfo = value;
    }


    // Anonymous type for the connectionInfo element. Every part is required in the schema model,
    // but the setters still accept null.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"vin", "mcdProjectName", "vehicleInfo", "baureihe", "bauIStufe", "accessLink", "_interface"})
    public static class ConnectionInfo {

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
        // interface is a Java keyword, so the field is _interface and the element name is set
        // here. propOrder names the field, not the element.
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


    // Anonymous type for the generationConfig element. propOrder fixes the written order of all
    // seven fields.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"useSollverbauung", "useInstalledECUWhiteList", "useInstalledECUBlackList", "useConfigParams", "backupData", "vin", "seqInfo"})
    public static class GenerationConfig {

        // The four flags are primitive, so they are always written. They read back as false when
        // absent.
        protected boolean useSollverbauung;
        protected boolean useInstalledECUWhiteList;
        protected boolean useInstalledECUBlackList;
        protected boolean useConfigParams;
        @XmlElement(required = true)
        protected String backupData;
        // This vin is separate from the vin in ConnectionInfo, and nothing here keeps the two
        // equal.
        @XmlElement(required = true)
        protected String vin;
        // Repeated seqInfo elements with no wrapper element and no setter. Entries are added
        // through getSeqInfo.
        protected List<TSequenceInformation> seqInfo;

        public boolean isUseSollverbauung() {
            return useSollverbauung;
        }

        public void setUseSollverbauung(boolean value) {
            this.useSollverbauung = value;
        }

        public boolean isUseInstalledECUWhiteList() {
            return useInstalledECUWhiteList;
        }

        public void setUseInstalledECUWhiteList(boolean value) {
            this.useInstalledECUWhiteList = value;
        }

        public boolean isUseInstalledECUBlackList() {
            return useInstalledECUBlackList;
        }

        public void setUseInstalledECUBlackList(boolean value) {
            this.useInstalledECUBlackList = value;
        }

        public boolean isUseConfigParams() {
            return useConfigParams;
        }

        public void setUseConfigParams(boolean value) {
            this.useConfigParams = value;
        }

        public String getBackupData() {
            return backupData;
        }

        public void setBackupData(String value) {
            this.backupData = value;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String value) {
            this.vin = value;
        }

        public List<TSequenceInformation> getSeqInfo() {
            // Created on first access, so callers always get the live list and never null. An
            // empty list writes no seqInfo elements.
            if (seqInfo == null) {
                seqInfo = new ArrayList<>();
            }
            return this.seqInfo;
        }

    }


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
