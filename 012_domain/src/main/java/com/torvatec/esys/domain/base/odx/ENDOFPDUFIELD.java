package com.torvatec.esys.domain.base.odx;

/**
 * Item count bounds are primitive longs, so they are never null. Nothing here enforces that the
 * minimum stays at or below the maximum.
 */
public interface ENDOFPDUFIELD extends FIELD {

	/**
	 * 
	 * Gets the value of the mAXNUMBEROFITEMS property.
	 */
	public long getMAXNUMBEROFITEMS();

	/**
	 * Sets the value of the mAXNUMBEROFITEMS property.
	 */
	public void setMAXNUMBEROFITEMS(long value);

	/**
	 * 
	 * Gets the value of the mINNUMBEROFITEMS property.
	 */
	public long getMINNUMBEROFITEMS();

	/**
	 * Sets the value of the mINNUMBEROFITEMS property.
	 */
	public void setMINNUMBEROFITEMS(long value);
}
