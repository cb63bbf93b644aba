package com.torvatec.esys.gui.svt;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.jaxb.svt.TProcessClass;
import com.torvatec.esys.gui.AbstractTreeView;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DialogEscape;
import com.torvatec.esys.gui.GuiUtils;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.DefaultValidatingTreeCellEditor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * View fuer SVT-Daten.
 */
public class SvtCompareView extends AbstractTreeView {
  private static final long serialVersionUID = 1L;

  /** Das Panel mit der Legende fuer Ist/Soll. */
  private JPanel panelLegend;

  /** Action Item: Filter setzen. */
  private static Action actionSetFilter;

  /** Action Item: Edit FDL. */
  private Action actionEditFdl = new EditFdlAction();

  /** Action Item: Read DevInfo. */
  private Action actionReadDevInfo = new ReadDevInfoAction();

  /** Action Item: Read Serial Number. */
  private Action actionReadSerialNumber = new ReadSerialNumberAction();

  /** Referenz auf Controller. */
  public static SvtCompareController controllerSvtCompare;

  /**
   * initialize is called from this constructor, so an override in a subclass runs before that
   * subclass's own field initializers.
   */
  public SvtCompareView(final Frame frame) {
    super(frame, Messages.getString("gui.SVT"));

    // actionSetFilter is static, so each new view replaces the shared action. getActionSetFilter
    // on any instance returns the one from the view constructed last.
    actionSetFilter = new SetFilterAction();

    initialize();
  }

  /** {@inheritDoc} */
  @Override
  protected void initialize() {
    super.initialize();

    add(getJPanelLegend(), BorderLayout.SOUTH);

    getTree().setCellRenderer(new SVTTreeCellRendererCoding());
    // The editor gets the renderer set on the line above, so a renderer set later by a subclass
    // does not reach the editor. The cast holds only while that renderer is a
    // DefaultTreeCellRenderer.
    getTree().setCellEditor(
        new DefaultValidatingTreeCellEditor(getTree(), (DefaultTreeCellRenderer)getTree().getCellRenderer(), null));
  }

  /**
   * Built once and cached; later calls return the same panel, and addLegendFdl extends it.
   */
  private JPanel getJPanelLegend() {
    if (panelLegend == null) {
            final JLabel jLabel9 = new JLabel();
            // BoxLayout places these labels by their preferred sizes, so the bounds set here do
            // not decide where they end up.
            jLabel9.setBounds(new Rectangle(150, 5, 111, 16));
            jLabel9.setFont(new Font("Dialog", Font.PLAIN, 12));
            jLabel9.setText(Messages.getString("CodingView.HWTAUSCH")); //$NON-NLS-1$
            jLabel9.setIcon(GuiUtils.createIcon("/com/torvatec/esys/gui/images/hwtausch.gif"));

      final JLabel jLabel8 = new JLabel();
      jLabel8.setBounds(new Rectangle(150, 5, 111, 16));
      jLabel8.setFont(new Font("Dialog", Font.BOLD, 12));
      jLabel8.setText(Messages.getString("CodingView.ISI")); //$NON-NLS-1$

      final JLabel jLabel7 = new JLabel();
      jLabel7.setBounds(new Rectangle(70, 5, 76, 16));
      jLabel7.setForeground(Color.red);
      jLabel7.setFont(new Font("Dialog", Font.BOLD, 12));
      jLabel7.setText(Messages.getString("CodingView.SST")); //$NON-NLS-1$

      final JLabel jLabel6 = new JLabel();
      jLabel6.setBounds(new Rectangle(5, 5, 61, 16));
      jLabel6.setForeground(Color.blue);
      jLabel6.setFont(new Font("Dialog", Font.BOLD, 12));
      jLabel6.setText(Messages.getString("CodingView.IST")); //$NON-NLS-1$

      // The order is actual in blue, target in red, then the bold label and the one with the icon.
      // Each is followed by a three-space label as a spacer.
      panelLegend = new JPanel();
      panelLegend.setLayout(new BoxLayout(panelLegend, BoxLayout.X_AXIS));
      String separator = new String("   ");
      panelLegend.add(jLabel6);
      panelLegend.add(new JLabel(separator));
      panelLegend.add(jLabel7);
      panelLegend.add(new JLabel(separator));
      panelLegend.add(jLabel8);
      panelLegend.add(new JLabel(separator));
      panelLegend.add(jLabel9);
      panelLegend.add(new JLabel(separator));
    }
    return panelLegend;
  }

  /**
   * Appends to the cached legend after the trailing spacer, and every call adds one more FDL
   * label.
   */
  public final void addLegendFdl() {
    JLabel jLabel9 = new JLabel();
    jLabel9.setBounds(new Rectangle(265, 5, 31, 16));
    jLabel9.setForeground(new Color(226, 139, 9));
    jLabel9.setFont(new Font("Dialog", Font.BOLD, 12));
    jLabel9.setText("FDL"); //$NON-NLS-1$
    getJPanelLegend().add(jLabel9);
  }

  /**
   * Filter bar with a process-class combo box, a reset button and an optional edit button.
   * setController must be called before any of its actions fire, because they call the controller.
   */
  public static class SvtFilterPanel extends AbstractView {

    private static final long serialVersionUID = 1L;

    /** Referenz auf Controller. */
    private SvtCompareController  controller;

    /** Action fuer Reset-Button */
    private Action                actionReset;

    /** Action fuer Edit-Button */
    private Action                actionEdit;

    /** Action fuer ComboBox (Filter) im Filterpanel */
    private Action                actionChangeFilterProcessClass;

    /**
     * Creates a new SvtFilterPanel object.
     * 
     * @param frame
     *            Das uebergeordnete Fenster der View.
     */
    public SvtFilterPanel(final Frame frame) {
      this(frame, Messages.getString("SvtCompareView.SvtFilterPanel.title"), null);
    }

    /**
     * Creates a new SvtFilterPanel object.
     * 
     * @param frame
     *            Das uebergeordnete Fenster der View.
     * @param title
     *            Der Titel der View.
     * @param edit
     *            Action fuer Edit-Button (<code>null</code> erzeugt keinen Button).
     */
    public SvtFilterPanel(final Frame frame, final String title, final Action edit) {
      super(frame, title);

      setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
      actionReset = new ResetAction();
      actionChangeFilterProcessClass = new ChangeFilterProcessClassAction();
      setPreferredSize(new Dimension(1, 50));
      setMinimumSize(new Dimension(1, 50));
      add(Box.createRigidArea(new Dimension(5, 0)));
      add(getJComboBoxFilter());
      add(Box.createRigidArea(new Dimension(5, 0)));
      add(getJButtonSVTReset());
      // With null, no edit button is added and actionEdit stays null.
      if (edit != null) {
        actionEdit = edit;
        add(Box.createRigidArea(new Dimension(5, 0)));
        add(getJButtonEdit());
      }
    }

    private JButton getJButtonSVTReset() {
      JButton jButtonSVTReset = null;
      if (jButtonSVTReset == null) {
        jButtonSVTReset = new JButton(actionReset);
      }
      return jButtonSVTReset;
    }

    private JButton getJButtonEdit() {
      JButton jButtonEdit = null;
      if (jButtonEdit == null) {
        jButtonEdit = new JButton(actionEdit);
      }
      return jButtonEdit;
    }

    /**
     * Erzeugt die ComboBox fuer den Filter.
     * 
     * @return javax.swing.JComboBox
     */
    public JComboBox getJComboBoxFilter() {
      // Each call makes a new combo box with its own model. Only the one created in the
      // constructor is placed in the panel.
      JComboBox jComboBoxFilter = null;
      if (jComboBoxFilter == null) {
        jComboBoxFilter = new JComboBox();
        jComboBoxFilter.setAction(actionChangeFilterProcessClass);
        // The same 60 by 21 pixels for preferred, minimum and maximum size, so BoxLayout neither
        // stretches nor shrinks it.
        Dimension d = new Dimension(60, 21);
        jComboBoxFilter.setPreferredSize(d);
        jComboBoxFilter.setMinimumSize(d);
        jComboBoxFilter.setMaximumSize(d);
        jComboBoxFilter.setModel(getDefaultComboBoxModelFilter());
      }
      return jComboBoxFilter;
    }

    /**
     * Erzeugt das Model fuer die Filter-ComboBox.
     * 
     * @return javax.swing.DefaultComboBoxModel
     */
    private DefaultComboBoxModel getDefaultComboBoxModelFilter() {
      DefaultComboBoxModel defaultComboBoxModelFilter = null;
      if (defaultComboBoxModelFilter == null) {
        defaultComboBoxModelFilter = new DefaultComboBoxModel(DialogSvtFilter.createProcessClassesForFilter());
      }
      return defaultComboBoxModelFilter;
    }

    /**
     * Setzt den uebergebenen Controller.
     * 
     * @param controller
     *            Der zu uebernehmende Controller. Darf nicht <code>null</code> sein.
     */
    public final void setController(final SvtCompareController controller) {
      // The controller is also given this panel, so passing null fails here with a
      // NullPointerException.
      this.controller = controller;
      controller.setSvtFilterPanel(this);
    }

    /**
     * Action, die den Reset des geladenen SVTs tätigt.
     * 
     */
    private class ResetAction extends AbstractGuiAction {

      private static final long serialVersionUID = 1L;

      /**
       * Konstruiert eine neue Aktion.
       */
      public ResetAction() {
        super();
        putValue(Action.NAME, "SVT Reset");
        putValue(Action.SHORT_DESCRIPTION, Messages.getString("gui.RESETT")); //$NON-NLS-1$
      }

      /** {@inheritDoc} */
      @Override
      protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
        controller.resetSvt();
      }
    }

    /**
     * @return the actionReset
     */
    public final Action getActionReset() {
      return actionReset;
    }

    /**
     * Action, wenn im Combobox = Filter eine Process-Class ausgewaehlt wurde.
     * 
     */
    private class ChangeFilterProcessClassAction extends AbstractGuiAction {

      private static final long serialVersionUID = 1L;

      /**
       * Konstruiert eine neue Aktion.
       */
      public ChangeFilterProcessClassAction() {
        super();
        putValue(Action.SHORT_DESCRIPTION, Messages.getString("gui.CHANGEF")); //$NON-NLS-1$
      }

      /** {@inheritDoc} */
      @Override
      protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
        Object source = event.getSource();
        if (source instanceof JComboBox) {
          // The model items must be strings, or this cast throws ClassCastException.
          String selected = (String)((JComboBox)source).getSelectedItem();
          TProcessClass pc = null;
          // "All" means no process-class filter and passes null. Any other entry must be the exact
          // name of a TProcessClass constant, or valueOf throws IllegalArgumentException.
          if (!"All".equals(selected)) {
            pc = TProcessClass.valueOf(selected);
          }
          controller.changeFilter(pc);
        }
      }
    }

    /**
     * @return the actionChangeFilterProcessClass
     */
    public final Action getActionChangeFilterProcessClass() {
      return actionChangeFilterProcessClass;
    }
  }

  /**
   * Action fuer editiere FDL.
   */
  private class EditFdlAction extends AbstractView.AbstractGuiAction {

    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /**
     * Konstruiert eine neue Aktion.
     */
    public EditFdlAction() {
      super();
      putValue(Action.NAME, Messages.getString("SvtCompareView.edit.fdl.name")); //$NON-NLS-1$
      putValue(Action.SHORT_DESCRIPTION, Messages.getString("SvtCompareView.edit.fdl.description")); //$NON-NLS-1$
    }

    /** {@inheritDoc} */
    @Override
    protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
      // Uses the static controller, so this reaches whichever controller was set last on any
      // SvtCompareView.
      controllerSvtCompare.editFdl();
    }
  }

  /**
   * Action fuer Development Info Lesen/Anzeigen.
   */
  private class ReadDevInfoAction extends AbstractView.AbstractGuiAction {
    /** Serial UID */
    private static final long serialVersionUID = 1L;

    /**
     * Konstruiert eine neue Aktion.
     */
    public ReadDevInfoAction() {
      super();
      putValue(Action.NAME, Messages.getString("SvtCompareView.read.devinfo.name")); //$NON-NLS-1$
      putValue(Action.SHORT_DESCRIPTION, Messages.getString("SvtCompareView.read.devinfo.description")); //$NON-NLS-1$
    }

    /** {@inheritDoc} */
    @Override
    protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
      controllerSvtCompare.readDevelopmentInfo();
    }
  }

  /**
   * Action fuer Read-Serial-Number.
   */
  private class ReadSerialNumberAction extends AbstractView.AbstractGuiAction {
    /** Serial UID. */
    private static final long serialVersionUID = 1L;

    /**
     * Konstruiert eine neue Aktion.
     */
    public ReadSerialNumberAction() {
      super();
      putValue(Action.NAME, Messages.getString("SvtCompareView.read.serial.name")); //$NON-NLS-1$
      putValue(Action.SHORT_DESCRIPTION, Messages.getString("SvtCompareView.read.serial.description")); //$NON-NLS-1$
    }

    /** {@inheritDoc} */
    @Override
    protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
      controllerSvtCompare.readSerialNumber();
    }
  }

  /**
   * Setzt den uebergebenen Controller.
   * 
   * @param controller
   *          Der zu uebernehmende Controller. Darf nicht <code>null</code> sein.
   */
  public final void setController(final SvtCompareController controller) {
    // The field is static, so this replaces the controller for all SvtCompareView instances and
    // their actions.
    controllerSvtCompare = controller;
  }

  /**
   * Gibt die Action fuer das Editieren des FDLs zurueck.
   * 
   * @return Die Action zum Editieren des FDLs.
   */
  public final Action getActionEditFdl() {
    return actionEditFdl;
  }

  /**
   * Gibt die Action für Development Info zurueck.
   * 
   * @return Die Action für Development Info
   */
  public final Action getActionReadDevInfo() {
    return actionReadDevInfo;
  }

  /**
   * Gibt die Action fuer "Read Serial Number" zurueck.
   * 
   * @return Die Action für Read Serial Number.
   */
  public final Action getActionReadSerialNumber() {
    return actionReadSerialNumber;
  }

  /**
   * Shows desired text in window.
   * 
   * @param title
   *          The title of the new dialog to create.
   * @param s
   *          The text to show.
   */
  public final void showTextDialog(String title, final String s) {
    // The dialog is modal, so setVisible below blocks until it is closed. The field is read-only,
    // so the text can be selected and copied but not changed.
    DialogTextfield dlg = new DialogTextfield(getFrame(), true);
    dlg.setTitle(title);
    dlg.getTextfield().setEditable(false);
    dlg.getTextfield().setText(s);
    dlg.setVisible(true);
  }

  /**
   * Dialog which displays a message text in a textfield.
   * 
   */
  public static class DialogTextfield extends DialogEscape {

    private static final long serialVersionUID = 1L;

    // Die Elemente des Dialog
    private JPanel            panel;
    private JTextField        textfield;
    private JButton           buttonClose;

    /**
     * Konstruktor.
     * 
     * @param owner
     *          das uebergeordnete Fenster des Dialogs.
     * @param modal
     *          <code>true</code>, wenn der Dialog modal ist.
     */
    public DialogTextfield(final Frame owner, final boolean modal) {
      super(owner, modal);
      initialize();
    }

    /**
     * Initialisiert das Aussehen des Fensters.
     */
    private void initialize() {
      // Fixed 230 by 110 pixels; longer text scrolls inside the single-line field.
      setSize(230, 110);
      setContentPane(getPanel());
    }

    /**
     * initialisiert panel.
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getPanel() {
      if (panel == null) {
        panel = new JPanel();
        JPanel panelText = new JPanel(new BorderLayout());
        JPanel panelButton = new JPanel();
        panelButton.setLayout(new FlowLayout(FlowLayout.CENTER));
        panelButton.add(getButtonClose());
        // A blank label serves as spacing above the text field.
        panelText.add(new JLabel(" "), BorderLayout.NORTH);
        panelText.add(getTextfield(), BorderLayout.SOUTH);
        panel.setLayout(new BorderLayout());
        panel.add(panelText, BorderLayout.NORTH);
        panel.add(panelButton, BorderLayout.SOUTH);
      }
      return panel;
    }

    /**
     * Initialisiert textfield.
     * 
     * @return javax.swing.JTextField
     */
    public final JTextField getTextfield() {
      if (textfield == null) {
        textfield = new JTextField();
      }
      return textfield;
    }

    /**
     * Initialisiert buttonClose.
     * 
     * @return javax.swing.JButton
     */
    private JButton getButtonClose() {
      if (buttonClose == null) {
        buttonClose = new JButton();
        buttonClose.setText("        OK        ");
        buttonClose.addActionListener(new ActionListener() {
          public final void actionPerformed(final ActionEvent e) {
            // OK only disposes the dialog; nothing is handed back to the caller.
            dispose();
          }
        });
      }
      return buttonClose;
    }
  }

  /**
   * Action fuer "Filter setzen".
   */
  private class SetFilterAction extends AbstractView.AbstractGuiAction {

    /** Serial UID. */
    private static final long serialVersionUID = 1L;

    /**
     * Konstruiert eine neue Aktion.
     */
    public SetFilterAction() {
      super();
      putValue(Action.NAME, Messages.getString("SvtCompareView.setfilter.name")); //$NON-NLS-1$
      putValue(Action.SHORT_DESCRIPTION, Messages.getString("SvtCompareView.setfilter.description")); //$NON-NLS-1$
    }

    /** {@inheritDoc} */
    @Override
    protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
      // Uses the static controller, like the other actions of this view.
      controllerSvtCompare.setFilter();
    }
  }

  /**
   * Gibt die Action fuer "Filter setzen" zurueck.
   * 
   * @return Die Action fuer "Filter setzen" zurueck.
   */
  public final Action getActionSetFilter() {
    return actionSetFilter;
  }
}
