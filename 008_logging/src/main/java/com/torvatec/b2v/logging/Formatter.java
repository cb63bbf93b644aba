package com.torvatec.b2v.logging;

import com.torvatec.ehl2.logging.LogRecord;
import com.torvatec.ehl2.util.ParameterSubstitution;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

/**
 * Formator used for b2v log output.
 */
public class Formatter implements com.torvatec.ehl2.logging.Formatter, LoggingAttributes {

  /**
   * Sets a new Map of parameters to be considered during formatting.
   */
  public Formatter(Map parameters) {
    this.parameters = parameters;
  }

  /**
   * Formats the passed log record and returns the formatted string. The log record can be extended
   * by additional data. The type of log output (txt, XML, ...) defaults to XML. Additionally the
   * "msg" attribute will be escaped accordingly.
   *
   * @return A string representation of the given log record.
   */
  public String format(LogRecord pLogRecord) {
    // Substituting dynamic msg parameters (see logging configuration)
    String message = pLogRecord.getMessage();
    // The message is substituted with the record's parameters before escaping, so parameter values
    // end up inside the same CDATA section or bracket replacement.
    if (null != message) {
      message = ParameterSubstitution.substitute(message, pLogRecord.getParameters(), pLogRecord.getAttributes());
    }
    // msg, info and b2v.excp must be put on the record before the final substitution, because
    // every template reads them as {a:...} attributes.
    pLogRecord.putAttribute("msg", escape(message));

    // Substituting dynamic info parameters (see logging configuration)
    String info = (String)pLogRecord.getAttribute(LoggingAttributes.ATT_INFO);
    if (null != info) {
      info = ParameterSubstitution.substitute(info, pLogRecord.getParameters(), pLogRecord.getAttributes());
    }
    pLogRecord.putAttribute(LoggingAttributes.ATT_INFO, escape(info));
    
    // Add the Exception if any
    pLogRecord.putAttribute(ATT_EXCP, escape(formatException(pLogRecord.getThrowable())));
        
    // Choosing message template to be used
    String msgTemplate = MESSAGE_XML;	// XML output is default
    // Matching ignores case, and an unrecognised LogFormat value keeps the XML template.
    String logformat = (String)parameters.get(PARAM_FORMAT);
    if (null != logformat) {
      // Explicit logformat is given, check it against the known format names
      if ("xml".equalsIgnoreCase(logformat)) {
    		msgTemplate = MESSAGE_XML;
      } else if ("text".equalsIgnoreCase(logformat)) {
    		msgTemplate = MESSAGE_TEXT;
      } else if ("textSimple".equalsIgnoreCase(logformat)) {
    		msgTemplate = MESSAGE_TEXT_SIMPLE;
      } else if ("xmlSimple".equalsIgnoreCase(logformat)) {
    		msgTemplate = MESSAGE_XML_SIMPLE;
      } else if ("ehl".equalsIgnoreCase(logformat)) {
    		msgTemplate = MESSAGE_EHL;
      }
    }

    // Substituting static (non-dynamic) parameters (see logging configuration)
    return ParameterSubstitution.substitute(msgTemplate, new Object[0], pLogRecord.getAttributes());
  }

  public Formatter() {
    this.parameters = new HashMap();
  }
	
  //<--- Implementation-------------------------------------------------------------------------->
	
  private static final String PARAM_STACK_TRACE	= "StackTrace";
  private static final String PARAM_FORMAT			= "LogFormat";
  
  private static final String LINE_SEPARATOR			= System.getProperty("line.separator");
  
  private static final String ATT_EXCP						= "b2v.excp";
  
  private static final String MESSAGE_TEXT						= 
      "[LEVEL={a:level}]"+
      "[TIME={a:time}]"+
      "[TIMEL={a:time.long}]"+
      "[ID={a:b2v.logID}]"+
      "[CAT={a:category}]"+
      "[COMP={a:b2v.component}]"+
      "[HOST={a:hostname}]"+
      "[REQ={a:b2v.reqID}]"+
      "[APP={a:b2v.appID}]"+
      "[USER={a:userid}]"+
      "[VIN={a:b2v.vin}]"+
      "[THREAD={a:thread}]"+
      "[ORIGIN={a:b2v.origin}]"+
      "[MSG={a:msg}]"+
      "[INFO={a:info}]"+
      "[EXCP={a:b2v.excp}]"+
      LINE_SEPARATOR;
    
  private static final String MESSAGE_XML	=
      "<log "+
      "level=\"{a:level}\" "+
      "time=\"{a:time}\" "+
      "timel=\"{a:time.long}\" "+
      "id=\"{a:b2v.logID}\" "+
      "cat=\"{a:category}\" "+
      "comp=\"{a:b2v.component}\" "+
      "host=\"{a:hostname}\" "+
      "req=\"{a:b2v.reqID}\" "+
      "app=\"{a:b2v.appID}\" "+
      "usr=\"{a:userid}\" "+
      "vin=\"{a:b2v.vin}\" "+
      "thread=\"{a:thread}\" "+
      "origin=\"{a:b2v.origin}\">"+
      "<msg>{a:msg}</msg>"+
      "<info>{a:info}</info>"+
      "<excp>{a:b2v.excp}</excp>"+
      "</log>"+
      LINE_SEPARATOR;

  private static final String MESSAGE_TEXT_SIMPLE =
      "[LEVEL={a:level}]"+
      "[TIME={a:time}]"+
      "[ORIGIN={a:b2v.origin}]"+
      "[MSG={a:msg}]"+
      "[EXCP={a:b2v.excp}]"+
      LINE_SEPARATOR;

  private static final String MESSAGE_XML_SIMPLE =
      "<log "+
      "level=\"{a:level}\" "+
      "time=\"{a:time}\" "+
      "origin=\"{a:b2v.origin}\">"+
      "<msg>{a:msg}</msg>"+
      "<excp>{a:b2v.excp}</excp>"+
      "</log>"+
      LINE_SEPARATOR;

  private static final String MESSAGE_EHL	=
    "[{a:time}] {a:level} - {a:b2v.origin}: {a:msg} {a:b2v.excp}"+
    LINE_SEPARATOR;
  
  private Map parameters;

  /**
   * Writes into the map handed to the constructor, so that map gains the entries too.
   */
  public void updateParams(Map pParameters) {
    this.parameters.putAll(pParameters);
  }

  /**
   * Transforms a Throwable to an output string. Stack output can be configured. Default is not to
   * deliver a stack trace.
   */
  private String formatException(Throwable pThrowable) {
    if (null != pThrowable) {
      // The stack trace is added only when the StackTrace parameter is "true", ignoring case.
      // Otherwise only the throwable's toString() is used.
      if ("true".equalsIgnoreCase((String)parameters.get(PARAM_STACK_TRACE))) {
        StringWriter logStringWriter = new StringWriter();
        pThrowable.printStackTrace(new PrintWriter(logStringWriter));
        return pThrowable.toString()+LINE_SEPARATOR+logStringWriter.toString();
      }
      // else do not deliver stack trace
      return pThrowable.toString();
    }
    return "";  // nothing to do, no exception passed by the logging record
    
  }

  /**
   * Escapes content based on its future use (depending upon logging format configured).
   * Currently supported: <code>xml</code>, <code>text</code>. Default is "xml".
   */
  private String escape(String pValue) {
    String logformat = null;
    // Null and empty both yield "", so a missing message, info or exception is stored as an empty
    // string.
    if (null == pValue  ||  0 == pValue.length()) {
      return "";
    }
    logformat = (String)parameters.get(PARAM_FORMAT);
    if (null == logformat) {
      logformat = "xml";
    }
    else {
      logformat = logformat.toLowerCase();
    }
    // These are prefix checks, so "xmlSimple" is escaped like "xml" and "textSimple" like "text".
    // "ehl" or any other value leaves the payload unchanged.
    if (true == logformat.startsWith("xml")) {
      return escapeXml(pValue);
    }
    if (true == logformat.startsWith("text")) {
      return escapeText(pValue);
    }
    return pValue;
  }
    
  /**
   * Escapes the payload by wrapping it into a CDATA section.
   */
  private String escapeXml(String pPayload) {
  	pPayload = "<![CDATA["+pPayload.replace("]]>", "]]]]><![CDATA[>")+"]]>";
  	
    return pPayload;
  }

  /**
   * Replaces text delimiters "[" and "]", if any, by "(" and ")".
   */
  private String escapeText(String pPayload) {
	char lBracketOpen2 =  '[';
	char lBracketClose2 = ']';
	char lReplacement = '(';
	
	// Square brackets delimit fields in the text templates; for example, "a[1]" becomes "a(1)".
	pPayload= pPayload.replace(lBracketOpen2, lReplacement);
    return pPayload.replace(lBracketClose2, ')');
  }

}
