/*
 * Base interface for every locatable service. ServiceLocator.locate returns only objects that
 * implement it, and isSingleton is its single method.
 */
package com.torvatec.psdz.api;

public interface Service {

	public boolean isSingleton();

}
