/*
 * JAXB adapter that maps strings to strings with equal text, used wherever JAXB binds it to a
 * field.
 */
package com.torvatec.psdz.coding.coding2.ba.impl.caf2;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class Adapter2 extends XmlAdapter<String, String> {

  @Override
  public String unmarshal(String v) {
    return new String(v);
  }

  @Override
  public String marshal(String v) {
    // A null value stays null instead of being turned into text.
    if (v == null) {
      return null;
    } else {
      return v.toString();
    }
  }

}
