package com.torvatec.psdz.api.data.kds;

import java.io.Serializable;
import java.util.List;

/**
 * The clients which are prepared for refurbishment
 */
public class KdsClientsForRefurbishResultCto implements Serializable {

    private static final long serialVersionUID = 548953010061752711L;
    /**
     * The clients which are prepared for refurbishment
     */
    private List<KdsIdCto> mKdsIds;

    /**
     * the reason of failure
     */
    private KdsFailureResponseCto mKdsFailureResponseCto;

    private KdsClientsForRefurbishResultCto() {
    }

    /**
     * Creates a new instance of this type.
     *
     * @param pKdsIds            The clients which are prepared for refurbishment
     * @param pKdsFailureResponseCto The reason of failure
     */
    public KdsClientsForRefurbishResultCto(List<KdsIdCto> pKdsIds, KdsFailureResponseCto pKdsFailureResponseCto) {
        // The list is stored by reference, not copied, and getKdsIds returns that same list.
        // Changes made by the caller or by a reader show up in this result. Both values may be
        // null.
        mKdsIds = pKdsIds;
        mKdsFailureResponseCto = pKdsFailureResponseCto;
    }

    public List<KdsIdCto> getKdsIds() {
        return mKdsIds;
    }

    public KdsFailureResponseCto getKdsFailureResponse() {
        return mKdsFailureResponseCto;
    }
}
