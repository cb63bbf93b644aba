/*
 * One property entry: an untyped content list, a Target string and an Id.
 */
package com.torvatec.esys.domain.base.caf;

import java.util.List;

public interface SignaturePropertyType {


    String getTarget();

    void setTarget(String value);

    List getContent();

    String getId();

    void setId(String value);
}
