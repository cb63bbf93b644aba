package com.torvatec.esys.domain.jaxb.svt;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tStandardSVT", propOrder = {"ecu"})
public class TStandardSVT {

    protected List<TStandardSVT.Ecu> ecu;
    @XmlAttribute(name = "svtVersion")
    protected short svtVersion;

    public List<TStandardSVT.Ecu> getEcu() {
        if (ecu == null) {
            ecu = new ArrayList<TStandardSVT.Ecu>();
        }
        return this.ecu;
    }

    public short getSvtVersion() {
        return svtVersion;
    }

    public void setSvtVersion(short value) {
        this.svtVersion = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"pdxInfos"})
    public static class Ecu extends TECU {

        protected TpdxInfos pdxInfos;

        public TpdxInfos getPdxInfos() {
            return pdxInfos;
        }

        public void setPdxInfos(TpdxInfos value) {
            this.pdxInfos = value;
        }

    }

}
