package com.torvatec.esys.domain.jaxb.fp;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tCategory", propOrder = {"crit"})
public class TCategory {

    protected List<TCategory.Crit> crit;
    @XmlAttribute(name = "val")
    protected short val;
    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "nameEN")
    protected String nameEN;

    public List<TCategory.Crit> getCrit() {
        if (crit == null) {
            crit = new ArrayList<TCategory.Crit>();
        }
        return this.crit;
    }

    public short getVal() {
        return val;
    }

    public void setVal(short value) {
        this.val = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getNameEN() {
        return nameEN;
    }

    public void setNameEN(String value) {
        this.nameEN = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"value"})
    public static class Crit {

        @XmlValue
        protected String value;
        @XmlAttribute(name = "val")
        protected int val;
        @XmlAttribute(name = "name")
        protected String name;
        @XmlAttribute(name = "nameEN")
        protected String nameEN;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getVal() {
            return val;
        }

        public void setVal(int value) {
            this.val = value;
        }

        public String getName() {
            return name;
        }

        public void setName(String value) {
            this.name = value;
        }

        public String getNameEN() {
            return nameEN;
        }

        public void setNameEN(String value) {
            this.nameEN = value;
        }

    }

}
