/*
 * Declares a List of Cvn elements. Each Cvn is a CvnType carrying a Calendar timestamp, id, cafId
 * and user strings, and a cvnValue held as a byte array.
 */
package com.torvatec.esys.domain.base.fal;

import java.util.Calendar;
import java.util.List;

public interface TObdCvnList {


    /**
     * Returns a list containing the {@link Cvn} child elements.
     */
    public List getCvn();


    public interface Cvn
        extends javax.xml.bind.Element, com.torvatec.esys.domain.base.fal.TObdCvnList.CvnType
    {


    }

    public interface CvnType {


        public Calendar getTimestamp();

        public void setTimestamp(Calendar time);

        public String getId();

        public void setId(String value);

        public String getCafId();

        public void setCafId(String value);

        public String getUser();

        public void setUser(String value);

        public byte[] getCvnValue();

        public void setCvnValue(byte[] value);

    }

}
