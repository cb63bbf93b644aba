/*
 * Groups an untyped reference list with canonicalization and signature method objects and a
 * settable Id; SignatureType holds one of these.
 */
package com.torvatec.esys.domain.base.caf;

import java.util.List;

public interface SignedInfoType {


    List getReference();

    CanonicalizationMethodType getCanonicalizationMethod();

    void setCanonicalizationMethod(CanonicalizationMethodType value);

    SignatureMethodType getSignatureMethod();

    void setSignatureMethod(SignatureMethodType value);

    String getId();

    void setId(String value);
}
