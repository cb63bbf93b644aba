/*
 * Accessor contract exposing an untyped content list and a settable string Id.
 */
package com.torvatec.esys.domain.base.caf;

import java.util.List;

public interface KeyInfoType {


    List getContent();

    String getId();

    void setId(String value);
}
