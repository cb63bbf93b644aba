/*
 * Carries seven byte-array fields (P, Q, Seed, G, Y, PgenCounter and J), each read and written
 * through its own getter and setter.
 */
package com.torvatec.esys.domain.base.caf;

public interface DSAKeyValueType {


    byte[] getP();

    void setP(byte[] value);

    byte[] getQ();

    void setQ(byte[] value);

    byte[] getSeed();

    void setSeed(byte[] value);

    byte[] getG();

    void setG(byte[] value);

    byte[] getY();

    void setY(byte[] value);

    byte[] getPgenCounter();

    void setPgenCounter(byte[] value);

    byte[] getJ();

    void setJ(byte[] value);
}
