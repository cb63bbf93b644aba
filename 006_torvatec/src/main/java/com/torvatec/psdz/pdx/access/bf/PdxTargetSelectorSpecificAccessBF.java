/*
 * Session-scoped implementation of an interface that declares no methods; it only stores the
 * connection session data passed to its constructor.
 */
package com.torvatec.psdz.pdx.access.bf;

import com.torvatec.psdz.common.registry.session.ConnectionSessionData;
import com.torvatec.psdz.pdx.access.bci.PdxTargetSelectorSpecificAccessBCI;

public class PdxTargetSelectorSpecificAccessBF implements PdxTargetSelectorSpecificAccessBCI {

	private ConnectionSessionData mConnectionSessionData;

	public PdxTargetSelectorSpecificAccessBF(ConnectionSessionData pConnectionSessionData) {
		mConnectionSessionData = pConnectionSessionData;
	}
}
