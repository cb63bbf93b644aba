/*
 * Base for extensions that act on a set of ECUs at once. Each run copies the stored set into a
 * fresh list and hands it to the subclass.
 */
package com.torvatec.psdz.tasks.extensions.impl;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.tasks.base.TaskExtension;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

abstract class MultipleECUTaskExtension extends TaskExtension {

  /**
   * Holds the caller's set as given; its iteration order sets the list order.
   */
  private final Set<DiagAddress> mProgrammingModeWhiteList;

  MultipleECUTaskExtension(Set<DiagAddress> pEcus) {
    mProgrammingModeWhiteList = pEcus;
  }

  /**
   * The ECUs in list order; duplicates are kept once.
   */
  MultipleECUTaskExtension(List<DiagAddress> pEcus) {
    this(new java.util.LinkedHashSet<DiagAddress>(pEcus));
  }

  @Override
  protected TAResult executeExtension() {
    // The copy is made on every run, so subclasses can change the list freely; a null set makes
    // the copy throw.
    return executeMultipleEcuExtension(new ArrayList<DiagAddress>(mProgrammingModeWhiteList));
  }

  protected abstract TAResult executeMultipleEcuExtension(List<DiagAddress> pDiagAddresses);

}
