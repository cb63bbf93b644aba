package com.torvatec.ehl2.errorhandling.runtime;

import com.torvatec.ehl2.FrameworkLog;
import com.torvatec.ehl2.clientmapping.ClientMap;
import com.torvatec.ehl2.errorhandling.EHLException;
import com.torvatec.ehl2.errorhandling.ExceptionHandlerMgr;
import com.torvatec.ehl2.util.ParameterSubstitution;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * General unchecked exception used by triggers.
 * Not to be used directly in unit code; use subclasses instead.
 * The FM module associated with BMWRuntimeExceptions
 * has type BMWRUNTIMEEXCEPTION and service <i>null</i>.
 */
public class BMWRuntimeException extends RuntimeException implements EHLException, Serializable {
    private Date timestamp;
    /**
     * Content set by constructor with Throwable argument
     */
    private Throwable cause;
    /**
     * Content set by constructor with String argument
     */
    private String causeStr;
    /**
     * Message parameters are kept in insertion order. getMessageParameters returns this same list,
     * so changes made through it alter later substitution.
     */
    private ArrayList parameters = new ArrayList();
    private Map attributes = new HashMap();
    private Class origin;
    private String applicationName;
    /**
     * This field is transient and is filled by init, so it stays null on any instance where init
     * has not run.
     */
    private transient ExceptionHandlerMgr exceptionHandlerMgr = null;
    static final long serialVersionUID = -1102407682155279871L;

    /**
     * Indicate that this exception was created in another JVM (by way of serialization) though rethrown in this one.
     */
    private transient boolean deserialized = false;

    /**
     * Redirect calls to methods that rely on particular JVM.
     */
    private boolean useRemote = false;

    /**
     * Cached class object used as origin of the assertion exceptions thrown in setOrigin.
     */
    static Class bmwExceptionClass;

    /**
     * All overloads follow the same order: message, then cause, then origin, then parameters, then
     * init. A bad origin is logged and never thrown, so every constructor returns an instance.
     */
    public BMWRuntimeException( Object pOrigin, String pMessage ) {
        super(pMessage);
        setOrigin(pOrigin);
        init();
    }

    public BMWRuntimeException( Class pOrigin, String pMessage ) {
        super(pMessage);
        setOrigin(pOrigin);
        init();
    }

    public BMWRuntimeException( Object pOrigin, String pMessage, Throwable pCause ) {
        super(pMessage);
        cause = pCause;
        setOrigin(pOrigin);
        init();
    }

    public BMWRuntimeException( Object pOrigin, String pMessage, String pCauseStr ) {
        super(pMessage);
        causeStr = pCauseStr;
        setOrigin(pOrigin);
        init();
    }

    public BMWRuntimeException( Class pOrigin, String pMessage, Throwable pCause ) {
        super(pMessage);
        cause = pCause;
        setOrigin(pOrigin);
        init();
    }

    public BMWRuntimeException( Class pOrigin, String pMessage, String pCauseStr ) {
        super(pMessage);
        causeStr = pCauseStr;
        setOrigin(pOrigin);
        init();
    }

    public BMWRuntimeException( Object pOrigin, String pMessage, Object[] pParameters ) {
        super(pMessage);
        setOrigin(pOrigin);
        setMessageParameters(pParameters);
        init();
    }

    public BMWRuntimeException( Class pOrigin, String pMessage, Object[] pParameters ) {
        super(pMessage);
        setOrigin(pOrigin);
        setMessageParameters(pParameters);
        init();
    }

    public BMWRuntimeException( Object pOrigin, String pMessage, Object[] pParameters, Throwable pCause ) {
        super(pMessage);
        cause = pCause;
        setOrigin(pOrigin);
        setMessageParameters(pParameters);
        init();
    }

    public BMWRuntimeException( Object pOrigin, String pMessage, Object[] pParameters, String pCauseStr ) {
        super(pMessage);
        causeStr = pCauseStr;
        setOrigin(pOrigin);
        setMessageParameters(pParameters);
        init();
    }

    public BMWRuntimeException( Class pOrigin, String pMessage, Object[] pParameters, Throwable pCause ) {
        super(pMessage);
        cause = pCause;
        setOrigin(pOrigin);
        setMessageParameters(pParameters);
        init();
    }

    public BMWRuntimeException( Class pOrigin, String pMessage, Object[] pParameters, String pCauseStr ) {
        super(pMessage);
        causeStr = pCauseStr;
        setOrigin(pOrigin);
        setMessageParameters(pParameters);
        init();
    }

    public BMWRuntimeException( String pOrigin, String pMessage, Object[] pParameters, Throwable pCause ) {
        super(pMessage);
        cause = pCause;
        setOrigin(pOrigin);
        setMessageParameters(pParameters);
        init();
    }

    public BMWRuntimeException( String pOrigin, String pMessage, Object[] pParameters, String pCauseStr ) {
        super(pMessage);
        causeStr = pCauseStr;
        setOrigin(pOrigin);
        setMessageParameters(pParameters);
        init();
    }

    public void addMessageParameter( Serializable pParameter ) {
        parameters.add(pParameter);
    }

    /**
     * Set message parameters.
     * The parameters are used to substitute corresponding placeholders in the message if it refers to a key from a Java resource bundle file.
     * @param pParameters the new parameters; <tt>null</tt> just clears the current ones
     * @see #addMessageParameter
     * @see #addMessageParameters
     */
    public void setMessageParameters( Object[] pParameters ) {
        // Clearing first makes this a replacement rather than an append. A null array leaves the
        // list empty.
        parameters.clear();
        if (pParameters != null) {
            int s = pParameters.length;
            for (int i = 0; i < s; i++)
                parameters.add(pParameters[i]);
        }
    }

    public void addMessageParameters( Object[] pParameters ) {
        // Unlike setMessageParameters, a null array throws NullPointerException here.
        int s = pParameters.length;
        for (int i = 0; i < s; i++) {
            parameters.add(pParameters[i]);
        }
    }

    /**
     * Get message only with its parameters substituted (message text itself is left as is).
     *
     * @see #getLocalizedMessage
     */
    public String getProcessedMessage() {
        String m = getMessage();
        Object[] p = getMessageParameters().toArray();
        String res = ParameterSubstitution.substitute(m, p);
        return res;
    }

    /**
     * Retrieve localized message and perform parameter substitution.
     */
    public String getLocalizedMessage() {
        return getLocalizedMessage(Locale.getDefault());
    }

    /**
     * Retrieve localized message and perform parameter substitution.
     *
     * @param pLocale is the locale for which the exception should be localized.
     */
    public String getLocalizedMessage( Locale pLocale ) {
        String res;
        if (deserialized && useRemote) {
            res = getLocalizedMessageFromRemote(pLocale);
        } else {
            String m = getMessage();
            Object[] p = getMessageParameters().toArray();
            Class o = getOrigin();
            res = ParameterSubstitution.substitute(m, p, o, pLocale);
        }
        return res;
    }

    /**
     * Retrieve message from resource bundle; fall back on regular message if nothing is found.
     * Exceptions other than a missing key or a non-string value are passed on to the caller.
     * Parameters are not substituted.
     *
     * @param pBundle the resource bundle to use.
     */
    public String getLocalizedMessage( ResourceBundle pBundle ) {
        // The raw message is used as the bundle key. A null message returns null without touching
        // the bundle; a null bundle with a non-null message throws NullPointerException.
        String res = getMessage();
        if (res != null) {
            try {
                res = pBundle.getString(res);
            }
            catch (MissingResourceException mre) { }
            catch (ClassCastException cce) { }
        }
        return res;
    }

    public void readObject( ObjectInputStream in ) throws ClassNotFoundException, IOException {
        in.defaultReadObject();
        deserialized = true;
        /* transient fields are not restored by deserialization */
        init();
    }

    /* protected, so that serialization calls it for subclasses as well */
    protected Object readResolve() {
        deserialized = true;
        /* transient fields are not restored by deserialization */
        init();
        return this;
    }

    public void writeObject( ObjectOutputStream out ) throws IOException {
        out.defaultWriteObject();
    }

    public boolean getUseRemote() {
        return useRemote;
    }

    public void setUseRemote( boolean pUseRemote ) {
        // remote mode is not supported; the flag is left unchanged
    }

    public boolean isDeserialized() {
        return deserialized;
    }

    private String getLocalizedMessageFromRemote( Locale pLocale ) {
        String errorStr = "BMWRuntimeException.getLocalizedMessage() lacks implementation of remote i18n!";
        FrameworkLog.log(errorStr, null);
        throw new RuntimeException("BMWRuntimeException.getLocalizedMessage() lacks implementation");
    }

    public String getApplicationName() {
        return applicationName;
    }

    public List getMessageParameters() {
        return parameters;
    }

    public Class getOrigin() {
        return origin;
    }

    public Date getTime() {
        return timestamp;
    }

    public String getFMApplication() {
        return getApplicationName();
    }

    public String getFMCategory() {
        // None of the subclasses shown override this, so every exception in the hierarchy reports
        // this category.
        return "BMWRUNTIMEEXCEPTION";
    }

    public Date getFMTimestamp() {
        return getTime();
    }

    public int getFMEscalation() {
        return 2;
    }

    public String getFMService() {
        return null;
    }

    public int getFMDelay() {
        return 0;
    }

    public String getFMMessage() {
        String res = getMessage();
        // With no parameters the message is returned untouched, so a null message stays null and
        // ParameterSubstitution is not called.
        if (parameters.size() > 0)
            res = ParameterSubstitution.substitute(res, parameters.toArray());
        return res;
    }

    protected ExceptionHandlerMgr getExceptionHandlerMgr() {
        return exceptionHandlerMgr;
    }

    private void init() {
        // An existing timestamp is kept, so calling init again does not reset the creation time.
        if (timestamp == null) {
            timestamp = new Date();
        }
        this.exceptionHandlerMgr = ExceptionHandlerMgr.getInstance();
    }


    /**
     * Set origin by class name; print error message in case of problems (mostly because of non-existance class name).
     */
    private final void setOrigin( String pOrigin ) {
        try  {
            try {
                // Class.forName also throws on a null name, and that lands in the same handler
                // below.
                Class c = Class.forName(pOrigin);
                setOrigin(c);
            }
            catch (Exception ce) {
                // The assertion is thrown and caught within this method only so it can be logged
                // with a stack trace, and the origin stays null. If the named class cannot be
                // loaded, loadClass raises NoClassDefFoundError, which is not caught and aborts
                // construction.
                throw new BMWAssertionException(bmwExceptionClass == null ? (bmwExceptionClass = loadClass("com.torvatec.ehl2.errorhandling.BMWException")) : bmwExceptionClass, "Parameter to setOrigin(String) is not a valid classname (class must be loadable).", ce);
            }
        }
        catch (BMWAssertionException bae) {
            String errorMessage = "Please instantiate the exception with an origin unlike 'null' and corresponding to a valid classname.";
            FrameworkLog.log(errorMessage, bae);
        }
    }

    /**
     * Set origin; print error message in case of problems (mostly because of origin equal to null).
     */
    private final void setOrigin( Class pOrigin ) {
        try  {
            try {
                // The origin is assigned before the lookup, so it keeps the passed value even if
                // ClientMap throws NullPointerException. In that case applicationName stays null.
                origin = pOrigin;
                applicationName = ClientMap.getInstance().getApplicationName(origin);
            }
            catch (NullPointerException npe) {
                throw new BMWAssertionException(bmwExceptionClass == null ? (bmwExceptionClass = loadClass("com.torvatec.ehl2.errorhandling.BMWException")) : bmwExceptionClass, "Parameter to setOrigin(String) equals 'null'.", npe);
            }
        }
        catch (BMWAssertionException bae) {
            String errorMessage = "Please instantiate the exception with an origin unlike 'null' and corresponding to a valid classname.";
            FrameworkLog.log(errorMessage, bae);
        }
    }

    private final void setOrigin( Object pOrigin ) {
        try  {
            try {
                // A null origin fails here, which leaves both origin and applicationName null.
                Class c = pOrigin.getClass();
                setOrigin(c);
            }
            catch (NullPointerException npe) {
                throw new BMWAssertionException(bmwExceptionClass == null ? (bmwExceptionClass = loadClass("com.torvatec.ehl2.errorhandling.BMWException")) : bmwExceptionClass, "Parameter to setOrigin(String) equals 'null'.", npe);
            }
        }
        catch (BMWAssertionException bae) {
            String errorMessage = "Please instantiate the exception with an origin unlike 'null' and corresponding to a valid classname.";
            FrameworkLog.log(errorMessage, bae);
        }
    }

    /**
     * @return the cause passed to the constructor, or <tt>null</tt>
     * @see #getCauseStr
     */
    public Throwable getCause() {
        // This overrides Throwable.getCause. The superclass is never given the cause, so
        // printStackTrace shows the chained cause only through this method, and causeStr is not
        // included.
        return cause;
    }

    /**
     * Associate additional data with exception.
     * Use when processTrigger needs to store or pass on more information than just the parameters used for message text parameter substitution.
     */
    public void putAttribute( Serializable pKey, Serializable pValue ) {
        this.attributes.put(pKey, pValue);
    }

    /**
     * Retrieve additional data associated with exception.
     *
     * @param pKey the key object previously passed to {@link #putAttribute}
     */
    public Object getAttribute( Object pKey ) {
        return this.attributes.get(pKey);
    }

    /**
     * Return associations stored with this instance.
     * The returned object should be used in read-only fashion.
     */
    public Map getAttributes() {
        // This returns the live map, so writes through it change what getAttribute returns.
        return this.attributes;
    }

    /**
     * Only non-<tt>null</tt> if constructor with String argument was used.
     *
     * @return the cause that this exception refers to
     * @see #getCause
     */
    public String getCauseStr() {
        return this.causeStr;
    }

    public String toString() {
        // This uses the raw message instead of Throwable's default getLocalizedMessage, so
        // printing the exception does no bundle lookup or substitution. For example, message
        // "err.key" prints "com.torvatec.ehl2.errorhandling.runtime.BMWRuntimeException: err.key", and
        // a null message prints only the class name.
        String s = getClass().getName();
        String message = getMessage();
        return (message != null) ? (s + ": " + message) : s;
    }

    /**
     * Load a class by name, turning a missing class into a {@link NoClassDefFoundError}.
     */
    static Class loadClass( String pCN ) {
        try {
            return Class.forName(pCN);
        }
        catch (ClassNotFoundException cnfe) {
            // The checked exception is converted to an Error so that callers, including the inline
            // conditional expressions in setOrigin, need no try block.
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
