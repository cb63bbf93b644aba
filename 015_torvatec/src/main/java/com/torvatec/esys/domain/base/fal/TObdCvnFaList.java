/*
 * Declares an obdCvnFaList's content as a List of Id elements, with no noActivated count. Each Id
 * has the obdCvnSaLaPa, name, comment and TFzgAuftrag properties of TFaList's Id, without its no,
 * and adds a TObdCvnList.
 */
package com.torvatec.esys.domain.base.fal;

import java.util.List;

public interface TObdCvnFaList {


    /**
     * Returns a list containing the {@link Id} child elements.
     */
    public List getId();


    public interface Id
        extends javax.xml.bind.Element, com.torvatec.esys.domain.base.fal.TObdCvnFaList.IdType
    {


    }

    public interface IdType {


        public String getObdCvnSaLaPa();

        public void setObdCvnSaLaPa(String value);

        public String getName();

        public void setName(String value);

        public String getComment();

        public void setComment(String value);

        public com.torvatec.esys.domain.base.fal.TFzgAuftrag getFa();

        public void setFa(com.torvatec.esys.domain.base.fal.TFzgAuftrag value);

        public com.torvatec.esys.domain.base.fal.TObdCvnList getObdCvnList();

        public void setObdCvnList(com.torvatec.esys.domain.base.fal.TObdCvnList value);

    }

}
