/*
 * Shows the contents of one X.509 certificate in a read-only dialog. The constructor first builds
 * the Swing component tree through initComponents and then fills each field from the certificate:
 * version, serial number, issuer and subject names, the validity dates, the public key, a text
 * summary of key usage, basic constraints and extended key usage, and the signature bytes. A
 * validity check against the current time fills the check field with "ok" or with a message from
 * the "messages" resource bundle. The Close button and the window's close event both lead to
 * closeCertificate, which hands over to ToolDialog.cancel. All values are set once during
 * construction and are not updated afterwards.
 */
package com.torvatec.swt.fstool.gui;

import com.torvatec.swt.fstool.util.FormatUtil;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.math.BigInteger;
import java.security.PublicKey;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

//******************************************************************************
/**
 * Dialog für die Darstellung eines gegebenen X.509-Zertifikats.
 */
class CertificateDialog extends ToolDialog
{
   /**
    * Shared by all instances; used here only for the debug messages that mark the start and end of
    * construction.
    */
   private static final Logger log = Logger.getLogger(CertificateDialog.class);

   /**
    * Loaded per instance while the object is initialized, before the constructor body runs, so
    * initComponents and the constructor can both read texts from it; if the bundle cannot be
    * found, getBundle throws MissingResourceException and construction fails. Keys read include
    * the window title, the border and label texts, ButtonSchliessen and the three certificate
    * messages CERT_UNKNOWN_KEYTYPE, CERT_INVALID_TIME and CERT_NOT_VALID_YET.
    */
   private ResourceBundle rb = ResourceBundle.getBundle("messages");

   /**
    * Die Signatur des Zertifikats wird dargestellt,
    * indem sie in Stücke der gegebenen Länge umgebrochen wird.
    */
   private static final int DISPLAY_SIG_LENGTH = 16;
   // Variables declaration - do not modify
   private javax.swing.JLabel algLabel;
   /**
    * Shows the signature algorithm in the signature panel; it receives the same getSigAlgName
    * value as sigAlgTextField in the data panel.
    */
   private javax.swing.JTextField algTextField;
   private javax.swing.JLabel ausstellerLabel;
   private javax.swing.JScrollPane ausstellerScrollPane;
   private javax.swing.JTextArea ausstellerTextArea;
   private javax.swing.JLabel bisLabel;
   private javax.swing.JPanel buttonPanel;
   private javax.swing.JButton closeButton;
   private javax.swing.JPanel datenPanel;
   private javax.swing.JLabel extensionsLabel;
   private javax.swing.JScrollPane extensionsScrollPane;
   private javax.swing.JTextArea extensionsTextArea;
   private javax.swing.JTextField gueltigBisTextField;
   private javax.swing.JLabel gueltigLabel;
   private javax.swing.JTextField gueltigVonTextField;
   private javax.swing.JLabel inhaberLabel;
   private javax.swing.JScrollPane inhaberScrollPane;
   private javax.swing.JTextArea inhaberTextArea;
   private javax.swing.JPanel inhaltPanel;
   private javax.swing.JLabel pruefLabel;
   /**
    * Receives the outcome of checkValidity in the constructor.
    */
   private javax.swing.JTextField pruefTextField;
   private javax.swing.JLabel publicKeyAlgLabel;
   private javax.swing.JTextField publicKeyAlgTextField;
   private javax.swing.JLabel publicKeyLabel;
   private javax.swing.JScrollPane publicKeyScrollPane;
   private javax.swing.JTextArea publicKeyTextArea;
   private javax.swing.JLabel serialLabel;
   private javax.swing.JTextField serialTextField;
   private javax.swing.JLabel sigAlgLabel;
   private javax.swing.JTextField sigAlgTextField;
   private javax.swing.JPanel sigPanel;
   private javax.swing.JLabel signaturLabel;
   private javax.swing.JScrollPane signaturScrollPane;
   private javax.swing.JTextArea signaturTextArea;
   private javax.swing.JPanel verifyPanel;
   private javax.swing.JLabel versionLabel;
   private javax.swing.JTextField versionTextField;
   // End of variables declaration

   //***************************************************************************
   /**
    * Erzeugt einen Dialog, um ein Zertifikat darzustellen.
    *
    * @param cert das darzustellende Zertifikat.
    */
   public CertificateDialog(X509Certificate cert)
   {
      super();
      log.debug("Start Construction of CertificateDialog.");

      // Must come before any setText call below, because every component field is null until
      // initComponents creates it.
      initComponents();
      setCenteredOnScreen();

      // getVersion gives the version as 1, 2 or 3, shown as decimal text. The setFocusable(false)
      // that follows keeps keyboard focus traversal off the field, and the same pairing is
      // repeated for every field below.
      versionTextField.setText(Integer.toString(cert.getVersion()));
      versionTextField.setFocusable(false);

      // The BigInteger serial number goes through FormatUtil.toSerialNumberRepresentation; the
      // displayed format is decided there.
      serialTextField.setText(FormatUtil.toSerialNumberRepresentation(cert.getSerialNumber()));
      serialTextField.setFocusable(false);

      sigAlgTextField.setText(cert.getSigAlgName());
      sigAlgTextField.setFocusable(false);

      // The issuer name string is split for display by FormatUtil.toSeparateLines.
      // setCaretPosition(0) afterwards keeps the area scrolled to the first line instead of where
      // setText left the caret.
      ausstellerTextArea.setText(FormatUtil.toSeparateLines(cert.getIssuerDN().getName()));
      ausstellerTextArea.setCaretPosition(0);
      ausstellerTextArea.setFocusable(false);

      // Both ends of the validity period go through the same FormatUtil date formatter, so the
      // from and to values appear in one format.
      gueltigVonTextField.setText(FormatUtil.toGeneralizedTimeDateString(cert.getNotBefore()));
      gueltigVonTextField.setFocusable(false);
      gueltigBisTextField.setText(FormatUtil.toGeneralizedTimeDateString(cert.getNotAfter()));
      gueltigBisTextField.setFocusable(false);

      // The subject name gets the same treatment as the issuer above.
      inhaberTextArea.setText(FormatUtil.toSeparateLines(cert.getSubjectDN().getName()));
      inhaberTextArea.setCaretPosition(0);
      inhaberTextArea.setFocusable(false);

      PublicKey publicKey = cert.getPublicKey();

      // The algorithm name is shown unchanged here; the branch below tests an upper-cased copy of
      // it.
      publicKeyAlgTextField.setText (publicKey.getAlgorithm ());
      publicKeyAlgTextField.setFocusable(false);

      StringBuffer keyString = new StringBuffer();

      // Matches any algorithm name that contains RSA in any letter case; for example "rsa" becomes
      // "RSA" and matches, while "EC" or "DSA" do not. The match only chooses the branch to try,
      // and the cast below finds out whether the key really implements RSAPublicKey.
      if (publicKey.getAlgorithm().toUpperCase().indexOf("RSA") != -1)
      {
         try
         {
            // If the key object is not an RSAPublicKey despite its name, this cast throws
            // ClassCastException and the catch shows the localized unknown-key-type text in place
            // of the numbers.
            RSAPublicKey rsaKey = (RSAPublicKey) publicKey;

            BigInteger modulus = rsaKey.getModulus();
            // Two lines result: the modulus line ends with a newline, and the exponent follows
            // without one. Both numbers go through FormatUtil.toHexString with the same
            // DISPLAY_SIG_LENGTH chunk length that is used for the signature.
            keyString.append("modulus = " + FormatUtil.toHexString(modulus, DISPLAY_SIG_LENGTH) + "\n");

            BigInteger exponent = rsaKey.getPublicExponent();
            keyString.append("exponent = " + FormatUtil.toHexString(exponent, DISPLAY_SIG_LENGTH));

            publicKeyTextArea.setText(keyString.toString());
            publicKeyTextArea.setCaretPosition(0);
         }
         catch (ClassCastException e)
         {
            // keyString is still empty at this point, because the cast fails before anything is
            // appended.
            publicKeyTextArea.setText(rb.getString("CERT_UNKNOWN_KEYTYPE"));
         }
      }
      else
      {
         // Every other algorithm, for example EC or DSA, is shown as the bytes returned by
         // getEncoded, chunked with the same length.
         publicKeyTextArea.setText(FormatUtil.toHexString(publicKey.getEncoded(), DISPLAY_SIG_LENGTH));
         publicKeyTextArea.setCaretPosition(0);
      }

      // Placed after both branches, so the area loses focus whichever path filled it.
      publicKeyTextArea.setFocusable(false);

      // Collects up to three sections: key usage, basic constraints and extended key usage. A
      // section is left out entirely when the certificate lacks that extension, and the text stays
      // empty when all three are missing.
      StringBuffer ext = new StringBuffer();

      // getKeyUsage returns null when the extension is absent; otherwise element i stands for bit
      // i of the extension, and the names chosen below follow that order.
      boolean[] keyUsage = cert.getKeyUsage();

      if (keyUsage != null)
      {
         ext.append("Key Usage: ");

         // first keeps the ", " separator off the front of the list. For example, the array {true,
         // false, true} gives "Key Usage: digitalSignature, keyEncipherment".
         boolean first = true;
         for (int i = 0; i < keyUsage.length; i++)
         {
            if (keyUsage[i])
            {
               if (!first)
               {
                  ext.append(", ");
               }
               first = false;

               // Only indexes 0 to 8 produce a name in this chain.
               if (i == 0)
               {
                  ext.append("digitalSignature");
               }
               else if (i == 1)
               {
                  ext.append("nonRepudiation");
               }
               else if (i == 2)
               {
                  ext.append("keyEncipherment");
               }
               else if (i == 3)
               {
                  ext.append("dataEncipherment");
               }
               else if (i == 4)
               {
                  ext.append("keyAgreement");
               }
               else if (i == 5)
               {
                  ext.append("keyCertSign");
               }
               else if (i == 6)
               {
                  ext.append("cRLSign");
               }
               else if (i == 7)
               {
                  ext.append("encipherOnly");
               }
               else if (i == 8)
               {
                  ext.append("decipherOnly");
               }
            }
         }

         // The newline is appended even when no element is true, which leaves "Key Usage: " alone
         // on its line.
         ext.append("\n");
      }

      // getBasicConstraints returns -1 for a certificate that is not a CA, so only CA certificates
      // get this line.
      if (cert.getBasicConstraints() >= 0)
      {
         ext.append("Basic Constraints: cA=TRUE");

         // Integer.MAX_VALUE means no path length limit is set, so a number is printed only when a
         // limit exists. For example, a return value of 0 yields "Basic Constraints: cA=TRUE,
         // pathLenConstraint=0".
         if (cert.getBasicConstraints() != Integer.MAX_VALUE)
         {
            ext.append(", pathLenConstraint=" + cert.getBasicConstraints());
         }

         ext.append("\n");
      }

      try
      {
         // getExtendedKeyUsage returns null when the extension is absent and throws
         // CertificateParsingException when it cannot be decoded. Because it throws before
         // anything is appended here, a decoding failure drops only this section and keeps the
         // lines already collected.
         List list = cert.getExtendedKeyUsage();

         if (list != null)
         {
            ext.append("Extended Key Usage: ");

            Iterator it = list.iterator();

            boolean first = true;
            while (it.hasNext())
            {
               if (!first)
               {
                  ext.append(", ");
               }

               first = false;

               // The list is used without generics, so each entry is cast to String; the entries
               // are object identifier strings and are appended exactly as returned. No newline
               // follows because this is the last section.
               ext.append((String) it.next());
            }
         }
      }
      catch (CertificateParsingException e)
      {
         // Extended Key Usage nicht lesbar, wird nicht angezeigt
      }

      // Holds an empty string when the certificate has none of the three extensions.
      extensionsTextArea.setText(ext.toString());
      extensionsTextArea.setCaretPosition(0);
      extensionsTextArea.setFocusable(false);

      // Repeats the signature algorithm name inside the signature panel.
      algTextField.setText(cert.getSigAlgName());
      algTextField.setFocusable(false);

      // getSignature returns the raw signature value, which is chunked with the same length as the
      // public key.
      signaturTextArea.setText(FormatUtil.toHexString(cert.getSignature(), DISPLAY_SIG_LENGTH));
      signaturTextArea.setCaretPosition(0);
      signaturTextArea.setFocusable(false);

      try
      {
         // checkValidity compares the validity period with the current date and time, so opening
         // the dialog again later can give a different result. The success text "ok" is a fixed
         // literal, while both failure texts come from the bundle.
         cert.checkValidity();
         pruefTextField.setText("ok");
      }
      catch (CertificateExpiredException e)
      {
         // Das Zertifikat ist abgelaufen.
         pruefTextField.setText(rb.getString("CERT_INVALID_TIME"));
      }
      catch (CertificateNotYetValidException e)
      {
         // Das Zertifikat ist noch nicht gueltig.
         pruefTextField.setText(rb.getString("CERT_NOT_VALID_YET"));
      }

      // Focus is turned off after whichever branch filled the field.
      pruefTextField.setFocusable(false);

      // Choose a default selected button.
      getRootPane().setDefaultButton(closeButton);

      log.debug("Construction of CertificateDialog finished.");
   }

   //***************************************************************************
   /**
    * Schliesst dieses Zertifikatfenster.
    *
    */
   private void closeCertificate()
   {
      // Both closing paths end here; what happens to the window is decided by ToolDialog.cancel.
      super.cancel();
   }

   /**
    * Creates every component and sets all static texts, titles and listeners; the constructor
    * fills in the certificate values afterwards. The components are created first and then laid
    * out from top to bottom: the data panel and the signature panel inside inhaltPanel, then
    * verifyPanel, then buttonPanel.
    */
   private void initComponents()
   {
      inhaltPanel = new javax.swing.JPanel();
      datenPanel = new javax.swing.JPanel();
      versionLabel = new javax.swing.JLabel();
      versionTextField = new javax.swing.JTextField();
      serialLabel = new javax.swing.JLabel();
      serialTextField = new javax.swing.JTextField();
      sigAlgLabel = new javax.swing.JLabel();
      sigAlgTextField = new javax.swing.JTextField();
      ausstellerLabel = new javax.swing.JLabel();
      ausstellerScrollPane = new javax.swing.JScrollPane();
      ausstellerTextArea = new javax.swing.JTextArea();
      gueltigLabel = new javax.swing.JLabel();
      gueltigVonTextField = new javax.swing.JTextField();
      bisLabel = new javax.swing.JLabel();
      gueltigBisTextField = new javax.swing.JTextField();
      inhaberLabel = new javax.swing.JLabel();
      inhaberScrollPane = new javax.swing.JScrollPane();
      inhaberTextArea = new javax.swing.JTextArea();
      publicKeyAlgLabel = new javax.swing.JLabel();
      publicKeyAlgTextField = new javax.swing.JTextField();
      publicKeyLabel = new javax.swing.JLabel();
      publicKeyScrollPane = new javax.swing.JScrollPane();
      publicKeyTextArea = new javax.swing.JTextArea();
      extensionsLabel = new javax.swing.JLabel();
      extensionsScrollPane = new javax.swing.JScrollPane();
      extensionsTextArea = new javax.swing.JTextArea();
      sigPanel = new javax.swing.JPanel();
      algLabel = new javax.swing.JLabel();
      algTextField = new javax.swing.JTextField();
      signaturLabel = new javax.swing.JLabel();
      signaturScrollPane = new javax.swing.JScrollPane();
      signaturTextArea = new javax.swing.JTextArea();
      verifyPanel = new javax.swing.JPanel();
      pruefLabel = new javax.swing.JLabel();
      pruefTextField = new javax.swing.JTextField();
      buttonPanel = new javax.swing.JPanel();
      closeButton = new javax.swing.JButton();

      // BoxLayout on the Y axis stacks the three panels added at the end of this method in the
      // order they are added.
      getContentPane().setLayout(new javax.swing.BoxLayout(getContentPane(), javax.swing.BoxLayout.Y_AXIS));

      setTitle(rb.getString("WINDOW_TITLE_CERT"));
      // The window's close event takes the same route as the Close button, through closeDialog to
      // closeCertificate.
      addWindowListener(new java.awt.event.WindowAdapter()
      {
         public void windowClosing(java.awt.event.WindowEvent evt)
         {
            closeDialog(evt);
         }
      }
      );

      inhaltPanel.setLayout(new javax.swing.BoxLayout(inhaltPanel, javax.swing.BoxLayout.Y_AXIS));

      // Each label sits in the first column of the data grid. gridx keeps its RELATIVE default, so
      // each component goes to the right of the previous one in the same row, while gridy picks
      // the row, from 0 for the version to 8 for the extensions.
      datenPanel.setLayout(new java.awt.GridBagLayout());

      datenPanel.setBorder(new javax.swing.border.TitledBorder(rb.getString("Border_Daten")));
      versionLabel.setText(rb.getString("Label_Version"));
      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      // A left inset of 10 on the labels and a right inset of 10 on every field keep them away
      // from the border. The version row has no top inset, and later rows use 8 to space
      // themselves apart.
      gridBagConstraints.insets = new Insets(0, 10, 0, 10);
      datenPanel.add(versionLabel, gridBagConstraints);

      versionTextField.setEditable(false);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(0, 0, 0, 10);
      datenPanel.add(versionTextField, gridBagConstraints);

      serialLabel.setText(rb.getString("Label_SerNo"));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridy = 1;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(8, 10, 0, 10);
      datenPanel.add(serialLabel, gridBagConstraints);

      serialTextField.setEditable(false);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridy = 1;
      // Spans three columns because the validity row needs four cells: label, from field, bis
      // label and to field.
      gridBagConstraints.gridwidth = 3;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(8, 0, 0, 10);
      datenPanel.add(serialTextField, gridBagConstraints);

      sigAlgLabel.setText(rb.getString("Label_SigAlg"));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridy = 2;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(8, 10, 0, 10);
      datenPanel.add(sigAlgLabel, gridBagConstraints);

      sigAlgTextField.setEditable(false);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridy = 2;
      gridBagConstraints.gridwidth = 2;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(8, 0, 0, 10);
      datenPanel.add(sigAlgTextField, gridBagConstraints);

      ausstellerLabel.setText(rb.getString("Label_Aussteller"));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridy = 3;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.insets = new Insets(8, 10, 0, 10);
      datenPanel.add(ausstellerLabel, gridBagConstraints);

      // GridBagLayout falls back to minimum sizes when space runs short, and this keeps the area
      // at least 70 pixels high. The subject, key and extension areas repeat the same settings.
      ausstellerScrollPane.setMinimumSize(new java.awt.Dimension(22, 70));
      ausstellerTextArea.setBackground(new java.awt.Color(204, 204, 204));
      ausstellerTextArea.setColumns(10);
      ausstellerTextArea.setEditable(false);
      // Line wrapping at word boundaries lets long names break within the available width.
      ausstellerTextArea.setLineWrap(true);
      ausstellerTextArea.setRows(4);
      ausstellerTextArea.setWrapStyleWord(true);
      ausstellerTextArea.setBorder(new javax.swing.border.LineBorder(Color.gray));
      ausstellerScrollPane.setViewportView(ausstellerTextArea);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridy = 3;
      gridBagConstraints.gridwidth = 3;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.insets = new Insets(8, 0, 0, 10);
      datenPanel.add(ausstellerScrollPane, gridBagConstraints);

      gueltigLabel.setText(rb.getString("Label_Gueltigkeit"));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridy = 4;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(8, 10, 0, 10);
      datenPanel.add(gueltigLabel, gridBagConstraints);

      gueltigVonTextField.setEditable(false);
      // Both date fields get a fixed size of 155 by 20, so the two ends of the period have equal
      // width.
      gueltigVonTextField.setMinimumSize(new java.awt.Dimension(155, 20));
      gueltigVonTextField.setPreferredSize(new java.awt.Dimension(155, 20));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridy = 4;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(8, 0, 0, 10);
      datenPanel.add(gueltigVonTextField, gridBagConstraints);

      bisLabel.setText(rb.getString("Text_bis"));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridy = 4;
      gridBagConstraints.insets = new Insets(8, 0, 0, 10);
      datenPanel.add(bisLabel, gridBagConstraints);

      gueltigBisTextField.setEditable(false);
      gueltigBisTextField.setMinimumSize(new java.awt.Dimension(155, 20));
      gueltigBisTextField.setPreferredSize(new java.awt.Dimension(155, 20));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridy = 4;
      // REMAINDER makes the to field the last cell in its row, which completes the four-cell
      // validity row.
      gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(8, 0, 0, 10);
      datenPanel.add(gueltigBisTextField, gridBagConstraints);

      inhaberLabel.setText(rb.getString("Label_Inhaber"));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridy = 5;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.insets = new Insets(8, 10, 0, 10);
      datenPanel.add(inhaberLabel, gridBagConstraints);

      inhaberScrollPane.setMinimumSize(new java.awt.Dimension(22, 70));
      inhaberTextArea.setBackground(new java.awt.Color(204, 204, 204));
      inhaberTextArea.setColumns(10);
      inhaberTextArea.setEditable(false);
      inhaberTextArea.setLineWrap(true);
      inhaberTextArea.setRows(4);
      inhaberTextArea.setWrapStyleWord(true);
      inhaberTextArea.setBorder(new javax.swing.border.LineBorder(Color.gray));
      inhaberScrollPane.setViewportView(inhaberTextArea);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridy = 5;
      gridBagConstraints.gridwidth = 3;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.insets = new Insets(8, 0, 0, 10);
      datenPanel.add(inhaberScrollPane, gridBagConstraints);

      publicKeyAlgLabel.setText(rb.getString("Label_PubKeyAlg"));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridy = 6;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(8, 10, 0, 10);
      datenPanel.add(publicKeyAlgLabel, gridBagConstraints);

      publicKeyAlgTextField.setEditable(false);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridy = 6;
      gridBagConstraints.gridwidth = 2;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(8, 0, 0, 10);
      datenPanel.add(publicKeyAlgTextField, gridBagConstraints);

      publicKeyLabel.setText(rb.getString("Label_PubKey"));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridy = 7;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.insets = new Insets(8, 10, 0, 10);
      datenPanel.add(publicKeyLabel, gridBagConstraints);

      publicKeyScrollPane.setMinimumSize(new java.awt.Dimension(22, 70));
      publicKeyTextArea.setBackground(new java.awt.Color(204, 204, 204));
      publicKeyTextArea.setColumns(10);
      publicKeyTextArea.setEditable(false);
      publicKeyTextArea.setLineWrap(true);
      publicKeyTextArea.setRows(4);
      publicKeyTextArea.setWrapStyleWord(true);
      publicKeyTextArea.setBorder(new javax.swing.border.LineBorder(Color.gray));
      publicKeyScrollPane.setViewportView(publicKeyTextArea);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridy = 7;
      gridBagConstraints.gridwidth = 3;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.insets = new Insets(8, 0, 0, 10);
      datenPanel.add(publicKeyScrollPane, gridBagConstraints);

      extensionsLabel.setText(rb.getString("Label_Extensions"));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridy = 8;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      // The extensions row also gets a bottom inset of 8, as the last row of the panel.
      gridBagConstraints.insets = new Insets(8, 10, 8, 10);
      datenPanel.add(extensionsLabel, gridBagConstraints);

      extensionsScrollPane.setMinimumSize(new java.awt.Dimension(22, 70));
      extensionsTextArea.setBackground(new java.awt.Color(204, 204, 204));
      extensionsTextArea.setColumns(10);
      extensionsTextArea.setEditable(false);
      extensionsTextArea.setLineWrap(true);
      extensionsTextArea.setRows(4);
      extensionsTextArea.setWrapStyleWord(true);
      extensionsTextArea.setBorder(new javax.swing.border.LineBorder(Color.gray));
      extensionsScrollPane.setViewportView(extensionsTextArea);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridy = 8;
      gridBagConstraints.gridwidth = 3;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.insets = new Insets(8, 0, 8, 10);
      datenPanel.add(extensionsScrollPane, gridBagConstraints);

      inhaltPanel.add(datenPanel);

      sigPanel.setLayout(new java.awt.GridBagLayout());

      sigPanel.setBorder(new javax.swing.border.TitledBorder(rb.getString("Border_Signatur")));
      algLabel.setText(rb.getString("Label_Algorithmus"));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      // A right inset of 75 on the algorithm label sets a wide gap before the algorithm field.
      gridBagConstraints.insets = new Insets(0, 10, 0, 75);
      sigPanel.add(algLabel, gridBagConstraints);

      algTextField.setEditable(false);
      algTextField.setMinimumSize(new java.awt.Dimension(185, 20));
      algTextField.setPreferredSize(new java.awt.Dimension(185, 20));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(0, 0, 0, 10);
      sigPanel.add(algTextField, gridBagConstraints);

      signaturLabel.setText(rb.getString("Label_Signatur"));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridy = 1;
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
      gridBagConstraints.insets = new Insets(8, 10, 0, 10);
      sigPanel.add(signaturLabel, gridBagConstraints);

      // Unlike the areas in the data panel, the signature area also has a fixed preferred size of
      // 350 by 70.
      signaturScrollPane.setMinimumSize(new java.awt.Dimension(350, 70));
      signaturScrollPane.setPreferredSize(new java.awt.Dimension(350, 70));
      signaturTextArea.setBackground(new java.awt.Color(204, 204, 204));
      signaturTextArea.setColumns(10);
      signaturTextArea.setEditable(false);
      signaturTextArea.setLineWrap(true);
      signaturTextArea.setRows(4);
      signaturTextArea.setWrapStyleWord(true);
      signaturTextArea.setBorder(new javax.swing.border.LineBorder(Color.gray));
      signaturScrollPane.setViewportView(signaturTextArea);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridy = 1;
      gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets(8, 0, 8, 10);
      sigPanel.add(signaturScrollPane, gridBagConstraints);

      inhaltPanel.add(sigPanel);

      getContentPane().add(inhaltPanel);

      // Alignment 0 is FlowLayout.LEFT, with gaps of 10 pixels horizontally and vertically.
      verifyPanel.setLayout(new java.awt.FlowLayout(0, 10, 10));

      // 2 is SwingConstants.LEFT; the empty border adds 95 pixels to the right of the label before
      // the check field.
      pruefLabel.setHorizontalAlignment(2);
      pruefLabel.setText(rb.getString("Label_Prüfung"));
      pruefLabel.setBorder(new EmptyBorder(new Insets(0, 0, 0, 95)));
      verifyPanel.add(pruefLabel);

      pruefTextField.setEditable(false);
      pruefTextField.setMinimumSize(new java.awt.Dimension(350, 20));
      // Fixed at 350 by 20, the same width as the signature area.
      pruefTextField.setPreferredSize(new java.awt.Dimension(350, 20));
      verifyPanel.add(pruefTextField);

      getContentPane().add(verifyPanel);

      // Alignment 2 is FlowLayout.RIGHT, which places the Close button at the right edge.
      buttonPanel.setLayout(new java.awt.FlowLayout(2, 10, 5));

      closeButton.setText(rb.getString("ButtonSchliessen"));
      // The Close button routes through closeCertificateButtonClicked and reaches the same end
      // point as the window close event.
      closeButton.addActionListener(new java.awt.event.ActionListener()
      {
         public void actionPerformed(java.awt.event.ActionEvent evt)
         {
            closeCertificateButtonClicked(evt);
         }
      }
      );

      buttonPanel.add(closeButton);

      getContentPane().add(buttonPanel);

   }

   //***************************************************************************
   /**
    * Schliesst dieses Zertifikatfenster.
    *
    * @param evt nicht verwendet.
    */
   private void closeCertificateButtonClicked(java.awt.event.ActionEvent evt)
   {
      closeCertificate();
   }

   //***************************************************************************
   /**
    * Schliesst dieses Zertifikatfenster.
    *
    * @param evt nicht verwendet.
    */
   private void closeDialog(java.awt.event.WindowEvent evt)
   {
      // Called from the windowClosing listener registered in initComponents.
      closeCertificate();
   }

}
