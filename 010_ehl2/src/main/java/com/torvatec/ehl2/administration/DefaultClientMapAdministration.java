/*
 * Forwards each administration call to the ClientMap singleton captured when the object is built;
 * the three application setters look the application up by name on every call and change it in
 * place.
 */
package com.torvatec.ehl2.administration;

import com.torvatec.ehl2.clientmapping.ClientMap;
import com.torvatec.ehl2.clientmapping.Mapper;

import java.util.Map;

/**
 * Provides administration access to the default singleton ClientMap.
 * 
 */
public class DefaultClientMapAdministration implements ClientMapAdministration {

	private final ClientMap clientMap = ClientMap.getInstance();

	/**
	 * Protected, so code outside this package obtains one only through
	 * ClientMapAdministrationFactory or a subclass.
	 */
	protected DefaultClientMapAdministration() {

	}
	
	public void addMapper(Mapper m){
		clientMap.addMapper(m);
	}

	public void addMapping(String expr, String appname) {
		clientMap.addMapping(expr, appname);
	}

	public void setApplicationState(String appname, int state) {
		clientMap.getApplicationForName(appname).setState(state);
	}

	public void setApplicationState(String appname, String state) {
		clientMap.getApplicationForName(appname).setState(state);
	}

	public void setApplicationAttributes(String appname, Map attributes) {
		clientMap.getApplicationForName(appname).setAttributes(attributes);
	}

}
