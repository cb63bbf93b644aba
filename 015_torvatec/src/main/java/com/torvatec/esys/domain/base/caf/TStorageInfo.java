/*
 * Describes a storage span by BigInteger Start and End, with Size as a String and a MaskType.
 */
package com.torvatec.esys.domain.base.caf;

import java.math.BigInteger;

public interface TStorageInfo {


    BigInteger getStart();

    void setStart(BigInteger value);

    /**
     * Size is text while Start and End are BigInteger, so nothing here checks that they agree.
     */
    String getSize();

    void setSize(String value);

    MaskType getMask();

    void setMask(MaskType value);

    BigInteger getEnd();

    void setEnd(BigInteger value);

    /**
     * A MaskType wraps only a string Value.
     */
    public interface MaskType {


        String getValue();

        void setValue(String value);
    }
}
