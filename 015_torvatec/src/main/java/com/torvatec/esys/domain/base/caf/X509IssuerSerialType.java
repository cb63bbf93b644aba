/*
 * Holds an X509IssuerName string and a BigInteger X509SerialNumber, each with a getter and setter.
 */
package com.torvatec.esys.domain.base.caf;

import java.math.BigInteger;

public interface X509IssuerSerialType {


    String getX509IssuerName();

    void setX509IssuerName(String value);

    BigInteger getX509SerialNumber();

    void setX509SerialNumber(BigInteger value);
}
