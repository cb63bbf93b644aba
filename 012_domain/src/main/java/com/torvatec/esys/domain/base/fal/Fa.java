/*
 * Element interface for the fa root tag, carrying TFzgAuftrag content.
 */
package com.torvatec.esys.domain.base.fal;

import javax.xml.bind.Element;

public interface Fa
    extends Element, TFzgAuftrag
{


}
