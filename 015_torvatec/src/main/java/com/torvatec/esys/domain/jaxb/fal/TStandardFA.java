package com.torvatec.esys.domain.jaxb.fal;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tStandardFA", propOrder = {"eCodes", "saCodes", "hoCodes"})
public class TStandardFA {

    protected TStandardFA.ECodes eCodes;
    protected TStandardFA.SaCodes saCodes;
    protected TStandardFA.HoCodes hoCodes;
    @XmlAttribute(name = "series")
    protected String series;
    @XmlAttribute(name = "typeKey")
    protected String typeKey;
    @XmlAttribute(name = "faVersion")
    protected short faVersion;
    @XmlAttribute(name = "timeCriteria")
    protected String timeCriteria;
    @XmlAttribute(name = "colourCode")
    protected String colourCode;
    @XmlAttribute(name = "fabricCode")
    protected String fabricCode;

    public TStandardFA.ECodes getECodes() {
        return eCodes;
    }

    public void setECodes(TStandardFA.ECodes value) {
        this.eCodes = value;
    }

    public TStandardFA.SaCodes getSaCodes() {
        return saCodes;
    }

    public void setSaCodes(TStandardFA.SaCodes value) {
        this.saCodes = value;
    }

    public TStandardFA.HoCodes getHoCodes() {
        return hoCodes;
    }

    public void setHoCodes(TStandardFA.HoCodes value) {
        this.hoCodes = value;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String value) {
        this.series = value;
    }

    public String getTypeKey() {
        return typeKey;
    }

    public void setTypeKey(String value) {
        this.typeKey = value;
    }

    public short getFaVersion() {
        return faVersion;
    }

    public void setFaVersion(short value) {
        this.faVersion = value;
    }

    public String getTimeCriteria() {
        return timeCriteria;
    }

    public void setTimeCriteria(String value) {
        this.timeCriteria = value;
    }

    public String getColourCode() {
        return colourCode;
    }

    public void setColourCode(String value) {
        this.colourCode = value;
    }

    public String getFabricCode() {
        return fabricCode;
    }

    public void setFabricCode(String value) {
        this.fabricCode = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"hoCode"})
    public static class HoCodes {

        protected List<String> hoCode;

        public List<String> getHoCode() {
            if (hoCode == null) {
                hoCode = new ArrayList<String>();
            }
            return this.hoCode;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"eCode"})
    public static class ECodes {

        protected List<String> eCode;

        public List<String> getECode() {
            if (eCode == null) {
                eCode = new ArrayList<String>();
            }
            return this.eCode;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"saCode"})
    public static class SaCodes {

        protected List<String> saCode;

        public List<String> getSaCode() {
            if (saCode == null) {
                saCode = new ArrayList<String>();
            }
            return this.saCode;
        }

    }

}
