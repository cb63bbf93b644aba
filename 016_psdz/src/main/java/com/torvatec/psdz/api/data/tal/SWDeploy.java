/*
 * Category of software deployment actions that keeps its TAs in the checked list of TACategory. It
 * adds a deploy SGBMID and AIF contents, and can report whether any contained TA is a SWDeleteTA.
 */
package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;

import java.util.List;

@SuppressWarnings("serial")
public class SWDeploy extends TACategory {

    private SGBMID mDeployID;

    private AIFContents mAIFContents = null;

    public SWDeploy() {}

    /**
     * The deploy ID gets its own SGBMID copy, but the AIF contents object is shared with the
     * source.
     */
    public SWDeploy(SWDeploy pSWDeploy) {
        super(pSWDeploy);
        this.mDeployID = pSWDeploy.mDeployID == null ? null : new SGBMID(pSWDeploy.mDeployID);
        this.mAIFContents = pSWDeploy.mAIFContents;
    }

    public AIFContents getAIFContents() {
        return mAIFContents;
    }

    public void setAIFContents(AIFContents pAIFContents) {
        this.mAIFContents = pAIFContents;
    }

    /**
     * Linear scan of the TA list that stops at the first SWDeleteTA; an empty list gives false.
     */
    public boolean hasSWDeleteTA() {
        for (TA ta : getTAs()) {
            if (ta instanceof SWDeleteTA) {
                return true;
            }
        }
        return false;
    }

    public SGBMID getDeployID() {
        return mDeployID;
    }

    @Override
    protected void checkTA(Object pObject) {
        if (!(pObject instanceof SWDeployTA)) {
            throw new PSdZArgumentException("L_2_2", 103, pObject + " is not a SWDeployTA", -1, null, String.valueOf(pObject));
        }
    }
}
