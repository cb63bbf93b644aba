/*
 * Converts exception records between the JAXB TException XML form and domain throwables, in both
 * directions. The list methods loop over their input and delegate each element to a single-element
 * method. Reading builds either a PSdZMCDErrorException or a PSdZRuntimeException and hands the
 * nested execution context to ExecutionContextConverter. Any failure while reading one element is
 * logged and that element is dropped. Writing treats PSdZRuntimeException specially and gives
 * every other throwable a minimal record with an UNDEFINED context category.
 */
package com.torvatec.psdz.tal.xml.elements.legacy;

import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZMCDErrorException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.CollectionUtil;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.StringUtil;
import com.torvatec.psdz.common.base.codes.PSdZCode;
import com.torvatec.psdz.common.base.codes.PSdZCodes;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.tal.xml.jaxb.TException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

class ExceptionConverter {
	
	/**
	 * Used only to log elements that fail to convert from XML.
	 */
	private static final Logger sLogger = LoggerFactory.create();
	
	/**
	 * Not instantiable; every member is static.
	 */
	private ExceptionConverter() {
	}
	
	/**
	 * A null list yields an empty list. Elements whose conversion returns null are skipped, so the
	 * result can be shorter than the input.
	 */
	public static List<Throwable> convertXmlToDomain(final List<TException> pExceptionsInXmlFormat) {
		final List<Throwable> ret = new ArrayList<>();
		if(pExceptionsInXmlFormat != null) {
		for(final TException exceptionInXmlFormat : pExceptionsInXmlFormat) {
			final Exception parsedException = convertXmlToDomain(exceptionInXmlFormat);
			if(parsedException != null) {
				ret.add(parsedException);
			}
		}
		}
		
		return ret;
	}
	
	/**
	 * Absent fields fall back to defaults: message id -1, timestamp 0, everything else null. If
	 * any step throws, a warning is logged and null is returned instead of propagating the error.
	 */
	static Exception convertXmlToDomain(final TException pExceptionInXmlFormat) {
		try {
			// -1 marks a missing id and fails the non-negative check below, so a record without an
			// id always goes through the PSdZCodes lookup.
			int messageId = -1;
			if(pExceptionInXmlFormat.getMsgId() != null) {
				messageId = pExceptionInXmlFormat.getMsgId();
			}
			
			String message = null;
			if(pExceptionInXmlFormat.getMsgText() != null) {
				message = pExceptionInXmlFormat.getMsgText();
			}
			
			Object[] msgArgs = null;
			if(pExceptionInXmlFormat.getMsgArgs() != null) {
				msgArgs = pExceptionInXmlFormat.getMsgArgs().getMsgArg().toArray();
			}
			
			ExecutionContext context = null;
			if(pExceptionInXmlFormat.getExecutionContext() != null) {
				context = ExecutionContextConverter.convertXmlToDomain(pExceptionInXmlFormat.getExecutionContext());
			}
			
			// Epoch milliseconds taken from the XML date. A missing timestamp becomes 0, which
			// convertDomainToXml treats as "no timestamp" and omits on the way back.
			final long timestamp = pExceptionInXmlFormat.getTimestamp() != null
				? pExceptionInXmlFormat.getTimestamp().getTime() : 0;
			
			final PSdZRuntimeException ourException;
			// A non-negative id sharing any bit with the MCD_ERROR id counts as an MCD error. The code is
			// whatever remains after subtracting that id, so the id is expected to be the base
			// plus the code.
			if(messageId >= 0 && (messageId & PSdZErrorCodes.MCD_ERROR.getId()) > 0) {
				// For example, an id equal to the MCD_ERROR id plus 5 gives error code 5.
				final int errorCode = messageId - PSdZErrorCodes.MCD_ERROR.getId();
				// The MCD exception keeps only the message, context, code and timestamp; any
				// message arguments read above are not passed to it.
				ourException = new PSdZMCDErrorException(message, context, errorCode, timestamp, "", 0, "");
			} else {
				// Every other id, including the -1 default, is resolved through PSdZCodes and
				// wrapped with the UNDEFINED_ERROR category.
				final PSdZCode ourErrorCode = PSdZCodes.getPSdZCode(messageId);
				ourException = new PSdZRuntimeException(ErrorCategory.UNDEFINED_ERROR, ourErrorCode, timestamp, context,
					null,
					msgArgs, message);
			}
			
			// Package and class names are applied after construction and only when present, so
			// absent values leave whatever the constructor set.
			if(pExceptionInXmlFormat.getPackageName() != null) {
				ourException.setPackageName(pExceptionInXmlFormat.getPackageName());
			}
			if(pExceptionInXmlFormat.getClassName() != null) {
				ourException.setClassName(pExceptionInXmlFormat.getClassName());
			}
			
			return ourException;
		} catch(final Exception pE) {
			sLogger.warn("Could not parse exception, ignored it, since it is irrelevant to except for test purposes.",
				pE);
			return null;
		}
	}
	
	/**
	 * A null list yields an empty list. Unlike the reading direction, every throwable produces
	 * exactly one TException and nothing is filtered.
	 */
	public static List<TException> convertDomainToXml(final List<Throwable> pExceptionsInDomainFormat) {
		
		final List<TException> ret = new ArrayList<>();
		
		if(pExceptionsInDomainFormat != null) {
		for(final Throwable exceptionInDomainFormat : pExceptionsInDomainFormat) {
			ret.add(convertDomainToXml(exceptionInDomainFormat));
		}
		}
		
		return ret;
	}
	
	private static TException convertDomainToXml(final Throwable pExceptionInDomainFormat) {
		final TException ret = new TException();
		
		if(pExceptionInDomainFormat instanceof PSdZRuntimeException) {
			final PSdZRuntimeException psdzException = (PSdZRuntimeException) pExceptionInDomainFormat;
			
			// A negative id is left out of the XML, so reading it back gives the -1 default.
			if(psdzException.getMessageId() >= 0) {
				ret.setMsgId(psdzException.getMessageId());
			}
			
			// The class name is copied as is, and the execution context is always converted and
			// attached for PSdZ exceptions.
			ret.setClassName(psdzException.getClassName());
			
			// ExecutionContext
			final ExecutionContext context = psdzException.getExecutionContext();
			final TException.ExecutionContext executionContextJAXB = ExecutionContextConverter
				.convertDomainToXml(context);
			
			ret.setExecutionContext(executionContextJAXB);
			
			final Object[] msgArgs = psdzException.getArgs();
			// Empty argument arrays are omitted. The arguments are turned into strings, so after a
			// round trip they come back as strings rather than their original types.
			if(msgArgs != null && msgArgs.length > 0) {
				final TException.MsgArgs msgArgsJAXB = new TException.MsgArgs();
				msgArgsJAXB.getMsgArg().addAll(CollectionUtil.asStringList(msgArgs));
				ret.setMsgArgs(msgArgsJAXB);
			}
			
			final String message = psdzException.getMessage();
			// Null, empty and whitespace-only messages are left out of the XML.
			if(!StringUtil.isNullEmptyOrOnlyWhitespace(message)) {
				ret.setMsgText(message);
			}
			
			ret.setPackageName(psdzException.getPackageName());
			
			// Only positive timestamps are written, which matches the 0 default used when reading.
			if(psdzException.getTimestamp() > 0) {
				ret.setTimestamp(new Date(psdzException.getTimestamp()));
			}
		} else {
			// For any other throwable, the class and package names come from its runtime class,
			// and the context carries only the UNDEFINED category. No id, arguments or timestamp
			// are written.
			ret.setClassName(pExceptionInDomainFormat.getClass().getName());
			ret.setPackageName(pExceptionInDomainFormat.getClass().getPackage().getName());
			
			final TException.ExecutionContext executionContextJAXB = new TException.ExecutionContext();
			executionContextJAXB.setContextCategory(ContextCategory.UNDEFINED.getName());
			ret.setExecutionContext(executionContextJAXB);
			
			ret.setMsgText(pExceptionInDomainFormat.getMessage());
		}
		
		return ret;
	}
	
	
}
