/*
 * Ties a SignedInfoType, a SignatureValueType and a KeyInfoType together with an Id and an untyped
 * object list.
 */
package com.torvatec.esys.domain.base.caf;

import java.util.List;

public interface SignatureType {


    SignatureValueType getSignatureValue();

    void setSignatureValue(SignatureValueType value);

    KeyInfoType getKeyInfo();

    void setKeyInfo(KeyInfoType value);

    /**
     * A raw List, so nothing in the types restricts what its entries are.
     */
    List getObject();

    String getId();

    void setId(String value);

    SignedInfoType getSignedInfo();

    void setSignedInfo(SignedInfoType value);
}
