/*
 * Three mode values; UNDEFINED stands apart from the two license states.
 */
package com.torvatec.psdz.security.api.data;

public enum SecLibMode {
    LICENSE, NO_LICENSE, UNDEFINED
}
