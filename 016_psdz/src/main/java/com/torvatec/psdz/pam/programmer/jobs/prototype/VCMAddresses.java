/*
 * Fixed set of named VCM objects, each pairing a label with a numeric object address; the private
 * constructor means only the four constants exist, so callers pass these instances rather than raw
 * numbers.
 */
package com.torvatec.psdz.pam.programmer.jobs.prototype;

public class VCMAddresses {
	
    private String object;
    private int objectAddress;

    public static final VCMAddresses SVT_IST = new VCMAddresses("SVT-Ist",16128);   
    public static final VCMAddresses SVT_SOLL = new VCMAddresses("SVT-Soll",16129);
    public static final VCMAddresses FA = new VCMAddresses("FA",16134);
    public static final VCMAddresses FP = new VCMAddresses("FP",16137);
    
    private VCMAddresses(String pObject, int pObjectAddress)
    {
        object = pObject;
        objectAddress = pObjectAddress;
    }
    
    public String getObject()
    {
        return object;
    }
    
    public int getObjectAddress()
    {
        return objectAddress;
    }
    
    
}
