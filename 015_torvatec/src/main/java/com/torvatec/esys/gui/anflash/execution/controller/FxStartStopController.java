package com.torvatec.esys.gui.anflash.execution.controller;

import com.torvatec.esys.commons.IMessage;
import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.TimeUtils;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.IStatusMonitor;
import com.torvatec.esys.domain.anflash.AnflashLogic;
import com.torvatec.esys.domain.anflash.config.EcuCfgData;
import com.torvatec.esys.domain.batch.anflash.AnflashReturnCode;
import com.torvatec.esys.domain.pdx.PDXLogic;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.domain.tal.ProgrammingControl;
import com.torvatec.esys.gui.GuiLogger;
import com.torvatec.esys.gui.anflash.execution.view.FxStartStopPanel;
import com.torvatec.esys.gui.commonfx.FxExceptionHandler;
import com.torvatec.esys.gui.tal.BatHafVerification;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javafx.animation.Animation;
import javafx.animation.Timeline;
import javafx.application.Platform;
import javafx.concurrent.Task;
import javafx.concurrent.Worker;
import javafx.concurrent.WorkerStateEvent;
import javafx.event.ActionEvent;

import org.apache.log4j.Logger;

/*
 * Controller for the upper panel with start/stop buttons.
 */
public class FxStartStopController {
   private final AnflashModuleController parentController;

   private final FxStartStopPanel mainPanel;

   private final AnflashLogic logic;

   private final MyProgressMonitor anflashMonitor;
   private CustomFxTask task;

   private volatile Worker.State anflashState = Worker.State.READY;

   /**
    * Constructor.
    */
   public FxStartStopController(AnflashModuleController controller) {
      // Created before the logic because AnflashLogic receives it as its progress and status
      // monitor.
      anflashMonitor = new MyProgressMonitor();
      // Create logic with a GUI logger and the progress monitor bridge
      logic = new AnflashLogic(new PDXLogic(),
                               new GuiLogger(Logger.getLogger(AnflashLogic.class)),
                               anflashMonitor);
      parentController = controller;
      mainPanel = new FxStartStopPanel();
      // Runs last, after mainPanel is assigned, because the button handlers are registered on it.
      init();
   }

   /**
    * initialize JavaFX elements
    */
   private final void init() {
      mainPanel.getStartButton().setOnAction((ActionEvent e) -> {
         handleStart();
      });

      mainPanel.getStopButton().setOnAction((ActionEvent e) -> {
         handleStop();
      });
   }

   /**
    * @return class control mainPanel. display Start/stop Button Panel
    */
   public FxStartStopPanel getView() {
      return mainPanel;
   }

   /**
    * Return if an ANFlash job is currently running.
    * @return true if an Anflash job is running. False in all other cases.
    */
   public boolean isAnflashRunning() {
      return anflashState == Worker.State.RUNNING;
   }

   /**
    * Uniform exception handling method for all handling.
    */
   protected void handleException(Exception e) {
      FxExceptionHandler.handle(e);
   }

   /**
    * Do start of AnflashTask and reset GUI.
    */
   protected void handleStart() {
      // The order matters. If any check throws, the GUI is not reset and no thread is started.
      try {
         // Do some checks before open work with master config file
         check();
         prepareStart();
         start();
      } catch (EsysException e) {
         handleException(e);
      }
   }

   /**
    * Action method on stop button
    */
   protected void handleStop() {
      try {
         // Disabled first so stop cannot be requested twice. If stopping throws, the button stays
         // disabled until postExecution re-enables it.
         getView().getStopButton().setDisable(true);
         getView().getStopLabel().setText(Messages.getString("C1019", null, Messages.TYPE_GUI));
         logic.stopTalExecution();
      }
      catch (EsysException e) {
         handleException(e);
      }
   }

   private AnflashProgressBarController getProgressController() {
      return parentController.getProgressController();
   }

   /**
    * Check some conditions before start of work
    * @throws EsysException if a condition is not fulfilled
    */
   private void check() throws EsysException {
      PsdzConnection.checkConnection();

      /* Check if a master configuration file is opened */
      if (!parentController.getMasterConfigFileHandler().isFileOpen()) {
         throw new EsysAppException("G300");
      }

      /* Check if at least one ECU is selected for execution */
      if (parentController.getTableController().getSelectedData().isEmpty()) {
         throw new EsysAppException("G304");
      }
      // Check HAFs of the actual SVT read from the vehicle
      BatHafVerification.BatHafVerificationForJavaFx.run(SvtLogic.readSvtActualFromEcu());
   }

   /**
    * Do clearance of GUI elements before work start.
    */
   private void prepareStart() {
      // A JavaFX Task can run only once, so the reference is dropped and the next getAnflashTask()
      // call creates a fresh task for this run.
      task = null;

      clearStatusColumnOfSelectedItems();

      // Reset gui before anflash with real work
      getProgressController().resetGui();

      /* Clear message */
      getView().getStopLabel().setText("");

      /* Change state of buttons */
      setButtonsDisabled(true);

      // Binds to the same task instance that start() launches, before its thread begins reporting
      // progress.
      getProgressController().bindProgressBar(getAnflashTask());
   }

   /**
    * Execute start of Anflash.
    */
   private void start() {
      anflashState = Worker.State.RUNNING;
      new Thread(getAnflashTask()).start();
   }

   private void setButtonsDisabled(boolean disable) {
      // The stop button is enabled exactly when the start button is disabled.
      mainPanel.getStopButton().setDisable(!disable);
      mainPanel.getStartButton().setDisable(disable);

      // The config file buttons and the table stay locked while a job runs, so the selection read
      // in call() stays fixed.
      parentController.getMasterConfigFileHandler().setResetButtonDisable(disable);
      parentController.getMasterConfigFileHandler().setOpenButtonDisable(disable);
      parentController.getMasterConfigFileHandler().setEditButtonDisable(disable);

      parentController.getTableController().setTableDisabled(disable);
   }

   /**
    * Clear status of selected table entries.
    */
   private void clearStatusColumnOfSelectedItems() {
      final List<EcuCfgData> data = parentController.getTableController().getSelectedData();
      for (EcuCfgData singleData : data) {
         anflashMonitor.updateStatus(singleData.getEcuCfgFilename(), "");
      }
   }

   /**
    * Return a customized Task to execute ANFlash logic
    * @return the task, created on first access
    */
   private CustomFxTask getAnflashTask() {
      // Created lazily and then shared by the binding, the thread and the monitor until
      // prepareStart() clears it.
      if (task == null) {
         task = new CustomFxTask();
         // All terminal states share one handler. call() catches every Exception itself, so a job
         // that fails with an Exception still ends in the succeeded state.
         task.setOnSucceeded(this::onTaskFinished);
         task.setOnCancelled(this::onTaskFinished);
         task.setOnFailed(this::onTaskFinished);
      }
      return task;
   }

   /**
    * Handle method for the finish of an Anflash job.
    * @param workerStateEvent the state event of the finished task
    */
   private void onTaskFinished(WorkerStateEvent workerStateEvent) {
      // The default keeps the finally block usable if getReport() throws. NOT_PROCESSED never
      // opens an error dialog.
      AnflashReturnCode finalResultCode = AnflashReturnCode.RETURNCODE_NOT_PROCESSED;
      try {
         finalResultCode = logic.getReport().getFinalResultCode();
      }
      finally {
         // Stops the indeterminate animation in case it is still running when the job ends.
         getProgressController().getTimeline().stop();
         getProgressController().unbindProgressBar();
         getProgressController().setProgressBarColor(finalResultCode);
         getProgressController().setOverallStatus(finalResultCode.toString());

         // Only result codes other than OK, user abort and not processed are reported, with the
         // final report attached as the cause.
         if (finalResultCode != AnflashReturnCode.RETURNCODE_OK
             && finalResultCode != AnflashReturnCode.RETURNCODE_ABORTED_BY_USER
             && finalResultCode != AnflashReturnCode.RETURNCODE_NOT_PROCESSED) {
            final EsysAppException exception = new EsysAppException("G305",
                                                                    new Object[]{finalResultCode},
                                                                    new Exception(logic.getReport()
                                                                            .getFinalReport()));
            handleException(exception);
         }
      }
   }

   /**
    * Progress monitor bridge to utilize AnflashLogic control with GUI in a simple manner
    */
   class MyProgressMonitor implements IProgress, IStatusMonitor {

      /**
       * These are the values used until setEnd/setCurrent arrive. For example, setCurrent(40)
       * alone gives 40 of 100 and a remaining duration of 60.
       */
      private long expectedTime = 100;
      private long currentTime = 1;

      @Override
      public void beginTask(String message) {}

      @Override
      public void beginTask(final String msgId, final Object[] params) {
         beginTask(Messages.getString(msgId, params, Messages.TYPE_GUI));
      }

      /**
       * Always false. Stopping goes through logic.stopTalExecution() instead.
       */
      public boolean isCanceled() {
         return false;
      }

      public void setFinished() {
         getProgressController().unbindProgressBar();
         getProgressController().unbindStatusLabel();
      }

      @Override
      public void setFinishedMessage(final IMessage info) {}

      public Throwable getError() {
         return null;
      }

      /**
       * -1 is the marker for indeterminate progress, and expectedTime is kept. A later setCurrent
       * with a value other than -1 switches back to determinate progress.
       */
      public void setEnd(final int time) {
         // A negative time switches to indeterminate progress
         if (time < 0) {
            currentTime = -1;
         }
         else {
            expectedTime = time;
         }

         // Call update from FX-Application thread ind FX-Timeline
         Platform.runLater(this::updateProgress);
      }

      public void setCurrent(final int time) {
         currentTime = time;
         // Call update from FX-Application thread ind FX-Timeline
         Platform.runLater(this::updateProgress);
      }

      public void start() {
         // Call update from FX-Application thread ind FX-Timeline
         Platform.runLater(this::doStart);
      }

      // Update Object
      public void updateStatus(final Object elementId, final String statusMessage) {
         // elementId must be a String. Callers pass ECU config file names.
         parentController.getTableController().setEcuCfgExecutionStatus((String)elementId, statusMessage);
      }

      public void printCurrentOperation(final String message) {
         // Shown via the status label bound in bindStatusLabel()
         getAnflashTask().updateMessage(message);
      }

      // Do job to starting execution
      private void doStart() {
         getProgressController().resetGui();

         // After here we can use FX and bound it with progress monitor data
         getProgressController().bindStatusLabel(getAnflashTask());
      }

      /**
       * Runs on the FX thread because it may start or stop the timeline and rebind the progress
       * bar.
       */
      private void updateProgress() {
         getAnflashTask().updateProgress(currentTime, expectedTime);
         setRemainingTime();
      }

      /**
       * Remaining is expected minus current, so expected 120 and current 45 format a duration of
       * 75. Either value at -1 clears the text.
       */
      private void setRemainingTime() {
         String message = com.torvatec.esys.gui.Messages.getString("TalExecutionProgressView.time.remaining");
         if (currentTime != -1 && expectedTime != -1) {
            getProgressController().setRemainingTime(message
                    + ProgrammingControl.formatDuration(expectedTime - currentTime));
         }
         else {
            getProgressController().setRemainingTime("");
         }
      }
   }

   /*
    * JavaFX Task customized for executing ANFlash and updating the interface
    */
   private class CustomFxTask extends Task<Object> {
      /**
       * This is the same timeline that onTaskFinished stops.
       */
      private final Timeline timeline;

      public CustomFxTask() {
         timeline = getProgressController().getTimeline();
      }

      // Method to perform for job in Gui mode
      @Override
      protected Object call() {
         try {
            // Access to execute anflash logic in GUI mode
            anflashState = Worker.State.RUNNING;
            final File masterConfig = parentController.getMasterConfigFileHandler().getFile();
            // Only the selected ECU config files are passed as the filter for the run.
            final List<String> filterList = new ArrayList<String>();
            for (EcuCfgData singleData : parentController.getTableController().getSelectedData()) {
               filterList.add(singleData.getEcuCfgFilename());
            }
            logic.executeGuiMode(masterConfig, filterList);
         }
         catch (Exception e) {
            // The error is shown here, and FAILED is only the task's return value, not its Worker
            // state.
            handleException(e);
            return Worker.State.FAILED;
         }
         finally {
            // Do clearance with GUI Thread
            Platform.runLater(this::postExecution);
         }
         return Worker.State.SUCCEEDED;
      }

      // Update direct after end of execution by using customized action described here
      // Call this method from FXThread after end of Anflash work
      private void postExecution() {
         setButtonsDisabled(false);
         getView().getStopLabel().setText("");
         anflashState = Worker.State.READY;
      }

      /**
       * Made public because Task declares it protected, which MyProgressMonitor could not
       * otherwise call.
       */
      @Override
      public void updateMessage(final String statusMessage) {
         super.updateMessage(statusMessage);
      }

      /**
       * -1 in either argument selects the indeterminate bar.
       */
      @Override
      public void updateProgress(final long actual, final long endValue) {
         // switch to determinate..
         if (actual != -1 && endValue != -1) {
            activateDeterminateProgressBar();
            super.updateProgress(actual, endValue);
         }
         // ..or indeterminate
         else {
            activateIndeterminateProgressBar();
         }
      }

      private void activateIndeterminateProgressBar() {
         // Restarts only when stopped, so repeated indeterminate updates do not reset the
         // animation. The bar is unbound so the timeline can drive it.
         if (timeline.getStatus() == Animation.Status.STOPPED) {
            getProgressController().unbindProgressBar();
            timeline.playFromStart();
         }
      }

      private void activateDeterminateProgressBar() {
         // Waits, polling every 100 ms, until the timeline reports STOPPED before binding the bar
         // back to the task.
         if (timeline.getStatus() == Animation.Status.RUNNING) {
            timeline.stop();
            while (timeline.getStatus() != Animation.Status.STOPPED) {
               TimeUtils.sleep(100);
            }
            getProgressController().bindProgressBar(this);
         }
      }
   }
}
