/*
 * Wraps a raw List of roles whose element type is not declared.
 */
package com.torvatec.esys.domain.base.odxcc;

import java.util.List;

public interface ROLES {

    List getROLE();

}
