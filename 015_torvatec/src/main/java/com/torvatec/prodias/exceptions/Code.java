/*
 * Models an error code as an int number plus a text description, with value-based equality,
 * hashing and a readable toString, and provides a catalogue of shared code constants. Most
 * constants use small numbers from 1 to 57; the last five use larger hex values. Callers compare
 * codes with equals or read the number with getCode(). Both number and description take part in
 * equality, and the exact runtime class must match, which keeps plain Codes apart from ApiCode
 * instances.
 */
package com.torvatec.prodias.exceptions;

import com.torvatec.prodias.util.Precondition;

/**
 * Non-final and extended by ApiCode; because the fields are private, subclasses reach them only
 * through the getters.
 */
public class Code
{

   /****************************************************************************************
    * Members:
    ***************************************************************************************/

   private int mCode;
   /**
    * Takes part in equals, hashCode and toString alongside the number.
    */
   private String mCodeDescription;


   /****************************************************************************************
    * Constructor:
    ***************************************************************************************/

   public Code(final int pCode)
   {
      // Delegates to the two-argument constructor with an empty description, so the same not-null
      // check and assignments apply.
      this(pCode, "");
   }


   public Code(final int pCode, final String pCodeDescription)
   {
      // The description goes through Precondition.notNull, labelled "CodeDescription", before
      // either field is assigned.
      Precondition.notNull(pCodeDescription, "CodeDescription");
      // Any int is accepted here, including zero and negative numbers; no range check applies to
      // the code.
      mCode = pCode;
      mCodeDescription = pCodeDescription;
   }


   /****************************************************************************************
    * getter / setter:
    ***************************************************************************************/

   public int getCode()
   {
      return mCode;
   }


   public String getCodeDescription()
   {
      return mCodeDescription;
   }


   /****************************************************************************************
    * equals / hashCode / toString:
    ***************************************************************************************/

   @Override
   public boolean equals(Object pOther)
   {
      if (this == pOther) return true;
      // Exact class match: a Code and an ApiCode with the same number and description are unequal
      // in both directions, since ApiCode uses the same test.
      if (pOther == null || getClass() != pOther.getClass()) return false;

      Code code = (Code) pOther;

      // The cheap int comparison comes first; descriptions are compared only when the numbers
      // agree.
      if (mCode != code.mCode) return false;
      // Handles a null description on either side: two nulls count as equal, while a null and a
      // non-null do not.
      return !(mCodeDescription != null
                     ? !mCodeDescription.equals(code.mCodeDescription)
                     : code.mCodeDescription != null);
   }


   /**
    * Combines the same two fields that equals compares, so equal Codes always hash equally.
    */
   @Override
   public int hashCode()
   {
      int result = mCode;
      // e.g. WRONG_INDEX with code 2 and a description hash h gives 31*2 + h = 62 + h, wrapping on
      // overflow as int arithmetic does.
      result = 31 * result + (mCodeDescription != null ? mCodeDescription.hashCode() : 0);
      return result;
   }


   /**
    * ApiCode replaces this with its own format, which adds the severity.
    */
   @Override
   public String toString()
   {
      // e.g. EMPTY_COLLECTION prints Code{Code=1, CodeDescription='collection is empty'}.
      return "Code{"
                     + "Code=" + mCode
                     + ", CodeDescription='" + mCodeDescription + '\''
                     + '}';
   }


   /****************************************************************************************
    * error codes:
    ***************************************************************************************/

   public static final Code EMPTY_COLLECTION                         = new Code(1, "collection is empty");
   /**
    * Constants are created once at class initialization and shared; code them by reference or
    * compare with equals, since getCode() alone does not single out every constant.
    */
   public static final Code WRONG_INDEX                              = new Code(2, "index out of range");
   public static final Code WRONG_NAME                               = new Code(3, "name unknown");
   public static final Code NULL_OBJECT                              = new Code(4, "parameter is null");
   public static final Code EMPTY_STRING                             = new Code(5, "string is empty");
   public static final Code DUPLICATED_NAME                          = new Code(6, "string is not unique");
   public static final Code IMMUTABLE_COLLECTION                     = new Code(7, "can't add an object to a immutable collection");
   public static final Code RESULT_TYPE_INVALID                      = new Code(8, "result type is not valid");
   public static final Code IMMUTABLE_RESULT                         = new Code(9, "can't change an immutable result");
   public static final Code RESULT_NO_RESPONSES                      = new Code(10, "this result has no responses");
   public static final Code ACCESSKEY_UNKNOWN                        = new Code(11, "this access key maps to no db object");
   public static final Code IMMUTABLE_RESPONSE                       = new Code(12, "can't change an immutable response");
   public static final Code WRONG_TYPE                               = new Code(13, "type unknown");
   public static final Code NO_DATA                                  = new Code(14, "no data was provided in the ODX data base");
   public static final Code WRONG_FLASHKEY                           = new Code(15, "flash key unknown");
   public static final Code IMMUTABLE_VALUE                          = new Code(16, "can't change an immutable value");
   public static final Code VALUE_TYPE_MISMATCH                      = new Code(17, "value type doesn't match to operation");
   public static final Code INT_NEGATIVE                             = new Code(18, "parameter is negative");
   public static final Code IMMUTABLE_PARAMETER                      = new Code(19, "parameter is immutable");
   public static final Code IMMUTABLE_REQUEST                        = new Code(20, "reqeust is immutable");
   public static final Code NO_PROJECT_SELECTED                      = new Code(21, "no project was selected");
   public static final Code NOT_DYNAMIC                              = new Code(22, "can't change something static");
   public static final Code TOO_LARGE                                = new Code(23, "max size exceeded");
   public static final Code PDU_CALC_ERROR                           = new Code(24, "could not calculate PDU");
   public static final Code CONSTANT_PARAMETER                       = new Code(25, "parameter is reserved or constant");
   public static final Code CANCELED                                 = new Code(26, "the transmission was canceled");
   public static final Code NOT_CANCELED                             = new Code(27, "a synchronous primitive can not be canceled");
   public static final Code DB_PARSING_ERROR                         = new Code(28, "could not parse Db project");
   public static final Code CASTING_ERROR                            = new Code(29, "could not cast object");
   /**
    * Reuses number 29 from CASTING_ERROR; getCode() cannot tell the two apart, while equals can
    * because their descriptions differ.
    */
   public static final Code VALUE_PARSING_ERROR                      = new Code(29, "could not parse value from string ");
   public static final Code FLASH_FILE_NOTFOUND                      = new Code(30, "could not find flash file");
   public static final Code EXECUTION_ERROR                          = new Code(31, "problem during execution");
   public static final Code OTHER_ERROR                              = new Code(32, "general problem detected");
   public static final Code NOT_IMPLEMENTED                          = new Code(33, "this simple D-System doesn't support the call");
   public static final Code IMPLEMENT_ME                             = new Code(34, "implement me");
   public static final Code WRONG_STATE                              = new Code(35, "state doesn't permit operation");
   public static final Code TOO_SMALL                                = new Code(36, "value is below the minimal value");
   public static final Code OBJECT_ID_UNRESOLVABLE                   = new Code(37, "object not found for specified logical key");
   /**
    * Same number 37 as OBJECT_ID_UNRESOLVABLE; only the description separates them under equals
    * and hashCode.
    */
   public static final Code OBJECT_ID_NOT_UNIQUE                     = new Code(37, "logical key does not identify object uniquely");
   public static final Code OUT_OF_RANGE                             = new Code(38, "parameter value is out of specified range");
   public static final Code FLASH_ROOT_NOT_SET                       = new Code(39, "flash root was not set");
   public static final Code DB_ACCESS_NOT_POSSIBLE                   = new Code(40, "data access was not possible");
   public static final Code PARAMETER_VALUE_UNKNOWN                  = new Code(41, "the value of the parameter is not known to the system");
   public static final Code COMMUNICATION_DEVICE_INIT_FAILED         = new Code(42, "the initialization of the communication device failed");
   public static final Code COMMUNICATION_DEVICE_CLEANUP_FAILED      = new Code(43, "the cleanup of the communication device failed");
   public static final Code COMMUNICATION_DEVICE_NOT_INITIALIZED     = new Code(44, "the communication device is not initialized");
   public static final Code SHORT_NAME_ALREADY_USED                  = new Code(45, "the short name of a specified object is already used by another one");
   public static final Code FLASH_FILE_CORRUPT                       = new Code(46, "the flash file is corrupt");
   public static final Code READ_FAILED_NO_FURTHER_DATA              = new Code(47, "read access failed because no further data is available");
   public static final Code COMMUNICATION_CHANNEL_NOT_INITIALIZED    = new Code(48, "the communication channel is not initialized");
   public static final Code COMMUNICATION_CHANNEL_INIT_FAILED        = new Code(49, "the initialization of the communication channel failed");
   public static final Code COM_PRIMITIVE_CLEANUP_FAILED             = new Code(50, "the cleanup of the com primitive failed");
   public static final Code ECU_CONNECTION_INTERRUPTED               = new Code(51, "ECU connection interrupted");
   public static final Code ACCESS_KEY_STRING_CORRUPT                = new Code(52, "the access key string could not be parsed");
   public static final Code NO_VARIANT_IDENTIFIED                    = new Code(53, "no variant identified");
   public static final Code VALUE_NOT_SET                            = new Code(54, "no value set for mcd parameter");
   public static final Code MUX_SWITCH_VALUE_UNKOWN                  = new Code(55, "ecu returned a switch value for a mux parameter that is not defined in the ODX database");
   public static final Code PARAM_LENGTH_KEY_MISMATCH                = new Code(56, "length of parameter does not match the value of the length key");
   public static final Code DB_INCONSISTENT                          = new Code(57, "database is inconsistent");

   /**
    * From here the numbers are written in hex and lie far above the 1 to 57 range, e.g. 0x000007D8
    * is 2008 and 0x0000085E is 2142.
    */
   public static final Code T2                                       = new Code(0x000007D8, "T2 timeout occured");
   public static final Code P2                                       = new Code(0x0000085E, "P2 timeout occured");
   public static final Code PARAMETER_EXTRACTION                     = new Code(0x0000180E, "parameter extraction or convertion failed");
   /**
    * 0x00004E47 is 20039 in decimal, which is how toString prints it.
    */
   public static final Code COMMUNICATION_DEAD                       = new Code(0x00004E47, "communication is no longer possible");
   /**
    * 0x00008000 is 32768, the largest number in this catalogue.
    */
   public static final Code INTERFACE_ERROR                          = new Code(0x00008000, "VCI-specific error occured");

}
