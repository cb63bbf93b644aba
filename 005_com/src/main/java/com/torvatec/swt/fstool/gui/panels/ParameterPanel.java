/*
 * Builds a form of five text fields, grouped under an ECU border (diagnostic address, base
 * variant) and a software border (application number, upgrade index, VIN), and mirrors each field
 * into the shared DataModel singleton. The constructor first builds all components, then passes
 * each field to the matching DataModel write method. After that, every key release and every focus
 * loss on a field reads the field's whole text and calls the matching DataModel setter. Diagnostic
 * address, application number and upgrade index go through GuiSupport.convertHexStringToInt before
 * being stored as ints. Base variant and VIN are stored as plain text.
 */
package com.torvatec.swt.fstool.gui.panels;

import com.torvatec.swt.fstool.core.DataModel;
import com.torvatec.swt.fstool.gui.support.GuiSupport;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ParameterPanel extends JPanel {
  private ResourceBundle            rb = ResourceBundle.getBundle("messages");
  
  private JPanel borderPanel;
  private JLabel emptyLabel;
  private JLabel emptyLabel1;
  private JLabel emptyLabel2;
  private JLabel emptyLabel3;
  private JLabel emptyLabel4;
  private JLabel parameterEcuBaseVariantLabel;
  private JPanel parameterEcuBaseVariantPanel;
  private JTextField parameterEcuBaseVariantTextField;
  private JPanel parameterEcuDetailPanel;
  private JLabel parameterEcuDiagAdressLabel;
  private JPanel parameterEcuDiagAdressPanel;
  private JTextField parameterEcuDiagAdressTextField;
  private JPanel parameterEcuPanel;
  private JLabel parameterSoftwareApplicationNumberLabel;
  private JPanel parameterSoftwareApplicationNumberPanel;
  private JTextField parameterSoftwareApplicationNumberTextField;
  private JPanel parameterSoftwareDetailPanel;
  private JPanel parameterSoftwarePanel;
  private JLabel parameterSoftwareUpgradeIndexLabel;
  private JPanel parameterSoftwareUpgradeIndexPanel;
  private JTextField parameterSoftwareUpgradeIndexTextField;
  private JLabel parameterSoftwareVinLabel;
  private JPanel parameterSoftwareVinPanel;
  private JTextField parameterSoftwareVinTextField;

  /**
   * initComponents must run before any DataModel call, because the write methods receive the text
   * field objects themselves and would get null if the order were swapped. The same true flag is
   * passed to every write call.
   */
  public ParameterPanel() {
    this.initComponents();
    DataModel.getInstance().writeDiagAddress(this.parameterEcuDiagAdressTextField, true);
    // Base variant is not used in communication mode 0
    if (DataModel.getInstance().getCommMode() == DataModel.MODE_CARSERVER) {
      // In this mode the base variant field and its label are disabled and writeBaseVariant is
      // skipped, so the field keeps the empty text it was created with. Its listeners stay
      // attached, but a disabled field takes neither focus nor keystrokes, so they do not fire
      // here.
      this.parameterEcuBaseVariantTextField.setEnabled(false);
      this.parameterEcuBaseVariantLabel.setEnabled(false);
    } else {
      DataModel.getInstance().writeBaseVariant(this.parameterEcuBaseVariantTextField, true);
    }
    DataModel.getInstance().writeVin(this.parameterSoftwareVinTextField, true);
    DataModel.getInstance().writeApplicationNumber(this.parameterSoftwareApplicationNumberTextField, true);
    DataModel.getInstance().writeUpgradeIndex(this.parameterSoftwareUpgradeIndexTextField, true);
  }
  
  
  /**
   * Builds the component tree once. This panel holds borderPanel at North, which stacks the ECU
   * and software groups vertically. Each field row is a BorderLayout panel with the caption at
   * West, the text field at Center and a label from the bundle at East. Every caption and label
   * text comes from the messages bundle, so a missing key makes getString throw
   * MissingResourceException while the panel is being built.
   */
  private void initComponents() {
    this.borderPanel = new JPanel();
    this.parameterEcuPanel = new JPanel();
    this.parameterEcuDetailPanel = new JPanel();
    this.parameterEcuDiagAdressPanel = new JPanel();
    this.parameterEcuDiagAdressLabel = new JLabel();
    this.parameterEcuDiagAdressTextField = new JTextField();
    this.emptyLabel4 = new JLabel();
    this.parameterEcuBaseVariantPanel = new JPanel();
    this.parameterEcuBaseVariantLabel = new JLabel();
    this.parameterEcuBaseVariantTextField = new JTextField();
    this.emptyLabel3 = new JLabel();
    this.parameterSoftwarePanel = new JPanel();
    this.parameterSoftwareDetailPanel = new JPanel();
    this.parameterSoftwareApplicationNumberPanel = new JPanel();
    this.parameterSoftwareApplicationNumberLabel = new JLabel();
    this.parameterSoftwareApplicationNumberTextField = new JTextField();
    this.emptyLabel2 = new JLabel();
    this.parameterSoftwareUpgradeIndexPanel = new JPanel();
    this.parameterSoftwareUpgradeIndexLabel = new JLabel();
    this.parameterSoftwareUpgradeIndexTextField = new JTextField();
    this.emptyLabel1 = new JLabel();
    this.parameterSoftwareVinPanel = new JPanel();
    this.parameterSoftwareVinLabel = new JLabel();
    this.parameterSoftwareVinTextField = new JTextField();
    this.emptyLabel = new JLabel();
    setLayout(new BorderLayout());
    // Only the height of 170 acts as a real preference; the 0 width leaves the width to the
    // enclosing layout.
    setPreferredSize(new Dimension(0, 170));
    // Axis value 1 is BoxLayout.Y_AXIS, so the ECU group is stacked above the software group in
    // the order they are added below.
    this.borderPanel.setLayout(new BoxLayout(this.borderPanel, 1));
    this.borderPanel.setMinimumSize(new Dimension(0, 0));
    this.parameterEcuPanel.setLayout(new BoxLayout(this.parameterEcuPanel, 1));
    this.parameterEcuPanel.setBorder(BorderFactory.createTitledBorder(ResourceBundle.getBundle("messages").getString("parameter.ecu")));
    // With 2 rows and 0 columns, GridLayout derives the column count from the number of children.
    // The two row panels therefore sit one above the other, at equal heights and with a 5-pixel
    // vertical gap.
    this.parameterEcuDetailPanel.setLayout(new GridLayout(2, 0, 0, 5));
    this.parameterEcuDiagAdressPanel.setLayout(new BorderLayout(5, 5));
    // Alignment 4 is SwingConstants.RIGHT, so each caption ends right next to its text field;
    // every caption in the form uses the same value.
    this.parameterEcuDiagAdressLabel.setHorizontalAlignment(4);
    this.parameterEcuDiagAdressLabel.setText(ResourceBundle.getBundle("messages").getString("parameter.ecu.diag.address"));
    // All five captions share this 150-pixel preferred width. The West column, and with it the
    // left edge of every text field, therefore lines up across both groups.
    this.parameterEcuDiagAdressLabel.setPreferredSize(new Dimension(150, 14));
    this.parameterEcuDiagAdressPanel.add(this.parameterEcuDiagAdressLabel, "West");
    this.parameterEcuDiagAdressLabel.getAccessibleContext().setAccessibleName("carServerParameterDetailIpLabel");
    this.parameterEcuDiagAdressTextField.setPreferredSize(new Dimension(200, 20));
    // Each field gets the same pair of listeners. Key release and focus loss both forward to a
    // handler that copies the text into DataModel, so the model follows the field keystroke by
    // keystroke and once more when the user leaves it.
    this.parameterEcuDiagAdressTextField.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent evt) {
        ParameterPanel.this.parameterEcuDiagAdressTextFieldFocusLost(evt);
      }
    });
    this.parameterEcuDiagAdressTextField.addKeyListener(new KeyAdapter() {
      public void keyReleased(KeyEvent evt) {
        ParameterPanel.this.parameterEcuDiagAdressTextFieldKeyReleased(evt);
      }
      
    });
    this.parameterEcuDiagAdressPanel.add(this.parameterEcuDiagAdressTextField, "Center");
    this.parameterEcuDiagAdressTextField.getAccessibleContext().setAccessibleName("carServerParameterDetailIpTextField");
    // This label shows the text of the hex key. Its 100-pixel preferred width keeps the East
    // column equally wide in every row, and its 0 height lets the row height come from the text
    // field.
    this.emptyLabel4.setText(ResourceBundle.getBundle("messages").getString("hex"));
    this.emptyLabel4.setPreferredSize(new Dimension(100, 0));
    this.parameterEcuDiagAdressPanel.add(this.emptyLabel4, "East");
    this.parameterEcuDetailPanel.add(this.parameterEcuDiagAdressPanel);
    this.parameterEcuBaseVariantPanel.setLayout(new BorderLayout(5, 5));
    this.parameterEcuBaseVariantLabel.setHorizontalAlignment(4);
    this.parameterEcuBaseVariantLabel.setText(ResourceBundle.getBundle("messages").getString("parameter.ecu.base.variant"));
    this.parameterEcuBaseVariantLabel.setPreferredSize(new Dimension(150, 14));
    this.parameterEcuBaseVariantPanel.add(this.parameterEcuBaseVariantLabel, "West");
    this.parameterEcuBaseVariantLabel.getAccessibleContext().setAccessibleName("carServerParameterDetailPortLabel");
    this.parameterEcuBaseVariantTextField.setPreferredSize(new Dimension(200, 20));
    this.parameterEcuBaseVariantTextField.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent evt) {
        ParameterPanel.this.parameterEcuBaseVariantTextFieldFocusLost(evt);
      }
    });
    this.parameterEcuBaseVariantTextField.addKeyListener(new KeyAdapter() {
      public void keyReleased(KeyEvent evt) {
        ParameterPanel.this.parameterEcuBaseVariantTextFieldKeyReleased(evt);
      }
    });
    this.parameterEcuBaseVariantPanel.add(this.parameterEcuBaseVariantTextField, "Center");
    this.parameterEcuBaseVariantTextField.getAccessibleContext().setAccessibleName("carServerParameterDetailPortTextField");
    // The base variant and VIN rows show the string key instead of hex. This matches their
    // handlers, which store the raw text rather than a converted int.
    this.emptyLabel3.setText(ResourceBundle.getBundle("messages").getString("string"));
    this.emptyLabel3.setPreferredSize(new Dimension(100, 0));
    this.parameterEcuBaseVariantPanel.add(this.emptyLabel3, "East");
    this.parameterEcuDetailPanel.add(this.parameterEcuBaseVariantPanel);
    this.parameterEcuPanel.add(this.parameterEcuDetailPanel);
    this.parameterEcuDetailPanel.getAccessibleContext().setAccessibleName("carServerParameterDetailPanel");
    this.borderPanel.add(this.parameterEcuPanel);
    this.parameterEcuPanel.getAccessibleContext().setAccessibleName("carServerParameterPanel");
    this.parameterSoftwarePanel.setLayout(new BoxLayout(this.parameterSoftwarePanel, 1));
    this.parameterSoftwarePanel.setBorder(BorderFactory.createTitledBorder(ResourceBundle.getBundle("messages").getString("parameter.software.")));
    // Three rows, filled in adding order: application number, upgrade index, VIN.
    this.parameterSoftwareDetailPanel.setLayout(new GridLayout(3, 0, 0, 5));
    this.parameterSoftwareApplicationNumberPanel.setLayout(new BorderLayout(5, 5));
    this.parameterSoftwareApplicationNumberLabel.setHorizontalAlignment(4);
    this.parameterSoftwareApplicationNumberLabel.setText(ResourceBundle.getBundle("messages").getString("parameter.software.application.number"));
    this.parameterSoftwareApplicationNumberLabel.setPreferredSize(new Dimension(150, 14));
    this.parameterSoftwareApplicationNumberPanel.add(this.parameterSoftwareApplicationNumberLabel, "West");
    this.parameterSoftwareApplicationNumberTextField.setPreferredSize(new Dimension(200, 20));
    this.parameterSoftwareApplicationNumberTextField.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent evt) {
        ParameterPanel.this.parameterSoftwareApplicationNumberTextFieldFocusLost(evt);
      }
    });
    this.parameterSoftwareApplicationNumberTextField.addKeyListener(new KeyAdapter() {
      public void keyReleased(KeyEvent evt) {
        ParameterPanel.this.parameterSoftwareApplicationNumberTextFieldKeyReleased(evt);
      }
    });
    this.parameterSoftwareApplicationNumberPanel.add(this.parameterSoftwareApplicationNumberTextField, "Center");
    this.emptyLabel2.setText(ResourceBundle.getBundle("messages").getString("hex"));
    this.emptyLabel2.setPreferredSize(new Dimension(100, 0));
    this.parameterSoftwareApplicationNumberPanel.add(this.emptyLabel2, "East");
    this.parameterSoftwareDetailPanel.add(this.parameterSoftwareApplicationNumberPanel);
    this.parameterSoftwareUpgradeIndexPanel.setLayout(new BorderLayout(5, 5));
    this.parameterSoftwareUpgradeIndexLabel.setHorizontalAlignment(4);
    this.parameterSoftwareUpgradeIndexLabel.setText(ResourceBundle.getBundle("messages").getString("parameter.software.upgrade.index"));
    this.parameterSoftwareUpgradeIndexLabel.setPreferredSize(new Dimension(150, 14));
    this.parameterSoftwareUpgradeIndexPanel.add(this.parameterSoftwareUpgradeIndexLabel, "West");
    this.parameterSoftwareUpgradeIndexTextField.setPreferredSize(new Dimension(200, 20));
    this.parameterSoftwareUpgradeIndexTextField.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent evt) {
        ParameterPanel.this.parameterSoftwareUpgradeIndexTextFieldFocusLost(evt);
      }
    });
    this.parameterSoftwareUpgradeIndexTextField.addKeyListener(new KeyAdapter() {
      public void keyReleased(KeyEvent evt) {
        ParameterPanel.this.parameterSoftwareUpgradeIndexTextFieldKeyReleased(evt);
      }
    });
    this.parameterSoftwareUpgradeIndexPanel.add(this.parameterSoftwareUpgradeIndexTextField, "Center");
    this.emptyLabel1.setText(ResourceBundle.getBundle("messages").getString("hex"));
    this.emptyLabel1.setPreferredSize(new Dimension(100, 0));
    this.parameterSoftwareUpgradeIndexPanel.add(this.emptyLabel1, "East");
    this.parameterSoftwareDetailPanel.add(this.parameterSoftwareUpgradeIndexPanel);
    this.parameterSoftwareVinPanel.setLayout(new BorderLayout(5, 5));
    this.parameterSoftwareVinLabel.setHorizontalAlignment(4);
    this.parameterSoftwareVinLabel.setText(ResourceBundle.getBundle("messages").getString("parameter.software.vin"));
    this.parameterSoftwareVinLabel.setPreferredSize(new Dimension(150, 14));
    this.parameterSoftwareVinPanel.add(this.parameterSoftwareVinLabel, "West");
    this.parameterSoftwareVinTextField.setPreferredSize(new Dimension(200, 20));
    this.parameterSoftwareVinTextField.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent evt) {
        ParameterPanel.this.parameterSoftwareVinTextFieldFocu(evt);
      }
    });
    this.parameterSoftwareVinTextField.addKeyListener(new KeyAdapter() {
      public void keyReleased(KeyEvent evt) {
        ParameterPanel.this.parameterSoftwareVinTextFieldKeyReleased(evt);
      }
    });
    this.parameterSoftwareVinPanel.add(this.parameterSoftwareVinTextField, "Center");
    this.emptyLabel.setText(ResourceBundle.getBundle("messages").getString("string"));
    this.emptyLabel.setPreferredSize(new Dimension(100, 0));
    this.parameterSoftwareVinPanel.add(this.emptyLabel, "East");
    this.parameterSoftwareDetailPanel.add(this.parameterSoftwareVinPanel);
    this.parameterSoftwarePanel.add(this.parameterSoftwareDetailPanel);
    this.borderPanel.add(this.parameterSoftwarePanel);
    // At North the stacked groups keep their preferred height instead of stretching when this
    // panel is taller than they need.
    add(this.borderPanel, "North");
  }
  
  /**
   * Stores the raw text on every key release, even for keys that leave the text unchanged, such as
   * arrows or Shift. An empty field stores an empty string.
   */
  private void parameterEcuBaseVariantTextFieldKeyReleased(KeyEvent evt) {
    String baseVariant = this.parameterEcuBaseVariantTextField.getText();
    DataModel.getInstance().setBaseVariant(baseVariant);
  }
  
  /**
   * Each key release converts the whole current text. While a multi-digit address is being typed,
   * every intermediate prefix is converted and stored in turn. What an empty or non-hex text
   * becomes is decided by GuiSupport.convertHexStringToInt.
   */
  private void parameterEcuDiagAdressTextFieldKeyReleased(KeyEvent evt) {
    String diagAddress = this.parameterEcuDiagAdressTextField.getText();
    DataModel.getInstance().setDiagAddress(GuiSupport.convertHexStringToInt(diagAddress));
  }
  
  /**
   * The VIN goes to the model as typed; no length or character check is made here.
   */
  private void parameterSoftwareVinTextFieldKeyReleased(KeyEvent evt) {
    String vin = this.parameterSoftwareVinTextField.getText();
    DataModel.getInstance().setVin(vin);
  }
  
  /**
   * Same conversion path as the diagnostic address: every prefix typed is converted and stored.
   */
  private void parameterSoftwareUpgradeIndexTextFieldKeyReleased(KeyEvent evt) {
    String upgradeIndex = this.parameterSoftwareUpgradeIndexTextField.getText();
    DataModel.getInstance().setUpgradeIndex(GuiSupport.convertHexStringToInt(upgradeIndex));
  }
  
  /**
   * Converted through GuiSupport.convertHexStringToInt on every key release, like the other hex
   * fields.
   */
  private void parameterSoftwareApplicationNumberTextFieldKeyReleased(KeyEvent evt) {
    String appNumber = this.parameterSoftwareApplicationNumberTextField.getText();
    DataModel.getInstance().setApplicationNumber(GuiSupport.convertHexStringToInt(appNumber));
  }
  
  /**
   * Focus loss repeats the key-release store, so the model holds the final text even if the last
   * change reached the field without a key release.
   */
  private void parameterSoftwareVinTextFieldFocu(FocusEvent evt) {
    String vin = this.parameterSoftwareVinTextField.getText();
    DataModel.getInstance().setVin(vin);
  }
  
  /**
   * Repeats the upgrade index conversion when the field loses focus.
   */
  private void parameterSoftwareUpgradeIndexTextFieldFocusLost(FocusEvent evt) {
    String upgradeIndex = this.parameterSoftwareUpgradeIndexTextField.getText();
    DataModel.getInstance().setUpgradeIndex(GuiSupport.convertHexStringToInt(upgradeIndex));
  }
  
  /**
   * Repeats the application number conversion when the field loses focus.
   */
  private void parameterSoftwareApplicationNumberTextFieldFocusLost(FocusEvent evt) {
    String appNumber = this.parameterSoftwareApplicationNumberTextField.getText();
    DataModel.getInstance().setApplicationNumber(GuiSupport.convertHexStringToInt(appNumber));
  }
  
  /**
   * Repeats the raw base variant store on focus loss; it does not fire while the field is disabled
   * in carserver mode.
   */
  private void parameterEcuBaseVariantTextFieldFocusLost(FocusEvent evt) {
    String baseVariant = this.parameterEcuBaseVariantTextField.getText();
    DataModel.getInstance().setBaseVariant(baseVariant);
  }
  
  /**
   * Repeats the diagnostic address conversion when the field loses focus.
   */
  private void parameterEcuDiagAdressTextFieldFocusLost(FocusEvent evt) {
    String diagAddress = this.parameterEcuDiagAdressTextField.getText();
    DataModel.getInstance().setDiagAddress(GuiSupport.convertHexStringToInt(diagAddress));
  }
}
