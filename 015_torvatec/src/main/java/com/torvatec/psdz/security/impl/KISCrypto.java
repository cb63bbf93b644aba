/*
 * Concrete KIS security class using the inherited logic unchanged.
 */
package com.torvatec.psdz.security.impl;

import com.torvatec.psdz.security.api.KISSecurity;

public final class KISCrypto
    extends
    KISLogic
    implements
    KISSecurity
{

}
