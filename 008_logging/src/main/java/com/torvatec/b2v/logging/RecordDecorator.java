package com.torvatec.b2v.logging;

import com.torvatec.ehl2.logging.AbstractLogRecordDecorator;
import com.torvatec.ehl2.logging.LogRecord;
import com.torvatec.ehl2.logging.LogRecordDecoration;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

/**
 * The RecordDecorator is used by the Logger to add the logging context's attributes, additional
 * attributes and parameters to a log record.
 */
class RecordDecorator extends AbstractLogRecordDecorator implements LoggingAttributes {

  /**
   * Decorates the logging record for further processing.
   */
  public LogRecordDecoration decorateAlone(LogRecord pLogRecord) {
    // Each decoration draws a new id from the context, so the context's counter advances once per
    // decorated entry.
    pLogRecord.putAttribute(ATT_LOG_ID, context.nextLogId());
    pLogRecord.putAttribute(ATT_TIME_LONG, new Long(pLogRecord.getMillis()));
    pLogRecord.putAttribute(ATT_ORIGIN, origin);
    
    // add any attributes set within the logging context first
    for (Iterator i=context.getAttributes().entrySet().iterator(); true==i.hasNext();) {
      Map.Entry	entry = (Map.Entry)i.next();
      pLogRecord.putAttribute(entry.getKey(), entry.getValue());
    }
		// add specifically defined attributes
    if (null != additionalAttrs) {
			for (Iterator i=additionalAttrs.entrySet().iterator(); true==i.hasNext();) {
				Map.Entry	entry = (Map.Entry)i.next();
				pLogRecord.putAttribute(entry.getKey(), entry.getValue());
			}
    }
    if (null != params) {
    	for (int i=0; params.length>i; i++) {
            // Values that are not Serializable are added as their toString(), so the record holds
            // only Serializable parameters.
            if (false == params[i] instanceof Serializable) {
            	pLogRecord.addParameter(String.valueOf(params[i]));
            } else {
            	pLogRecord.addParameter((Serializable)params[i]);
            }
    	}
    }
    return null;
  }

  RecordDecorator(
    LoggingContext pContext,
    String pOrigin,
    Map pAdditionalAttrs,
    Object[] pParams) {
    context = pContext;
    origin = pOrigin;
    additionalAttrs = pAdditionalAttrs;
    params = pParams;
  }
  
  //<--- Implementation-------------------------------------------------------------------------->
  
  private LoggingContext context;
  private String origin;
  private Map additionalAttrs;
  private Object[] params;
  
}
