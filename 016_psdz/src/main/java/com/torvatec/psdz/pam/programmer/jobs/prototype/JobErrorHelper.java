package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDResponses;
import asam.d.MCDResult;

/**
 * Helper class to built-up information for verious exception and code-variants
 */
public class JobErrorHelper{
	
  private static boolean showException=true;

  private static boolean showStr=true;
  
  
		/**
		 * response check, currently always reports no finding
		 * @param result MCDResult to be checked
		 * @return always false
		 */
		public static boolean checkResponse(MCDResult result) throws Exception{
			String responseName = null;
			return false;
		}

  	/**
  	 * checks MCDResult for errors, in case an error is detected a corresponding string message is created
  	 * note: this is for debugging only
  	 * @param Object result MCDResult to be checked for errors
  	 * @return String error message which corresponds to the detected error
  	 */
		public static String checkResultForErrorMessages(MCDResult result){
			String message = null;
			MCDResponses responses = null;
			MCDResponse response = null;
			MCDResponseParameters resParameters = null;
			MCDResponseParameter resParameter = null;
			try{
				// A null result skips all checks and ends as "noError".
				if (result != null){
					// An error on the result itself takes precedence, and its responses are then
					// not inspected at all.
					if(result.hasError()){
						message = getErrorDescription(result.getError());
					}else{
						responses = result.getResponses();
						if((responses != null)&&(responses.getCount() > 0)){
							for(int i = 0;i < responses.getCount();i++){
								if(responses.getItemByIndex(i) != null){
									response = responses.getItemByIndex(i);
										// Each error found overwrites the previous message, so the
										// last error found across responses and parameters is
										// returned.
										if(response.hasError()){
											message = getErrorDescription(response.getError());
										}else{
											resParameters = response.getResponseParameters();
											if((resParameters != null)&&(resParameters.getCount() > 0)){
												for(int j = 0;j < resParameters.getCount();j++){
													if(resParameters.getItemByIndex(j) != null){
														resParameter  = resParameters.getItemByIndex(j);
														if (resParameter.hasError()){
															message = getErrorDescription(resParameter.getError());
														}
													}
												}
											}
										}
								}
							}
						}
					}
				}
			}catch(MCDException e){
			//This point should not be reached.
				e.printStackTrace();
			}
			// Also reached after a caught MCDException; any message found before the exception is
			// kept, otherwise "noError".
			if (message == null){
				message = "noError";
			}
			return message;
		}

		/**
		 * walks the responses of the MCDResult and stops at a global negative response
		 * note: this is for debugging only
		 * @param Object result MCDResult to be checked for errors
		 */
		public static void getResponseErrorMessage(MCDResult result){
 		String responseName = null;
		MCDResponses responses = null;
			try{
				if (result != null){
					responses = result.getResponses();
					if ((responses != null)&& (responses.getCount() > 0)){
						for(int i = 0; i < responses.getCount();  i++){
							// Responses with a null or blank short name are skipped.
							if((responses.getItemByIndex(i) != null) && (responses.getItemByIndex(i).getShortName() != null) && (!responses.getItemByIndex(i).getShortName().trim().equals(""))){
								responseName = responses.getItemByIndex(i).getShortName();
								if ("negativeResponseGlobalResponse".equals(responseName)){
									return;
								} 
							}
						}
					}
				}
			}catch(MCDException e){
			//This point should not be reached.
				e.printStackTrace();
			}
		}


		/** Gets descriptive text from an Exception object, in general this string contains some informational text
		 * to better get the cause of the exception
		 * @param Throwable e Exception object from which the description is created
		 * @return string is the message, what exactly is the cause of the exception		
		 */
		public static String getExceptionDescription(Throwable e)
		{
			String message = e.getMessage();
			// An MCDException is described from its MCDError. Any other Throwable is described
			// with toString, which includes the class name. e must not be null.
			if (e instanceof MCDException) {
				MCDException ex = (MCDException)e;
				message = getErrorDescription(ex.getError());
			}else{
				message = e.toString();
			}
			return message;
		}

		protected static void showExceptionDescription(Throwable e){
			if (showException){
			}
		}

		/** 
		 * vector of the MCDError object
		 * MCDError= Error object of ONLINE Interface. For details please see documentation ASAM MCD-2D (ODX) for the structure of this object 
		 * @param Object e MCDError object
		 * @return string is the message, based on the error vector
		 */
		public static String getErrorDescription(MCDError e){
			String message = null;
			// Example: code 5 "A", vendor code 7 "B" gives "(5) A - (7) B".
			message = "(" + e.getCode() + ") " + e.getCodeDescription() + " - ";
			message = message + "(" + e.getVendorCode() + ") " + e.getVendorCodeDescription();
			return message;
		}

		/** Get Error Message Description as String from an Object of Type Exception
		 * The whole description of an exception is filled out with details
		 * @param	Exception e Exception object from which the description is created
		 * @return	message the whole error description is created as string
		 */
		public static String getJobErrorMessage(Exception e){
			String message = null;
			message = getExceptionDescription(e) + "\n"; 
			message = message + getStackTrace(e);
			return message;
		}

		/**
		 * Return the StackTrace of determined Exception
		 * All stack levels up to the last one mentioning "PrototypeJobsTest"
		 * are concatenated to a string, one level per line
		 * @param	Exception e Exception object from which the description should be parsed
		 * @return 	message concatenated string of the stack levels		
		 */
		public static String getStackTrace(Exception e){
			String message = "";
			StackTraceElement trace[] = e.getStackTrace();
			int i=0;
			int j=0;
			int index=0;
			// The last matching frame wins. If no frame matches, index stays 0 and only the top
			// frame is returned.
			for (i=0;i<trace.length;i++){
				StackTraceElement ste = trace[i];
				j=ste.toString().indexOf("PrototypeJobsTest");
                if (j!=-1){
					index=i;
				}
			}
			// Example: 10 frames with matches at 3 and 6 give frames 0 to 6, seven lines. An empty
			// trace gives "" because of the n<trace.length bound.
			for (int n=0;n<=index && n<trace.length;n++){
				StackTraceElement ste = trace[n];
				message = message + ste.toString() + "\n";
			}
			return message;
		}

		/**
		 * Show the message string
		 * @param	String 		message		incoming message to be displayed		
		 */
		public static void showString(String s){
			if (showStr){
			}
		}


}
