/*
 * Reports the outcome of a diagnostic service call as a DIAGSERVICE event, and can flatten its
 * data into one string and rebuild it from that string. serialize joins the error id, job,
 * service, error name, link name and base variant with a single separator character. deserialize
 * splits that string, falls back to defaults for missing or unparsable parts, and passes the parts
 * back to the constructor. The constructor builds the message text from the fields and tries to
 * derive an ECU identifier from the link name.
 */
package com.torvatec.psdz.api.events;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import java.util.StringTokenizer;

public class PSdZMCDDiagServiceEvent
  extends PSdZEvent
{
  private int mErrorId;
  private String mJobName;
  private String mServiceName;
  private String mDescription;
  private String mLinkName;
  private ECUIdentifier mEcuId;
  
  /**
   * Closed set of response outcomes, each with an id from 0 to 5 and a text whose prefix reads
   * either "error:" or "success:".
   */
  public static class ResponseType
  {
    public static final ResponseType UNDEFINED = new ResponseType(0, "error: undefined");
    public static final ResponseType ERROR = new ResponseType(1, "error: response has error");
    public static final ResponseType NEGATIVE = new ResponseType(2, "error: negative response");
    public static final ResponseType TIMEOUT = new ResponseType(3, "error: timeout");
    public static final ResponseType POS_RESPONSE_WITH_NEG_CONTENT = new ResponseType(4, "error: positive response with negative content");
    public static final ResponseType POSITIVE = new ResponseType(5, "success: positive response");
    private String mName;
    private int mId;
    
    private ResponseType(int pId, String pName)
    {
      this.mId = pId;
      this.mName = pName;
    }
    
    public String getName()
    {
      return this.mName;
    }
    
    public int getId()
    {
      return this.mId;
    }
  }
  
  public PSdZMCDDiagServiceEvent(Object pSource, int pErrorId, String pJobName, String pServiceName, String pErrorName, String pLinkName, String pBaseVariantName)
  {
    // For id 7, job "J" and service "S" the message starts "MCDDiagService returned: id=7, job=J,
    // service=S"; the base variant name never appears in the text.
    super(pSource, "MCDDiagService returned: id=" + pErrorId + 
      ", job=" + pJobName + 
      ", service=" + pServiceName + 
      ", description=" + pErrorName + 
      ", link=" + pLinkName, 
      PSdZEventType.DIAGSERVICE);
    
    this.mErrorId = pErrorId;
    this.mJobName = pJobName;
    this.mServiceName = pServiceName;
    this.mDescription = pErrorName;
    
    this.mLinkName = pLinkName;
    // Must come after mLinkName is assigned, because the link name is read from that field; a null
    // result means no identifier could be derived.
    this.mEcuId = getEcuIdFromLinkName(this.mLinkName, pBaseVariantName);
  }
  
  /**
   * Null arguments are appended as the text "null", and an empty field or a field containing the
   * separator shifts the later parts when deserialize splits the string again.
   */
  public static String serialize(int pErrorId, String pJobName, String pServiceName, String pErrorName, String pLinkName, String pBaseVariantName)
  {
    StringBuffer buffer = new StringBuffer();
    buffer.append(pErrorId);
    buffer.append('\u00ff');
    buffer.append(pJobName);
    buffer.append('\u00ff');
    buffer.append(pServiceName);
    buffer.append('\u00ff');
    buffer.append(pErrorName);
    buffer.append('\u00ff');
    buffer.append(pLinkName);
    buffer.append('\u00ff');
    buffer.append(pBaseVariantName);
    
    return buffer.toString();
  }
  
  public static PSdZMCDDiagServiceEvent deserialize(String pSerialized)
  {
    // Separators are dropped and consecutive separators yield no empty token, so fields are
    // matched purely by their order among the non-empty tokens.
    StringTokenizer scanner = new StringTokenizer(pSerialized, "\u00ff", false);
    
    // These defaults cover a short or empty input: missing parts stay "UNKNOWN", and the id stays
    // 1 even when the first token is present but not numeric.
    int errorId = 1;
    String jobName = "UNKNOWN";
    String serviceName = "UNKNOWN";
    String errorName = "UNKNOWN";
    String linkName = "UNKNOWN";
    String baseVariantName = "UNKNOWN";
    if (scanner.hasMoreTokens()) {
      try
      {
        errorId = Integer.parseInt(scanner.nextToken());
      }
      catch (NumberFormatException e) {}
    }
    if (scanner.hasMoreTokens()) {
      jobName = scanner.nextToken();
    }
    if (scanner.hasMoreTokens()) {
      serviceName = scanner.nextToken();
    }
    if (scanner.hasMoreTokens()) {
      errorName = scanner.nextToken();
    }
    if (scanner.hasMoreTokens()) {
      linkName = scanner.nextToken();
    }
    if (scanner.hasMoreTokens()) {
      baseVariantName = scanner.nextToken();
    }
    return new PSdZMCDDiagServiceEvent(null, errorId, jobName, serviceName, errorName, linkName, baseVariantName);
  }
  
  private ECUIdentifier getEcuIdFromLinkName(String pLinkName, String pBaseVariantName)
  {
    // Link names that do not begin with the base variant yield null; both strings must be non-null
    // because this check runs outside the try.
    if (!pLinkName.startsWith(pBaseVariantName)) {
      return null;
    }
    try
    {
      // link name has the form <baseVariant>_<hex diag address>_...
      int startPos = pBaseVariantName.length() + 1;
      // Example: base variant "ABC" and link "ABC_12_X" give startPos 4 and "12", parsed as hex to
      // 18; a missing second underscore or invalid hex throws, is caught, and null is returned.
      String diagAddressString = pLinkName.substring(startPos, pLinkName.indexOf("_", startPos));
      int diagAddress = Integer.parseInt(diagAddressString, 16);
      return new ECUIdentifier(new DiagAddress(diagAddress), pBaseVariantName);
    }
    catch (Exception e) {}
    return null;
  }
  
  public int getErrorId()
  {
    return this.mErrorId;
  }
  
  public String getJobName()
  {
    return this.mJobName;
  }
  
  public String getServiceName()
  {
    return this.mServiceName;
  }
  
  public String getDescription()
  {
    return this.mDescription;
  }
  
  public String getLinkName()
  {
    return this.mLinkName;
  }
  
  public ECUIdentifier getECUIdentifier()
  {
    return this.mEcuId;
  }
}
