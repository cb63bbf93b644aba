/*
 * Builds a scrollable Swing view that stacks five sub-panels in one column: SVT actual, SVT
 * target, TAL filter, TAL calculation and SVT filter, all created from the same frame in
 * initialize. The public setters route each controller to the sub-panel that uses it, so the outer
 * class keeps no controller state of its own. The nested TalPanel holds the backup-directory and
 * ECU-from-SVT options and the TAL buttons. Those buttons pass calculation and processing to an
 * ITalCalculationController, and saving and editing to a FileHandlingSupport.
 * setControllerTalCalculation must be called before the calculate, execute or ECU checkbox actions
 * fire, because those actions use the controller field without a null check.
 */
package com.torvatec.esys.gui.tal;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IFileHandlingController;
import com.torvatec.esys.gui.IReadWriteController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.svt.SvtActualView;
import com.torvatec.esys.gui.svt.SvtCompareController;
import com.torvatec.esys.gui.svt.SvtCompareView;
import com.torvatec.esys.gui.svt.SvtTargetView;
import com.torvatec.esys.gui.talfilter.TalFilterPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * It´s needed different controllers for the file handling of SVT and TAL.
 * This view forwards the needed controllers to the different components of this
 * view.
 * 	- talPanel
 * 	- svtPanel 
 *  - kisPanel
 *  - talFilterPanel
 *  - svtFilterPanel
 * 
 * @see SvtActualView
 * @see SvtTargetView
 */
@SuppressWarnings("serial")
public class TalCalculationControlsView extends AbstractView
{
      /**
       * Target SVT panel; it receives the compare, file-handling and read/write controllers meant
       * for the target side.
       */
      private SvtTargetView kisPanel;

      private SvtActualView svtPanel;

      /**
       * Filter panel nested in SvtCompareView; it only gets a controller through
       * setControllerSvtCompare.
       */
      private SvtCompareView.SvtFilterPanel svtFilterPanel ;

      private TalPanel talPanel;
      
      private TalFilterPanel talFilterPanel;

      /**
       * Created lazily by getJScrollPane and null until initialize runs.
       */
      private JScrollPane jScrollPane = null;

      /**
       * initialize runs inside the constructor so that every sub-panel exists before any
       * controller setter can reach it.
       */
      public TalCalculationControlsView(final Frame frame)
      {
         super(frame);
         initialize(frame);
      }

      /**
       * The same compare controller goes to both the filter panel and the target panel, and only
       * then is the hardware-id button added to the target panel; each call adds it again.
       */
      public final void setControllerSvtCompare(final SvtCompareController controller)
      {
         this.svtFilterPanel.setController(controller);
         this.kisPanel.setController(controller);
         this.kisPanel.addButtonHWIdFromSVTActual();
      }

      /**
       * setController is overloaded on the controller type, so the file-handling and read/write
       * controllers for the actual SVT both reach svtPanel and are told apart at compile time.
       */
      public final void setControllerFileHandlingSvtActual(final IFileHandlingController controller)
      {
         this.svtPanel.setController(controller);
      }

      public final void setControllerFileHandlingSvtTarget(final IFileHandlingController controller)
      {
         this.kisPanel.setController(controller);
      }

      public final void setControllerReadWriteSvtActual(final IReadWriteController controller)
      {
         this.svtPanel.setController(controller);
      }

      public final void setControllerReadWriteSvtTarget(final IReadWriteController controller)
      {
         this.kisPanel.setController(controller);
      }

      /**
       * Passed on to TalPanel, which also registers itself back with the controller.
       */
      public final void setControllerTalCalculation(final ITalCalculationController controller)
      {
         this.talPanel.setControllerTalCalculation(controller);
      }

      public final void setControllerFileHandlingTal(final IFileHandlingController controller)
      {
         this.talPanel.setControllerFileHandling(controller);
      }
      
      /**
       * Only this setter takes the concrete DefaultFileHandlingController rather than the
       * interface.
       */
      public void setControllerFileHandlingTalFilter(final DefaultFileHandlingController talFilterFhController)
      {
    	  this.talFilterPanel.setControllerFileHandling(talFilterFhController);
      }
      
      //////////////////////////////////////////////////////////////////////////////
      // private methods
      //////////////////////////////////////////////////////////////////////////////

      private void initialize(final Frame frame)
      {
         // Every sub-panel is created before getPanelContent, because that method adds these
         // fields to the grid and would get nulls otherwise.
         this.svtPanel = new SvtActualView(frame);
         this.kisPanel = new SvtTargetView(frame);
         this.talFilterPanel = new TalFilterPanel(frame);
         this.talPanel = new TalPanel(frame);
         this.svtFilterPanel = new SvtCompareView.SvtFilterPanel(frame);

         this.setLayout(new BorderLayout());
         // Initial size 550 by 650; a parent layout manager may still resize the view.
         this.setSize(550, 650);
         // The content panel is wrapped in a scroll pane that fills the centre, so tall content
         // scrolls vertically.
         this.add(getJScrollPane(getPanelContent(frame)), BorderLayout.CENTER);
      }

      /**
       * Lays the panels out in one GridBag column, rows 0 to 5, each with a 5-pixel inset on every
       * side.
       */
      private JPanel getPanelContent(final Frame frame)
      {
         GridBagConstraints gridBagConstraintsSvtActual = new GridBagConstraints();
         gridBagConstraintsSvtActual.insets = new Insets(5, 5, 5, 5);
         gridBagConstraintsSvtActual.gridy = 0;
         gridBagConstraintsSvtActual.fill = GridBagConstraints.HORIZONTAL;
         // Only this constraint sets weightx, but GridBagLayout gives a column the largest weight
         // of its cells, so the whole column takes the spare width and every row with HORIZONTAL
         // fill stretches with it.
         gridBagConstraintsSvtActual.weightx = 1.0;

         GridBagConstraints gridBagConstraintsSvtTarget = new GridBagConstraints();
         gridBagConstraintsSvtTarget.insets = new Insets(5, 5, 5, 5);
         gridBagConstraintsSvtTarget.gridy = 1;
         gridBagConstraintsSvtTarget.fill = GridBagConstraints.HORIZONTAL;

         GridBagConstraints gridBagConstraintsTalFilter = new GridBagConstraints();
         gridBagConstraintsTalFilter.insets = new Insets(5, 5, 5, 5);
         gridBagConstraintsTalFilter.gridy = 2;
         gridBagConstraintsTalFilter.fill = GridBagConstraints.HORIZONTAL;
         
         GridBagConstraints gridBagConstraintsTal = new GridBagConstraints();
         gridBagConstraintsTal.insets = new Insets(5, 5, 5, 5);
         gridBagConstraintsTal.gridy = 3;
         gridBagConstraintsTal.fill = GridBagConstraints.HORIZONTAL;
         
         GridBagConstraints gridBagConstraintsSvtFilter = new GridBagConstraints();
         gridBagConstraintsSvtFilter.insets = new Insets(5, 5, 5, 5);
         gridBagConstraintsSvtFilter.gridy = 4;
         gridBagConstraintsSvtFilter.fill = GridBagConstraints.HORIZONTAL;
         
         // The filler row has weighty 1.0 and takes all spare vertical space. This keeps rows 0 to
         // 4 packed at the top; without it GridBagLayout would centre them vertically.
         GridBagConstraints gridBagConstraintsEmpty = new GridBagConstraints();
         gridBagConstraintsEmpty.insets = new Insets(5, 5, 5, 5);
         gridBagConstraintsEmpty.gridy = 5;
         gridBagConstraintsEmpty.weighty = 1.0;
         
         JPanel panel = new JPanel();
         panel.setLayout(new GridBagLayout());
         panel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

         panel.add(this.svtPanel,     gridBagConstraintsSvtActual);
         panel.add(this.kisPanel,     gridBagConstraintsSvtTarget);
         panel.add(this.talFilterPanel,  gridBagConstraintsTalFilter);
         panel.add(this.talPanel,        gridBagConstraintsTal);
         panel.add(this.svtFilterPanel,  gridBagConstraintsSvtFilter);
         panel.add(new JPanel(),      gridBagConstraintsEmpty);
         
        return(panel);
      }

      /**
       * Creates the scroll pane on the first call only; on later calls the panel argument is
       * ignored and the existing pane is returned. With no horizontal scrollbar, content wider
       * than the viewport is cut off instead of scrolled.
       */
      private JScrollPane getJScrollPane(JPanel panel)
      {
         if (this.jScrollPane == null)
         {
        	 this.jScrollPane = new JScrollPane(panel,
        			 JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
        			 JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
         }
         return this.jScrollPane;
      }

      //////////////////////////////////////////////////////////////////////////////
      // inner class TalPanel
      //////////////////////////////////////////////////////////////////////////////

      /**
       * The class TalPanel represents the TAL calculation panel. It´s built like this:
       * - checkbox 'backup' with a textfield and a button to choose a backup directory
       * - checkbox to take the ECUs from the SVT target
       * - file name panel showing the TAL file
       * - buttons 'calculate', 'save', 'edit' and 'execute'
       */
      @SuppressWarnings("serial")
	  static class TalPanel extends AbstractView
      {
         /**
          * Initialised as a field, so it exists before the constructor body calls
          * getFileNamePanel. It uses the TAL editor module key, a label from the TAL calc module
          * key and the "xml" extension; the save and edit buttons take their actions from it.
          */
         private FileHandlingSupport fileHandling = new FileHandlingSupport(this, EsysConstants.ModuleId.TALEDITORVIEW.getKey(),
               Messages.getLabel(EsysConstants.ModuleId.TALCALCVIEW.getKey()), "xml");

         /**
          * Null until setControllerTalCalculation runs; the calculate, execute and ECU actions use
          * it directly.
          */
         private ITalCalculationController controllerTalCalculation;

         private  Action actionGenerateTal;
         
         private Action actionOpenTalProcessing;
         
         private Action actionOpenBackup;
         
         private Action actionEnableBackupDir;
         
         private Action actionEnableEcusFromSvt;
         
         /**
          * Directory last picked in selectBackupSource; null until one is picked.
          * GenerateTalAction refuses to run with the backup box checked while this is null.
          */
         private File backupData;
         
         private JTextField jTextFieldBackup;
         
         private JCheckBox jCheckBoxBackup;
         
         private JCheckBox jCheckBoxECUausSVT;

         private JLabel jLabelBackup;

         /**
          * Start directory for the backup chooser; selectBackupSource fills it with
          * Path.Home/Backup on first use.
          */
         private File currentDirectory;

         /**
          * The actions are built before initialize because the button and checkbox getters bind
          * them. The two checkbox actions are enabled explicitly, while actionOpenBackup keeps its
          * default state until enableBackupDirUsage is called.
          */
         public TalPanel(Frame frame)
         {
            super(frame, "TAL");
            this.fileHandling.getFileNamePanel().setFileNameLabel("TAL:");
            this.actionGenerateTal = new GenerateTalAction();
            this.actionOpenTalProcessing = new OpenTalProcessingAction();
            this.actionEnableBackupDir = new EnableBackupDirAction();
            this.actionEnableBackupDir.setEnabled(true);
            this.actionEnableEcusFromSvt = new EnableEcusFromSvtAction();
            this.actionEnableEcusFromSvt.setEnabled(true);
            this.actionOpenBackup = new OpenBackupAction();
            initialize();
         }

         /**
          *  This method initializes this
          */
         private void initialize()
         {
            // Options strip on top, then the file name and command buttons below.
            this.setLayout(new BorderLayout());
            this.add(getJPanel2(), BorderLayout.NORTH);
            this.add(getJPanel1(), BorderLayout.SOUTH);
         }

         private JButton getJButtonTalCalculate()
         {
            JButton jButtonTalCalculate = new JButton();
            jButtonTalCalculate.setAction(this.actionGenerateTal);
            // Absolute bounds are needed because the button sits in jPanel17, whose layout is
            // null.
            jButtonTalCalculate.setBounds(new Rectangle(5, 5, 96, 21));
            return jButtonTalCalculate;
         }

         private JButton getJButtonTALSave()
         {
            JButton jButtonTALSave = new JButton();
            // Reuses the save-as action from fileHandling. setAction copies the action's text and
            // icon, so the label is overridden and the icon cleared afterwards.
            jButtonTALSave.setAction(this.fileHandling.getActionSaveAs());
            jButtonTALSave.setText(Messages.getString("gui.SAVE"));
            jButtonTALSave.setIcon(null);
            jButtonTALSave.setBounds(new Rectangle(105, 5, 111, 21));
            return jButtonTALSave;
         }

         private JButton getJButtonTALEdit()
         {
            JButton jButtonTALEdit = new JButton();
            jButtonTALEdit.setAction(this.fileHandling.getActionOpenWithModule());
            jButtonTALEdit.setText(Messages.getString("gui.EDIT"));
            jButtonTALEdit.setBounds(new Rectangle(220, 5, 96, 21));
            return jButtonTALEdit;
         }

         private JButton getJButtonTALExecute()
         {
            JButton jButtonTALExecute = new JButton();
            jButtonTALExecute.setAction(this.actionOpenTalProcessing);
            jButtonTALExecute.setBounds(new Rectangle(320, 5, 111, 21));
            return jButtonTALExecute;
         }

         private JPanel getJPanel1() {
            JPanel jPanel1 = new JPanel();
            jPanel1.setLayout(new BorderLayout());
            jPanel1.add(this.fileHandling.getFileNamePanel(), BorderLayout.NORTH);
            jPanel1.add(getJPanel17(), BorderLayout.CENTER);
            return jPanel1;
         }

         private JPanel getJPanel2()
         {
            JPanel jPanel2 = new JPanel();
            // The null layout relies on setBounds. A preferred height of 55 fits the two checkbox
            // rows at y 5 and y 30 of height 21 (30 + 21 = 51). The width of 25 is only a minimum,
            // since the parent BorderLayout stretches it.
            jPanel2.setLayout(null);
            jPanel2.setPreferredSize(new Dimension(25, 55));
            jPanel2.setMinimumSize(new Dimension(25, 55));
            jPanel2.add(getJCheckBoxBackup(), null);
            jPanel2.add(getJCheckBoxECUausSVT(), null);
            jPanel2.add(getJLabelBackup(), null);
            jPanel2.add(getJTextFieldBackup(), null);
            jPanel2.add(getJButtonBackup(), null);
            return jPanel2;
         }
    	 
         /**
          * Created lazily; the backup and generate actions read the jCheckBoxBackup field
          * directly, so this getter must have run first, which initialize ensures.
          */
         private JCheckBox getJCheckBoxBackup() {
    	   if (this.jCheckBoxBackup == null) {
    		 this.jCheckBoxBackup = new JCheckBox();
                 this.jCheckBoxBackup.setAction(this.actionEnableBackupDir);
                 this.jCheckBoxBackup.setBounds(new Rectangle(0, 5, 140, 21));
    	   }
            return this.jCheckBoxBackup;
         }

         /**
          * Public and lazily created, so the same checkbox instance is returned to any caller.
          */
         public JCheckBox getJCheckBoxECUausSVT() {
                 if (this.jCheckBoxECUausSVT == null) {
                   this.jCheckBoxECUausSVT = new JCheckBox();
                   this.jCheckBoxECUausSVT.setAction(this.actionEnableEcusFromSvt);
                   this.jCheckBoxECUausSVT.setBounds(new Rectangle(0, 30, 140, 21));
                 }
                 return this.jCheckBoxECUausSVT;
         }

         private  JLabel getJLabelBackup() {
    	   if (this.jLabelBackup == null) {
                 this.jLabelBackup = new JLabel();
                 this.jLabelBackup.setBounds(new Rectangle(150, 5, 70, 21));
                 this.jLabelBackup.setText(Messages.getString("TalCalculationControlsView.backup.label"));
    	   }
            return this.jLabelBackup;
         }

         /**
          * Read-only; its text is set only by selectBackupSource when a directory is accepted.
          */
         private JTextField getJTextFieldBackup()
         {
    	   if (this.jTextFieldBackup == null) {
    		 this.jTextFieldBackup = new JTextField();
    		 this.jTextFieldBackup.setBounds(new Rectangle(230, 5, 250, 21));
    	     this.jTextFieldBackup.setEditable(false);
   	   }  
              return this.jTextFieldBackup;
         }
         
         
         /**
          * A new button is built on each call, bound to the shared open-backup action, which holds
          * the enabled state.
          */
         private JButton getJButtonBackup()
         {
            JButton jButtonBackup = new JButton();
    	    jButtonBackup.setAction(this.actionOpenBackup);
    	    jButtonBackup.setBounds(new Rectangle(490, 5, 30, 21));
            return jButtonBackup;
         }
      
         private class OpenBackupAction extends AbstractGuiAction
         {
   	          protected OpenBackupAction()
   	          {
            	     super();
            	     this.putValue(NAME, Messages.getString("TalCalculationControlsView.openBackup.name"));
            	     this.putValue(SHORT_DESCRIPTION, Messages.getString("TalCalculationControlsView.openBackup.description"));
            	  }
            	
            	  protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException
            	  {
            	     selectBackupSource();
                  }
         }

         /**
          * The chooser allows directories only. Cancelling changes nothing. A path that does not
          * exist throws G031 before any field is touched, so the text field and backupData keep
          * their previous values. On success the chooser's current directory is kept for the next
          * call.
          */
         private void selectBackupSource()
         throws EsysException
         {             
        	 JFileChooser fc = new JFileChooser();
	  	     fc.setDialogTitle(Messages.getString("TalCalculationControlsView.selectBackup.title"));
        	 if (this.currentDirectory == null) {
        		 this.currentDirectory = new File(PropertyManager.getProperty("Path.Home"), "Backup");
        	 }
     	     
        	 fc.setCurrentDirectory(this.currentDirectory);
      	     fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
      	     int returnVal = fc.showOpenDialog(this);
      	     if (returnVal == JFileChooser.APPROVE_OPTION) {
      	        File file = fc.getSelectedFile();
      	        if (!file.exists()) {
       	          throw new EsysException("G031", new Object[] { file.getAbsolutePath() });
       	        }
      	        String filename = file.getAbsolutePath();
      	        this.getJTextFieldBackup().setText(filename);
      	        
      	        this.backupData = file;
      	        this.currentDirectory = fc.getCurrentDirectory();
    	     } 
          }
          
         /**
          * This method initializes jPanel17.
          * It groups the TAL command buttons 'execute', 'calculate', 'save'
          * and 'edit'.
          * 
          * @return a JPanel holding the TAL command buttons
          */
         private JPanel getJPanel17()
         {
            JPanel jPanel17 = new JPanel();
            jPanel17.setLayout(null);
            // A height of 30 fits the 21-pixel buttons placed at y 5. They are added in a
            // different order from how they appear; by x position they read calculate (5), save
            // (105), edit (220), execute (320).
            jPanel17.setPreferredSize(new Dimension(25, 30));
            jPanel17.setMinimumSize(new Dimension(25, 30));
            jPanel17.add(getJButtonTALExecute(), null);
            jPanel17.add(getJButtonTalCalculate(), null);
            jPanel17.add(getJButtonTALSave(), null);
            jPanel17.add(getJButtonTALEdit(), null);
            return jPanel17;
         }

         /**
          * A progress action, so generateTal gets a monitor it can report to.
          */
         private class GenerateTalAction extends AbstractGuiProgressAction
         {
            public GenerateTalAction()
            {
               super();
               this.putValue(NAME, Messages.getString("gui.CALC"));
               this.putValue(SHORT_DESCRIPTION, Messages.getString("TALCalculateView.Use"));
            }


            protected final void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor)
                  throws EsysException
            {
               // A JCheckBox updates its selection before firing, so this reads the state the user
               // sees.
               if (TalPanel.this.jCheckBoxBackup.isSelected()) 
	       {
                 // The backup option is checked but no directory has been chosen, so it fails with
                 // G032 before the controller is called.
                 if (TalPanel.this.backupData == null) {
                     throw new EsysException("G032");
                 }
            	       // With the backup option checked, the chosen directory goes to the
            	       // controller; when it is unchecked, null is passed instead.
            	       TalPanel.this.controllerTalCalculation.generateTal(monitor, TalPanel.this.backupData);
               } else {
            	       TalPanel.this.controllerTalCalculation.generateTal(monitor, null);
               }
               
               // This only runs if generateTal returned normally. Warnings from the TAL logic are
               // turned into a message by the error handler and shown in a dialog; null means
               // there is nothing to show.
               EsysException warn = TalPanel.this.controllerTalCalculation.getTalLogic().createWarnings();
               if (warn != null) {
              	 DialogUtil.showMsgDialog(TalPanel.this.getFrame(), EsysFactory.createErrorHandler().handle(warn));
               }
            }
         }

         private class OpenTalProcessingAction extends AbstractGuiAction {
        	
        	protected OpenTalProcessingAction()
            {
               super();
               this.putValue(SHORT_DESCRIPTION, Messages.getString("gui.OPENMO"));
               this.putValue(NAME, Messages.getString("TALCalculateView.2"));
            }
        	
        	protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException
			{
        		// Reads the outer panel's controller field, which must already be set.
        		controllerTalCalculation.openTalProcessing(monitor);
			}
         }
         
         protected final Action getActionGenerateTal()
         {
            return this.actionGenerateTal;
         }
         
         /**
          * Links both ways: the panel keeps the controller, and the controller is handed this
          * panel.
          */
         protected final void setControllerTalCalculation(final ITalCalculationController controller)
         {
            this.controllerTalCalculation = controller;
            this.controllerTalCalculation.setTalPanel(this);
         }

         /**
          * Links both ways: the support gets the controller, and the controller gets the same
          * support instance back.
          */
         protected final void setControllerFileHandling(final IFileHandlingController controller)
         {
            this.fileHandling.setControllerFileHandling(controller);
            controller.setSupport(this.fileHandling);
         }
         
         public final Action getActionOpenTalProcessing() {
			return actionOpenTalProcessing;
		 }

         private class EnableBackupDirAction extends AbstractGuiAction
         {
    	      public EnableBackupDirAction()
   	          {
                 super();
                 this.putValue(NAME, Messages.getString("TalCalculationControlsView.backup.checkbox.name"));
                 this.putValue(SHORT_DESCRIPTION, Messages.getString("TalCalculationControlsView.backup.checkbox.description"));
              }
            	
              protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException
              {
    	           // Passes the checkbox state after the toggle, so the browse action and field
    	           // colour follow the tick mark.
    	           TalPanel.this.enableBackupDirUsage(TalPanel.this.jCheckBoxBackup.isSelected());
              }
         }

         private class EnableEcusFromSvtAction extends AbstractGuiAction
         {
            public EnableEcusFromSvtAction()
            {
               super();
               this.putValue(NAME,Messages.getString("TalCalculationControlsView.ECUsausSVTsoll.checkbox.name"));
               this.putValue(SHORT_DESCRIPTION, Messages.getString("TalCalculationControlsView.ECUsausSVTsoll.checkbox.description"));
            }
                
            protected void doActionPerformed(final ActionEvent e, final IProgressMonitor monitor) throws EsysException
  	        {
   		      // The ECU option is passed to the controller on every toggle; any EsysException from
   		      // it propagates through the action.
   		      TalPanel.this.enableEcusFromSvt(TalPanel.this.jCheckBoxECUausSVT.isSelected());
  	        }
         }
         

         /**
          * Enables or disables the browse action and switches the text field background between
          * the window and control system colours to show it as active or inactive. The field stays
          * non-editable either way.
          */
         private void enableBackupDirUsage(boolean enable) {
        	  this.actionOpenBackup.setEnabled(enable);
        	  if (enable) {
        		 this.getJTextFieldBackup().setBackground(SystemColor.window);
        	  } else {
        		 this.getJTextFieldBackup().setBackground(SystemColor.control);
        	  }
         }

         /**
          * Turns the checkbox state into one of two controller calls; nothing is stored in the
          * panel itself.
          */
         private void enableEcusFromSvt(boolean enable) throws EsysException
         {                  
            if (enable) {
            	this.controllerTalCalculation.enableOptionEcusFromSvt();
            } else {
            	this.controllerTalCalculation.disableOptionEcusFromSvt();
            }
         }

      }
      
      
      
      
 }
