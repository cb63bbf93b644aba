package com.torvatec.esys.domain.jaxb.fal;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tObdCvnFaList", propOrder = {"id"})
public class TObdCvnFaList {

    protected List<TObdCvnFaList.Id> id;

    public List<TObdCvnFaList.Id> getId() {
        if (id == null) {
            id = new ArrayList<TObdCvnFaList.Id>();
        }
        return this.id;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"obdCvnSaLaPa", "name", "comment", "fa", "obdCvnList"})
    public static class Id {

        protected String obdCvnSaLaPa;
        protected String name;
        protected String comment;
        protected TFzgAuftrag fa;
        protected TObdCvnList obdCvnList;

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

        public TObdCvnList getObdCvnList() {
            return obdCvnList;
        }

        public void setObdCvnList(TObdCvnList value) {
            this.obdCvnList = value;
        }

    }

}
