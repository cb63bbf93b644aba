/*
 * Four progress states a backend request can report, including an unknown-id case.
 */
package com.torvatec.psdz.api.data.certificate;

import java.io.Serializable;

public enum SecurityBackendRequestProgressStatusTo implements Serializable {
	UNKNOWN_REQUEST_ID, RUNNING, SUCCESS, ERROR;
}
