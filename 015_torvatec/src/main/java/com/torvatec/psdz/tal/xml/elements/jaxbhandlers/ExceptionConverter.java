package com.torvatec.psdz.tal.xml.elements.jaxbhandlers;

import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.data.tal.talstatus.PSdZTALThrowable;
import com.torvatec.psdz.api.exceptions.PSdZMCDErrorException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZTalGenerationException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.CollectionUtil;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.StringUtil;
import com.torvatec.psdz.common.base.codes.PSdZCode;
import com.torvatec.psdz.common.base.codes.PSdZCodes;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.base.exceptions.ClassAndPackageDataBean;
import com.torvatec.psdz.common.base.exceptions.ExceptionHandler;
import com.torvatec.psdz.talstatus.xml.jaxb.TEventExecutionContext;
import com.torvatec.psdz.talstatus.xml.jaxb.TThrowable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Static helpers that convert throwables between the JAXB TThrowable form and the API types, in
 * both directions. There are no instances.
 */
class ExceptionConverter {
	private ExceptionConverter() {
		super();
	}

	private static final Logger sLogger = LoggerFactory.create();


	private static final String EMPTY_STRING = "";


	/**
	 * <pre>
	 * Returns all exceptions, which could the processed by the given parameters.
	 * Exceptions which cause a failure of the processing of one exception will be
	 * ignored by the returned list!
	 * </pre>
	 * 
	 * @param pExceptionsInXmlFormat
	 * @param pTalElement
	 * @return all exceptions, which could the processed by the given parameters
	 */
	public static List<PSdZTALThrowable> convertJaxbToApis(List<TThrowable> pExceptionsInXmlFormat,
			TALElement pTalElement) {
		List<PSdZTALThrowable> result = new ArrayList<>();

		if (pExceptionsInXmlFormat != null) {
			for (TThrowable exceptionInXmlFormat : pExceptionsInXmlFormat) {
				PSdZTALThrowable parsedException = convertJaxbToApi(exceptionInXmlFormat, pTalElement);
				if (parsedException != null) {
					result.add(parsedException);
				}
			}
		}

		return result;
	}

	/**
	 * <pre>
	 * Returns null, if the conversion fails, otherwise an {@link PSdZTALThrowable}
	 * </pre>
	 * 
	 * @param pExceptionInXmlFormat
	 * @param pTalElement
	 * @return an {@link PSdZTALThrowable}
	 */
	static PSdZTALThrowable convertJaxbToApi(TThrowable pExceptionInXmlFormat, TALElement pTalElement) {
		// Any exception thrown inside the try, including one caused by a null argument, is logged,
		// and the method returns null instead of propagating it.
		PSdZTALThrowable psdzTalThrowable;
		try {
			// A missing msgId leaves -1 here.
			int messageId = -1;
			if (pExceptionInXmlFormat.getMsgId() != null) {
				messageId = pExceptionInXmlFormat.getMsgId().intValue();
			}

			String message = null;
			if (pExceptionInXmlFormat.getMsgText() != null) {
				message = pExceptionInXmlFormat.getMsgText();
			}

			Object[] msgArgs = null;
			if (pExceptionInXmlFormat.getMsgArgs() != null) {
				msgArgs = pExceptionInXmlFormat.getMsgArgs().getMsgArg().toArray();
			}
			ExecutionContext context = null;
			if (pExceptionInXmlFormat.getExecutionContext() != null) {
				context = ExecutionContextConverter.convertJaxbToApi(pExceptionInXmlFormat.getExecutionContext());
			}

			long timestamp = 0;

			if (pExceptionInXmlFormat.getTimestamp() != null) {
				timestamp = pExceptionInXmlFormat.getTimestamp().getTime();
			}
			PSdZRuntimeException psdzRuntimeException;
			// Any bit shared with the MCD_ERROR id marks an MCD error, unless the id is missing (-1).
			// The remainder is the MCD error code. For example, with an id of 0x10000, messageId
			// 0x10005 gives errorCode 5.
			boolean isMCDErrorMessageID = messageId >= 0 && (messageId & PSdZErrorCodes.MCD_ERROR.getId()) > 0;
			if (isMCDErrorMessageID) {
				int errorCode = messageId - (PSdZErrorCodes.MCD_ERROR.getId());
				// msgArgs are not passed to MCD errors. The remaining fields get empty strings and
				// 0.
				psdzRuntimeException = new PSdZMCDErrorException(message, context, errorCode, timestamp, EMPTY_STRING, 0,
						EMPTY_STRING);
				psdzTalThrowable = new PSdZTALThrowable(psdzRuntimeException, pTalElement, pExceptionInXmlFormat.getId());
			} else {
				PSdZCode psdzCode = PSdZCodes.getPSdZCode(messageId);
				// An unknown code throws here. The catch below turns this into a logged warning
				// and a null result.
				if (psdzCode.getId() == -1) {
					throw new PSdZRuntimeException(PSdZEventCodes.UNKNOWN_PSDZ_CODE);
				}
				// Event codes are still accepted, but TAL throwables are expected to carry error
				// codes, so each one is logged.
				if (PSdZEventCodes.class.isInstance(psdzCode) && psdzCode.getId() != -1) {
					sLogger.warn("messageID " + messageId + " should be defined in PSdZErrorCodes");
				}
				psdzRuntimeException = new PSdZRuntimeException(psdzCode, timestamp, context, null, msgArgs, message);
				psdzTalThrowable = new PSdZTALThrowable(psdzRuntimeException, pTalElement, pExceptionInXmlFormat.getId());
			}

			// Package and class are copied only when present in the XML.
			if (pExceptionInXmlFormat.getPackageName() != null) {
				psdzRuntimeException.setPackageName(pExceptionInXmlFormat.getPackageName());
			}
			if (pExceptionInXmlFormat.getClassName() != null) {
				psdzRuntimeException.setClassName(pExceptionInXmlFormat.getClassName());
			}

		} catch (Exception ignore) {
			sLogger.warn("Could not parse exception, ignored it, since it is irrelevant to except for test purposes.",
					ignore);
			psdzTalThrowable = null;
		}

		return psdzTalThrowable;
	}

	/**
	 * <pre>
	 * conversion from JAXB exception to PSdZTalGenerationException
	 * </pre>
	 * 
	 * @param tThrowbale
	 * @return converted generation exception
	 */
	public static PSdZTalGenerationException convertJaxbToApi(TThrowable tThrowbale) {
		List<Object> args = new ArrayList<>();

		TThrowable.MsgArgs msgArgs = tThrowbale.getMsgArgs();
		if (msgArgs != null) {
			List<String> list = msgArgs.getMsgArg();
			for (int i = 0; i < list.size(); i++) {
				args.add(list.get(i));
			}
		}

		PSdZCode code = getCode(tThrowbale.getMsgId());
		Object[] argArray = args.toArray();
		String id = tThrowbale.getId();
		ExecutionContext executionContext = ExecutionContextConverter.convertJaxbToApi(tThrowbale.getExecutionContext());
		return new PSdZTalGenerationException(id, code, executionContext, argArray);
	}

	/**
	 * <pre>
	 * Looks up the PSdZCode for the message id and warns if it is an error code
	 * instead of an event code
	 * </pre>
	 * 
	 * @param pMessageID
	 *
	 * @return the PSdZCode for the message id
	 */
	private static PSdZCode getCode(int pMessageID) {
		PSdZCode psdzCode = PSdZCodes.getPSdZCode(pMessageID);
		if (psdzCode.getId() == -1) {
			// pMessageID is not defined in PSdZCodes
			throw new PSdZRuntimeException(PSdZEventCodes.UNKNOWN_PSDZ_CODE);
		}
		if (PSdZErrorCodes.class.isInstance(psdzCode)) {
			sLogger.warn("messageID " + pMessageID + " should be defined in PSdZEventCodes");
		}
		return psdzCode;
	}

	/**
	 * <pre>
	 * Converts all given exceptions into their JAXB format.
	 * </pre>
	 * 
	 * @param pExceptionsInDomainFormat
	 * @return exception list in JAXB format
	 */
	public static List<TThrowable> convertApiToJaxbObjects(final Set<PSdZTALThrowable> pExceptionsInDomainFormat) {
		final List<TThrowable> result = new ArrayList<>();

		if (pExceptionsInDomainFormat != null) {
			for (final PSdZTALThrowable exceptionInDomainFormat : pExceptionsInDomainFormat) {
				result.add(convertApiToJaxbObject(exceptionInDomainFormat));
			}
		}

		return result;
	}

	/**
	 * <pre>
	 * Returns the generation error as {@link TThrowable}..
	 * </pre>
	 * 
	 * @param pExceptionInDomainFormat
	 * @return Throwable in JAXB format
	 */
	public static TThrowable convertApiToJaxbObject(PSdZTalGenerationException pExceptionInDomainFormat) {
		TThrowable result = new TThrowable();
		if (pExceptionInDomainFormat != null) {

			if (pExceptionInDomainFormat.getMessageId() >= 0) {
				result.setMsgId(pExceptionInDomainFormat.getMessageId());
			}
			result.setClassName(pExceptionInDomainFormat.getClassName());
			final TEventExecutionContext executionContextJAXB = ExecutionContextConverter
					.convertApiToJaxb(pExceptionInDomainFormat.getExecutionContext());
			result.setExecutionContext(executionContextJAXB);
			result.setPackageName(pExceptionInDomainFormat.getPackageName());
			// A timestamp of 0 or below is left out. On reading, a missing timestamp becomes 0
			// again.
			if (pExceptionInDomainFormat.getTimestamp() > 0) {
				result.setTimestamp(new Date(pExceptionInDomainFormat.getTimestamp()));
			}
			final Object[] msgArgs = pExceptionInDomainFormat.getArgs();

			// An empty argument array writes no MsgArgs element, which reads back as a null array.
			if (msgArgs != null && msgArgs.length > 0) {
				final TThrowable.MsgArgs msgArgsJAXB = new TThrowable.MsgArgs();
				msgArgsJAXB.getMsgArg().addAll(CollectionUtil.asStringList(msgArgs));
				result.setMsgArgs(msgArgsJAXB);
			}
			final String message = pExceptionInDomainFormat.getMessage();
			// msgText is always written. Null or blank messages become the empty string.
			if (!StringUtil.isNullEmptyOrOnlyWhitespace(message)) {
				result.setMsgText(message);
			} else {
				result.setMsgText(EMPTY_STRING);
			}
			final String id = pExceptionInDomainFormat.getID();
			if (!StringUtil.isNullEmptyOrOnlyWhitespace(id)) {

				result.setId(id);
			}
		}
		return result;
	}

	/**
	 * <pre>
	 * Returns the given exception as {@link TThrowable}
	 * </pre>
	 * 
	 * @param pExceptionInDomainFormat
	 * @return Exception in JAXB format
	 */
	private static TThrowable convertApiToJaxbObject(PSdZTALThrowable pExceptionInDomainFormat) {
		TThrowable result = new TThrowable();

		if (pExceptionInDomainFormat.getThrowable() instanceof PSdZRuntimeException) {
			PSdZRuntimeException psdzException = (PSdZRuntimeException) pExceptionInDomainFormat.getThrowable();
			// Negative ids are not written. A missing id reads back as -1.
			if (psdzException.getMessageId() >= 0) {
				result.setMsgId(psdzException.getMessageId());
			}

			result.setClassName(psdzException.getClassName());
			final TEventExecutionContext executionContextJAXB = ExecutionContextConverter
					.convertApiToJaxb(psdzException.getExecutionContext());
			result.setExecutionContext(executionContextJAXB);
			result.setId(pExceptionInDomainFormat.getID());
			final Object[] msgArgs = psdzException.getArgs();

			if (msgArgs != null && msgArgs.length > 0) {
				final TThrowable.MsgArgs msgArgsJAXB = new TThrowable.MsgArgs();
				msgArgsJAXB.getMsgArg().addAll(CollectionUtil.asStringList(msgArgs));
				result.setMsgArgs(msgArgsJAXB);
			}

			final String message = psdzException.getMessage();

			// Null or blank messages are written as the empty string, so msgText is always
			// present.
			if (!StringUtil.isNullEmptyOrOnlyWhitespace(message)) {
				result.setMsgText(message);
			} else {
				result.setMsgText(EMPTY_STRING);
			}

			result.setPackageName(psdzException.getPackageName());
			if (psdzException.getTimestamp() > 0) {
				result.setTimestamp(new Date(psdzException.getTimestamp()));
			}
		} else {
			ClassAndPackageDataBean classAndPackage = ExceptionHandler
					.extractClassAndPackageOfCaller(pExceptionInDomainFormat.getThrowable().getStackTrace());
			result.setClassName(classAndPackage.getClassName());
			result.setPackageName(classAndPackage.getPackage());

			final TEventExecutionContext executionContextJAXB = new TEventExecutionContext();
			executionContextJAXB.setContextCategory(ContextCategory.UNDEFINED.getName());
			result.setExecutionContext(executionContextJAXB);
			result.setMsgText(pExceptionInDomainFormat.getMessage());
			result.setId(pExceptionInDomainFormat.getID());
		}

		return result;
	}

}
