/*
 * Binds one named property of a model object to text by reflection. The constructor resolves the
 * property's getter (trying "get", then "is"), derives the property type from its return type and
 * picks a format for that type unless one was given. getFormattedValue and getLabel turn the
 * current value into display text, setValue parses text back and calls the matching setter, and
 * isValid judges the value against the format. Subclasses override init to skip the getter lookup,
 * so the reflective steps run only for plain properties.
 */
package com.torvatec.esys.gui.component;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysIllegalStateException;
import com.torvatec.esys.commons.format.BooleanFormat;
import com.torvatec.esys.commons.format.DefaultFormat;
import com.torvatec.esys.commons.format.IEnumerationFormat;
import com.torvatec.esys.commons.format.IFormat;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.domain.base.AccessUtils;
import com.torvatec.esys.gui.Messages;

import java.lang.reflect.Method;
import java.math.BigInteger;
import java.text.ParseException;

import org.apache.log4j.Logger;

/**
 * Wrapper class realising access to models.
 * 
 * 
 */
public class AttributeWrapper
{

    /**
     * Appended to a non-empty label of a non-null value, giving text such as "Speed=5" in
     * toString.
     */
    private static final String LABEL_POSTFIX = "=";
    /** Label of <code>null</code> values. */
    private static final String LABEL_POSTFIX_NULL = " ";

    /**
     * Placeholder shown when formatting fails and the test property below is switched on.
     */
    private static final String INVALID_VALUE = "### ### ###";

    private Object owner;

    private final String propertyName;

    private IFormat format;

    private final Class ownerType;
    
    /**
     * Set either by the getter lookup or, in subclasses, directly; the setter lookup in setValue
     * needs it to match the parameter type exactly.
     */
    protected Class propertyType;
    
    /**
     * Result of the last getFormattedValue call; isValid reads it, so its answer depends on a
     * preceding formatting call.
     */
    private boolean invalid = false;

    /**
     * Read once when the class loads; when true, formatting errors become a placeholder instead of
     * an exception.
     */
    private static final boolean TEST_MISSING_MODELVALIDATION =
            PropertyManager.getPropertyAsBoolean("test.missing.modelvalidation");

    private static final String[] METHOD_PREFIX = new String[]
    { "get", "is" };

    private static Logger logger = Logger.getLogger(AttributeWrapper.class);

    /** Format for properties of type <code>short</code> */
    private static final IFormat FORMAT_SHORT = new DefaultFormat()
    {

        // Wraps NumberFormatException into ParseException with offset -1, so for example "70000",
        // beyond the short range, is reported like any other unparseable text.
        public Object parseObject(String source) throws ParseException
        {
            try
            {
                return Short.valueOf(source);
            }
            catch (NumberFormatException e)
            {
                throw new ParseException(e.getLocalizedMessage(), -1);
            }
        }

        public String format(Object obj)
        {
            return Short.toString(((Short)obj).shortValue());
        }
    };

    /** Format for properties of type <code>BigInteger</code> */
    private static final IFormat FORMAT_BIGINT = new DefaultFormat()
    {

        public Object parseObject(String source) throws ParseException
        {
            try
            {
                return new BigInteger(source);
            }
            catch (NumberFormatException e)
            {
                throw new ParseException(e.getLocalizedMessage(), -1);
            }
        }

        // null is delegated to DefaultFormat; any other value is written with BigInteger's decimal
        // toString.
        public String format(Object obj)
        {
            if (obj == null)
            {
                return super.format(obj);
            }
            return obj.toString();
        }
    };

    private static final IFormat FORMAT_DEFAULT = new DefaultFormat();

    private static final IFormat FORMAT_BOOLEAN = new BooleanFormat(false);

    public AttributeWrapper(Object owner, String name)
    {
        this(owner, name, null);
    }

    /**
     * Owner and name are mandatory; format may be null, in which case init chooses one from the
     * property type.
     */
    public AttributeWrapper(Object owner, String name, IFormat format)
    {
        if (owner == null || name == null)
        {
            throw new IllegalArgumentException("No null value allowed: owner=\"" + owner
                    + "\", name=\"" + name + "\".");
        }

        this.propertyName = name;
        this.owner = owner;
        this.format = format;
        // Fixed at construction; setOwner later does not update it.
        ownerType = AccessUtils.getType(this.owner);

        // Called from the constructor, so a subclass override runs before the subclass's own field
        // assignments.
        init();
    }

    /**
     * Calling getGetter here fails fast with G149 when the owner has no matching getter.
     */
    protected void init()
    {
        // Resolves the property type from the getter.
        getGetter(propertyName);

        if (format == null)
        {
            assignFormat();
        }
    }

    /**
     * Assigning {@link #format} from {@link #propertyType}.
     */
    private void assignFormat()
    {
        // Only primitive short gets the short format; a Short wrapper falls through to the default
        // format.
        if (short.class.equals(propertyType))
        {
            format = FORMAT_SHORT;
        }
        else if (boolean.class.equals(propertyType) || Boolean.class.equals(propertyType))
        {
            format = FORMAT_BOOLEAN;
        }
        else if (BigInteger.class.equals(propertyType))
        {
            format = FORMAT_BIGINT;
        }
        else
        {
            format = FORMAT_DEFAULT;
        }
    }

    /**
     * Retrieves getter method using reflection. As long as array {@link #METHOD_PREFIX} is not
     * empty, the corresponding prefixes are taken in attempting to find the accompanying method.
     * 
     * @return must not <code>null</code>
     */
    private Method getGetter(String name)
    {
        // propertyType is taken from the first resolved getter and not overwritten by later
        // lookups.
        Method m = getGetter(name, 0);

        if (propertyType == null)
        {
            propertyType = m.getReturnType();
        }

        return m;
    }

    /**
     * Recursive over METHOD_PREFIX: attempt 0 tries "get" plus the name built by AccessUtils,
     * attempt 1 tries "is"; when that is also missing, times (1) reaches METHOD_PREFIX.length - 1
     * and G149 is thrown with the method name and attempt count.
     */
    private Method getGetter(String name, int times)
    {
        Class args[] = null;
        Method method = null;
        boolean checkOtherPrefix = true;
        String methodName;

        // isList returns false, so the name is always built from a prefix and the property name.
        if (isList())
        {
            methodName = "get";
            args = new Class[]
            { int.class };
            checkOtherPrefix = false;
        }
        else
        {
            methodName = METHOD_PREFIX[times] + AccessUtils.buildPropertyNameIgnoringList(name);
        }

        try
        {
            method = owner.getClass().getMethod(methodName, args);
        }
        catch (SecurityException e)
        {
            throw new EsysIllegalStateException("Failed to get method with name {0} (times: {1})!",
                    new Object[]
                    { methodName }, e);
        }
        catch (NoSuchMethodException e)
        {
            // matching method not (yet) found
            if (!checkOtherPrefix || times >= METHOD_PREFIX.length - 1)
            {
                throw new EsysIllegalStateException("G149", new Object[]
                { methodName, "" + times }, e);
            }

            method = getGetter(name, times + 1);
        }
        return method;
    }

    /**
     * Any failure (missing setter, unparseable text, exception from the setter) is wrapped into an
     * IllegalArgumentException naming attribute, type and owner.
     */
    public void setValue(Object newValueString)
    {
        if (logger.isEnabledFor(Log.DEEP_TRACE))
        {
            if (newValueString == null)
            {
                logger.log(Log.DEEP_TRACE, "___setValue null; " + getPropertyName());
            }
            else
            {
                logger.log(Log.DEEP_TRACE, "___setValue " + newValueString.getClass() + "; "
                        + getPropertyName());
            }
        }

        try
        {
            // The setter name is "set" plus the raw property name, and its parameter type must
            // equal propertyType exactly.
            Method setter = owner.getClass().getMethod("set" + propertyName, propertyType);
            Object newValue;
            // Non-string values, null included, are passed to the setter unparsed.
            if (format != null && newValueString instanceof String)
            {
                newValue = format.parseObject((String)newValueString);
            }
            else
            {
                newValue = newValueString;
            }
            setter.invoke(owner, newValue);
        }
        catch (Exception ex)
        {
            throw new IllegalArgumentException("Can not set value \"" + newValueString
                    + "\" of attribute \"" + propertyName + "\" of type \"" + this.propertyType
                    + "\" to object \"" + owner + "\"! [Reason: " + ex.toString() + "]");
        }
    }

    private boolean isList()
    {
        return false;
    }

    /**
     * A null result means Method.invoke calls the getter without arguments.
     */
    private Object[] getGetterArguments()
    {
        if (isList())
        {
            Object[] result = null;
            try
            {
                Integer i = Integer.valueOf(propertyName.substring(1));
                result = new Object[]
                { i };
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return result;
        }

        return null;
    }

    public Object getValue()
    {
        return getOwnerValue();
    }

    /**
     * Resolves the getter again by reflection on every call, so no method is cached between reads.
     */
    Object getOwnerValue()
    {
        Object valueObject = "ERROR";
        try
        {
            Method method = getGetter(propertyName);
            valueObject = method.invoke(owner, getGetterArguments());
        }
        catch (Exception ex)
        {
            throw new IllegalArgumentException("Can not get value of attribute \"" + propertyName
                    + "\" of type \"" + this.propertyType + "\" from object \"" + owner
                    + "\"! [Reason: " + ex.toString() + "]");
        }
        return valueObject;
    }

    /**
     * Resets the invalid flag each call, so isValid reflects only the most recent formatting
     * attempt.
     */
    public final String getFormattedValue()
    {
        Object valueObject = getValue();
        String value;
        invalid = false;

        // Without a format the value's toString is used, which fails for a null value.
        if (format != null)
        {
            try
            {
                value = format.format(valueObject);
            }
            catch (IllegalArgumentException ex)
            {
                if (TEST_MISSING_MODELVALIDATION)
                {
                    value = INVALID_VALUE;
                    invalid = true;
                }
                else
                {
                    throw ex;
                }

            }
        }
        else
        {
            value = valueObject.toString();
        }
        return value;
    }

    /**
     * The caption comes from Messages keyed by the owner's class name and the property name.
     */
    public String getLabel()
    {
        String label = Messages.getLabel(ownerType.getName(), propertyName);

        // A null value always gets the trailing space, even when the label is empty.
        if (getValue() == null)
        {
            return label + LABEL_POSTFIX_NULL;
        }
        else if ("".equals(label))
        {
            // empty label needs no postfix
            return label;
        }
        else
        {
            return label + LABEL_POSTFIX;
        }
    }

    /**
     * Returns representative string of this attribute, consisting of label and formatted value.
     * 
     * @return must not be <code>null</code>.
     */
    public final String toString()
    {
        // Failures from reading or formatting the value surface as G012 naming the property and
        // owner class.
        try
        {
            return getLabel() + getFormattedValue();
        }
        catch (IllegalArgumentException ex)
        {
            throw new EsysIllegalStateException("G012", new Object[]
            { propertyName, ownerType.getName() }, ex);
        }
    }

    public final IFormat getFormat()
    {
        return format;
    }

    public Class getType()
    {
        return this.propertyType;
    }

    /**
     * Order matters: a failed formatting flag wins, then formats allowing null accept anything,
     * enumeration formats must parse back their own formatted value, and all other formats merely
     * require a non-null value.
     */
    public final boolean isValid()
    {
        if (invalid) 
        {
            return false;
        }
        
        if (format.isNullAllowed())
        {
            return true;
        }
        if (format instanceof IEnumerationFormat)
        {
            try
            {
                format.parseObject(getFormattedValue());
                return true;
            }
            catch (ParseException ex)
            {
                // If getFormattedValue() can not be parsed anymore, then it is not valid anymore.

                return false;
            }
        }
        return getValue() != null;
    }

    /**
     * @return the non-<code>null</code> owner of this attribute
     */
    public final Object getOwner()
    {
        return owner;
    }

    /**
     * @param owner the non-<code>null</code> owner of this attribute
     */
    public final void setOwner(Object owner)
    {
        this.owner = owner;
    }

    public final Class getOwnerType()
    {
        return ownerType;
    }

    String getPropertyName()
    {
        return propertyName;
    }
}
