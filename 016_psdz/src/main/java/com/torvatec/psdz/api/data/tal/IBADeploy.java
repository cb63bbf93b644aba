package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

/**
 * A "IBADeploy" service updates IBAValues for all detected hardware parts and
 * writes them into the specific ECUs. If the vehicle hardware has parts that
 * are not in the file sent to PSdZ, then these parts shall get no IBA value
 * written, but all parts in the file must be written into the specific ECUs no
 * matter if those parts are in the vehicle or not.
 */
public class IBADeploy extends TACategory {

    /**
     * Default ctor.
     */
    public IBADeploy() {
        super();
    }

    /**
     * Copy ctor used for cloning.
     * 
     * @param pToBeCloned The object to be cloned.
     * 
     */
    public IBADeploy(IBADeploy pToBeCloned) {
        super(pToBeCloned);
    }

    /**
     * Accepts only IBADeployTA instances, subclasses included. A plain SWDeployTA is rejected even
     * though IBADeployTA adds no fields to it.
     */
    @Override
    protected void checkTA(Object pTA) {
        if (!(pTA instanceof IBADeployTA)) {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.__IS_NOT_A_IBADEPLOY_TA, pTA);
        }
    }
}
