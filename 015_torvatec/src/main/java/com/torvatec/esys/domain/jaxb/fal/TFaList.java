package com.torvatec.esys.domain.jaxb.fal;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tFaList", propOrder = {"id"})
public class TFaList {

    protected List<TFaList.Id> id;
    @XmlAttribute(name = "noActivated")
    protected BigInteger noActivated;

    public List<TFaList.Id> getId() {
        if (id == null) {
            id = new ArrayList<TFaList.Id>();
        }
        return this.id;
    }

    public BigInteger getNoActivated() {
        return noActivated;
    }

    public void setNoActivated(BigInteger value) {
        this.noActivated = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"obdCvnSaLaPa", "name", "comment", "fa"})
    public static class Id {

        protected String obdCvnSaLaPa;
        protected String name;
        protected String comment;
        protected TFzgAuftrag fa;
        @XmlAttribute(name = "no")
        protected BigInteger no;

        public String getObdCvnSaLaPa() {
            return obdCvnSaLaPa;
        }

        public void setObdCvnSaLaPa(String value) {
            this.obdCvnSaLaPa = value;
        }

        public String getName() {
            return name;
        }

        public void setName(String value) {
            this.name = value;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String value) {
            this.comment = value;
        }

        public TFzgAuftrag getFa() {
            return fa;
        }

        public void setFa(TFzgAuftrag value) {
            this.fa = value;
        }

        public BigInteger getNo() {
            return no;
        }

        public void setNo(BigInteger value) {
            this.no = value;
        }

    }

}
