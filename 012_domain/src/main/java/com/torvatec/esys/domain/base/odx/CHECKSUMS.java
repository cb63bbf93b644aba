/*
 * Holder whose getCHECKSUM returns a raw, unchecked List of checksum entries.
 */
package com.torvatec.esys.domain.base.odx;

import java.util.List;

public interface CHECKSUMS
{
    public List getCHECKSUM();
}
