/*
 * Defines the message numbers the COM component logs errors with: each constant pairs the "COM"
 * prefix with a number and a short text. The numbers fall into bands: 0 and 1 for general faults,
 * 100 for configuration, 200 to 203 for transport-level failures, 250 and 251 for communication
 * and protocol, and 301 and 302 for external lookups and the security component.
 */
package com.torvatec.b2v.com.logging;

import com.torvatec.b2v.logging.MessageNo;

/**
 * This class defines a collection of error ids that are used by the B2V COM component.
 */
public abstract class Errors
{
	public static final MessageNo GENERAL_ERROR = new MessageNo("COM", 0, "General error");

	public static final MessageNo PROGRAMMING_ERROR = new MessageNo("COM", 1, "Programming error");

	public static final MessageNo CONFIGURATION_ERROR = new MessageNo("COM", 100, "Configuration error");

	public static final MessageNo IO_ERROR = new MessageNo("COM", 200, "I/O error");

	public static final MessageNo SOCKET_ERROR = new MessageNo("COM", 201, "Socket error");

	public static final MessageNo JMS_ERROR = new MessageNo("COM", 202, "JMS error");

	public static final MessageNo HTTP_ERROR = new MessageNo("COM", 203, "HTTP error");

	public static final MessageNo COMMUNICATION_ERROR = new MessageNo("COM", 250, "Communication error");

	public static final MessageNo PROTOCOL_ERROR = new MessageNo("COM", 251, "Protocol error");

	public static final MessageNo JNDI_ERROR = new MessageNo("COM", 301, "JNDI error");

	public static final MessageNo SEC_ERROR = new MessageNo("COM", 302, "B2V-SEC error");
}
