/*
 * Groups signature property entries in an untyped list under a settable Id.
 */
package com.torvatec.esys.domain.base.caf;

import java.util.List;

public interface SignaturePropertiesType {


    String getId();

    void setId(String value);

    List getSignatureProperty();
}
