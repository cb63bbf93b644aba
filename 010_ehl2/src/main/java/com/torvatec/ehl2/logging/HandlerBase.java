package com.torvatec.ehl2.logging;

/**
 * This intermediate interface MUST be implemented by all handler
 * implementations. An actual implementation may want to implement the better known primitive interface
 * Handler instead.
 * <ul>
 * <li>{@link Handler} intended for standard handlers only and can be used with any Logger.
 * </ul>
 */
public interface HandlerBase
{

}
