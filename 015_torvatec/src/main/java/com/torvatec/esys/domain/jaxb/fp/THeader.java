package com.torvatec.esys.domain.jaxb.fp;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.HexBinaryAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tHeader", propOrder = {})
public class THeader {

    @XmlAttribute(name = "vinLong")
    protected String vinLong;
    @XmlAttribute(name = "createdBy")
    protected String createdBy;
    @XmlAttribute(name = "date")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar date;
    @XmlAttribute(name = "time")
    @XmlSchemaType(name = "time")
    protected XMLGregorianCalendar time;
    @XmlAttribute(name = "series")
    protected String series;
    @XmlAttribute(name = "mainSeries")
    protected String mainSeries;
    @XmlAttribute(name = "majorVersion")
    protected String majorVersion;
    @XmlAttribute(name = "minorVersion")
    protected String minorVersion;
    @XmlAttribute(name = "patchVersion")
    protected String patchVersion;
    @XmlAttribute(name = "vpc")
    @XmlJavaTypeAdapter(HexBinaryAdapter.class)
    protected byte[] vpc;

    public String getVinLong() {
        return vinLong;
    }

    public void setVinLong(String value) {
        this.vinLong = value;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String value) {
        this.createdBy = value;
    }

    public XMLGregorianCalendar getDate() {
        return date;
    }

    public void setDate(XMLGregorianCalendar value) {
        this.date = value;
    }

    public XMLGregorianCalendar getTime() {
        return time;
    }

    public void setTime(XMLGregorianCalendar value) {
        this.time = value;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String value) {
        this.series = value;
    }

    public String getMainSeries() {
        return mainSeries;
    }

    public void setMainSeries(String value) {
        this.mainSeries = value;
    }

    public String getMajorVersion() {
        return majorVersion;
    }

    public void setMajorVersion(String value) {
        this.majorVersion = value;
    }

    public String getMinorVersion() {
        return minorVersion;
    }

    public void setMinorVersion(String value) {
        this.minorVersion = value;
    }

    public String getPatchVersion() {
        return patchVersion;
    }

    public void setPatchVersion(String value) {
        this.patchVersion = value;
    }

    public byte[] getVpc() {
        return vpc;
    }

    public void setVpc(byte[] value) {
        this.vpc = value;
    }

}
