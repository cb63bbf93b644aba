/*
 * Lazily created singleton factory; getInstance is synchronized so concurrent first calls still
 * build one instance, while each create call returns a new DefaultClientMapAdministration.
 */
package com.torvatec.ehl2.administration;

/**
 * Factory for generating DefaultClientMap objects.
 * 
 */
public class ClientMapAdministrationFactory {
	private static ClientMapAdministrationFactory instance = null;

	public static synchronized ClientMapAdministrationFactory getInstance() {
		if (instance == null) {
			instance = new ClientMapAdministrationFactory();
		}
		return instance;
	}

	private ClientMapAdministrationFactory() {
		super();
	}

	public ClientMapAdministration createClientMapAdministration() {
		return new DefaultClientMapAdministration();
	}
}
