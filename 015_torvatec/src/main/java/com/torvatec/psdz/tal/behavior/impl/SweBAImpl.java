/*
 * Collects SGBMIDs from a TAL's lines into sets without changing the TAL. requestSwDeleteSgbmids
 * gathers only the SGBMIDs of software-delete transactions. requestSweListWithoutSwDelete gathers
 * those of BL flash, CD deploy, software deploy, IBA deploy and gateway-table deploy transactions,
 * plus the four optional pre/post BL update routines. Both walk every line in order and use
 * HashSets, so an SGBMID named by several transactions or lines appears once.
 */
package com.torvatec.psdz.tal.behavior.impl;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.tal.BLFlashTA;
import com.torvatec.psdz.api.data.tal.CDDeployTA;
import com.torvatec.psdz.api.data.tal.GatewayTableDeployTA;
import com.torvatec.psdz.api.data.tal.IBADeployTA;
import com.torvatec.psdz.api.data.tal.SWDeleteTA;
import com.torvatec.psdz.api.data.tal.SWDeployTA;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.tal.behavior.SweBA;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * This class implements the {@link SweBA}
 */
public class SweBAImpl implements SweBA {

  /**
   * @param pTal The given TAL
   * @return A set with all SGBMIDs that will be deleted during the tal processing
   */
  @Override
  public Set<SGBMID> requestSwDeleteSgbmids(TAL pTal) {
    // Fails fast on a null TAL. A TAL with no lines yields an empty set.
    Precondition.notNull(pTal, "TAL");
    Set<SGBMID> swDeleteSgbmids = new HashSet<>();

    for (TALLine talLine : pTal.getTALLines()) {
      for (TA transaction : talLine.getSWDeploy().getTAs()) {

        // The software-deploy list holds SWDeleteTA entries alongside SWDeployTA entries, so the
        // type test is what picks out deletions.
        if (transaction instanceof SWDeleteTA) {
          SWDeleteTA swDelete = (SWDeleteTA) transaction;
          swDeleteSgbmids.add(swDelete.getSGBMID());
        }

      }
    }
    return swDeleteSgbmids;
  }

  /**
   * @param pTal A given TAL
   * @return A set with all SGBMIDs that will be flashed or deployed during the tal processing, excluding
   * SGBMIDs to be deleted
   */
  @Override
  public Set<SGBMID> requestSweListWithoutSwDelete(TAL pTal) {
    Precondition.notNull(pTal, "TAL");
    Set<SGBMID> sgbmidsFromTalWithoutSwDelete = new HashSet<>();

    List<TALLine> talLines = pTal.getTALLines();
    for (TALLine talLine : talLines) {
      // Each TA is cast without a type test, so this list must hold only BLFlashTA entries. The
      // CD, IBA and gateway-table loops below rely on the same rule for their own types.
      for (TA transaction : talLine.getBLFlash().getTAs()) {
        BLFlashTA blFlashTA = (BLFlashTA) transaction;
        sgbmidsFromTalWithoutSwDelete.add(blFlashTA.getSGBMID());
      }

      for (TA transaction : talLine.getCDDeploy().getTAs()) {
        CDDeployTA cdDeployTA = (CDDeployTA) transaction;
        sgbmidsFromTalWithoutSwDelete.add(cdDeployTA.getSGBMID());
      }
      for (TA transaction : talLine.getSWDeploy().getTAs()) {
        // The same mixed list as in requestSwDeleteSgbmids: keeping only SWDeployTA entries is
        // what leaves deletions out of this result.
        if (transaction instanceof SWDeployTA) {
          SWDeployTA swDeployTA = (SWDeployTA) transaction;
          sgbmidsFromTalWithoutSwDelete.add(swDeployTA.getSGBMID());
        }

      }
      for (TA transaction : talLine.getIBADeploy().getTAs()) {
        IBADeployTA ibaDeployTA = (IBADeployTA) transaction;
        sgbmidsFromTalWithoutSwDelete.add(ibaDeployTA.getSGBMID());
      }
      for (TA transaction : talLine.getGatewayTableDeploy().getTAs()) {
        GatewayTableDeployTA gatewayTableDeployTA = (GatewayTableDeployTA) transaction;
        sgbmidsFromTalWithoutSwDelete.add(gatewayTableDeployTA.getSGBMID());
      }
      // The routine fields are optional. A HashSet would accept null, so without these checks the
      // result could contain a null entry.
      if (talLine.getPreBLUpdEraseRoutine() != null) {
        sgbmidsFromTalWithoutSwDelete.add(talLine.getPreBLUpdEraseRoutine());
      }
      if (talLine.getPreBLUpdFlashRoutine() != null) {
        sgbmidsFromTalWithoutSwDelete.add(talLine.getPreBLUpdFlashRoutine());
      }
      if (talLine.getPostBLUpdEraseRoutine() != null) {
        sgbmidsFromTalWithoutSwDelete.add(talLine.getPostBLUpdEraseRoutine());
      }
      if (talLine.getPostBLUpdFlashRoutine() != null) {
        sgbmidsFromTalWithoutSwDelete.add(talLine.getPostBLUpdFlashRoutine());
      }
    }
    return sgbmidsFromTalWithoutSwDelete;
  }

}
