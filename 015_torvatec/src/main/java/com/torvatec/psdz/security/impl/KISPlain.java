/*
 * Concrete KIS security class using the inherited logic without changes.
 */
package com.torvatec.psdz.security.impl;

import com.torvatec.psdz.security.api.KISSecurity;

public final class KISPlain
    extends
    KISLogic
    implements
    KISSecurity
{

}
