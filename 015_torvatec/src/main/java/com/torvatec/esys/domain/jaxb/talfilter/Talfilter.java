package com.torvatec.esys.domain.jaxb.talfilter;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tTalfilter", propOrder = {"allEcu", "ecuFilter"})
public class Talfilter {

    protected TCategoriesOrTAs allEcu;
    protected List<Talfilter.EcuFilter> ecuFilter;

    public TCategoriesOrTAs getAllEcu() {
        return allEcu;
    }

    public void setAllEcu(TCategoriesOrTAs value) {
        this.allEcu = value;
    }

    public List<Talfilter.EcuFilter> getEcuFilter() {
        if (ecuFilter == null) {
            ecuFilter = new ArrayList<Talfilter.EcuFilter>();
        }
        return this.ecuFilter;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"setting"})
    public static class EcuFilter {

        protected TCategoriesOrTAs setting;
        @XmlAttribute(name = "diagAdr")
        protected short diagAdr;

        public TCategoriesOrTAs getSetting() {
            return setting;
        }

        public void setSetting(TCategoriesOrTAs value) {
            this.setting = value;
        }

        public short getDiagAdr() {
            return diagAdr;
        }

        public void setDiagAdr(short value) {
            this.diagAdr = value;
        }

    }

}
