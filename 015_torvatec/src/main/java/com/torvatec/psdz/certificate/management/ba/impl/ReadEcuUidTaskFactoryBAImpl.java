/*
 * Creates one ReadEcuUidTask per requested ECU, each running through the SecurityManagementJobsBCI
 * given to the constructor. A single resource builder is created per call from a parallel-access
 * topology of all ECUs installed according to the SVT. Each task receives a resource built with
 * the nested policy for its own ECU, and that policy fixes which resource categories a UID read
 * claims.
 */
package com.torvatec.psdz.certificate.management.ba.impl;

import com.torvatec.psdz.api.data.InterfaceChannelConfig;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.certificate.management.ba.ReadEcuUidTaskFactoryBA;
import com.torvatec.psdz.certificate.management.tasks.ReadEcuUidTask;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.tasks.base.resource.ResourceBuilder;
import com.torvatec.psdz.tasks.base.resource.ResourceBuilderFactory;
import com.torvatec.psdz.tasks.base.resource.ResourcePolicy;
import com.torvatec.psdz.topology.bci.TopologyFactoryBCI;
import com.torvatec.psdz.vehicle.base.topology.Node;
import com.torvatec.psdz.vehicle.connection.bci.SecurityManagementJobsBCI;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.log4j.Logger;

public class ReadEcuUidTaskFactoryBAImpl implements ReadEcuUidTaskFactoryBA {
   private static final Logger LOGGER = LoggerFactory.create();
private final SecurityManagementJobsBCI mVehicleConfigurationJobsBCI;
   private final ResourceBuilderFactory mResourceBuilderFactory;
   private final TopologyFactoryBCI mTopologyProvider;

   public ReadEcuUidTaskFactoryBAImpl(final SecurityManagementJobsBCI pVehicleConfigurationJobsBCI,
         final ResourceBuilderFactory pResourceBuilderFactory, final TopologyFactoryBCI pTopologyProvider) {
      this.mVehicleConfigurationJobsBCI = pVehicleConfigurationJobsBCI;
      this.mResourceBuilderFactory = pResourceBuilderFactory;
      this.mTopologyProvider = pTopologyProvider;
   }

   @Override
   public List<ReadEcuUidTask> createReadEcuUidTasks(final Collection<ECUIdentifier> pToTreat, final SVT pSvtIst) {

      // The topology spans all installed ECUs from the SVT regardless of which ECUs are in
      // pToTreat; an empty pToTreat still builds it but returns an empty list.
      final ResourceBuilder readEcuUideResourceBuilder = this.mResourceBuilderFactory.createResourceBuilder(
            this.mTopologyProvider.newInstance(Node.AccessPolicy.PARALLEL, pSvtIst.getInstalledEcus()));
      final List<ReadEcuUidTask> tasks = new ArrayList<>();
      for (final ECUIdentifier ecuIdentifier : pToTreat) {
         final ReadEcuUidTask readEcuUidTask = new ReadEcuUidTask(this.mVehicleConfigurationJobsBCI, ecuIdentifier);
         readEcuUidTask.addResource(readEcuUideResourceBuilder
               .createResource(new ReadEcuUidResourcePolicy(ecuIdentifier)));
         tasks.add(readEcuUidTask);
      }

      return tasks;
   }

   /**
    * Resource policy for a single-ECU UID read: it names the target ECU, places the job in the
    * OTHER_TA channel category and asks only for the TA and path-to-ECU resources.
    */
   private static final class ReadEcuUidResourcePolicy implements ResourcePolicy {
      private final ECUIdentifier mEcuIdentifier;

      private ReadEcuUidResourcePolicy(final ECUIdentifier pEcuIdentifier) {
         this.mEcuIdentifier = pEcuIdentifier;
      }

      @Override
      public ECUIdentifier getEcuIdentifier() {
         return this.mEcuIdentifier;
      }

      @Override
      public InterfaceChannelConfig.TAChannelCategory getTAChannelCategory() {

         return InterfaceChannelConfig.TAChannelCategory.OTHER_TA;
      }

      /**
       * TA and PATH_TO_ECU return true; every other category falls to the default branch and
       * returns false.
       */
      @Override
      public boolean requiresResource(final ResourcePolicy.ResourceCategory pResourceCategory) {
         switch (pResourceCategory) {
            case TA:
               return true;
            case PATH_TO_ECU:
               return true;
            default:
               return false;
         }
      }

   }
}
