/*
 * Crypto-mode XMLSecurity implementation that adds nothing to the behaviour it inherits from
 * XMLLogic.
 */
package com.torvatec.psdz.security.impl;

import com.torvatec.psdz.security.api.XMLSecurity;

public final class XMLCrypto extends XMLLogic
  implements XMLSecurity
{
}
