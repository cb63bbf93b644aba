package com.torvatec.esys.domain.base.sweseq;

import java.util.List;

public interface TSWERBD {


    /**
     * Gets the value of the ecuDependencies property.
     */
    public List getEcuDependencies();

}
