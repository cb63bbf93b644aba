/*
 * Read and write contract for a category: a short val, name and nameEN strings, and a crit list
 * that has a getter but no setter. CritType describes one criterion with an int val, name, nameEN
 * and a string value.
 */
package com.torvatec.esys.domain.base.fp;

import java.util.List;

public interface TCategory {
    
    short getVal();
    
    void setVal(short value);
    
    String getNameEN();
    
    void setNameEN(String value);
    
    List getCrit();
    
    String getName();
    
    void setName(String value);
    
    public interface CritType {
        
        int getVal();
        
        void setVal(int value);
        
        String getNameEN();
        
        void setNameEN(String value);
        
        String getValue();
        
        void setValue(String value);
        
        String getName();
        
        void setName(String value);
        
    }
    
}
