package com.torvatec.esys.domain.jaxb.caf1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root of a coding 1 CAF document (element caf).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tCAF", namespace = "http://torvatec.com/2005/psdz.data.caf", propOrder = {"sweHeader", "metaData", "data", "encryptedData"})
@XmlRootElement(name = "caf", namespace = "http://torvatec.com/2005/psdz.data.caf")
public class Caf1 {

    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.caf")
    protected TSWEHeader sweHeader;
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.caf")
    protected Caf1.MetaData metaData;
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.caf")
    protected TData data;
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.caf")
    protected byte[] encryptedData;
    @XmlAttribute(name = "version")
    protected String version;
    @XmlAttribute(name = "isEncrypted", required = true)
    protected boolean isEncrypted;

    public TSWEHeader getSweHeader() {
        return sweHeader;
    }

    public void setSweHeader(TSWEHeader value) {
        this.sweHeader = value;
    }

    public Caf1.MetaData getMetaData() {
        return metaData;
    }

    public void setMetaData(Caf1.MetaData value) {
        this.metaData = value;
    }

    public TData getData() {
        return data;
    }

    public void setData(TData value) {
        this.data = value;
    }

    public byte[] getEncryptedData() {
        return encryptedData;
    }

    public void setEncryptedData(byte[] value) {
        this.encryptedData = value;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }

    public boolean isIsEncrypted() {
        return isEncrypted;
    }

    public void setIsEncrypted(boolean value) {
        this.isEncrypted = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class MetaData extends TMetaData {
    }

}
