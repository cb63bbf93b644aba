package com.torvatec.esys.domain.base.fp;

import java.util.List;

/**
 * Content interface of the TStandardFP type (JAXB 1 binding).
 */
public interface TStandardFP {

    List getCat();
    short getFpVersion();
    void setFpVersion(short value);
}
