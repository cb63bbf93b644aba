package com.torvatec.ehl2.errorhandling;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Common interface for all exception subtypes.
 * 
 */

public interface EHLException
{
    /**
     * Save the key-value-pairs as explained in the <code>BMWException</code>
     * class documentation in order to facilitate formatting of the exception's
     * message.
     * 
     * @param key    key (i.e. tag) which is present in the exception-sub-types template
     * @param value    value to substitute template tag
     */
    public void putAttribute(Serializable key, Serializable value);

    /**
     * A given attribute's value.
     *
     * @param key    a correct (i.e. existing) attribute key
     * @return value of the given key. 
     */
    public Object getAttribute(Object key);

    /**
     * The attributes are all those parts of the generated message of this
     * exception which are used for substitution.
     *
     * @return attributes for message creation.
     */
    public Map getAttributes();

    /**
     * Adds a parameter, for creation of a parameterized message.
     * 
     * @param pParameter 
     *            the Serializable Parameter that may be inserted into the
     *            message
     */
    public void addMessageParameter(Serializable pParameter);
    /**
     * @param params    the new parameters replacing the existing ones
     */
    public void setMessageParameters(Object[] params);
    /**
     * 
     * @param params    these will replace placeholders within the message
     */
    public void addMessageParameters(Object[] params);
    /**
     * @return the parameters of the message
     */
    public List getMessageParameters();
    /**
     * @return message    the message of this exception, not localized, not parsed with parameters
     */
    public String getMessage();
    /**
     * @return message    the message of this exception, not localized, but parsed with parameters
     */
    public String getProcessedMessage();

    /**
     * @return origin    the class where this exception originates from
     */
	public Class getOrigin();
    /**
     * @return applicationName    name of the application where this exception appeared
     */
    public String getApplicationName();
    /**
     * @return time    the timestamp of this exception's instantiation
     */
    public java.util.Date getTime();
    /**
     * @return message    locale dependent translation of exception's message, with parameters substituted
     */
    public String getLocalizedMessage();
    /**
     * @param locale    locale to use for translation
     * @return message    locale dependent translation of exception's message, with parameters substituted
     */
    public String getLocalizedMessage(Locale locale);
    /**
     * @param resourceBundle   from which to get the message, not substituted with parameters
     * @return message    locale dependent translation of exception's message, with parameters not substituted
     */
    public String getLocalizedMessage(ResourceBundle resourceBundle);
    /**
     * @return cause    the cause of this exception
     */
    public Throwable getCause();

    /**
     * @return causeStr    a String representation of the cause
     */
    public String getCauseStr();

}
