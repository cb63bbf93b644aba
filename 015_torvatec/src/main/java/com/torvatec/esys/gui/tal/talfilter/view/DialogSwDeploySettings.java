/*
 * Shows a modal dialog for editing one TalFilterModelUtils.SwDeployEntry across three columns:
 * SwDeploy, SwDeployTA and SwDeleteTA. Each column pairs a process-class panel with one or two
 * action panels, all built on AbstractSelectionPanel, which maps button labels to enum values. The
 * constructor lays out the panels and then preselects buttons from the entry by simulating clicks,
 * so listeners run just as they do for the user. In the SwDeployTA column a listener keeps ALL
 * exclusive of SWFK/SWFL and enables only the matching action panels. Only OK writes the
 * selections back into the same entry object; Cancel leaves it unchanged.
 */
package com.torvatec.esys.gui.tal.talfilter.view;

import com.torvatec.esys.domain.base.tal.TalFilterModelUtils;
import com.torvatec.esys.domain.jaxb.talfilter.TSwDeleteTA;
import com.torvatec.esys.domain.jaxb.talfilter.TSwDeployTA;
import com.torvatec.esys.domain.jaxb.talfilter.TValues;
import com.torvatec.esys.gui.DialogEscape;
import com.torvatec.esys.gui.tal.talfilter.model.TalFilterValueObject;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;
import javax.swing.border.EmptyBorder;

public class DialogSwDeploySettings extends DialogEscape {

   /**
    * These label strings serve both as button text and as lookup keys, because getKey and
    * getButton match items and buttons by exact text; a label and its button must therefore use
    * the same string.
    */
   static final String LABEL_BUTTON_ALL = TSwDeployTA.ALL.value();

   static final String LABEL_BUTTON_SWFK = TSwDeployTA.SWFK.value();

   static final String LABEL_BUTTON_SWFL = TSwDeployTA.SWFL.value();

   static final String LABEL_BUTTON_EMPTY = TalFilterValueObject.TalFilterActionValue.EMPTY.toString();

   static final String LABEL_BUTTON_ALLOW = TalFilterValueObject.TalFilterActionValue.ALLOW.toString();

   static final String LABEL_BUTTON_PROHIBIT = TalFilterValueObject.TalFilterActionValue.PROHIBIT.toString();

   static final String LABEL_BUTTON_FORCE = TalFilterValueObject.TalFilterActionValue.FORCE.toString();

   /**
    * Fixed preferred height for the process area of every column, so the action lists below start
    * at the same height in all three columns.
    */
   static final int PROCESS_PANEL_HIGHT = 75;

   /**
    * Edited in place: setFilterSettings writes into this same object, and only when OK is pressed.
    */
   private TalFilterModelUtils.SwDeployEntry filterSettings;

   /**
    * Field order matters: both TA action panels must be declared before swDeployTaProcessPanel,
    * whose initializer passes them in; otherwise they would still be null at that point.
    */
   private final RadioButtonActionPanel swDeployActionPanel = new RadioButtonActionPanel();

   private final RadioButtonActionPanel swDeployTa1ActionPanel = new RadioButtonActionPanel();

   private final RadioButtonActionPanel swDeployTa2ActionPanel = new RadioButtonActionPanel();

   private final RadioButtonActionPanel swDeleteTaActionPanel = new RadioButtonActionPanel();

   private final SwDeployProcessPanel swDeployProcessPanel = new SwDeployProcessPanel();

   private final SwDeleteTaProcessPanel swDeleteTaProcessPanel = new SwDeleteTaProcessPanel();

   private final SwDeployTaProcessPanel swDeployTaProcessPanel = new SwDeployTaProcessPanel(
         swDeployTa1ActionPanel, swDeployTa2ActionPanel);

   /**
    * Constructor
    * 
    * @param owner
    * @param filterSettings
    */
   public DialogSwDeploySettings(Frame owner, TalFilterModelUtils.SwDeployEntry filterSettings) {
      super(owner, true);
      initialize();
      // Preselection uses doClick, which fires the TA process listener, so by the end of
      // construction the TA action panels are already enabled or disabled to match the loaded
      // values.
      initFilterSettings(filterSettings);
   }

   /**
    * Loads each group from the entry when it is defined and otherwise falls back to EMPTY for the
    * action and ALL for the process class. A null value from the entry matches no item, and getKey
    * then throws a NullPointerException.
    */
   private void initFilterSettings(TalFilterModelUtils.SwDeployEntry filterSettings) {
      this.filterSettings = filterSettings;

      if (filterSettings.isSWDeployDefined()) {
         swDeployActionPanel.selectItem(filterSettings.getActionSwDeploy());
         swDeployProcessPanel.selectItem(filterSettings.getProcessClassSwDeploy());
      } else {
         swDeployActionPanel.selectItem(TValues.EMPTY);
         swDeployProcessPanel.selectItem(TSwDeployTA.ALL);
      }

      // The process class is selected before its action in each block, so the listener has already
      // enabled that action panel; doClick has no effect on a disabled button. If TA1 is ALL and
      // TA2 is SWFL, selecting SWFL afterwards deselects ALL.
      if (filterSettings.isSWDeployTA1Defined()) {
         swDeployTaProcessPanel.selectItem(filterSettings.getProcessClassSwDeployTA1());
         swDeployTa1ActionPanel.selectItem(filterSettings.getActionSwDeployTA1());
      }

      if (filterSettings.isSWDeployTA2Defined()) {
         swDeployTaProcessPanel.selectItem(filterSettings.getProcessClassSwDeployTA2());
         swDeployTa2ActionPanel.selectItem(filterSettings.getActionSwDeployTA2());
      } 
      
      // The EMPTY defaults are applied before ALL is selected, because the listener then disables
      // action panel 2.
      if(!filterSettings.isSWDeployTA1Defined() && !filterSettings.isSWDeployTA2Defined()) {
         swDeployTa1ActionPanel.selectItem(TValues.EMPTY);
         swDeployTa2ActionPanel.selectItem(TValues.EMPTY);
         swDeployTaProcessPanel.selectItem(TSwDeployTA.ALL);
      }
      
      // The delete group's process panel offers only ALL and SWFK.
      if (filterSettings.isSWDeleteTADefined()) {
         swDeleteTaActionPanel.selectItem(filterSettings.getActionSwDeleteTA());
         swDeleteTaProcessPanel.selectItem(filterSettings.getProcessClassSwDeleteTA());
      } else {
         swDeleteTaActionPanel.selectItem(TValues.EMPTY);
         swDeleteTaProcessPanel.selectItem(TSwDeleteTA.ALL);
      }
   }

   /**
    * Builds the entry from the current button state. The SwDeploy and SwDeleteTA pairs are copied
    * directly, and an action can be null if none of its radios was ever selected.
    */
   private void setFilterSettings() {
      filterSettings.setSwDeploy(swDeployActionPanel.getSelectedItem(),
            swDeployProcessPanel.getSelectedItem());

      // reset SWDeployTA
      filterSettings.setProcessSwDeployTA1(null);
      filterSettings.setProcessSwDeployTA2(null);
      filterSettings.setActionSwDeployTA1(null);
      filterSettings.setActionSwDeployTA2(null);

      // ALL and SWFK both feed the TA1 slot; the listener keeps them from being selected together.
      // SWFL feeds TA2 on its own. For example, with SWFK and SWFL checked, TA1 becomes (SWFK,
      // action1) and TA2 becomes (SWFL, action2). With ALL selected, TA1 becomes (ALL, action1)
      // and TA2 stays null from the reset above.
      if (swDeployTaProcessPanel.isItemSelected(TSwDeployTA.ALL)) {
         filterSettings.setActionSwDeployTA1(swDeployTa1ActionPanel.getSelectedItem());
         filterSettings.setProcessSwDeployTA1(TSwDeployTA.ALL);
      }
      if (swDeployTaProcessPanel.isItemSelected(TSwDeployTA.SWFK)) {
         filterSettings.setActionSwDeployTA1(swDeployTa1ActionPanel.getSelectedItem());
         filterSettings.setProcessSwDeployTA1(TSwDeployTA.SWFK);
      }
      if (swDeployTaProcessPanel.isItemSelected(TSwDeployTA.SWFL)) {
         filterSettings.setActionSwDeployTA2(swDeployTa2ActionPanel.getSelectedItem());
         filterSettings.setProcessSwDeployTA2(TSwDeployTA.SWFL);
      }

      filterSettings.setSwDeleteTA(swDeleteTaActionPanel.getSelectedItem(),
            swDeleteTaProcessPanel.getSelectedItem());
   }

   private void initialize() {
      // A fixed size with resizing turned off, because the layout depends on the fixed
      // process-area height.
      this.setSize(380, 300);
      this.setContentPane(getPanel());
      this.setTitle("TalFilter swDeploy");
      this.setResizable(false);
   }

   private JPanel getPanel() {
      JPanel panel = new JPanel();
      panel.setLayout(new BorderLayout());

      // (HORIZONTAL) ACTION PANELS
      Box box1 = Box.createHorizontalBox();
      // Ten-pixel margins around the row of three columns, with ten-pixel struts between them.
      box1.setBorder(new EmptyBorder(10, 10, 10, 10));
      box1.add(getPanelSwDeploy());
      box1.add(Box.createHorizontalStrut(10));
      box1.add(getPanelSwDeployTA());
      box1.add(Box.createHorizontalStrut(10));
      box1.add(getPanelSwDeleteTA());

      // BUTTON PANEL
      Box box2 = Box.createHorizontalBox();
      box2.setBorder(new EmptyBorder(10, 10, 10, 10));
      // Glue pushes OK and Cancel to the right edge.
      box2.add(Box.createHorizontalGlue());
      box2.add(getButtonOK());
      box2.add(Box.createHorizontalStrut(5));
      box2.add(getButtonCancel());

      panel.add(box1, BorderLayout.CENTER);
      panel.add(box2, BorderLayout.SOUTH);
      return panel;
   }

   private JPanel getPanelSwDeploy() {
      JPanel panel = new JPanel();
      panel.setLayout(new BorderLayout());
      panel.setBorder(BorderFactory.createTitledBorder("SwDeploy"));

      Box processPanel = swDeployProcessPanel.getBox();
      // A width of 0 gives way to the BorderLayout, which stretches NORTH to the panel width; only
      // the height of 75 takes effect.
      processPanel.setPreferredSize(new Dimension(0, PROCESS_PANEL_HIGHT));
      panel.add(processPanel, BorderLayout.NORTH);
      panel.add(swDeployActionPanel.getBox(), BorderLayout.CENTER);

      return panel;
   }

   private JPanel getPanelSwDeleteTA() {
      JPanel panel = new JPanel();
      panel.setLayout(new BorderLayout());
      panel.setBorder(BorderFactory.createTitledBorder("SwDeleteTA"));

      Box processPanel = swDeleteTaProcessPanel.getBox();
      processPanel.setPreferredSize(new Dimension(0, PROCESS_PANEL_HIGHT));
      panel.add(processPanel, BorderLayout.NORTH);
      panel.add(swDeleteTaActionPanel.getBox(), BorderLayout.CENTER);

      return panel;
   }

   private JPanel getPanelSwDeployTA() {
      JPanel panel = new JPanel();
      panel.setLayout(new BorderLayout());
      panel.setBorder(BorderFactory.createTitledBorder("SwDeployTA"));
      // The two TA action panels sit side by side. TA1 on the left serves ALL/SWFK, and TA2 on the
      // right serves SWFL.
      JPanel actionPanel = new JPanel();
      actionPanel.setLayout(new BorderLayout());
      actionPanel.add(swDeployTa1ActionPanel.getBox(), BorderLayout.WEST);
      actionPanel.add(swDeployTa2ActionPanel.getBox(), BorderLayout.EAST);

      Box processPanel = swDeployTaProcessPanel.getBox();
      processPanel.setPreferredSize(new Dimension(0, PROCESS_PANEL_HIGHT));
      panel.add(processPanel, BorderLayout.NORTH);
      panel.add(actionPanel, BorderLayout.CENTER);

      return panel;
   }

   private JButton getButtonOK() {
      JButton button = new JButton();
      button.setLayout(null);
      button.setPreferredSize(new Dimension(100, 21));
      button.setText("OK");
      button.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            // The result code is set first, then the selections are written to the entry, then the
            // dialog is closed.
            setResult(0);
            setFilterSettings();
            dispose();
         }
      });

      return button;
   }

   private JButton getButtonCancel() {
      JButton button = new JButton();
      button.setLayout(null);
      button.setPreferredSize(new Dimension(100, 21));
      button.setText("Cancel");
      button.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            // Cancel records result code 2 and closes without calling setFilterSettings, so the
            // entry keeps its loaded values.
            setResult(2);
            dispose();
         }
      });

      return button;
   }

   /**
    * Abstract Selection Panel
    * 
    * @param <E>
    */
   public abstract class AbstractSelectionPanel<E extends Enum<E>> {
      /**
       * Container for the buttons; subclasses may create it themselves in an overridden initBox.
       */
      protected Box box;

      /**
       * Maps button label to enum value; its keys must equal the button texts.
       */
      protected HashMap<String, E> items = new HashMap<String, E>();

      /**
       * List order sets both the display order and which button getSelectedItem reports first.
       */
      protected List<JToggleButton> buttons = new ArrayList<JToggleButton>();

      /**
       * Constructor
       */
      public AbstractSelectionPanel() {
         initialize();
      }

      /**
       * Runs from the superclass constructor, before subclass field initializers and constructor
       * bodies, so overrides must not rely on subclass fields being set yet.
       */
      private void initialize() {
         initBox();
         initItems();
         initButtons();
         addButtonsToBox();
      }

      /**
       * The null check lets a subclass override create a different box without this default
       * replacing it.
       */
      protected void initBox() {
         if (box == null) {
            box = Box.createVerticalBox();
            box.setBorder(BorderFactory.createTitledBorder(""));
         }
      }

      /**
       * Initializes items.
       */
      protected abstract void initItems();

      /**
       * Initializes buttons.
       */
      protected abstract void initButtons();

      /**
       * Adds buttons to Box component.
       */
      protected void addButtonsToBox() {
         // Adds the buttons in list order; SwDeployTaProcessPanel overrides this to arrange its
         // buttons in two columns.
         Iterator<? extends JToggleButton> btn = buttons.iterator();
         while (btn.hasNext()) {
            box.add(btn.next());
         }
      }

      /**
       * Called by subclass constructors after super() so that the buttons already exist. Grouping
       * makes the radios mutually exclusive, and a selected radio in a group cannot be unselected
       * by clicking it.
       */
      protected void addButtonsToGroup() {
         ButtonGroup group = new ButtonGroup();
         Iterator<JToggleButton> btn = buttons.iterator();
         while (btn.hasNext()) {
            group.add(btn.next());
         }
      }

      /**
       * Returns Box component containing panel components.
       * 
       * @return Box component
       */
      public Box getBox() {
         return box;
      }

      /**
       * Selects specified item.
       * 
       * @param value
       * @throws IllegalArgumentException
       *            If there is no button corresponding to the specified value.
       */
      public void selectItem(E value) {
         // The label is resolved through items, then the button through its text; either step
         // throws IllegalArgumentException when nothing matches. doClick fires the action
         // listeners, and nothing happens when the button is already selected.
         JToggleButton button = getButton(getKey(value));
         if (!button.isSelected()) {
            button.doClick();
         }
      }

      /**
       * Deselects specified item.
       * 
       * @param value
       */
      public void deselectItem(E value) {
         // Only effective on ungrouped buttons such as the TA checkboxes; a grouped radio stays
         // selected after doClick.
         JToggleButton button = getButton(getKey(value));
         if (button.isSelected()) {
            button.doClick();
         }
      }

      public boolean isItemSelected(E value) {
         return getButton(getKey(value)).isSelected();
      }

      /**
       * Returns current selected item.
       * 
       * @return Selected item; <b>null</b> if there is no item selected.
       */
      @SuppressWarnings("unchecked")
      public E getSelectedItem() {
         // Returns the value of the first selected button in list order. In the TA process panel,
         // with SWFK and SWFL both checked, it yields SWFK.
         Iterator<JToggleButton> btn = buttons.iterator();
         while (btn.hasNext()) {
            JToggleButton button = btn.next();
            if (button.isSelected()) {
               return items.get(button.getText());
            }
         }
         return null;
      }

      /**
       * Toggles every button in this panel; the selection itself is left as it is.
       */
      protected void enableAllButtons(boolean status) {
         Iterator<JToggleButton> btn = buttons.iterator();
         while (btn.hasNext()) {
            JToggleButton button = btn.next();
            button.setEnabled(status);
         }
      }

      /**
       * Returns key corresponding to the <code>item</code>.
       * 
       * @param value
       *           Item
       * @return
       */
      private String getKey(E value) {
         // Linear reverse lookup over the map. A null value never matches, and building the
         // message then throws NullPointerException instead.
         Iterator<String> it = items.keySet().iterator();
         while (it.hasNext()) {
            String s = it.next();
            if (items.get(s).equals(value)) {
               return s;
            }
         }
         throw new IllegalArgumentException("Invalid item " + value.toString());
      }

      /**
       * Returns button specified by the key.
       * 
       * @param key
       *           Button key
       * @return
       * @throws IllegalArgumentException
       *            If does not exist button specified by <code>key</code>
       */
      protected JToggleButton getButton(String key) {
         // Linear search by exact button text.
         Iterator<JToggleButton> btn = buttons.iterator();
         while (btn.hasNext()) {
            JToggleButton button = btn.next();
            if (button.getText().equals(key)) {
               return button;
            }
         }
         throw new IllegalArgumentException("Invalid key " + key);
      }
   }

   /**
    * Four radios that map labels to the TValues action choices, mutually exclusive through a
    * ButtonGroup.
    */
   public final class RadioButtonActionPanel extends AbstractSelectionPanel<TValues> {
      public RadioButtonActionPanel() {
         super();
         addButtonsToGroup();
      }

      protected void initItems() {
         items.clear();
         items.put(LABEL_BUTTON_EMPTY, TValues.EMPTY);
         items.put(LABEL_BUTTON_ALLOW, TValues.ALLOWED_TO_BE_TREATED);
         items.put(LABEL_BUTTON_PROHIBIT, TValues.MUST_NOT_BE_TREATED);
         items.put(LABEL_BUTTON_FORCE, TValues.MUST_BE_TREATED);
      }

      protected void initButtons() {
         buttons.clear();
         buttons.add(new JRadioButton(LABEL_BUTTON_EMPTY));
         buttons.add(new JRadioButton(LABEL_BUTTON_ALLOW));
         buttons.add(new JRadioButton(LABEL_BUTTON_PROHIBIT));
         buttons.add(new JRadioButton(LABEL_BUTTON_FORCE));
      }
   }

   /**
    * Process-class radios ALL, SWFK and SWFL for the SwDeploy column, grouped so exactly one can
    * be chosen once any is selected.
    */
   public class SwDeployProcessPanel extends AbstractSelectionPanel<TSwDeployTA> {
      public SwDeployProcessPanel() {
         super();
         addButtonsToGroup();
      }

      protected void initItems() {
         items.clear();
         items.put(LABEL_BUTTON_ALL, TSwDeployTA.ALL);
         items.put(LABEL_BUTTON_SWFK, TSwDeployTA.SWFK);
         items.put(LABEL_BUTTON_SWFL, TSwDeployTA.SWFL);
      }

      protected void initButtons() {
         buttons.clear();
         buttons.add(new JRadioButton(LABEL_BUTTON_ALL));
         buttons.add(new JRadioButton(LABEL_BUTTON_SWFK));
         buttons.add(new JRadioButton(LABEL_BUTTON_SWFL));
      }
   }

   /**
    * Delete variant with only ALL and SWFK; its labels come from the TSwDeployTA values but map to
    * TSwDeleteTA constants.
    */
   public class SwDeleteTaProcessPanel extends AbstractSelectionPanel<TSwDeleteTA> {
      public SwDeleteTaProcessPanel() {
         super();
         addButtonsToGroup();
      }

      protected void initItems() {
         items.clear();
         items.put(LABEL_BUTTON_ALL, TSwDeleteTA.ALL);
         items.put(LABEL_BUTTON_SWFK, TSwDeleteTA.SWFK);
      }

      protected void initButtons() {
         buttons.clear();
         buttons.add(new JRadioButton(LABEL_BUTTON_ALL));
         buttons.add(new JRadioButton(LABEL_BUTTON_SWFK));
      }
   }

   /**
    * Mixed panel with an ALL radio and SWFK/SWFL checkboxes. It is never grouped, so exclusivity
    * comes only from ProcessClassListenerAction.
    */
   public class SwDeployTaProcessPanel extends AbstractSelectionPanel<TSwDeployTA> {

      private final RadioButtonActionPanel action1Panel;

      private final RadioButtonActionPanel action2Panel;

      /**
       * These sub-box fields deliberately have no initializers: initBox assigns them during the
       * superclass constructor, and an explicit initializer would run afterwards and overwrite
       * them.
       */
      private Box subBox1;

      private Box subBox2;

      /**
       * Constructor
       * 
       * @param a1
       *           Action 1 panel
       * @param a2
       *           Action 2 panel
       */
      public SwDeployTaProcessPanel(RadioButtonActionPanel a1, RadioButtonActionPanel a2) {
         // The action panels are assigned only after super() returns; no listener fires during
         // construction because nothing is clicked there.
         super();
         action1Panel = a1;
         action2Panel = a2;
      }

      /**
       * Replaces the default vertical box with a horizontal one that holds two vertical sub-boxes.
       */
      @Override
      protected void initBox() {
         if (subBox1 == null) {
            subBox1 = Box.createVerticalBox();
         }
         if (subBox2 == null) {
            subBox2 = Box.createVerticalBox();
         }
         if (box == null) {
            box = Box.createHorizontalBox();
            box.setBorder(BorderFactory.createTitledBorder(""));
         }
      }

      /**
       * ALL and SWFK go in the left column and SWFL in the right; top alignment keeps both columns
       * starting at the same height.
       */
      protected void addButtonsToBox() {
         subBox1.add(getButton(LABEL_BUTTON_ALL));
         subBox1.add(getButton(LABEL_BUTTON_SWFK));
         subBox1.setAlignmentY(Box.TOP_ALIGNMENT);
         // Pushes SWFL down by 23 pixels, so it sits below the level of ALL, beside SWFK.
         subBox2.add(Box.createVerticalStrut(23));
         subBox2.add(getButton(LABEL_BUTTON_SWFL));
         subBox2.setAlignmentY(Box.TOP_ALIGNMENT);
         box.add(subBox1);
         box.add(Box.createHorizontalStrut(30));
         box.add(subBox2);
      }

      protected void initItems() {
         items.clear();
         items.put(LABEL_BUTTON_ALL, TSwDeployTA.ALL);
         items.put(LABEL_BUTTON_SWFK, TSwDeployTA.SWFK);
         items.put(LABEL_BUTTON_SWFL, TSwDeployTA.SWFL);
      }

      /**
       * Each button gets its own listener instance; the listener reads the label of the event
       * source to decide what to do.
       */
      protected void initButtons() {
         JRadioButton rbAll = new JRadioButton(LABEL_BUTTON_ALL);
         JCheckBox cbSwfk = new JCheckBox(LABEL_BUTTON_SWFK);
         JCheckBox cbSwfl = new JCheckBox(LABEL_BUTTON_SWFL);
         rbAll.addActionListener(new ProcessClassListenerAction());
         cbSwfk.addActionListener(new ProcessClassListenerAction());
         cbSwfl.addActionListener(new ProcessClassListenerAction());
         buttons.clear();
         buttons.add(rbAll);
         buttons.add(cbSwfk);
         buttons.add(cbSwfl);
      }

      class ProcessClassListenerAction implements ActionListener {

         // Keeps "ALL" exclusive to SWFK/SWFL and enables the matching action panels
         public void actionPerformed(ActionEvent event) {
            JToggleButton button = (JToggleButton) event.getSource();
            System.out.println("Button: " + button.getText());
            String label = button.getText();

            // Selecting ALL unchecks SWFK and SWFL through doClick. This re-enters the listener,
            // where the nested selectItem(ALL) is a no-op because ALL is already selected.
            if (label.equals(LABEL_BUTTON_ALL)) {
               if (button.isSelected()) {
                  deselectItem(TSwDeployTA.SWFK);
                  deselectItem(TSwDeployTA.SWFL);
               } else if (!isItemSelected(TSwDeployTA.SWFK) && !isItemSelected(TSwDeployTA.SWFL)) {
                  // An ungrouped radio toggles off when clicked again; if nothing else is checked
                  // it is forced back on. setSelected fires no action event, so this does not
                  // recurse.
                  button.setSelected(true);
               }
            } else if (label.equals(LABEL_BUTTON_SWFK)) {
               // Checking SWFK clears ALL. Unchecking it while SWFL is also off falls back to ALL,
               // so some process class always remains selected.
               if (button.isSelected()) {
                  deselectItem(TSwDeployTA.ALL);
               } else {
                  if (!isItemSelected(TSwDeployTA.SWFL)) {
                     selectItem(TSwDeployTA.ALL);
                  }
               }
            } else if (label.equals(LABEL_BUTTON_SWFL)) {
               if (button.isSelected()) {
                  deselectItem(TSwDeployTA.ALL);
               } else {
                  if (!isItemSelected(TSwDeployTA.SWFK)) {
                     selectItem(TSwDeployTA.ALL);
                  }
               }
            }

            // Recomputed after every click, including nested ones. ALL enables TA1 and disables
            // TA2; otherwise TA1 follows SWFK and TA2 follows SWFL.
            if (isItemSelected(TSwDeployTA.ALL)) {
               action1Panel.enableAllButtons(true);
               action2Panel.enableAllButtons(false);
            } else {
               action1Panel.enableAllButtons(isItemSelected(TSwDeployTA.SWFK));
               action2Panel.enableAllButtons(isItemSelected(TSwDeployTA.SWFL));
            }
         }
      }
   }

}
