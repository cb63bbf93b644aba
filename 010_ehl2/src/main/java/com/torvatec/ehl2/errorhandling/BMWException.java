package com.torvatec.ehl2.errorhandling;

import com.torvatec.ehl2.FrameworkLog;
import com.torvatec.ehl2.clientmapping.ClientMap;
import com.torvatec.ehl2.errorhandling.runtime.BMWAssertionException;
import com.torvatec.ehl2.util.ParameterSubstitution;
import com.torvatec.ehl2.util.internal.Logger;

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
 * Framework-Exception-Base.
 * <p>
 * Basic class for all BMW-specific exceptions.
 * </p>
 * <p>
 * Each exception might gain from an attached cause-exception. This is achieved
 * by passing a BMW- compatible or any other exception to one of the
 * constructors accepting a cause, e.g. <code>(origin,message,cause)</code>
 * </p>
 * <p>
 * All constructors expect the originating class ('origin') to be the first
 * parameter followed by a human-readable message ('message').
 * </p>
 * <p>
 * Use 'parameterized messages' for constructors (also see  {@link com.torvatec.ehl2.util.ParameterSubstitution}).
 * All parameterized messages require a list of
 * parameters of any type to be passed to the constructor or to the
 * {@link #addMessageParameter(Serializable)}  method.
 * Use the {@link #getProcessedMessage()} method for an
 * easily parsed message which does <strong>not</strong> show the parameters
 * except they have been inserted correctly into the 'message'.
 * </p>
 * 
 * <p><b>Attributes</b> Each exception instance maintains a set of name-value-pairs.
 *         These are used for the substitution done by
 *         <code>getLocalizedMessage(Locale)</code>, and can also be read
 *         directly via <code>getAttribute(key)</code> to inspect further
 *         information about the situation.
 * </p>
 */

public class BMWException extends Exception implements EHLException,
        Serializable {
    /**
     * Not used by any method of this class; failures in setOrigin are reported through
     * FrameworkLog instead.
     */
    private static Logger logger = Logger.getLogger(BMWException.class);

    /**
     * The timestamp is used to remember the time when the original exception
     * created this instance. It is only set if not already present, so a
     * deserialized instance keeps the timestamp of its original creation.
     */
    private java.util.Date timestamp;

    /**
     * The field
     * <dfn>cause</dfn> contains any exception that might be passed to the
     * constructor. The cause may be any Throwable (exception or error).
     */

    private Throwable cause;

    /** 
   	 * The stringified cause. This is used as a fallback value for reading
   	 * objects for which the actual cause has become <code>null</code> due
   	 * to a serialization problem (see also {@link #cause}).
   	 */
   	private String causeStr;
   	/**
   	 * Holds the substitution parameters in order. getMessageParameters returns this list itself,
   	 * so a caller's changes appear in every later message.
   	 */
   	private ArrayList parameters = new ArrayList();
   	
   	
   	/**
   	 *  All BMWExceptions may hold context-dependent
   	 *  key-value pairs individual to their instances.
   	 */
   	private Map attributes = new HashMap();
   	/**
   	 * Written only by setOrigin. It stays null when no usable origin was given, because that
   	 * failure is logged, not thrown.
   	 */
   	private Class origin;

    /**
     * The application's name where this exception originates from.
     */

    private String applicationName;

    /**
     * The exception handler manager, fetched again on each initialization
     * since it is not serialized.
     */
    private transient ExceptionHandlerMgr  exceptionHandlerMgr = null;

    /**
     * used for qualifying the version of the serialized form for interopability
     * with future releases
     */
    static final long serialVersionUID = 7685566383907229180L;

    /**
     * The instance of this class may be relocated (e.g. into
     * another Virtual Machine (VM)). This operation means that an
     * <dfn>object</dfn> is serialized and deserialized
     * somewhere else. This situation is indicated by the present
     * field
     */
    private transient boolean deserialized = false;
    
    /**
     * Remote internationalization of messages has not been implemented.
     */

    private boolean useRemote = false;

    /**
     * Creation of an instance can only be performed if the
     * <code>origin</code> 
     *        parameter is supplied, since the context services of the EHL
     *         rely on that information.
     * @param origin
     *            a (Class-) descriptor of the exceptionClass's creational context
     * @param message
     *            a <em>human-readable</em> message 
     *            (i.e. not only the parameterized one)
     */
    public BMWException(Object origin, String message) {
        // A null or unusable origin does not stop construction: setOrigin logs the problem and
        // leaves origin and applicationName null.
        super(message);
        setOrigin(origin);       
        init();
    }
    /**
     * Creation of an instance can only be performed if the
     * <code>origin</code> parameter is supplied, since the context services of
     * the EHL rely on that information.
     * 
     * @param origin
     *            a (Class-) descriptor of the exceptionClass's creational context
     * @param message
     *            a <em>human-readable</em> message
     */
    public BMWException(Class origin, String message) {
        super(message);
        setOrigin(origin);
       init();
    }
    /**
     * See
     * {@link BMWException#BMWException(Object, String)}
     * 
     * @param origin
     *            a (Class-) descriptor of the exceptionClass's creational context
     * @param message
     *            a <em>human-readable</em> message 
     * @param cause
     *            any Exception suited as the cause that initiated the creation
     *            of this exception.
     */
    public BMWException(Object origin, String message, Throwable cause) {
        super(message);
        // The cause is kept in this class's own field, not given to Exception; getCause is
        // overridden to return it.
        this.cause = cause;
        setOrigin(origin);
        init();
    }
    /**
    * A constructor that accepts the stringified cause. <strong>It should only
    * be used when the true cause could not be serialized</strong>.
    *
    * @param origin
    *            a (Class-) descriptor of the exceptionClass's creational context
    * @param message
    *            a <em>human-readable</em> message
    * @param causeStr
    *            a stringified cause, describing the exception that caused the
    *            initiation of this exception.
    */
    public BMWException(Object origin, String message, String causeStr) {
        super(message);
        // A constructor sets either cause or causeStr, never both; the other stays null.
        this.causeStr = causeStr;
        setOrigin(origin);
       init();
    }
    /**
     * See
     * {@link BMWException#BMWException(Object, String, Throwable)}
     * 
     * @param origin
     *            a (Class-) descriptor of the exceptionClass's creational context
     * @param message
     *            a <em>human-readable</em> message
     * @param cause
     *            any Exception suited as the cause that initiated the creation
     *            of this exception.
     */
    public BMWException(Class origin, String message, Throwable cause) {
        super(message);
        this.cause = cause;
        setOrigin(origin);
        init();
    }
    /**
     * See
     * {@link BMWException#BMWException(Object, String, String)}
     * 
     * @param origin
     *            a (Class-) descriptor of the exceptionClass's creational context
     * @param message
     *            a <em>human-readable</em> message
     * @param causeStr
     *            a stringified cause, describing the exception that caused the
     *            initiation of this exception.
     */
    public BMWException(Class origin, String message, String causeStr) {
        super(message);
        this.causeStr = causeStr;
        setOrigin(origin);
       init();
    }
    /**
     * See
     * {@link BMWException#BMWException(Object, String)} <br>
     * For in-depth explanation of parameters see
     * {@link com.torvatec.ehl2.util.ParameterSubstitution}.
     * 
     * @param origin
     *            a (Class-) descriptor of the exceptionClass's creational context
     * @param message
     *            a parameterized message
     * @param messageParameters
     *            these will replace placeholders within the message
     */
    public BMWException(Object origin, String message,
            Object[] messageParameters) {
        super(message);

        setOrigin(origin);
        // A null parameter array leaves the list empty rather than failing.
        setMessageParameters(messageParameters); 
       init();
    }
    /**
     * See
     * {@link #BMWException(Class, String)} <br>
     * For in-depth explanation of parameters see
     * {@link com.torvatec.ehl2.util.ParameterSubstitution}
     * 
     * @param origin
     *            a (Class-) descriptor of the exceptionClass's creational context
     * @param message
     *            a parameterized message
     * @param messageParameters
     *            these will replace placeholders within the message
     */
    public BMWException(Class origin, String message, Object[] messageParameters) {
        super(message);
        setOrigin(origin);
        setMessageParameters(messageParameters);
       init();
    }
    /**
     * See
     * {@link BMWException#BMWException(Object, String, Throwable)} <br>
     * For in-depth explanation of parameters see
     * {@link com.torvatec.ehl2.util.ParameterSubstitution}.
     * 
     * @param origin
     *            a (Class-) descriptor of the exceptionClass's creational context
     * @param message
     *            a parameterized message
     * @param messageParameters
     *            these will replace placeholders within the message
     * @param cause
     *            any Exception suited as the cause that initiated the creation
     *            of this exception.
     */
    public BMWException(Object origin, String message,
            Object[] messageParameters, Throwable cause) {
        super(message);
        this.cause = cause;
        setOrigin(origin);
        setMessageParameters(messageParameters);
       init();

    }
    /**
    * See
    * {@link BMWException#BMWException(Object, String, String)}
    * <br>
    * For in-depth explanation of parameters see
    * {@link com.torvatec.ehl2.util.ParameterSubstitution}.
    *
    * @param origin
    *            a (Class-) descriptor of the exceptionClass's creational context
    * @param message
    *            a parameterized message
    * @param messageParameters
    *            these will replace placeholders within the message
    * @param causeStr
    *            a stringified cause, describing the exception that caused the
    *            initiation of this exception.
    */
    public BMWException(Object origin, String message,
        Object[] messageParameters, String causeStr) {
        super(message);
        this.causeStr = causeStr;
        setOrigin(origin);
        setMessageParameters(messageParameters);
        init();
    }
    /**
     * See
     * {@link BMWException#BMWException(Class, String, Throwable)} <br>
     * For in-depth explanation of parameters see
     * {@link com.torvatec.ehl2.util.ParameterSubstitution}.
     * 
     * @param origin
     *            a (Class-) descriptor of the exceptionClass's creational context
     * @param message
     *            a parameterized message
     * @param messageParameters
     *            these will replace placeholders within the message
     * @param cause
     *            any Exception suited as the cause that initiated the creation
     *            of this exception.
     */
    public BMWException(Class origin, String message,
            Object[] messageParameters, Throwable cause) {
        super(message);
        this.cause = cause;
        setOrigin(origin);
        setMessageParameters(messageParameters);
        init();
    }
    /**
    * See
    * {@link BMWException#BMWException(Class, String, String)}
    * <br>
    * For in-depth explanation of parameters see
    * {@link com.torvatec.ehl2.util.ParameterSubstitution}.
    *
    * @param origin
    *            a (Class-) descriptor of the exceptionClass's creational context
    * @param message
    *            a parameterized message
    * @param messageParameters
    *            these will replace placeholders within the message
    * @param causeStr
    *            a stringified cause, describing the exception that caused the
    *            initiation of this exception.
    */
    public BMWException(Class origin, String message,
        Object[] messageParameters, String causeStr) {
        super(message);
        this.causeStr = causeStr;
        setOrigin(origin);
        setMessageParameters(messageParameters);
        init();
    }
    /**
     * For use where only the name of the creational
     * context is known.
     * See
     * {@link BMWException#BMWException(Class, String, Object[], Throwable)}
     * <br>
     * For in-depth explanation of parameters see
     * {@link com.torvatec.ehl2.util.ParameterSubstitution}.
     * 
     * @param origin
     *            the name of the class of the exception's creational context
     * @param message
     *            a parameterized message
     * @param messageParameters
     *            these will replace placeholders within the message
     * @param cause
     *            any Exception suited as the cause that initiated the creation
     *            of this exception.
     */
    public BMWException(String origin, String message,
            Object[] messageParameters, Throwable cause) {
        super(message);
        this.cause = cause;
        setOrigin(origin);
        setMessageParameters(messageParameters);
        init();
    }
    /**
    * For use where only the name of the creational
    * context is known.
    * See
    * {@link BMWException#BMWException(String, String, Object[], Throwable)}
    * <br>
    * For in-depth explanation of parameters see
    * {@link com.torvatec.ehl2.util.ParameterSubstitution}.
    *
    * @param origin
    *            the name of the class of the exception's creational context
    * @param message
    *            a parameterized message
    * @param messageParameters
    *            these will replace placeholders within the message
    * @param causeStr
    *            a stringified cause, describing the exception that caused the
    *            initiation of this exception.
    */
    public BMWException(String origin, String message,
        Object[] messageParameters, String causeStr) {
        super(message);
        this.causeStr = causeStr;
        setOrigin(origin);
        setMessageParameters(messageParameters);
        init();
    }
    /**
    *
    * Adds a parameter, for creation of a parameterized message.
    * 
    * @param pParameter
    *            the Serializable Parameter that may be inserted into the
    *            message
    */
    public void addMessageParameter(Serializable pParameter) {
        parameters.add(pParameter);
    }
    /**
    *
    * Replaces the list of parameters with a new set.
    * 
    * @param params
    *            the new parameter-set
    */
    public void setMessageParameters(Object[] params) {
        // Clearing first makes this a replacement. A null array only empties the list.
        parameters.clear();
        if (params != null)
        {
            for (int i = 0; i < params.length; i++) {
                parameters.add(params[i]);
            }            
        }
    }
    /**
    *
    * Add the list of new parameters to the existing set.
    * 
    * @param params
    *            the new parameter-set
    */
    public void addMessageParameters(Object[] params) {
        // Unlike setMessageParameters, a null array here throws NullPointerException at
        // params.length.
        for (int i = 0; i < params.length; i++) {
            parameters.add(params[i]);
        }
    }
    /**
    *
    * Substitute placeholders if present with the list of parameters
    * (if present) returning the internally processed message.
    * 
    * @return the processed (=formatted) message
    */
    public String getProcessedMessage() {
        String message = getMessage();
        // Only the parameters are used here. Attributes, origin and locale are not, unlike in
        // getLocalizedMessage(Locale).
        Object[] params = getMessageParameters().toArray();
        String res = ParameterSubstitution.substitute(message, params);
        return res;
    }
    /**
    *
    * The Exception's message, translated according to the current default
    * {@link java.util.Locale}, replaced with parameters if any.
    */
    public String getLocalizedMessage() {
        return getLocalizedMessage(Locale.getDefault());
    }

    /**
    * The Exception's message, translated according to the given
    * {@link java.util.Locale} with parameter substitution of
    * the real message.
    */
    public String getLocalizedMessage(Locale locale) {
        String res;
        // useRemote starts false and setUseRemote leaves it unchanged, so the local branch is the
        // one normally taken. The remote branch always throws.
        if (deserialized && useRemote) {
            res = getLocalizedMessageFromRemote(locale);
        } else {
            String message = getMessage();

            Object[] params = getMessageParameters().toArray();
            Map attrs = getAttributes();
            Class originClass = getOrigin();
            // Placeholders can be filled from the parameters and from the attribute name-value
            // pairs. The origin class and the locale are passed on for the translation.
            res = ParameterSubstitution.substitute(message, params,attrs,
                                                        originClass,locale);            
        }
        return res;
    }
    /**
     * The Exception's message, translated according to the given
     * {@link java.util.ResourceBundle}.
     * If there's no entry in the bundle, the assumption is that this is not
     * a message to translate. The message itself is then returned. The same happens
     * if the cast to String fails.
     */
    public String getLocalizedMessage(ResourceBundle rb)
    {
        String res = getMessage();
        // A null message is returned as is, without a bundle lookup. rb must be non-null whenever
        // the message is not.
        if (res != null)
            try
            {
                // The raw message text serves as the bundle key, and parameters are not
                // substituted into the result.
                res = rb.getString(res);
            }
            catch (java.util.MissingResourceException mre)
            {
                // assume we don't need to translate and res is the real message
            }
            catch (java.lang.ClassCastException cce)
            {
                // entry is not a String, assume it's not for translation
            }
        return res;
    }

    /**
     * Reads the default serialized form and marks this instance as
     * deserialized.
     * 
     * @param in
     *            The implied stream from where we read data
     * @throws ClassNotFoundException
     * @throws IOException
     * @see java.io.Serializable
     */
    public void readObject(ObjectInputStream in) throws ClassNotFoundException,
            IOException {        
                // This restores the serialized fields, including timestamp, so init below keeps
                // the original creation time and refetches only the transient manager.
                in.defaultReadObject();
                // This is set before init. getLocalizedMessage(Locale) checks this flag together
                // with useRemote.
                deserialized = true;
                init();

    }
    /**
     * Writes the default serialized form.
     *
     * @param out
     *            The implied stream from where we write data
     * @throws IOException
     * @see java.io.Serializable
     */
    public void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
    }
    /**
     * Called by serialization after the fields have been read; marks this
     * instance as deserialized and fetches the transient manager again.
     * Protected, so that serialization calls it for subclasses as well.
     *
     * @return this instance
     */
    protected Object readResolve() {
        deserialized = true;
        init();
        return this;
    }

    public boolean getUseRemote() {
        return useRemote;
    }
    /**
     * The argument is ignored, and useRemote keeps the value it already has.
     */
    public void setUseRemote(boolean useRemote) {
        // remote internationalization is not supported, the flag is ignored
    }
    /**
     * @return whether this instance has been deserialized
     */
    public boolean isDeserialized() {
        return deserialized;
    }

    public String getApplicationName() {
        return applicationName;
    }
    /**
     * This returns the internal list, not a copy.
     */
    public List getMessageParameters() {
        return parameters;
    }
    /* (non-Javadoc)
     * @see com.torvatec.ehl2.errorhandling.EHLException#getOrigin()
     */
    public Class getOrigin() {
        return origin;
    }
    public Date getTime() {
        return timestamp;
    }
    /**
     * Convenience method to satisfy the implementation of {@link FMBase}.
     */
    public String getFMApplication() {
        return getApplicationName();
    }
    /**
     * Convenience method to implement {@link FMBase}.
     */
    public Date getFMTimestamp() {
        return getTime();
    }
    /**
     * Default implementation of {@link FMBase#getFMEscalation()}. Returns
     * {@link FMBase#E_NO}.
     */
    public int getFMEscalation() {
        // no escalation by default
        return FMBase.E_NO;
    }
    /**
     * Default implementation of {@link FMBase#getFMService()}. Returns
     * <code>null</code>.
     */
    public String getFMService() {
        return null;
    }
    /**
     * Default implementation of {@link FMBase#getFMDelay()}. Returns
     * <code>0</code>.
     */
    public int getFMDelay() {
        // no delay by default
        return 0;
    }
    /**
     * Convenience implementation of {@link FMBase#getFMMessage()}, which
     * substitutes the message parameters if there are any.
     * 
     * @return the message with substituted placeholders
     */
    public String getFMMessage() {        
        String res = getMessage();
        // Without parameters the raw message is returned unchanged, including any placeholders it
        // contains.
        if (parameters.size() > 0) {
            res = ParameterSubstitution.substitute(res, parameters.toArray());
        }
        return res;
    }
    /**
     * Returns the exception handler manager of this instance.
     * 
     * @return the manager providing handlers for exceptions
     */
    protected ExceptionHandlerMgr getExceptionHandlerMgr() {
        return exceptionHandlerMgr;
    }
    /**
     * Initializes this instance: sets the timestamp if not yet present
     * and fetches the exception handler manager.
     * Called by each constructor and after deserialization.
     */
    private void init() {    
        // The timestamp is set only once, so a deserialized instance reports the time it was first
        // created.
        if (timestamp==null) {
            timestamp = new Date();
        }
        // The manager is fetched on every call because the field is transient and is null after
        // deserialization.
        exceptionHandlerMgr = ExceptionHandlerMgr.getInstance();
    }
    /**
     * The origin is given by name; the class must be loadable.
     */
    private  final void setOrigin(String originName) {
    // The inner BMWAssertionException is caught at once and only logged, so a bad class name never
    // aborts the constructor. origin and applicationName then stay null.
    try {
        try {
            // A null name also fails here, because Class.forName throws NullPointerException, and
            // it ends in the same logged path.
            Class originClass = Class.forName(originName);
            setOrigin(originClass);
        } catch (Exception e) {
            throw new BMWAssertionException(BMWException.class,
                    "Parameter to setOrigin(String) is not a valid classname"+
                      " (class must be loadable).", e);
        }
    } catch (BMWAssertionException e) {
        String errorMessage =
            "Please instantiate the exception with an origin unlike 'null' and "+
             "corresponding to a valid classname.";
        FrameworkLog.log(errorMessage,e);
    }
}
private  final void setOrigin(Class originClass) {
    try {
        try {         
            // origin is assigned before the lookup, so it keeps its value even if the
            // application-name lookup throws. Only a NullPointerException from the lookup is
            // turned into the logged assertion.
            origin = originClass;
            applicationName = 
            		ClientMap.getInstance().getApplicationName(origin);
        } catch (NullPointerException e) {
            throw new BMWAssertionException(BMWException.class,
                    "Parameter to setOrigin(String) equals 'null'.", e);
        }
    } catch (BMWAssertionException e) {
        String errorMessage =
            "Please instantiate the exception with an origin unlike 'null' and "+
             "corresponding to a valid classname.";
       FrameworkLog.log(errorMessage,e);
    }
}
private  final void setOrigin(Object o) {
    try {
        try {
            // Overloads are chosen by static type. A Class instance handed to an Object-typed
            // constructor therefore arrives here, and its getClass() is java.lang.Class.
            Class originClass = o.getClass();
            setOrigin(originClass);
        } catch (NullPointerException npe) {
            throw new BMWAssertionException(BMWException.class,
                    "Parameter to setOrigin(String) equals 'null'.", npe);
        }
    } catch (BMWAssertionException e) {
        String errorMessage =
            "Please instantiate the exception with an origin unlike 'null' and "+
              "corresponding to a valid classname.";
        FrameworkLog.log(errorMessage,e);
    }
}
    /**
     * Would return a <code>java.lang.String</code> having a message in the
     * <code>locale</code> language; not implemented, always throws.
     */
    private String getLocalizedMessageFromRemote(Locale locale) 
    {
        // Reached only when both deserialized and useRemote are true. It logs and then always
        // throws an unchecked RuntimeException.
        FrameworkLog.log("BMWException.getLocalizedMessage() lacks "
                + "implementation of remote i18n!", null);
        throw new RuntimeException("BMWException.getLocalizedMessage() "
                + "lacks implementation");
         
    }       
	/**
	 * @see java.lang.Throwable#getCause()
	 */
	public Throwable getCause() {
		// The constructors never pass the cause to Exception, so this override is what makes the
		// cause visible.
		return cause;
	}
	public void putAttribute(Serializable key, Serializable value) {
	    attributes.put(key,value);
	}
	public Object getAttribute(Object key) {
	        return attributes.get(key);
	}
	public Map getAttributes() {
	    // The live map is returned, so changes made through it affect later calls to
	    // getLocalizedMessage(Locale).
	    return attributes;
	}
	/**
	 * Return the stringified value of the cause. 
	 * Should only be used when there is no cause, because it could not be 
	 * attached for any reason.
	 *
	 * @return the stringified cause
	 */
	public String getCauseStr() {
	    return causeStr;
	}
	    /**
	     * @see java.lang.Throwable#toString()
	     */
    public String toString() {
        String name = getClass().getName();
        String message = this.getMessage();
        // Uses the raw message, so placeholders appear unsubstituted. The result is just the class
        // name when the message is null.
        return (message != null) ? (new StringBuffer()).append(name).append(
                        ": ").append(message).
            toString() : name;
    }

}
