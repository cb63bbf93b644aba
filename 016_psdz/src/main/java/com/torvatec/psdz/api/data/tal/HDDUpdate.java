package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

/**
 * Instructs the SCR to update the CAFD in the HDD by using the PSdZ host
 * CAFDTable deployed by the IDDeploy.
 * 
 */
public class HDDUpdate extends TACategory {

	/**
     * Default ctor.
     */
    public HDDUpdate() {
        super();
    }

    /**
     * Copy ctor used for cloning.
     * 
     * @param pToBeCloned The object to be cloned.
     */
    public HDDUpdate(HDDUpdate pToBeCloned) {
        super(pToBeCloned);
    }

    /**
     * Accepts only HDDUpdateTA instances, subclasses included; any other TA throws a system-error
     * argument exception.
     */
    @Override
    protected void checkTA(Object pTA) {
        if (!(pTA instanceof HDDUpdateTA)) {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.__IS_NOT_A_HDDUPDATE_TA, pTA);
        }
    }
}
