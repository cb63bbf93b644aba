/*
 * A FIELD whose data object property reference is a DYNENDDOPREF.
 */
package com.torvatec.esys.domain.base.odx;

public interface DYNAMICENDMARKERFIELD extends FIELD{

    DYNENDDOPREF getDATAOBJECTPROPREF();    
    void setDATAOBJECTPROPREF(DYNENDDOPREF p);    
    
}
