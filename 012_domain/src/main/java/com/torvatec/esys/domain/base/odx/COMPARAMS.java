/*
 * Holder whose getCOMPARAM returns a raw, unchecked List of parameter entries.
 */
package com.torvatec.esys.domain.base.odx;

import java.util.List;

public interface COMPARAMS
{
    public List getCOMPARAM();
}
