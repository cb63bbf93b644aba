/*
 * Drives a tree editor for TAL documents: the base tree controller builds the view through
 * createTreeView, the logic through createLogic (a TalLogic) and the nodes as TalTreeNode, while
 * this class adds TAL-specific behaviour on top. The constructor wires the view, a "from file"
 * context submenu and a FilterModel that lists every TAL line type. Selection changes switch the
 * "create from file" actions on or off, and createSgbmidFromFile turns a chosen SWE file name into
 * new tree entries through SgbmidHandler. The filter dialog edits the FilterModel, and
 * setFilterModel turns its deselected types into node filters on the tree root. The nested file
 * handling controller also checks the execution status of the TAL lines during validation.
 */
package com.torvatec.esys.gui.tal.taleditor.controller;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.EsysPreconditions;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.format.IFormat;
import com.torvatec.esys.commons.format.SimpleEnumerationFormat;
import com.torvatec.esys.commons.format.TProcessClassTalSimpleFormat;
import com.torvatec.esys.commons.util.FilterModel;
import com.torvatec.esys.commons.util.FilterType;
import com.torvatec.esys.domain.FileNameUtils;
import com.torvatec.esys.domain.ILogicXml;
import com.torvatec.esys.domain.base.AccessUtils;
import com.torvatec.esys.domain.base.tal.TalUtils;
import com.torvatec.esys.domain.jaxb.tal.TBLFlashTA;
import com.torvatec.esys.domain.jaxb.tal.TCDDeployTA;
import com.torvatec.esys.domain.jaxb.tal.TEcuMirrorDeployTA;
import com.torvatec.esys.domain.jaxb.tal.TExecutionStatus;
import com.torvatec.esys.domain.jaxb.tal.TFlashEraseRoutineInfo;
import com.torvatec.esys.domain.jaxb.tal.TGatewayTableDeployTA;
import com.torvatec.esys.domain.jaxb.tal.THDDUpdateTA;
import com.torvatec.esys.domain.jaxb.tal.THWDeinstallTA;
import com.torvatec.esys.domain.jaxb.tal.THWInstallTA;
import com.torvatec.esys.domain.jaxb.tal.TIBADeployTA;
import com.torvatec.esys.domain.jaxb.tal.TSGBMIdentifier;
import com.torvatec.esys.domain.jaxb.tal.TSWDeployTA;
import com.torvatec.esys.domain.jaxb.tal.TTA;
import com.torvatec.esys.domain.jaxb.tal.TTalLine;
import com.torvatec.esys.domain.jaxb.tal.Tal;
import com.torvatec.esys.domain.pdx.ODXFileManager;
import com.torvatec.esys.domain.pdx.SWEDetailInfo;
import com.torvatec.esys.domain.tal.TExecutionStatusUtils;
import com.torvatec.esys.domain.tal.TalLogic;
import com.torvatec.esys.gui.AbstractTreeController;
import com.torvatec.esys.gui.AbstractTreeView;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.EditingTreeSupport;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.InvalidContentException;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;
import com.torvatec.esys.gui.component.ObjectFilter;
import com.torvatec.esys.gui.component.TypeFilter;
import com.torvatec.esys.gui.tal.TalObjectUtils;
import com.torvatec.esys.gui.tal.TalTreeNode;
import com.torvatec.esys.gui.tal.taleditor.view.TalEditorAutofillDialog;
import com.torvatec.esys.gui.tal.taleditor.view.TalEditorFileNamePanel;
import com.torvatec.esys.gui.tal.taleditor.view.TalEditorFilterDialog;
import com.torvatec.esys.gui.tal.taleditor.view.TalEditorView;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.tree.DefaultTreeModel;

/**
 * Manages a TalEditorView and all interactions for its members.
 */
public class TalEditorController extends AbstractTreeController implements IModuleController {

   /**
    * The view this controller takes care of.
    */
   private TalEditorView tv;
   /**
    * The filepanel of the view
    */
   private TalEditorFileNamePanel filnamePanel;

   /**
    * The filter model is responsible for the content of the filter list of the
    * filter dialog
    */
   private FilterModel filterModel;

   /**
    * Create a new controller for TalEditor and activate it
    * @param frame  the main frame
    */
   public TalEditorController(final Frame frame) {
      // tv is assigned only in createTreeView, so the calls below depend on the base constructor
      // having created the view; tv must stay without an initializer, because an explicit "= null"
      // would run after super() and clear it again.
      super(frame);
      tv.setControllerEditingText(this);
      tv.setControllerEditingTree(this);

      tv.addSelectionListener(this);
      // Registering for EP_POST_EXECUTE is what makes execute below run after file operations and
      // refresh the file name panel actions.
      getControllerFileHandling().registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
      // filnamePanel is stored only when the view has file handling support with a file name
      // panel; execute, setFilterModel and enableFilter later use it without a null check.
      FileHandlingSupport support = ((TalEditorView) getView()).getFileHandlingSupport();
      if (support != null) {
         if(support.getFileNamePanel() != null){
            filnamePanel = (TalEditorFileNamePanel) support.getFileNamePanel();
            filnamePanel.setController(this);
         }
      }
      tv.setController(this);
      // Each entry of this context submenu starts creating one TA type from a file;
      // selectionChanged later enables only the entry that matches the selected node.
      JMenu submenu = new JMenu(Messages.getString("TalController.submenu.fromfile")); //$NON-NLS-1$
      submenu.add(tv.getActionCreateBlFlashFromFile());
      submenu.add(tv.getActionCreateCDDeployFromFile());
      submenu.add(tv.getActionCreateHDDUpdateFromFile());
      submenu.add(tv.getActionCreateHwDeinstallFromFile());
      submenu.add(tv.getActionCreateHwInstalFromFile());
      submenu.add(tv.getActionCreateIBADeployFromFile());
      submenu.add(tv.getActionCreateSWDeployFromFile());
      submenu.add(tv.getActionCreateGatewayTableDeployFromFile());
      submenu.add(tv.getActionCreateEcuMirrorDeployFromFile());
      tv.addContextMenu(submenu);
      
      filnamePanel.setPreferredSize(new Dimension(500, 120));
      
      // Filtering
      filterModel = new FilterModel();
      // All fifteen TAL line types start out selected, which means visible. setFilterModel hides
      // only the types whose selection is later cleared.
      filterModel.addType("IdBackup", TTalLine.IdBackup.class, true);
      filterModel.addType("HwDeinstall", TTalLine.HwDeinstall.class, true);
      filterModel.addType("HwInstall", TTalLine.HwInstall.class, true);
      filterModel.addType("BlFlash", TTalLine.BlFlash.class, true);
      filterModel.addType("SwDeploy", TTalLine.SwDeploy.class, true);
      filterModel.addType("EcuActivate", TTalLine.EcuActivate.class, true);
      filterModel.addType("EcuPoll", TTalLine.EcuPoll.class, true);
      filterModel.addType("EcuMirrorDeploy", TTalLine.EcuMirrorDeploy.class, true);
      filterModel.addType("IdRestore", TTalLine.IdRestore.class, true);
      filterModel.addType("CdDeploy", TTalLine.CdDeploy.class, true);
      filterModel.addType("FscDeploy", TTalLine.FscDeploy.class, true);
      filterModel.addType("SfaDeploy", TTalLine.SfaDeploy.class, true);
      filterModel.addType("IBADeploy", TTalLine.IBADeploy.class, true);
      filterModel.addType("HDDUpdate", TTalLine.HDDUpdate.class, true);
      filterModel.addType("GatewayTable", TTalLine.GatewayTableDeploy.class, true);
    }

   /**
   * @see com.torvatec.esys.gui.IModuleController#extendMenu()
   */
   @Override
   public Action[][] extendMenu() {
      // Builds two menu groups, file actions and edit actions, where null entries inside a group
      // mark separators; the third group is null.
      final DefaultFileHandlingController fhController = getControllerFileHandling();
      final FileHandlingSupport support = fhController.getFileHandlingSupport();
      final EditingTreeSupport copy = tv.getEditingSupport();
      return new Action[][] { {support.getActionNew(), support.getActionOpen(), support.getActionOpenRecent(),
            support.getActionClose(), null, support.getActionSave(), support.getActionSaveAs(),},
            {copy.getActionCut(), copy.getActionCopy(), copy.getActionPaste(), null, copy.getActionDelete(),},
            null };
   }

   /**
    * @see com.torvatec.esys.gui.AbstractTreeController#getDataDirectory()
    */
   @Override
   protected final String getDataDirectory() {
      return "TAL"; //$NON-NLS-1$
   }

   /**
    * @see com.torvatec.esys.gui.AbstractTreeController#execute(java.lang.Object, com.torvatec.esys.gui.commons.ExtensionPoint, java.lang.Object)
    */
   @Override
   public final void execute(final Object source, final ExtensionPoint extensionPoint, final Object param) throws EsysException {
      // The base handling runs first. Afterwards, on EP_POST_EXECUTE only, every search, collapse,
      // expand, filter and autofill action of the file name panel is enabled exactly when a file
      // is open.
      super.execute(source, extensionPoint, param);
      if (ExtensionPoint.EP_POST_EXECUTE.equals(extensionPoint)) {
         final boolean open = getControllerFileHandling().isFileOpen();
        
         filnamePanel.enableTextSearch(open);
         filnamePanel.getActionSearch().setEnabled(open);
         filnamePanel.getActionCollapse().setEnabled(open);
         filnamePanel.getActionExpand().setEnabled(open);
         filnamePanel.getActionFilter().setEnabled(open);
         filnamePanel.getActionFilterCheck().setEnabled(open);
         filnamePanel.getActionAutofill().setEnabled(open);
         
      }
   }

   /**
    * @see com.torvatec.esys.gui.AbstractTreeController#selectionChanged(com.torvatec.esys.gui.component.DefaultValidatingTreeNode[])
    */
   @Override
   public void selectionChanged(final DefaultValidatingTreeNode[] selectedNodes) {
      super.selectionChanged(selectedNodes);
      // With no selection or a multi-selection, the method returns early and the create actions
      // keep whatever enabled state they had before.
      if (selectedNodes == null || selectedNodes.length != 1) {
         return;   // no single node selected
      }
      Object userObj = selectedNodes[0].getUserObject();
      if (userObj == null) {
         return;
      }
      boolean createCDDeployTaEnabled = false;
      if (userObj instanceof TTalLine.CdDeploy) {
         // A CdDeploy node enables CD deploy creation unless the node stands for its
         // "ExpectedSGBMIDs" property; for example, selecting the line itself enables it, and
         // selecting its ExpectedSGBMIDs entry does not.
         createCDDeployTaEnabled = !"ExpectedSGBMIDs".equals(selectedNodes[0].getUserObjectPropertyName());
      }
      tv.getActionCreateBlFlashFromFile().setEnabled(userObj instanceof TTalLine.BlFlash);
      tv.getActionCreateCDDeployFromFile().setEnabled(createCDDeployTaEnabled);
      tv.getActionCreateHDDUpdateFromFile().setEnabled(userObj instanceof TTalLine.HDDUpdate);
      tv.getActionCreateHwDeinstallFromFile().setEnabled(userObj instanceof TTalLine.HwDeinstall);
      tv.getActionCreateHwInstalFromFile().setEnabled(userObj instanceof TTalLine.HwInstall);
      tv.getActionCreateIBADeployFromFile().setEnabled(userObj instanceof TTalLine.IBADeploy);
      tv.getActionCreateSWDeployFromFile().setEnabled(userObj instanceof TTalLine.SwDeploy);
      tv.getActionCreateEcuMirrorDeployFromFile().setEnabled(userObj instanceof TTalLine.EcuMirrorDeploy);
      boolean createGwtbEnabled = false;
      // Gateway table creation is enabled only while the selected GatewayTableDeploy line has no
      // TA yet, so a line holds at most one TA created this way.
      if (userObj instanceof TTalLine.GatewayTableDeploy) {
         createGwtbEnabled = ((TTalLine.GatewayTableDeploy) userObj).getGatewayTableDeployTA() == null;
      }
      tv.getActionCreateGatewayTableDeployFromFile().setEnabled(createGwtbEnabled);
   }

   /**
    * @see com.torvatec.esys.gui.AbstractTreeController#insertNew(com.torvatec.esys.gui.component.DefaultValidatingTreeNode, java.lang.String)
    */
   @Override
   public DefaultValidatingTreeNode insertNew(final DefaultValidatingTreeNode nodeSelected, final String propertyName) {
      // After the base class inserts the node, the new node is expanded only when its user object
      // is one of the listed TAL line types, a TFlashEraseRoutineInfo or any TTA; other new nodes
      // stay as the base left them.
      final DefaultValidatingTreeNode newNode = super.insertNew(nodeSelected, propertyName);
      Object userObj = newNode.getUserObject();
      if (userObj instanceof TTalLine.CdDeploy || userObj instanceof TTalLine.SwDeploy
            || userObj instanceof TTalLine.GatewayTableDeploy || userObj instanceof TTalLine.BlFlash
            || userObj instanceof TTalLine.FscDeploy || userObj instanceof TTalLine.HDDUpdate
            || userObj instanceof TTalLine.HwDeinstall || userObj instanceof TTalLine.HwInstall
            || userObj instanceof TTalLine.EcuActivate || userObj instanceof TTalLine.EcuPoll
            || userObj instanceof TTalLine.EcuMirrorDeploy || userObj instanceof TTalLine.IdBackup
            || userObj instanceof TTalLine.IdRestore || userObj instanceof TTalLine.IBADeploy
            || userObj instanceof TFlashEraseRoutineInfo
            || userObj instanceof TTA) {

         expand(-1, newNode);
      }
      return newNode;
   }

   /**
    * @see com.torvatec.esys.gui.AbstractTreeController#createTreeView(java.awt.Frame, java.lang.String)
    */
   @Override
   protected final AbstractTreeView createTreeView(final Frame frame, final String title) {
      // The title parameter is not used; the created view is kept in tv so the rest of the
      // controller can reach its actions.
      tv = new TalEditorView(frame);
      return tv;
   }

   /**
    * @see com.torvatec.esys.gui.AbstractTreeController#createLogic()
    */
   @Override
   protected final ILogicXml createLogic() {
      return new TalLogic();
   }

   /**
    * @see com.torvatec.esys.gui.AbstractTreeController#getModelType()
    */
   @Override
   protected final Class getModelType() {
      return Tal.class;
   }

   /**
    * @see com.torvatec.esys.gui.AbstractTreeController#getTreeNodeType()
    */
   @Override
   protected final Class getTreeNodeType() {
      return TalTreeNode.class;
   }

   /**
    * @see com.torvatec.esys.gui.IModuleController#getView()
    */
   @Override
   public final Component getView(){
      return tv;
   }
   
   public final void expand(){ 
      // expand() and collapse() both start from the tree root and differ only in the level passed,
      // 2 for expanding and 1 for collapsing.
      DefaultValidatingTreeNode node = (DefaultValidatingTreeNode) getTree().getModel().getRoot();
      expand(2, node);
   }
   
   public final void collapse(){
      DefaultValidatingTreeNode node = (DefaultValidatingTreeNode) getTree().getModel().getRoot();
      expand(1, node);
   }

   public final void filter(){
      
      // The dialog receives this controller and the current filterModel; the dialog code is not
      // shown here.
      TalEditorFilterDialog fd = new TalEditorFilterDialog((AbstractView) getView(), this, filterModel);
      fd.setVisible(true);
      
   }
   
   public final void autofill(){
      
      // The autofill dialog gets only the view, not this controller.
      TalEditorAutofillDialog afd = new TalEditorAutofillDialog((AbstractView) getView());
      afd.setVisible(true);
      
   }

   /**
    * @return Returns the filterModel.
    */
   public final FilterModel getFilterModel() {
      return filterModel;
   }

   /**
    * @param filterModel The filterModel to set.
    */
   public final void setFilterModel(final FilterModel filterModel) {
      // Deselected types are collected as types to hide. The names of the selected types are
      // joined for display, each followed by "; ". For example, if only BlFlash is deselected, the
      // set holds BlFlash and the text lists the other fourteen names.
      this.filterModel = filterModel;

      // update filter
      final Set<FilterType> filterTypeSet = new HashSet<FilterType>();
      final StringBuilder text = new StringBuilder();
      final Enumeration<?> e = filterModel.getTypes();
      while(e.hasMoreElements()) {
         final FilterType ft = (FilterType) e.nextElement();
         if(!ft.isSelected()){
            filterTypeSet.add(ft);
         } else {
            text.append(ft.getName());
            text.append("; ");
         }
      }
      
      // When nothing is hidden, the panel's filter text is reset instead of showing the full list
      // of type names.
      if(filterTypeSet.isEmpty()) {
         filnamePanel.resetFilterText();
      }else {
         filnamePanel.setFilterText(text.toString());
      }
      // updateModel also runs with an empty set, and then it installs only the object filters it
      // collects with no type filters active.
      this.updateModel(filterTypeSet);
   }

   /**
    * Works in two passes: it applies type filters for the hidden types, uses them to find which
    * TAL line nodes to hide, and then swaps them for object filters on those nodes. Nothing
    * happens while the tree has no model.
    */
   private void updateModel(final Set<FilterType> filterTypeSet) {
      final DefaultTreeModel treemodel = (DefaultTreeModel) getTree().getModel();
      if (treemodel != null) {
         final DefaultValidatingTreeNode root = (DefaultValidatingTreeNode) treemodel.getRoot();
         // Filters from any earlier call are dropped first, so only the types in the current set
         // take effect.
         root.clearFilters();
         for (final FilterType ft : filterTypeSet) {
            root.addFilter(new TypeFilter(ft.getObj()));
         }

         // Filtering is switched on only for the scan below, and the user's earlier on/off state
         // is restored afterwards.
         final boolean isFilterEnabled = root.isFilterEnabled();
         root.setFilterEnabled(true);
         final List<Object> objectsToFilter = new ArrayList<Object>();
         // A direct child of the root is collected when the text of its first child contains
         // "TalLine" and it reports fewer than 9 children while the type filters are active;
         // getChildAt(0) assumes that every root child has at least one child.
         for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getChildAt(0).toString().contains("TalLine")
                  && root.getChildAt(i).getChildCount() < 9) {
               objectsToFilter.add(root.getChildAt(i));
            }
         }
         // The type filters are removed again, so from here on the root filters by object
         // identity, one ObjectFilter per collected node.
         root.setFilterEnabled(isFilterEnabled);
         root.clearFilters();
         for (final Object o : objectsToFilter) {
            root.addFilter(new ObjectFilter(o));
         }

         // The tree is told that its structure changed so it redraws with the new filters.
         nodeStructureChanged();
      }
   }

   public final void enableFilter(final boolean enabled) {
      final DefaultTreeModel treemodel = (DefaultTreeModel) getTree().getModel();
      final DefaultValidatingTreeNode root = (DefaultValidatingTreeNode) treemodel.getRoot();
      // Switches filtering on the root on or off without changing which filters are installed,
      // then refreshes the tree.
      root.setFilterEnabled(enabled);
      nodeStructureChanged();
      
   }

   /**
    * Creates a new sgbm-id from an existing .swe-file. 
    * @param node                     the containing element
    * @param propertyName             the property of the parent node
    * @param addSgbmidToList          indicates if the sgbm-id is added to the list of the property
    * @param dir                      the directory the file chooser starts in
    * @throws EsysException           if the file name or its target bootloader is invalid
    */
   public final void createSgbmidFromFile(final DefaultValidatingTreeNode node, final String propertyName,
         final boolean addSgbmidToList, final File dir) throws EsysException {
      // node is required to be non-null. Canceling the file chooser returns without any change to
      // the tree.
      EsysPreconditions.nonNull(node);
      final JFileChooser fc = new JFileChooser();
      fc.setDialogTitle(Messages.getString("TalController.choosefile.title"));
      fc.setCurrentDirectory(dir);
      fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
      if (fc.showOpenDialog(getView()) != JFileChooser.APPROVE_OPTION) {
         return;   // open dialog canceled
      }
      final String filename = fc.getSelectedFile().getName();
      // Element 1 of the parsed name parts is used as the process class; the other parts go
      // unchanged to SgbmidHandler.
      final String[] nameparts = FileNameUtils.parseSweFileName(filename);
      String processClass = nameparts[1].toUpperCase();
      final IFormat format = new SimpleEnumerationFormat(
            TProcessClassTalSimpleFormat.valuesSorted(), new TProcessClassTalSimpleFormat());
      try {
         // The upper-cased process class has to parse as one of the sorted TAL process class
         // values; a failed parse of any kind becomes EsysException G111 with the process class as
         // its argument.
         format.parseObject(processClass);
      } catch (final Exception e) {  // checkstyle:ignore
         throw new EsysException("G111", new Object[] {processClass} ); //$NON-NLS-1$
      }
      
      // BLUP and FLUP files also need a target bootloader from the SWE details. An empty value
      // raises G144 with the file name.
      if ("blup".equalsIgnoreCase(processClass) || "flup".equalsIgnoreCase(processClass)) {
         final SWEDetailInfo sweInfo = ODXFileManager.getSweDetailInfo(fc.getSelectedFile());
         final String targetBtld = sweInfo.getTargetBootloader();
         if (targetBtld.length() == 0) {
            throw new EsysException("G144", new Object[] { filename });
         }
         // The target bootloader is lower-cased and given a ".msr" ending so the same file name
         // parser can split it; its process class part has to be BTLD, otherwise G145 is raised.
         final String[] namepartsBtld = FileNameUtils.parseSweFileName(targetBtld.toLowerCase() + ".msr");
         if (!"BTLD".equalsIgnoreCase(namepartsBtld[1])) {
            throw new EsysException("G145", new Object[] { targetBtld });
         }
         final IChangeUserObjectHandler handler = new SgbmidHandler(nameparts);
         // The BL flash entry is always added to the list form of the property, whatever
         // addSgbmidToList says, and its user object is then treated as a TBLFlashTA.
         final TalTreeNode blFlashNode = (TalTreeNode) insertNew(node, AccessUtils.listProperty(propertyName), handler);
         final TSGBMIdentifier btldSgbmid = TalUtils.createTSGBMIdentifier();
         TalUtils.setSgbmid(btldSgbmid, namepartsBtld);
         final TBLFlashTA blFlashTA = (TBLFlashTA) blFlashNode.getUserObject();
         blFlashTA.setContainedBootloader(btldSgbmid);
         // After the contained bootloader SGBM id is set on the TA, a matching
         // "ContainedBootloader" child node is added by hand so the tree shows the new value.
         blFlashNode.add(((TalTreeNode) node).createTreeNodeTSGBMIdentifier(
               blFlashTA.getContainedBootloader(), "ContainedBootloader", true)); //$NON-NLS-1$
      } else {
         // For every other process class, the new entry goes into the list form of the property
         // only when addSgbmidToList is true; otherwise it goes into the plain property.
         final IChangeUserObjectHandler handler = new SgbmidHandler(nameparts);
         String name = propertyName;
         if (addSgbmidToList) {
            name = AccessUtils.listProperty(propertyName);
         }
         insertNew(node, name, handler);
      }
   }

   /**
    * @see com.torvatec.esys.gui.AbstractTreeController#createFileHandlingController()
    */
   @Override
   protected DefaultFileHandlingController createFileHandlingController() {
      // The nested controller gets the TAL logic, the Tal model type and the "TAL" data directory
      // from the methods above.
      return new MyTreeFileHandlingController(getLogic(), getModelType(), getDataDirectory());
   }
   
   
   
   /**
    * The sgbm-id name parser for new sgbm-ids which should be generated from
    * existing swe files.
    */
   private static class SgbmidHandler implements IChangeUserObjectHandler {

      /**
       * The name parts which are used to set the sgbm-id.
       */
      private final String[] nameparts;

      /**
       * Create a new handler for filling/modifying new created sgbm-ids.
       * @param sgbmidToSet the name parts of the sgbm-id to set
       */
      public SgbmidHandler(final String[] sgbmidToSet) {
         nameparts = sgbmidToSet;
      }

      /**
       * @see com.torvatec.esys.gui.AbstractTreeController.IChangeUserObjectHandler#handle(java.lang.Object)
       */
      @Override
      public Object handle(final Object userObject) {
         // Reads the SGBM id of the nine listed TA types, and any other user object is returned
         // untouched. The id is filled in place from the name parts, and the same object is
         // returned.
         TSGBMIdentifier sgbmid;
         if (userObject instanceof TCDDeployTA) {
            sgbmid = ((TCDDeployTA) userObject).getSgbmid();
         } else if (userObject instanceof TSWDeployTA) {
            sgbmid = ((TSWDeployTA) userObject).getSgbmid();
         } else if (userObject instanceof TIBADeployTA) {
            sgbmid = ((TIBADeployTA) userObject).getSgbmid();
         } else if (userObject instanceof TBLFlashTA) {
            final TBLFlashTA blFlashTA = (TBLFlashTA) userObject;
            sgbmid = blFlashTA.getSgbmid();
         } else if (userObject instanceof THWInstallTA) {
            sgbmid = ((THWInstallTA) userObject).getSgbmid();
         } else if (userObject instanceof THWDeinstallTA) {
            sgbmid = ((THWDeinstallTA) userObject).getSgbmid();
         } else if (userObject instanceof THDDUpdateTA) {
            sgbmid = ((THDDUpdateTA) userObject).getSgbmid();
         } else if (userObject instanceof TGatewayTableDeployTA) {
            sgbmid = ((TGatewayTableDeployTA) userObject).getSgbmid();
         } else if (userObject instanceof TEcuMirrorDeployTA) {
            sgbmid = ((TEcuMirrorDeployTA) userObject).getSgbmid();
         } else {
            return userObject;
         }
         // The existing SGBM id object of the TA is changed in place; no new id is created here.
         TalUtils.setSgbmid(sgbmid, nameparts);
         return userObject;
      }
   }
   
   /**
    * Sub class for the TreeFileHandlingController that additionally checks the
    * execution status of the TAL lines when the content is validated.
    */
   private class MyTreeFileHandlingController extends AbstractTreeController.TreeFileHandlingController {
      
     /**
      * Constructor
      * @param logic      The logic
      * @param modelType  The type of the model
      * @param dataSubDir The directory where files of this type should be opened by default
      */
      public MyTreeFileHandlingController(final ILogicXml logic, final Class<?> modelType, final String dataSubDir) {
         super(logic, modelType, dataSubDir );
      }
      
      /**
       * @see com.torvatec.esys.gui.DefaultFileHandlingController#open(File)
       */
   @Override
   public void open(final File file) throws EsysException {
      // The missing application attribute is added to the file before it is parsed, and the main
      // frame is passed along for any dialog this step shows.
      TalObjectUtils.addMissingApplicatationAttribute(file, (TalLogic) getLogic(),
           getFileHandlingSupport().getView().getFrame());
        final Tal tal = (Tal) doOpen(file);
        // The model and the view are updated even when doOpen returns null, and the current file
        // is then cleared instead of set.
        getLogic().setModel(tal);
        showInView();
        setCurrentFile(tal == null ? null : file);
        if (tal != null) {
           // The post-open steps and the EP_PARAM_EXECUTE_OPEN notification run only for a loaded
           // TAL, and that notification ends in execute of the outer controller.
           postOpen();
           postExecute(ExtensionPoint.EP_PARAM_EXECUTE_OPEN);
        }
      }

     @Override
     public void checkValidity() throws InvalidContentException {
        // The base validity checks run first; a failure there is thrown before the execution
        // status is checked.
        super.checkValidity();
        
        //Check the execution status
        final HashSet<TExecutionStatus> set = new HashSet<TExecutionStatus>();
        set.add(TExecutionStatus.EXECUTABLE);
        set.add(TExecutionStatus.INACTIVE);
        final Tal tal = (Tal) getLogic().getModel();
        // A non-null message means some line has a status other than EXECUTABLE or INACTIVE; null
        // lets validation pass without asking.
        final String msg = TExecutionStatusUtils.getDifferentStatusInTal(tal, set);
        
        if (msg != null) {
           final EsysAppException ex = new EsysAppException("G132", new Object[] { msg }, null, EsysException.MESSAGE_TYPE_QUESTION); //$NON-NLS-1$
           // The message is shown as question G132 over the outer view's frame, reached through tv
           // of the enclosing controller.
           final int result = DialogUtil.showMsgDialog(tv.getFrame(), EsysFactory.createErrorHandler().handle(ex));
           if (result != JOptionPane.YES_OPTION) {
              // Any answer other than YES, including closing the dialog, rejects the content with
              // G133.
              throw new InvalidContentException("G133", null);
           }
        }
     }
   }
}
