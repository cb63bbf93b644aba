package com.torvatec.ehl2.logging;

import com.torvatec.ehl2.FrameworkLog;
import com.torvatec.ehl2.spi.exception.ObjectCreateException;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

/**
 * This class provides methods to create Formatter
 * implementations at runtime.
 */
public class FormatterFactory
{
	/**
	 * Creates a Formatter object at runtime.
	 * The className must specify a class implementin the Formatter interface.
	 * The implementation class MUST have a public constructor with an
	 * argument of type java.util.Map. Additional public constructors 
	 * without arguments or with other than Map arguments will never be called
	 * by this method.
	 * @param className the name of the implementing class.
	 * @param params a Map with values providing optional init params. Must not be null; may be empty.
	 * @return a ready to use Formatter implementation
	 * @throws ObjectCreateException is thrown if a Formatter instance could not
	 * be created for some reason. An existing cause is attached.
	 */
	public Formatter createFormatter(String className, Map params)
		throws ObjectCreateException
	{
		Formatter res = null;
		try
		{
			Class formatterClass = Class.forName(className);

			// Caches the Map class in this class's own static field. A concurrent first call only
			// repeats the lookup.
			Class[] initParamClasses =
				new Class[] { (mapClass == null) ? (mapClass = classForName("java.util.Map")) : mapClass };
			// Only a public constructor taking exactly one Map is found.
			Constructor c = formatterClass.getConstructor(initParamClasses);
			res = (Formatter) c.newInstance(new Object[] { params });
		}
		catch (ClassNotFoundException cnfe)
		{
			FrameworkLog.log(
				"FormatterHome.createFormatter():"
					+ " Formatter implementation class "
					+ className
					+ " could not be found.",
				cnfe);
			// Error codes: 4 class not found, 3 no Map constructor, 2 constructor threw, 0 other.
			// For example, a class that does not implement Formatter ends in 0 through
			// ClassCastException.
			throw new ObjectCreateException(className, 4, cnfe);
		}
		catch (NoSuchMethodException nsme)
		{
			throw new ObjectCreateException(className, 3,
				"Handler classes must provide a constructor taking"
					+ " a Map as an argument. See documentation of Handler and CustomHandler!", nsme);
		}
		catch (InvocationTargetException ite)
		{
			// Unwraps the exception so the cause from the formatter's constructor is logged and
			// attached.
			Throwable t = ite;
			if (ite.getTargetException() != null)
				t = ite.getTargetException();
			FrameworkLog.log(
				"FormatterHome:"
					+ " InvocationTargetException while"
					+ " trying to create Formatter.",
				t);
			throw new ObjectCreateException(className, 2, t);
		}
		catch (Exception e)
		{
			FrameworkLog.log("Unexpected Exception in FormatterHome.createFormatter():", e);
			throw new ObjectCreateException(className, 0, e);
		}
		return res;
	}


	// cached class object for java.util.Map
	static Class mapClass;

	static Class classForName(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch (ClassNotFoundException e)
		{
			// java.util.Map is always present. This turns the checked exception into an unchecked
			// error.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
