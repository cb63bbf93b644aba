/*
 * Accessor contract pairing an untyped content list with an Algorithm string.
 */
package com.torvatec.esys.domain.base.caf;

import java.util.List;

public interface CanonicalizationMethodType {


    List getContent();

    String getAlgorithm();

    void setAlgorithm(String value);
}
