/*
 * Reads the 'tal' batch command's options, checks them, and passes them to the batch logic. The
 * constructor reads the tal and fa options always, and the project, vehicleinfo, svt and idrbackup
 * options only when present. checkCommandLine rejects missing values, initAbortable hands the
 * option strings to initTalExecution, and executeCommand calls executeTal with the IDR backup
 * directory. needsPsdzConnection() is passed to both batch calls and decides whether project and
 * vehicleinfo are required.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.tal.IAbortable;

import java.io.File;

/**
 * The 'tal' command.
 */
public class TalParamCommand extends BatchCommand {

   private final String tal;

   private final String fa;

   private String project = null;

   private String vehicleinfo = null;

   private String svt = null;

   private File idrDirectory = null;

   public TalParamCommand(final BatchAction action, final String[] args, final BatchLogic batchLogic)
      throws EsysException {
      super(action, args, batchLogic);

      this.tal = createOptionString("tal");
      this.fa = createOptionString("fa");
      // Optional options that are absent stay null, and these nulls reach initTalExecution
      // unchanged.
      if (getArguments().containsOption("project")) {
         this.project = createOptionString("project");
      }
      if (getArguments().containsOption("vehicleinfo")) {
         this.vehicleinfo = createOptionString("vehicleinfo");
      }

      if (getArguments().containsOption("svt")) {
         this.svt = createOptionString("svt");
      }

      if (getArguments().containsOption("idrbackup")) {
         this.idrDirectory = BatchCommandUtils.createFileFromArgument(getArguments(), "idrbackup");
      }
   }

   @Override
   public void checkCommandLine() throws EsysException {
      BatchCommandUtils.checkMissingArgument("tal", this.tal);
      BatchCommandUtils.checkMissingArgument("fa", this.fa);

      // project and vehicleinfo are required only when a PSDZ connection is needed.
      if (needsPsdzConnection()) {
         BatchCommandUtils.checkMissingArgument(new Object[] { "project", "vehicleinfo" }, this.project,
            this.vehicleinfo);
      }
      // The directory check runs only when idrbackup was given.
      if (idrDirectory != null) {
         EsysFileUtils.checkIsDirectory(idrDirectory);
      }
   }

   @Override
   public IBatchReturnCode executeCommand() throws EsysException {
      // The third argument is always false for this command.
      return getBatchLogic().executeTal(needsPsdzConnection(), this.idrDirectory, false);
   }

   @Override
   public IAbortable initAbortable() throws EsysException {
      return getBatchLogic().initTalExecution(needsPsdzConnection(), this.tal, this.fa, this.svt, this.project,
         this.vehicleinfo);
   }
}
