/*
 * Holds an untyped list of unit values.
 */
package com.torvatec.esys.domain.base.caf;

import java.math.BigInteger;
import java.util.List;

public interface TValue {


    List getUnitVal();

    /**
     * Each entry holds raw value bytes at a BigInteger Position.
     */
    public interface UnitValType {


        BigInteger getPosition();

        void setPosition(BigInteger value);

        byte[] getValue();

        void setValue(byte[] value);
    }
}
