/*
 * Names two authentication kinds, SSL and BASIC, plus an UNKNOWN value.
 */
package com.torvatec.psdz.securitybackend.communication.data;

public enum AuthenticationType
{
    SSL, BASIC, UNKNOWN
}
