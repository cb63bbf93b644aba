/*
 * A FIELD that adds a long offset and a DETERMINENUMBEROFITEMS member, each with a getter and a
 * setter.
 */
package com.torvatec.esys.domain.base.odx;

public interface DYNAMICLENGTHFIELD extends FIELD{

    long getOFFSET();
    void setOFFSET(long p);

    DETERMINENUMBEROFITEMS getDETERMINENUMBEROFITEMS();    
    void setDETERMINENUMBEROFITEMS(DETERMINENUMBEROFITEMS p);    
    
}
