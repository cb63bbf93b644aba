/*
 * Pairs an Algorithm string with an untyped content list.
 */
package com.torvatec.esys.domain.base.caf;

import java.math.BigInteger;
import java.util.List;

import javax.xml.bind.Element;

public interface SignatureMethodType {


    List getContent();

    String getAlgorithm();

    void setAlgorithm(String value);

    /**
     * A JAXB Element whose only payload is a BigInteger value, so it can appear as an entry of the
     * content list.
     */
    public interface HMACOutputLength extends Element {


        BigInteger getValue();

        void setValue(BigInteger value);
    }
}
