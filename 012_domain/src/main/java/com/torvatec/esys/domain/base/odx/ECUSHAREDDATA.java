/*
 * A DIAGLAYER that adds variable groups and diagnostic variables, each with a getter and a setter.
 */
package com.torvatec.esys.domain.base.odx;

public interface ECUSHAREDDATA extends DIAGLAYER{

    VARIABLEGROUPS getVARIABLEGROUPS();    
    void setVARIABLEGROUPS(VARIABLEGROUPS p);    
    DIAGVARIABLES getDIAGVARIABLES();    
    void setDIAGVARIABLES(DIAGVARIABLES p);    
    
}
