/*
 * Holds one physical dimension as eight int exponents: length, mass, time, current, temperature,
 * molar amount and luminous intensity, next to the usual naming members. Because they are
 * primitive ints, the exponents are never null.
 */
package com.torvatec.esys.domain.base.odx;

public interface PHYSICALDIMENSION  {
	
	public int getMOLARAMOUNTEXP();
	
	public void setMOLARAMOUNTEXP(int value);
	
	public String getSHORTNAME();
	
	public void setSHORTNAME(String value);
	
	public int getCURRENTEXP();
	
	public void setCURRENTEXP(int value);
	
	public int getTEMPERATUREEXP();
	
	public void setTEMPERATUREEXP(int value);
	
	/**
	 * Exponents are signed ints, so negative powers such as -1 can be stored just like positive
	 * ones.
	 */
	public int getLENGTHEXP();
	
	public void setLENGTHEXP(int value);
	
	public int getMASSEXP();
	
	public void setMASSEXP(int value);
	
	public int getTIMEEXP();
	
	public void setTIMEEXP(int value);
	
	public String getID();
	
	public void setID(String value);
	
	public String getOID();
	
	public void setOID(String value);
	
	public TEXT getLONGNAME();
	
	public void setLONGNAME(TEXT value);
	
	public int getLUMINOUSINTENSITYEXP();
	
	public void setLUMINOUSINTENSITYEXP(int value);
	
	public DESCRIPTION getDESC();
	
	public void setDESC(DESCRIPTION value);
	
	

}
