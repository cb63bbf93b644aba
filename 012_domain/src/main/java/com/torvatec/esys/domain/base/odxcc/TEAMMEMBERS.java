/*
 * Wraps a raw List of team members whose element type is not declared.
 */
package com.torvatec.esys.domain.base.odxcc;

import java.util.List;

public interface TEAMMEMBERS {

    List getTEAMMEMBER();

}
