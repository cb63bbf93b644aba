/*
 * A process link that adds nothing to the base class and keeps reconnect reset as a no-op.
 */
package com.torvatec.prodias.io.process;

import java.io.IOException;

public class DefaultProcessCommunicationLink extends AbstractProcessCommunicationLink {

	public DefaultProcessCommunicationLink(Process pProcess) throws IOException {
		super(pProcess);
	}

	@Override
	public void resetReconnectFlag() {
	}

}
