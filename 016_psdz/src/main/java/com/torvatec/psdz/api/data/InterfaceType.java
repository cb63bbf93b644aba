package com.torvatec.psdz.api.data;

/**
 * The kind of interface a connection reaches the vehicle through.
 */
public enum InterfaceType {
	UNKNOWN, ETHERNET
}
