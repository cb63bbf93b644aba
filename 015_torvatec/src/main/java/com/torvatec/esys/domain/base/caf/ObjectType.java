/*
 * Exposes an untyped content list plus three settable strings: Encoding, Id and MimeType.
 */
package com.torvatec.esys.domain.base.caf;

import java.util.List;

public interface ObjectType {


    /**
     * No setter is declared for the content, only this raw List getter.
     */
    List getContent();

    String getEncoding();

    void setEncoding(String value);

    String getId();

    void setId(String value);

    String getMimeType();

    void setMimeType(String value);
}
