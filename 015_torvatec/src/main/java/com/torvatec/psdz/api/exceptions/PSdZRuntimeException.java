/*
 * Base unchecked exception of the PSdZ hierarchy, recording a PSdZ code, its numeric id, a
 * timestamp, an execution context, message arguments and the class and package that raised it.
 * Every constructor funnels into the six-argument one, which fixes these values; through setters
 * only the handled flag, session id and class and package names change later. getMessage fills the
 * arguments into the code's text. The localized lookups ask the registry's LanguageMapper using
 * the id from getMessageId, which subclasses may override, and fall back to that filled-in default
 * text.
 */
package com.torvatec.psdz.api.exceptions;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.localization.LanguageMapper;
import com.torvatec.psdz.api.localization.LocalizableMessage;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.StringUtil;
import com.torvatec.psdz.common.base.codes.PSdZCode;
import com.torvatec.psdz.common.base.exceptions.ClassAndPackageDataBean;
import com.torvatec.psdz.common.registry.Registry;

import java.util.Date;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.apache.log4j.Logger;

public class PSdZRuntimeException extends RuntimeException implements LocalizableMessage {

	/**
	 * Shared empty array stored when no arguments are given, so mArgs is never null once
	 * construction completes.
	 */
	private static final Object[] NO_ARGS = new Object[0];
	private static final long serialVersionUID = 1L;
	private static final Logger SLOGGER = LoggerFactory.create();

	private Object[] mArgs = null;
	private String mClassName;
	/**
	 * This initial value is replaced in the constructor by the given context or a fresh one.
	 */
	private ExecutionContext mExecutionContext = new ExecutionContext();
	/**
	 * A flag that callers set and read; the class itself does not act on it.
	 */
	private boolean mHandled = false;
	protected int mId;
	private String mPackageName;
	private String mSessionId = null;
	private final long mTimestamp;
	private final PSdZCode mPSdZCode;

	public PSdZRuntimeException(String pErrorId, int pMessageId, String pMessage, int pDA) {
		// Builds an exception for the unknown code with a fresh context, no cause and no
		// arguments; pMessage serves as detail text only if that code has none.
		this(com.torvatec.psdz.common.base.codes.PSdZErrorCodes.UNKNOWN_PSDZ_CODE, new ExecutionContext(), null, null, pMessage);
	}

	public PSdZRuntimeException(@Nonnull final PSdZCode pPSdZCode) {
		this(pPSdZCode, new ExecutionContext(), null, null);
	}

	public PSdZRuntimeException(@Nonnull final PSdZCode pPSdZCode, @Nullable final ExecutionContext pContext) {
		this(pPSdZCode, pContext, null, null);
	}

	public PSdZRuntimeException(@Nonnull final PSdZCode pPSdZCode, @Nullable final ExecutionContext pContext,
			@Nullable final Object... pArgs) {
		this(pPSdZCode, pContext, null, pArgs);
	}

	public PSdZRuntimeException(@Nonnull final PSdZCode pPSdZCode, @Nullable final ExecutionContext pContext,
			@Nullable final Throwable pCause) {
		this(pPSdZCode, pContext, pCause, null);
	}

	public PSdZRuntimeException(@Nonnull final PSdZCode pPSdZCode, @Nullable final ExecutionContext pContext,
			@Nullable final Throwable pCause, @Nullable final Object[] pArgs) {
		this(pPSdZCode, pContext, pCause, pArgs, null);
	}

	/**
	 * 
	 * @param pPSdZCode
	 * @param pContext
	 * @param pCause
	 * @param pArgs
	 * @param pMessage
	 *            an optional message, which only will be used if the error code does not contain a specific message text.
	 */
	public PSdZRuntimeException(@Nonnull final PSdZCode pPSdZCode, @Nullable final ExecutionContext pContext,
			@Nullable final Throwable pCause, @Nullable final Object[] pArgs, @Nullable final String pMessage) {
		this(pPSdZCode, System.currentTimeMillis(), pContext, pCause, pArgs, pMessage);
	}

	/**
	 * 
	 * @param pPSdZCode
	 * @param pTimestamp
	 *            millis since 1970
	 * @param pContext
	 * @param pCause
	 * @param pArgs
	 * @param pMessage
	 *            an optional message, which only will be used if the error code does not contain a specific message text.
	 */
	public PSdZRuntimeException(@Nonnull final PSdZCode pPSdZCode, final long pTimestamp, @Nullable final ExecutionContext pContext,
			@Nullable final Throwable pCause, @Nullable final Object[] pArgs, @Nullable final String pMessage) {
		// The detail message is the code's own text when present, else pMessage. For example, a
		// code without text and pMessage "x" give "x"; if both are null the detail stays null,
		// which getMessage turns into an empty string.
		super(pPSdZCode.getMessage() == null ? pMessage : pPSdZCode.getMessage(), pCause);
		mPSdZCode = pPSdZCode;
		mTimestamp = pTimestamp;
		mId = pPSdZCode.getId();
		// The caller's array is stored as given, so later changes to it show up in the messages.
		mArgs = (pArgs == null) ? NO_ARGS : pArgs;
		mExecutionContext = (pContext != null) ? pContext : new ExecutionContext();
		// Runs after the Throwable constructor has filled in the stack trace, which is where the
		// caller's class and package are read from.
		initClassAndPackageName();
	}

	/**
	 * Fixed-arity forms win overload resolution, so (code, context) or (code, cause) never land
	 * here; pass such an object inside an array to make it a message argument.
	 */
	public PSdZRuntimeException(@Nonnull final PSdZCode errorCode, @Nullable final Object... pArgs) {
		this(errorCode, null, null, pArgs);
	}

	/**
	 * The forms with a leading error category, as the callers raise them: the category names the
	 * kind of failure at the raising place; the exception is built from the code as above.
	 */
	public PSdZRuntimeException(final ErrorCategory pCategory, @Nonnull final PSdZCode errorCode, @Nullable final Object... pArgs) {
		this(errorCode, null, null, pArgs);
	}

	public PSdZRuntimeException(final ErrorCategory pCategory, @Nonnull final PSdZCode errorCode, @Nullable final Throwable pCause,
			@Nullable final Object... pArgs) {
		this(errorCode, new ExecutionContext(), pCause, pArgs);
	}

	public PSdZRuntimeException(final ErrorCategory pCategory, @Nonnull final PSdZCode errorCode,
			@Nullable final ExecutionContext pContext, @Nullable final Object... pArgs) {
		this(errorCode, pContext, null, pArgs);
	}

	public PSdZRuntimeException(final ErrorCategory pCategory, @Nonnull final PSdZCode pPSdZCode, final long pTimestamp,
			@Nullable final ExecutionContext pContext, @Nullable final Throwable pCause, @Nullable final Object[] pArgs,
			@Nullable final String pMessage) {
		this(pPSdZCode, pTimestamp, pContext, pCause, pArgs, pMessage);
	}

	public PSdZRuntimeException(@Nonnull final PSdZCode errorCode, @Nullable final Throwable pCause) {
		this(errorCode, new ExecutionContext(), pCause, null);
	}

	public PSdZRuntimeException(@Nonnull final PSdZCode errorCode, @Nullable final Throwable pCause, @Nullable final Object... pArgs) {
		this(errorCode, new ExecutionContext(), pCause, pArgs);
	}

	public Object[] getArgs() {
		// Returns a shallow copy: the array itself can be changed freely, but its elements are
		// shared.
		return mArgs.clone();
	}

	public String getBasisVariant() {
		return mExecutionContext.getBaseVariant();
	}

	public ECUIdentifier getEcuIdentifier() {
		return mExecutionContext.getEcuIdentifier();
	}

	public String getClassName() {
		return mClassName;
	}

	public int getDiagnosticAdress() {
		return mExecutionContext.getDiagAddress();
	}

	public ExecutionContext getExecutionContext() {
		return mExecutionContext;
	}

	@Override
	public String getLocalizedMessage(@Nullable final String pLanguageID) {
		// Uses getMessageId, so a subclass that alters the id also changes which localized entry
		// is found.
		return getLocalizedMessage(null, pLanguageID, getMessageId());
	}

	/**
	 * this method expects the message ready bundled, take a look at {@link #getMessageId()} instead, if the message id is needed
	 * 
	 * @param pRessortID
	 * @param pLanguageID
	 * @param pMessageId
	 * @return
	 */
	protected String getLocalizedMessage(@Nullable final String pRessortID, @Nullable final String pLanguageID, final int pMessageId) {

		// The mapper is fetched from the registry on every call; when it is absent, this is logged
		// and the default text is used.
		final LanguageMapper languageMapper = Registry.getInstance().get(LanguageMapper.class);

		if (languageMapper == null) {
			SLOGGER.info("could not instantiate language mapper");
		} else {
			// The mapper receives the language, id, arguments and the recorded package and class;
			// a null result falls through to the default text.
			final String message = languageMapper.map(pLanguageID, pMessageId, mArgs, mPackageName, mClassName);
			if (message != null) {
				return message;
			}

		}
		// default message text as fall back
		final String text = StringUtil.replaceSignWithArguments(super.getMessage(), mArgs, "%");
		if ((text != null) && (!text.isEmpty())) {
			return text;
		} else {
			return null;
		}
	}

	@Override
	public String getLocalizedMessageInDefaultLanguage() {

		return getLocalizedMessage(null, null, getMessageId());
	}

	@Override
	public String getMessage() {
		// A null detail is swapped for an empty string before the arguments are filled in at the %
		// signs.
		String message = super.getMessage();
		if (super.getMessage() == null) {
			message = "";
		}
		return StringUtil.replaceSignWithArguments(message, mArgs, "%");
	}

	@Override
	public int getMessageId() {
		return mId;
	}

	public String getPackageName() {
		return mPackageName;
	}

	public String getSessionId() {
		return mSessionId;
	}

	public long getTimestamp() {
		return mTimestamp;
	}

	private void initClassAndPackageName() {
		final ClassAndPackageDataBean classAndPackage = com.torvatec.psdz.common.base.exceptions.ExceptionHandler
				.extractClassAndPackageOfCaller(getStackTrace());

		mClassName = classAndPackage.getClassName();
		mPackageName = classAndPackage.getPackage();
	}

	public boolean isHandled() {
		return mHandled;
	}

	public void setClassName(@Nonnull final String pClassName) {
		mClassName = pClassName;
	}

	public void setHandled(final boolean pHandled) {
		mHandled = pHandled;
	}

	public void setPackageName(@Nonnull final String pPackageName) {
		mPackageName = pPackageName;
	}

	public void setSessionId(@Nullable final String pSessionId) {
		mSessionId = pSessionId;
	}

	public PSdZCode getPSdZCode() {
		return mPSdZCode;
	}

	@Override
	public String toString() {
		final StringBuilder buf = new StringBuilder();

		// The output has one line each for the message, the timestamp, the session id (only when
		// set), the id from getMessageId (so subclass ids appear) and package.class, followed by
		// the context's own text.
		buf.append(getMessage()).append('\n');
		buf.append("Timestamp: ").append(new Date(mTimestamp)).append('\n');
		if (mSessionId != null) {
			buf.append("SessionId: ").append(mSessionId).append('\n');
		}

		buf.append(" ID: ").append(getMessageId()).append('\n');
		buf.append("Class: ").append(getPackageName()).append('.').append(getClassName()).append('\n');

		buf.append(mExecutionContext.toString());

		return buf.toString();

	}
}
