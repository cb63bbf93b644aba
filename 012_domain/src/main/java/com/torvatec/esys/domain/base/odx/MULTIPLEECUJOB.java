/*
 * Describes a job through get and set pairs for short name, long name, ID, OID, SEMANTIC,
 * description, admin data and SDGS. Beside these it holds containers for program codes, function
 * class references, diagnostic layer references, input parameters, output parameters and negative
 * output parameters. It also holds an audience, two boolean flags and a long security access
 * level. It extends no other interface, so it declares its naming members itself.
 */
package com.torvatec.esys.domain.base.odx;

public interface MULTIPLEECUJOB   {
	
	public PROGCODES getPROGCODES();
	
	public void setPROGCODES(PROGCODES value);
	
	public FUNCTCLASSREFS getFUNCTCLASSREFS();
	
	public void setFUNCTCLASSREFS(FUNCTCLASSREFS value);
	
	public String getSHORTNAME();
	
	public void setSHORTNAME(String value);
	
	public boolean isISEXECUTABLE();
	
	public void setISEXECUTABLE(boolean value);
	
	public AUDIENCE getAUDIENCE();
	
	public void setAUDIENCE(AUDIENCE value);
	
	public String getOID();
	
	public void setOID(String value);
	
	public String getSEMANTIC();
	
	public void setSEMANTIC(String value);
	
	public TEXT getLONGNAME();
	
	public void setLONGNAME(TEXT value);
	
	public OUTPUTPARAMS getOUTPUTPARAMS();
	
	public void setOUTPUTPARAMS(OUTPUTPARAMS value);
	
	public DESCRIPTION getDESC();
	
	public void setDESC(DESCRIPTION value);
	
	public DIAGLAYERREFS getDIAGLAYERREFS();
	
	public void setDIAGLAYERREFS(DIAGLAYERREFS value);
	
	/**
	 * The level is a primitive long, so it can never be null, and this interface gives no way to
	 * mark it as absent.
	 */
	public long getSECURITYACCESSLEVEL();
	
	public void setSECURITYACCESSLEVEL(long value);
	
	public ADMINDATA getADMINDATA();
	
	public void setADMINDATA(ADMINDATA value);
	
	/**
	 * Negative output parameters sit in their own container, apart from OUTPUTPARAMS, so the two
	 * result sets are set and read independently.
	 */
	public NEGOUTPUTPARAMS getNEGOUTPUTPARAMS();
	
	public void setNEGOUTPUTPARAMS(NEGOUTPUTPARAMS value);
	
	public INPUTPARAMS getINPUTPARAMS();
	
	public void setINPUTPARAMS(INPUTPARAMS value);
	
	public String getID();
	
	public void setID(String value);
	
	public SDGS getSDGS();
	
	public void setSDGS(SDGS value);
	
	public boolean isISREDUCEDRESULTENABLED();
	
	public void setISREDUCEDRESULTENABLED(boolean value);

}
