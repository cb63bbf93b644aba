package com.torvatec.ehl2.logging.spi.jdk;

import com.torvatec.ehl2.FrameworkLog;
import com.torvatec.ehl2.logging.CustomHandler;
import com.torvatec.ehl2.logging.CustomHandlerAdapter;
import com.torvatec.ehl2.logging.Handler;
import com.torvatec.ehl2.logging.HandlerBase;
import com.torvatec.ehl2.logging.HandlerFactory;
import com.torvatec.ehl2.spi.exception.MissingParameterException;
import com.torvatec.ehl2.spi.exception.ObjectCreateException;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/** Instantiates Handler objects supporting JDK-Logging-based 
 * applications. 
 * Handlers are initially not attached to any loggers. To update the
logging output on EHL, a handler needs to be added (or an 
existing one must be modified).
 */
public class JDKHandlerFactory implements HandlerFactory {
	/** Map of handler types/variable selector to JDK handler classnames. */
	private static final Map key2ClassName;
	static {
		// Only these two keys are accepted by createStandardHandler.
		key2ClassName = new HashMap();
		key2ClassName.put("CONSOLE_HANDLER", JDKConsoleHandler.class.getName());
		key2ClassName.put("FILE_HANDLER", JDKFileHandler.class.getName());
	}
	
	
	/** .ctor */
	public JDKHandlerFactory() {
	}
	
	
	/** Creates a standard handler of the given type.
	 *
	 * @param type selector for type of standard-handler to create.
	 * @param params passed to the handler's constructor.
	 */
	public Handler createStandardHandler(
			String type, Map params) throws
			ObjectCreateException, MissingParameterException {
		String hC = (String)key2ClassName.get(type);
		if (hC == null) {
			// An unknown type raises an unchecked IllegalArgumentException, not
			// ObjectCreateException.
			throw new IllegalArgumentException("Argument key to " +
				"HandlerFactory.createHandler(String) must be one" +
				" of the constants in com.torvatec.ehl2.logging.handler.Handler." +
				" Value '"+type+"' is unknown.");
		}
		// Every class in key2ClassName extends JDKHandler. The delegate level is then set to ALL,
		// so the JDK handler drops no record because of its own level.
		JDKHandler res = (JDKHandler) createHandlerObject(hC, params, null);
		// ------ Also set the minimum logging level to "ALL" ------
		res.getDelegate().setLevel(java.util.logging.Level.ALL);
		return(res);
	}
	
	
	/** Creates a custom handler of the given class, wrapped in a 
	 * JDKCustomHandlerAdapter.
	 *
	 * @param className name of the CustomHandler class to instantiate.
	 * @param params passed to the custom handler's constructor.
	 */
	public Handler createCustomHandler(
			String className, Map params) throws
			ObjectCreateException, MissingParameterException {
		try {
			// The adapter is created first because the custom handler's constructor receives it.
			// Its delegate stays null until setCustomHandler, so that constructor must not call
			// getDelegate.
			JDKCustomHandlerAdapter res = new JDKCustomHandlerAdapter();
			CustomHandler chi = (CustomHandler)createHandlerObject(className,
					params, res);
			// The delegate exists only after this call, which is why the level is set afterwards.
			res.setCustomHandler(chi);
			// ------ Also set the minimum logging level to "ALL" ------
			res.getDelegate().setLevel(java.util.logging.Level.ALL);
			return(res);
		}
		catch (ClassCastException cce) {
			// Reached when the class builds a HandlerBase that is not a CustomHandler. A class
			// that is not a HandlerBase at all fails inside createHandlerObject with code 0
			// instead.
			throw new ObjectCreateException(className,
					3,
					"Custom handler '" +className+ 
					"' must implement the interface CustomHandler!", cce);
		}
	}
	
	
	/** Instantiates a Handler/CustomHandler. The constructor of the 
	 * given handler class is invoked and the given parameter set is 
	 * passed as the parameter. 
	 * @param className name of the handler class which is to be instantiated.
	 * @param params parameter set necessary for instantiation of the handler.
	 * @param cha JDKCustomHandlerAdapter reference, if the handler 
	 * to be instantiated is a CustomHandler; otherwise, null.
	 * @return handler instance.
	 * @throws ObjectCreateException was thrown by the handler constructor.
	 */
	private HandlerBase createHandlerObject(
			String className, Map params, JDKCustomHandlerAdapter cha)
			throws ObjectCreateException {
		HandlerBase res = null;
		try {
			Class handlerClass = Class.forName(className);
			// A null cha selects the one-argument constructor (Map). Otherwise the two-argument
			// constructor (Map, CustomHandlerAdapter) is required.
			if (cha == null) {
				// normal Handler:
				Constructor c = handlerClass.getConstructor(Map.class);
				res = (HandlerBase)c.newInstance(params);
			}
			else {
				// CustomHandler:
				Constructor c = handlerClass.getConstructor(
						Map.class, CustomHandlerAdapter.class);
				res = (HandlerBase)c.newInstance(params, cha);
			}
		}
		catch (NoSuchMethodException nsme) {
			// Code 3 is used for a missing constructor, the same code used for a class of the
			// wrong type in createCustomHandler.
			throw new ObjectCreateException(className,
					3,
					"Handler classes must provide a constructor taking a" + 
						" Map as an argument. CustomHandler classes' constructor must have two parameters: Map, CustomHandlerAdapter." +
						" See documentation of Handler and/or CustomHandler!",
					nsme);
		}
		catch (InvocationTargetException ite) {
			// thrown from the java.lang.reflect package
			// to indicate that an underlying constructor
			// throws an exception. The actual Exception
			// is contained as Cause of this exception.
			Throwable t = ite;
			// Unwraps the exception, so ObjectCreateException (code 2) carries what the handler
			// constructor itself threw.
			if (ite.getTargetException() != null) {
				t = ite.getTargetException();
			}
			throw new ObjectCreateException(className,
					2,
					t);
		}
		catch (Exception e) {
			// Everything else ends here and is logged and reported with code 0: unknown class,
			// abstract class, inaccessible constructor, or a result that is not a HandlerBase.
			FrameworkLog.log("Unexpected Exception in " +
					"Log4JHandlerHome.createHandler():", e);
			throw new ObjectCreateException(className,
					0,
					e);
		}
		return(res);
	}
}
