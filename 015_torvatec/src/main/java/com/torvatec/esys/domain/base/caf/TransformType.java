/*
 * Pairs an Algorithm string with an untyped content list.
 */
package com.torvatec.esys.domain.base.caf;

import java.util.List;

import javax.xml.bind.Element;

public interface TransformType {


    List getContent();

    String getAlgorithm();

    void setAlgorithm(String value);

    /**
     * A JAXB Element carrying a single string Value, so it can sit in the content list.
     */
    public interface XPath extends Element {


        String getValue();

        void setValue(String value);
    }
}
