/*
 * Extends the numeric error code with a severity and provides a fixed set of API error constants,
 * each pairing a hex code and a description with severity 2051. Construction passes code and
 * description to Code first, then checks the severity against five accepted values before storing
 * it. Equality, hashing and text output all add the severity on top of the inherited code and
 * description. As a result, two ApiCodes match only when all three agree.
 */
package com.torvatec.prodias.exceptions;

import com.torvatec.prodias.util.Precondition;

public class ApiCode extends Code
{

   /****************************************************************************************
    * Members:
    ***************************************************************************************/

   private int mSeverity;


   /****************************************************************************************
    * Constructor:
    ***************************************************************************************/

   public ApiCode(final int pCode, final String pCodeDescription, final int pSeverity)
   {
      // The superclass constructor runs first and applies its own description check before the
      // severity is examined.
      super(pCode, pCodeDescription);
      // The five accepted values are 2049 to 2053; any other severity is reported to
      // Precondition.check with a message naming it, e.g. "invalid severity 7".
      Precondition.check((2051 == pSeverity
                     || 2052 == pSeverity
                     || 2049 == pSeverity
                     || 2053 == pSeverity
                     || 2050 == pSeverity), "invalid severity " + pSeverity);

      // Stored after the check call; nothing else in this class writes the field.
      mSeverity = pSeverity;
   }


   /****************************************************************************************
    * getter / setter:
    ***************************************************************************************/

   public int getSeverity()
   {
      return mSeverity;
   }


   /****************************************************************************************
    * equals / hashCode / toString:
    ***************************************************************************************/

   @Override
   public boolean equals(Object pOther)
   {
      // Identity short-cut returns before any field is read.
      if (this == pOther) return true;
      // The getClass() comparison means an ApiCode never equals a plain Code or an instance of a
      // further subclass, even with identical code and description.
      if (pOther == null || getClass() != pOther.getClass()) return false;
      // Code.equals handles the code and description comparison, so only the severity is left to
      // check here.
      if (!super.equals(pOther)) return false;

      ApiCode apiCode = (ApiCode) pOther;

      // e.g. two ApiCodes with code 0x0000C01F and the same description but severities 2051 and
      // 2052 are unequal.
      return mSeverity == apiCode.mSeverity;
   }


   /**
    * Must stay consistent with equals: any field added to the comparison above has to be mixed in
    * here as well.
    */
   @Override
   public int hashCode()
   {
      // Starts from Code's hash so that objects equal under equals, which also requires equal code
      // and description, produce equal hashes.
      int result = super.hashCode();
      // Adds severity with the usual 31 multiplier; a Code hash of h gives 31*h + 2051 for every
      // constant below.
      result = 31 * result + mSeverity;
      return result;
   }


   /**
    * Builds its own text instead of calling Code.toString, so the label reads ApiCode and the
    * severity is appended.
    */
   @Override
   public String toString()
   {
      // getCode() is concatenated as a decimal int, so PAR_INDEX_OUT_OF_RANGE prints Code=49183
      // rather than 0x0000C01F, followed by its description and Severity=2051.
      return "ApiCode{"
                     + "Code=" + getCode()
                     + ", CodeDescription='" + getCodeDescription() + '\''
                     + ", Severity=" + mSeverity
                     + '}';
   }


   /****************************************************************************************
    * error codes:
    ***************************************************************************************/

   public static final ApiCode PAR_INDEX_OUT_OF_RANGE                              = new ApiCode(0x0000C01F, "Index Parameter not inside available range", 2051);
   /**
    * These shared instances are created during class initialization, and each one passes the
    * severity check with 2051. Names are grouped by prefix (PAR_, RT_, DB_, SYSTEM_, COM_), but
    * the numbers are not listed in ascending order.
    */
   public static final ApiCode PAR_ITEM_NOT_FOUND                                  = new ApiCode(0x0000C020, "Object with name not found", 2051);
   public static final ApiCode PAR_INVALID_TYPE                                    = new ApiCode(0x0000C010, "invalid type of input parameter", 2051);
   public static final ApiCode PAR_INVALID_VALUE                                   = new ApiCode(0x0000C033, "Indicates that a CODED-CONST or PHYS-CONST parameter can not change the value", 2051);
   public static final ApiCode PAR_STRING_CONVERSION_ERROR                         = new ApiCode(0x0000C031, "The value can not be converted into the expected type.", 2051);
   public static final ApiCode PAR_NO_DYNAMIC_FIELD                                = new ApiCode(0x0000C030, "Parametertype is not eEND_OF_PDU.", 2051);
   public static final ApiCode PAR_VALUE_OUT_OF_RANGE                              = new ApiCode(0x0000C014, "parameter out of range", 2051);
   public static final ApiCode PAR_INVALID_OBJECTTYPE_FOR_DIAGCOMPRIMITIVES        = new ApiCode(0x0000C012, "invalid MCDObjectType for Communication Primitives", 2051);
   /**
    * The RT_NOT_ALLOWED_IN_* constants differ only in code and in the state named in their
    * description; Code.equals separates them at the code comparison.
    */
   public static final ApiCode RT_NOT_ALLOWED_IN_STATE_INITIALIZED                 = new ApiCode(0x0000D010, "method not allowed in state eINITIALIZED", 2051);
   public static final ApiCode RT_NOT_ALLOWED_IN_STATE_PROJECT_SELECTED            = new ApiCode(0x0000D011, "method not allowed in state ePROJECT_SELECTED", 2051);
   public static final ApiCode RT_NOT_ALLOWED_IN_STATE_LOGICALLY_CONNECTED         = new ApiCode(0x0000D012, "method not allowed in state eLOGICALLY_CONNECTED", 2051);
   public static final ApiCode RT_NOT_ALLOWED_IN_STATE_DBPROJECT_CONFIGURATION     = new ApiCode(0x0000D013, "method not allowed in state eDBPROJECT_CONFIGURATION", 2051);
   public static final ApiCode RT_NOT_ALLOWED_IN_LL_STATE_CREATED                  = new ApiCode(0x0000D018, "method not allowed in state eCREATED", 2051);
   public static final ApiCode RT_NOT_ALLOWED_IN_LL_STATE_OFFLINE                  = new ApiCode(0x0000D019, "method not allowed in state eOFFLINE", 2051);
   public static final ApiCode RT_NOT_ALLOWED_IN_LL_STATE_ONLINE                   = new ApiCode(0x0000D01A, "method not allowed in state eONLINE", 2051);
   public static final ApiCode RT_NOT_ALLOWED_IN_LL_STATE_COMMUNICATION            = new ApiCode(0x0000D01B, "method not allowed in state eCOMMUNICATION", 2051);
   public static final ApiCode RT_NOT_ALLOWED_IN_SERVICE_STATE_PENDING             = new ApiCode(0x0000D01E, "method not allowed in state ePENDING", 2051);
   public static final ApiCode RT_NOT_ALLOWED_IN_SERVICE_STATE_NOT_REPEATING       = new ApiCode(0x0000D01F, "method not allowed in state eNOT_REPEATING", 2051);
   public static final ApiCode RT_NOT_ALLOWED_IN_SERVICE_STATE_REPEATING           = new ApiCode(0x0000D020, "method not allowed in state eREPEATING", 2051);
   public static final ApiCode RT_NO_ACTIVE_OBJECT                                 = new ApiCode(0x0000D041, "There is no active object available", 2051);
   public static final ApiCode RT_SERVICE_NOT_CANCELED                             = new ApiCode(0x0000D03C, "Service execution can not be canceled", 2051);
   public static final ApiCode RT_SERVICE_EXECUTION_FAILED                         = new ApiCode(0x0000D04F, "service execution failed", 2051);
   /**
    * Like every constant here, this uses severity 2051; the other four accepted values occur only
    * in instances built directly through the public constructor.
    */
   public static final ApiCode RT_INTERNAL_ERROR                                   = new ApiCode(0x0000D043, "internal error", 2051);
   public static final ApiCode RT_MODULE_IS_OFFLINE                                = new ApiCode(0x0000D03F, "Module offline", 2051);
   public static final ApiCode PAR_DB_INVALID_ACCESSKEY                            = new ApiCode(0x0000C021, "invalid AccessKey string(wrong order, wrong type of Locationtype)", 2051);
   public static final ApiCode DB_ELEMENT_NOT_AVAILABLE                            = new ApiCode(0x0000E012, "Information not available in Db", 2051);
   public static final ApiCode DB_OBJECT_NOT_FOUND                                 = new ApiCode(0x0000E013, "Object not found in data base. The vendor specific part contains detailed information about the error.", 2051);
   public static final ApiCode SYSTEM_OVERLOAD                                     = new ApiCode(0x0000E510, "resource not available", 2051);
   public static final ApiCode SYSTEM_TIMEOUT                                      = new ApiCode(0x0000E514, "system timeout", 2051);
   public static final ApiCode SYSTEM_METHOD_NOT_SUPPORTED                         = new ApiCode(0x0000E513, "Method not supported", 2051);
   public static final ApiCode RT_NO_UNIQUE_SEMANTIC_ATTRIBUTE                     = new ApiCode(0x0000D046, "service can not created, because semantic attribute is used more than once", 2051);
   public static final ApiCode SYSTEM_INTERFACE_NOT_SUPPORTED                      = new ApiCode(0x0000E512, "Interface not supported", 2051);
   public static final ApiCode DB_NO_DEFAULT_VALUE                                 = new ApiCode(0x0000E016, "There is no default value available", 2051);
   public static final ApiCode DB_MCD2_DATA_ACCESS_IMPOSSIBLE                      = new ApiCode(0x0000E010, "MCD 2 data access impossible", 2051);
   public static final ApiCode COM_CONNECTION_FAILED                               = new ApiCode(0x0000EA12, "connection to hardware resource failed", 2051);
   public static final ApiCode RT_LL_CREATION_FAILED                               = new ApiCode(0x0000D015, "The internal object for the logical link could not be created", 2051);
   public static final ApiCode COM_DISCONNECTION_FAILED                            = new ApiCode(0x0000EA13, "disconnection from hardware resource failed", 2051);
   public static final ApiCode PAR_SHORTNAME_INVALID                               = new ApiCode(0x0000C019, "ShortName invalid", 2051);
   public static final ApiCode DB_PARSE_ERROR                                      = new ApiCode(0x0000E011, "Error while parsing data base", 2051);
   public static final ApiCode COM_CONNECTION_INTERRUPTED                          = new ApiCode(0x0000EA11, "ECU connection interrupted", 2051);
   public static final ApiCode RT_DELETION_NOT_POSSIBLE_SUBOBJECTS_IN_USE          = new ApiCode(0x0000D017, "deleting of Logical Link not possible, not all  of its Subobjects are deleted", 2051);
   public static final ApiCode PAR_INCOMPLETE_PARAMETERIZATION                     = new ApiCode(0x0000C032, "This error code indicates that some request parameter have not been assigend valid values.", 2051);
   /**
    * Shares its name stem with PAR_VALUE_OUT_OF_RANGE, but code and description differ, so the two
    * are unequal and hash separately.
    */
   public static final ApiCode SYSTEM_VALUE_OUT_OF_RANGE                           = new ApiCode(0x0000E515, "MUX switch value is not defined in ODX.", 2051);
   public static final ApiCode DB_INCONSISTENT_DATABASE                            = new ApiCode(0x0000E017, "The consitency check of the database failed.", 2051);

}
