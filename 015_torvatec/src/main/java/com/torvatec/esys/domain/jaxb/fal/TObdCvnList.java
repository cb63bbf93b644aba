package com.torvatec.esys.domain.jaxb.fal;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.HexBinaryAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tObdCvnList", propOrder = {"cvn"})
public class TObdCvnList {

    protected List<TObdCvnList.Cvn> cvn;

    public List<TObdCvnList.Cvn> getCvn() {
        if (cvn == null) {
            cvn = new ArrayList<TObdCvnList.Cvn>();
        }
        return this.cvn;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"timestamp", "user", "cvnValue"})
    public static class Cvn {

        @XmlSchemaType(name = "dateTime")
        protected XMLGregorianCalendar timestamp;
        protected String user;
        @XmlJavaTypeAdapter(HexBinaryAdapter.class)
        protected byte[] cvnValue;
        @XmlAttribute(name = "id")
        protected String id;
        @XmlAttribute(name = "cafId")
        protected String cafId;

        public XMLGregorianCalendar getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(XMLGregorianCalendar value) {
            this.timestamp = value;
        }

        public String getUser() {
            return user;
        }

        public void setUser(String value) {
            this.user = value;
        }

        public byte[] getCvnValue() {
            return cvnValue;
        }

        public void setCvnValue(byte[] value) {
            this.cvnValue = value;
        }

        public String getId() {
            return id;
        }

        public void setId(String value) {
            this.id = value;
        }

        public String getCafId() {
            return cafId;
        }

        public void setCafId(String value) {
            this.cafId = value;
        }

    }

}
