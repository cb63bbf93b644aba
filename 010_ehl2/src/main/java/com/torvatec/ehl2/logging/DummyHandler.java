package com.torvatec.ehl2.logging;

import com.torvatec.ehl2.spi.exception.ParameterException;

import java.io.IOException;
import java.util.Map;

/**
 * <p>A CustomHandler accepting all LogRecords and does not write them anywhere.</p>
 * @see ConfigurableLogger
 */
public class DummyHandler
	extends AbstractCustomHandler
{

	/**
	 * Creates a new DummyHandler with the given params.
	 * @param params
	 * @param cha the associated CustomHandlerAdapter the handler shall report errors to
	 * @exception ParameterException no parameter assertions for a dummy handler
	 */
	public DummyHandler(Map params, CustomHandlerAdapter cha) throws ParameterException
	{
		// All parameter handling is left to AbstractCustomHandler. Records passed to publish are
		// discarded and parameter updates are ignored.
		super(params, cha);
	}


	/**
	 * Does nothing.
	 * @param record
	 * @exception IOException this exception is never thrown
	 */
	public void publish(LogRecord record) throws IOException
	{
		// void
	}


	/**
	 * Does nothing.
	 * @param params
	 * @exception ParameterException this exception is never thrown
	 */
	public void updateParams(Map params) throws ParameterException
	{
		// void
	}

}
