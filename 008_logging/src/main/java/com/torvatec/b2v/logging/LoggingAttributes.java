package com.torvatec.b2v.logging;

/**
 * Interface that is implemented by B2V Logger (or wrapper) class to ensure the naming of
 * audit attributes.
 */
public interface LoggingAttributes {

	/**
   * 
   * THe Attribute named appID (for application id within B2V)
   * 
   * @see com.torvatec.b2v.logging
   */
	public final static String ATT_APP_ID             = "b2v.appID";

	/**
   * 
   * THe Attribute named userid (for user id within B2V)
   * 
   * @see com.torvatec.b2v.logging
   */
	public final static String ATT_USER_ID             = "userid";

	/**
   * 
   * THe Attribute named component
   * 
   * @see com.torvatec.b2v.logging
   */
	public final static String ATT_COMPONENT	= "b2v.component";
  
	/**
   * 
   * THe Attribute named info
   * 
   * @see com.torvatec.b2v.logging
   */
	public final static String ATT_INFO		= "info";

	/**
   * 
   * THe Attribute named logID (for log entry id)
   * 
   * @see com.torvatec.b2v.logging
   */
	public final static String ATT_LOG_ID				= "b2v.logID";

	/**
   * 
   * THe Attribute named origin
   * 
   * @see com.torvatec.b2v.logging
   */
	public final static String ATT_ORIGIN 	= "b2v.origin";

	/**
   * 
   * THe Attribute named reqID (for request id within B2V)
   * 
   * @see com.torvatec.b2v.logging
   */
	public final static String ATT_REQUEST_ID	  = "b2v.reqID";
	
	/**
   * 
   * THe Attribute named vin (for VIN)
   * 
   * @see com.torvatec.b2v.logging
   */
	public final static String ATT_VIN	  	= "b2v.vin";
  
  /**
   * 
   * THe Attribute named longtime
   * 
   * @see com.torvatec.b2v.logging
   */
  public final static String ATT_TIME_LONG  	= "time.long";

}
