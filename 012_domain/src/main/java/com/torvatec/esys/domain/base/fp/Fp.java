package com.torvatec.esys.domain.base.fp;

import javax.xml.bind.Element;

/**
 * Root element of a vehicle profile document.
 */
public interface Fp
    extends Element, TFzgProfil
{


}
