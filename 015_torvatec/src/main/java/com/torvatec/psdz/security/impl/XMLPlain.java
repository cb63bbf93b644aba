/*
 * Concrete subclass with no changes, so XMLLogic's decrypt and verify logic can be instantiated.
 */
package com.torvatec.psdz.security.impl;

import com.torvatec.psdz.security.api.XMLSecurity;

public final class XMLPlain
  extends XMLLogic
  implements XMLSecurity
{}
