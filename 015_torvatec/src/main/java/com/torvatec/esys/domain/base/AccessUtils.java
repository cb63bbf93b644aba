package com.torvatec.esys.domain.base;

import com.torvatec.esys.commons.EsysPreconditions;
import com.torvatec.esys.commons.exception.EsysRuntimeException;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Reflection helpers that read and write properties of domain objects through methods whose names
 * are built from strings. A list property is marked by appending the "[java.util.List]" suffix to
 * its property name.
 */
public final class AccessUtils
{
	private AccessUtils()
	{
	}

	/**
	 * Marker that flags a list property. isReturningList, buildPropertyNameIgnoringList and
	 * createListGetter all search for this exact text, so changing it changes every encoded
	 * property name.
	 */
	private static final String PROPERTY_IS_LIST = "[java.util.List]";

	/**
	 * Returns the primary interface for a jaxb object. If the object has no
	 * method getPrimaryInterface() but is a jaxb class, its own class is
	 * returned.
	 * 
	 * @param obj
	 *            The jaxb object we want to get the base class of
	 * 
	 * @return The primary interface or class of the given jaxb object
	 *
	 */
	public static Class getInterfaceAsClass(final Object obj)
	{
		EsysPreconditions.nonNull(obj);

		Class result = null;

		try
		{
			// A null parameter-type array selects the no-argument method. A missing method, a
			// failing invocation or a result that is not a Class all fall through to the catch
			// below.
			Method m = obj.getClass().getMethod("getPrimaryInterface", null);
			Class interfaceType = (Class)m.invoke(obj, null);

			result = interfaceType;
		}
		catch (Exception ex)
		{
			// The fallback applies only to classes whose fully qualified name contains ".jaxb.";
			// any other class is rejected.
			if (obj.getClass().getName().contains(".jaxb."))
			{
				result = obj.getClass();
			}
			else
			{
				throw new IllegalArgumentException("Owner class \"" + obj.getClass().getName() + "\" has no method getPrimaryInterface()!");
			}
		}

		return result;
	}

	public static Class getType(Object obj)
	{
		Class result = null;

		// obj must be non-null. Objects from a package whose name contains ".base." resolve
		// through getInterfaceAsClass; all others report their runtime class.
		Package pck = obj.getClass().getPackage();
		String name = pck.getName();
		if (name.indexOf(".base.") > 0)
		{
			result = getInterfaceAsClass(obj);
		}
		else
		{
			result = obj.getClass();
		}

		return result;
	}

	/**
	 * Creates a unique identifier for a method.
	 * 
	 * @param prefix
	 *            the prefix (e.g. create)
	 * @param type
	 *            the (fully qualified) name of a Class
	 * @return a unique identifier for a method
	 */

	private static String createMethodName(String prefix, String type)
	{
		StringBuffer result = new StringBuffer();

		String typeName = type;
		
		// Only the simple name after the last dot is kept; a name without a dot is used whole.
		int i = typeName.lastIndexOf('.');
		if (i != -1)
		{
			typeName = typeName.substring(i + 1);
		}

		// "[$]" matches a literal dollar, because a bare "$" in a regex is the end anchor. Nested
		// class names map to "xx": prefix "create" and "a.b.TFaList$Id" give "createTFaListxxId",
		// which is the name FalUtils declares.
		typeName = typeName.replaceAll("[$]", "xx");

		result.append(prefix).append(typeName);

		return result.toString();
	}

	/**
	 * Creates a unique identifier for a method.
	 * 
	 * @param prefix
	 *            the prefix (e.g. create)
	 * @param type
	 *            a Class
	 * @return a unique identifier for a method
	 */

	public static String createMethodName(String prefix, Class type)
	{
		return createMethodName(prefix, type.getName());
	}

	/**
	 * Creates a unique identifier for a method.
	 * 
	 * @param prefix
	 *            the prefix (e.g. create)
	 * @param type
	 *            a Class
	 * @param propertyNameList
	 *            the collection property name (e.g. errorCodeList)
	 * @return a unique identifier for a method
	 */

	public static String createMethodName(String prefix, Class type, String propertyNameList)
	{
		String methodName = createMethodName(prefix, type.getName());

		// Example: ("create", a.TFaList, "id[java.util.List]") gives "createTFaList" + "yy" + "id"
		// = "createTFaListyyid".
		return methodName + createListSuffix(propertyNameList);
	}

	/**
	 * In order to distinguish between a single object property and a list
	 * property we add the suffix "[java.util.List]".
	 * 
	 * @param propertyName
	 *            the property name which will be turned into a list object
	 *            property name
	 * @return a list object property name
	 */

	public static String listProperty(String propertyName)
	{
		return propertyName + PROPERTY_IS_LIST;
	}

	/**
	 * Returns true if the given property name represents a property which is a
	 * collection of objects.
	 * 
	 * @param propertyName
	 *            could be a simple property or property name of a collection or
	 *            objects
	 * @return true of the property type represents a list.
	 */

	public static boolean isReturningList(String propertyName)
	{
		// The marker is matched anywhere in the name, not only at the end.
		return propertyName.indexOf(PROPERTY_IS_LIST) != -1;
	}

	/**
	 * 
	 * If the property name represents a list then the suffix is stripped.
	 * 
	 * @param propertyName
	 *            the property name to examine
	 * @return the property name without the list suffix.
	 */

	public static String buildPropertyNameIgnoringList(String propertyName)
	{
		int i = propertyName.indexOf(PROPERTY_IS_LIST);

		// Without the marker the name is returned unchanged.
		if (i == -1)
		{
			i = propertyName.length();
		}

		return propertyName.substring(0, i);
	}

	private static String createListGetter(String propertyName)
	{
		// Precondition: the marker must be present, otherwise indexOf gives -1 and substring
		// throws. Example: "Id[java.util.List]" gives "getId".
		int i = propertyName.indexOf(PROPERTY_IS_LIST);

		return "get" + propertyName.substring(0, i);
	}

	/**
	 * removes an object from the property
	 * 
	 * @param owner
	 *            the object which is manipulated
	 * @param propertyName
	 *            the name of the property which should be manipulated
	 * @param object
	 *            the value which should be removed
	 */

	public static void remove(Object owner, String propertyName, Object object)
	{
		Class objectType;
		if (isReturningList(propertyName))
		{
			String method;

			// For list properties a null object is silently ignored.
			if (object == null)
			{
				// no object in the collection
			}
			else
			{
				// simple list or list of objects
				method = createListGetter(propertyName);
				// The list returned by the getter is changed in place, so this affects the owner
				// only if the getter returns the owner's own list.
				List list = (List)invokeMethod(owner, method, null, null);

				// remove the object
				list.remove(object);
			}
		}
		else
		{
			// object must be the non-null current value, because its type selects the setter
			// overload that then receives null.
			objectType = getInterfaceAsClass(object);
			invokeMethod(owner, "set" + propertyName, new Class[] { objectType }, new Object[] { null });
		}
	}

	/**
	 * adds an object to the property
	 * 
	 * @param owner
	 *            the object which is manipulated
	 * @param propertyName
	 *            the name of the property which should be manipulated
	 * @param object
	 *            the value which should be added
	 */

	public static void add(Object owner, String propertyName, Object object)
	{
		Class objectType;

		if (isReturningList(propertyName))
		{
			String method;

			method = createListGetter(propertyName);
			// As in remove, the list is changed in place through the getter's result.
			List list = (List)invokeMethod(owner, method, null, null);

			list.add(object);
		}
		else
		{
			// object must be non-null, because its type selects the setter overload.
			objectType = getInterfaceAsClass(object);
			invokeMethod(owner, "set" + propertyName, new Class[] { objectType }, new Object[] { object });
		}
	}

	/**
	 * generic invoke method
	 * 
	 * @param owner
	 *            the object which is questioned/manipulated, either if Class or
	 *            Object can be passed here. If Class is passed the method must
	 *            be static class method.
	 * @param methodName
	 *            the name of the method
	 * @param parameterTypes
	 *            the parameter class types
	 * @param parameters
	 *            the parameters
	 * @return returns the result of the invoked method call
	 */

	public static Object invokeMethod(Object owner, String methodName, Class[] parameterTypes, Object[] parameters)
	{
		Object result = null;

		Class ownerClass;

		// A Class owner means a static method; Method.invoke ignores the receiver for static
		// methods.
		if (owner instanceof Class)
		{
			ownerClass = (Class)owner;
		}
		else
		{
			ownerClass = owner.getClass();
		}

		try
		{
			// getMethod finds only public methods, and the parameter types must match the declared
			// ones exactly. This is why callers pass the primary interface rather than an
			// implementation class.
			Method m = ownerClass.getMethod(methodName, parameterTypes);

			result = m.invoke(owner, parameters);
		}
		catch (Exception ex)
		{
			// Builds readable lists of the argument classes and declared types for the error
			// message. Example: {x, null} gives "[class Foo, null]", while a null array prints as
			// "null".
			StringBuffer param = new StringBuffer("[");
			StringBuffer paramTypes = new StringBuffer("[");

			if (parameters != null)
			{
				for (int i = 0; i < parameters.length; i++)
				{
					if (parameters[i] != null)
					{
						param.append(parameters[i].getClass()).append(", ");
					}
					else
					{
						param.append("null, ");
					}
				}
				// strip the trailing ", " only if at least one entry was written
				if (parameters.length > 0)
				{
					param.setLength(param.length() - 2);
				}
				param.append("]");
			}
			else
			{
				// The opening "[" is dropped so that a null array reads "null".
				param.setLength(param.length() - 1);
				param.append("null");
			}
			if (parameterTypes != null)
			{
				for (int i = 0; i < parameterTypes.length; i++)
				{
					if (parameterTypes[i] != null)
					{
						paramTypes.append(parameterTypes[i].toString()).append(", ");
					}
					else
					{
						paramTypes.append("null, ");
					}
				}
				// The trailing ", " is stripped only when at least one entry was written.
				if (parameterTypes.length > 0)
				{
					paramTypes.setLength(paramTypes.length() - 2);
				}
				paramTypes.append("]");
			}
			else
			{
				paramTypes.setLength(paramTypes.length() - 1);
				paramTypes.append("null");
			}

			// Every reflective failure, including an exception thrown by the invoked method
			// itself, is rethrown with the original failure as the cause.
			throw new EsysRuntimeException("C003", new Object[] { methodName, ownerClass, paramTypes, param }, ex);
		}

		return result;
	}

	/**
	 * returns a clone of the given object using the given utility class.
	 * 
	 * @param utilityClass
	 *            the utility class which is enquired
	 * @param object
	 *            which should be cloned
	 * @return a clone of the given object
	 */

	public static Object clone(Class utilityClass, Object object)
	{
		// Calls the static clone<SimpleName>(type) on utilityClass. For a type TFaList$Id this is
		// cloneTFaListxxId.
		final Class propertyType = AccessUtils.getInterfaceAsClass(object);

		return AccessUtils.invokeMethod(utilityClass, // class which has the clone method
				AccessUtils.createMethodName("clone", propertyType), // method
																			// name
				new Class[] { propertyType }, // parameter types
				new Object[] { object }); // parameters

	}

	/**
	 * returns a created instance of an arbitrary domain object.
	 * 
	 * @param utilityClass
	 *            the Utility class which should be asked
	 * @param propertyType
	 *            the name of the property (including package)
	 * @return returns a created instance of an arbitrary domain object
	 */

	public static Object create(Class utilityClass, String propertyType)
	{
		// propertyType is a fully qualified class name as a String; the static no-argument
		// create<SimpleName>() is called.
		return AccessUtils.invokeMethod(utilityClass, // class which has the
																			// create method
				AccessUtils.createMethodName("create", propertyType), // method
																			// name
				null, // parameter types
				null); // parameters

	}

	/**
	 * Creates a list object property name.
	 * 
	 * @param listObjPropertyName
	 *            the listObjPropertyName
	 * @return the list object property name
	 */
	private static String createListSuffix(final String listObjPropertyName)
	{
		// "yy" separates the type name from the list property name in the generated method name.
		return "yy" + buildPropertyNameIgnoringList(listObjPropertyName);
	}
}
