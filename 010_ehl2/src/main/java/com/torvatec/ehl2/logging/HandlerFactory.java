package com.torvatec.ehl2.logging;

import com.torvatec.ehl2.spi.exception.MissingParameterException;
import com.torvatec.ehl2.spi.exception.ObjectCreateException;

import java.util.Map;

/**
 * A HandlerFactory is an object that is able to create Handler objects
 * on a per method call basis.
 * Invoking methods shall not hold any references to the returned Handler
 * objects. All user defined Handlers shall be created by the interface 
 * method <code>createCustomHandler(...)</code>,
 * standard EHL handlers shall be created by the interface
 * method <code>createStandardHandler(...)</code>.
 */
public interface HandlerFactory
{

	/**
	 * Creates a new Handler object. This method is called by the InternalLogger
	 * associated with this Factory.
	 * <ul>
	 * <li>The call to this method <strong>is synchronized</strong> by
	 * the Factory implementation. Users do not need to do
	 * any further synchronization.
	 * <li>The calling method of the Handler may not hold references
	 * to the Handler object.</li>
	 * <li>Calling this method with the same name argument must result
	 * in consistent behaviour.</li>
	 * </ul>
	 * @param name the name of the Handler. Null as name must cause
	 * the factory to return the default Handler, which is a CONSOLE Handler
	 * initialized with default values.
	 * @param params a Map with values providing optional init params. Must not be null; may be empty.
	 * @return a ready to use Handler object
	 * @exception ObjectCreateException is thrown if a Handler object could not
	 * be created for some reason. An existing cause is attached.
	 * @exception MissingParameterException if the configuration param map lacks
	 * one or more *mandatory* parameters. The message of the exception shall be set 
	 * to the name of the missing field.
	 */
	public Handler createStandardHandler(
		String name,
		Map params) 
		throws ObjectCreateException, MissingParameterException;

	/**
	 * Creates a new CustomHandler object. This method is called by the InternalLogger
	 * associated with this Factory.
	 * <ul>
	 * <li>The call to this method <strong>is synchronized</strong> by
	 * the Factory implementation. Users do not need to do
	 * any further synchronization.
	 * <li>The calling method of the Handler may not hold references
	 * to the Handler object.</li>
	 * <li>Calling this method with the same name argument must result
	 * in consistent behaviour.</li>
	 * </ul>
	 * @param name the name of the Handler. Null as name must cause
	 * the factory to return the default Handler, which is a CONSOLE Handler
	 * initialized with default values.
	 * @param params a Map with values providing optional init params. Must not be null; may be empty.
	 * @return a ready to use Handler object
	 * @exception ObjectCreateException is thrown if a Handler object could not
	 * be created for some reason. An existing cause is attached.
	 * @exception MissingParameterException if the configuration param map lacks
	 * one or more *mandatory* parameters. The message of the exception shall be set 
	 * to the name of the missing field.
	 */
	public Handler createCustomHandler(
		String name,
		Map params) 
		throws ObjectCreateException, MissingParameterException;

}
