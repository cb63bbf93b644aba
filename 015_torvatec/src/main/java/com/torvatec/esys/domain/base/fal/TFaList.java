/*
 * Declares a faList's content: a List of Id elements and a BigInteger noActivated. Each Id carries
 * obdCvnSaLaPa, name and comment strings, a BigInteger no and a linked TFzgAuftrag.
 */
package com.torvatec.esys.domain.base.fal;

import java.math.BigInteger;
import java.util.List;

public interface TFaList {


    /**
     * Returns a list containing the {@link Id} child elements.
     */
    public List getId();

    public BigInteger getNoActivated();

    public void setNoActivated(BigInteger no);


    /**
     * Adds javax.xml.bind.Element to IdType, so each entry in getId's list is an element in its
     * own right.
     */
    public interface Id
        extends javax.xml.bind.Element, com.torvatec.esys.domain.base.fal.TFaList.IdType
    {


    }

    public interface IdType {


        public String getObdCvnSaLaPa();

        public void setObdCvnSaLaPa(String value);

        public String getName();

        public void setName(String value);

        public BigInteger getNo();

        public void setNo(BigInteger no);

        public String getComment();

        public void setComment(String value);

        public com.torvatec.esys.domain.base.fal.TFzgAuftrag getFa();

        public void setFa(com.torvatec.esys.domain.base.fal.TFzgAuftrag value);

    }

}
