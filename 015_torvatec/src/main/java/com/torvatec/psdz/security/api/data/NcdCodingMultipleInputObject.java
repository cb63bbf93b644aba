/*
 * Groups version 1 and version 2 signing inputs into two separately typed lists for one batch. It
 * has no list for version 3 inputs. Both lists are stored and returned by reference, not copied.
 */
package com.torvatec.psdz.security.api.data;

import java.util.List;

public class NcdCodingMultipleInputObject {
    private final List<NcdCoding1ParamsForSigning> mCoding1List;
    private final List<NcdCoding2ParamsForSigning> mCoding2List;

    public NcdCodingMultipleInputObject(List<NcdCoding1ParamsForSigning> pCoding1List,
            List<NcdCoding2ParamsForSigning> pCoding2List) {
        this.mCoding1List = pCoding1List;
        this.mCoding2List = pCoding2List;
    }

    public List<NcdCoding1ParamsForSigning> getCoding1List() {
        return mCoding1List;
    }

    public List<NcdCoding2ParamsForSigning> getCoding2List() {
        return mCoding2List;
    }
}
