/*
 * Operations for feeding the client map: registering mappers, mapping an expression to an
 * application name, and setting an application's state, given as int or String, and attributes.
 */
package com.torvatec.ehl2.administration;

import com.torvatec.ehl2.clientmapping.Mapper;

import java.util.Map;

/**
 * Interface for all ClientMap administration functions.
 * 
 */
public interface ClientMapAdministration {

	public void addMapper(Mapper mapper);

	public void addMapping(String expr, String appname);

	public void setApplicationState(String appname, int state);

	public void setApplicationState(String appname, String state);

	public void setApplicationAttributes(String appname, Map parameters);
}
