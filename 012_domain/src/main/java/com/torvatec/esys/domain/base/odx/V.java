/*
 * Holds one primitive double value through a getter and setter.
 */
package com.torvatec.esys.domain.base.odx;

public interface V {
    double getValue();
    void setValue(double value);
}
