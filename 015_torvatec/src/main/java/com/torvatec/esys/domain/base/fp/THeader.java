/*
 * Getter and setter pairs for header data: major, minor and patch version strings, vinLong, series
 * and mainSeries, createdBy, and a date and a time kept as separate Calendar values.
 */
package com.torvatec.esys.domain.base.fp;

import java.util.Calendar;

public interface THeader {
    
    String getMajorVersion();
    
    void setMajorVersion(String value);
    
    String getVinLong();
    
    void setVinLong(String value);
    
    String getPatchVersion();
    
    void setPatchVersion(String value);
    
    String getSeries();
    
    void setSeries(String value);
    
    String getCreatedBy();
    
    void setCreatedBy(String value);
    
    String getMainSeries();
    
    void setMainSeries(String value);
    
    String getMinorVersion();
    
    void setMinorVersion(String value);
    
    Calendar getTime();
    
    void setTime(Calendar value);
    
    Calendar getDate();
    
    void setDate(Calendar value);
    
}
