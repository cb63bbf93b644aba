/*
 * Three ECU security modes, which compare in declaration order: PLANT, FIELD, ENGINEERING.
 */
package com.torvatec.psdz.secure.feature.activation.data;

public enum SecureEcuMode implements Comparable<SecureEcuMode> {

    PLANT,
    FIELD,
    ENGINEERING,

}
