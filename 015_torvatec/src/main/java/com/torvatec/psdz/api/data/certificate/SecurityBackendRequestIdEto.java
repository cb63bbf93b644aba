/*
 * Wraps an int id in BackendCommunicationHandleIdEto and only adds a toString that prints the
 * value under this class's name.
 */
package com.torvatec.psdz.api.data.certificate;

import com.torvatec.psdz.api.data.BackendCommunicationHandleIdEto;

public class SecurityBackendRequestIdEto extends BackendCommunicationHandleIdEto {
	public SecurityBackendRequestIdEto(int pValue) {
		super(pValue);
	}

	@Override
	public String toString() {
		return "SecurityBackendRequestIdEto [mValue=" + this.getValue() + "]";
	}
}
