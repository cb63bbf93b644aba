/*
 * Contract for a profile made of a header, a standard FP block and a version string. HeaderType
 * and StandardFPType add no members to THeader and TStandardFP.
 */
package com.torvatec.esys.domain.base.fp;

public interface TFzgProfil {
    
    HeaderType getHeader();
    
    void setHeader(HeaderType value);
    
    StandardFPType getStandardFP();
    
    void setStandardFP(StandardFPType value);
    
    String getVersion();
    
    void setVersion(String value);
    
    public interface StandardFPType extends TStandardFP {
        
    }
    
    public interface HeaderType extends THeader {
        
    }
    
}
