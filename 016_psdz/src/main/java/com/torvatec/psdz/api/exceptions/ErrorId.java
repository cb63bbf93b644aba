/*
 * Holds the string error ids used by the exception types. A composed id joins a layer prefix, a
 * category and a number. For example, "C_2_1" is CORE_PREFIX "C_" plus APPLICATION_ERROR "2_" plus
 * "1", which matches ARGUMENT_NULL_ERROR "2_1".
 */
package com.torvatec.psdz.api.exceptions;

public interface ErrorId {
   String CORE_PREFIX = "C_";
   String LOGIC_PREFIX = "L_";
   String PROGRAMMING_PREFIX = "P_";
   String SYSTEM_ERROR = "0_";
   String RUNTIME_ERROR = "1_";
   String APPLICATION_ERROR = "2_";
   /**
    * The two-part codes extend a category: CONFIGURATION_ERROR "0_1" is SYSTEM_ERROR "0_" followed
    * by "1".
    */
   String CONFIGURATION_ERROR = "0_1";
   String IO_ERROR = "0_2";
   String NEVERHAPPPENS_ERROR = "1_1";
   String JOB_EXECUTION_ERROR = "1_2";
   String EXECUTION_ERROR = "1_3";
   String INVALID_STATE_ERROR = "1_4";
   String ARGUMENT_NULL_ERROR = "2_1";
   String INVALIDDATA_ERROR = "2_2";
   String INCONSISTENTDATA_ERROR = "2_3";
   String CANULL_ERROR = "C_2_1";
   String CINVAL_ERROR = "C_2_2";
   String CINCON_ERROR = "C_2_3";
   String CIO_ERROR = "C_0_2";
   String LCONF_ERROR = "L_0_1";
   String LANULL_ERROR = "L_2_1";
   String LINVAL_ERROR = "L_2_2";
   String LINCON_ERROR = "L_2_3";
   String LIO_ERROR = "L_0_2";
   String PIO_ERROR = "P_0_2";
   String PINVAL_ERROR = "P_2_2";
   String PANULL_ERROR = "P_2_1";
   String PNEVER_ERROR = "P_1_1";
   String PJOB_EXECUTION_ERROR = "P_1_2";
   String PEXECUTION_ERROR = "P_1_3";
   String PINVALID_STATE_ERROR = "P_1_4";
}
