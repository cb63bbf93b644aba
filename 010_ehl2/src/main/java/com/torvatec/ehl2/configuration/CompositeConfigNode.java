/*
 * Writable configuration node that also owns child nodes, whose addition and removal may be
 * vetoed.
 */
package com.torvatec.ehl2.configuration;

import com.torvatec.ehl2.spi.exception.VetoException;

import java.util.List;

public interface CompositeConfigNode extends WritableConfigNode {
	public List getChildren();

	public void addChild(ConfigNode cn) throws VetoException;

	public void removeChild(ConfigNode cn) throws VetoException;
}
