/*
 * Wraps a single int value behind one getter and one setter.
 */
package com.torvatec.esys.domain.base.odx;

public interface DTCVALUE{

    int getValue();    
    void setValue(int p);    
    
}
