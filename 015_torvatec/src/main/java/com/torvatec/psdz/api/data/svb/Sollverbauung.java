/*
 * Holds a Bestelliste, an FSCTable, an SVT, an integer result quality and a list of ConfigError
 * entries, and converts them to and from XML. parseXML builds the parts from a DOM tree in a fixed
 * order, because Bestelliste.handleCombinedECUs needs the SVT that was parsed before it. getAsXML
 * streams the same parts back through a SAX TransformerHandler into a string, using the same
 * element and attribute names that parseXML reads. Both methods pass any exception to
 * ExceptionHandler.handleXMLException instead of throwing it themselves.
 */
package com.torvatec.psdz.api.data.svb;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.exceptions.ExceptionHandler;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.xml.XmlUtil;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.AttributesImpl;

public class Sollverbauung {

  private static final String SVTTAG = "svt";
  private static final String FSCTABLE = "fsctable";
  private static final String BESTELLISTE = "bestellliste";
  private static final String SOLLVERBAUUNG = "sollverbauung";
  private static final String RESQUAL = "resultQuality";
  private static final String CONFERR = "configErrors";
  private static final String SNRS = "affectedSachNrnTAIS";
  private static final String SGBMIDS = "affectedSGBMIDs";
  private static final String ERRCODE = "errorCode";
  private static final String ERRTEXT = "errorText";
  private static final String DIAGADR = "affectedDiagnosticAddress";
  private Bestelliste mBestelliste;
  private FSCTable mFSCTable;
  private int mResultQuality;
  private SVT mSVT;
  /**
   * Final and created empty, so the list is never null; parseXML clears and refills it, and
   * addConfigError appends to it.
   */
  private final List<ConfigError> mConfigErrors = new ArrayList<>();

  public Sollverbauung(@Nonnull Bestelliste pBestelliste, @Nonnull FSCTable pFSCTable,
      int pResultQuality, @Nonnull SVT pSVT) {
    this.mBestelliste = pBestelliste;
    this.mFSCTable = pFSCTable;
    this.mResultQuality = pResultQuality;
    this.mSVT = pSVT;
  }

  /**
   * Leaves every part null and the quality at 0; getAsXML calls mSVT.putInXML, so call parseXML or
   * setSVT before writing.
   */
  public Sollverbauung() {
    this.mBestelliste = null;
    this.mFSCTable = null;
    this.mResultQuality = 0;
    this.mSVT = null;
  }

  public Bestelliste getBestelliste() {
    return mBestelliste;
  }

  public void setBestelliste(@Nonnull Bestelliste pBestelliste) {
    this.mBestelliste = pBestelliste;
  }

  public FSCTable getFSCTable() {
    return mFSCTable;
  }

  public void setFSCTable(@Nonnull FSCTable pFSCTable) {
    this.mFSCTable = pFSCTable;
  }

  public int getResultQuality() {
    return mResultQuality;
  }

  public void setResultQuality(int pResultQuality) {
    this.mResultQuality = pResultQuality;
  }

  public SVT getSVT() {
    return mSVT;
  }

  public void setSVT(@Nonnull SVT pSVT) {
    this.mSVT = pSVT;
  }

  /**
   * Returns the internal list itself, so changes made through it show up in the next getAsXML
   * output.
   */
  public List<ConfigError> getConfigErrors() {
    return mConfigErrors;
  }

  public void addConfigError(@Nonnull ConfigError pError) {
    this.mConfigErrors.add(pError);
  }

  /**
   * Delegates with no TargetSelector, so the SVT is built with its no-argument constructor.
   */
  public void parseXML(InputSource pInputSource) {
    parseXML(pInputSource, null);
  }

  /**
   * getElementsByTagName searches the whole subtree below the root, so elements with these names
   * are matched at any depth, not only as direct children.
   */
  public void parseXML(@Nonnull InputSource pIS, @Nullable TargetSelector pTargetSelector) {
    Precondition.notNull(pIS, "pIS");

    try {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      // do not resolve external entities from the input
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      DocumentBuilder builder = factory.newDocumentBuilder();

      Document document = builder.parse(pIS);
      Element root = document.getDocumentElement();

      // Without the attribute, the previous result quality is kept rather than reset to 0.
      if (root.hasAttribute("resultQuality")) {
        this.mResultQuality = Integer.parseInt(root.getAttribute("resultQuality"));
      }

      // Only the first svt element in document order is used; any further ones are ignored.
      Element svttag = (Element) root.getElementsByTagName("svt").item(0);
      SVT svt;
      if (pTargetSelector == null) {
        svt = new SVT();
      } else {
        svt = new SVT(pTargetSelector);
      }
      svt.parseXMLFromElement(svttag, svt);
      this.mSVT = svt;

      NodeList nl = root.getElementsByTagName("fsctable");
      Element elt;
      // A missing fsctable yields an empty FSCTable, which getAsXML then leaves out because it has
      // no ECUs.
      if ((nl != null) && (nl.getLength() > 0)) {
        elt = (Element) nl.item(0);
        FSCTable ft = new FSCTable();
        ft.parseXMLFromElement(elt);
        this.mFSCTable = ft;
      } else {
        this.mFSCTable = new FSCTable();
      }

      // The Bestelliste must be parsed after mSVT is assigned, because handleCombinedECUs receives
      // both.
      Element bltag = (Element) root.getElementsByTagName("bestellliste").item(0);
      Bestelliste bl = new Bestelliste();
      bl.parseXMLFromElement(bltag);
      this.mBestelliste = bl;
      Bestelliste.handleCombinedECUs(this.mBestelliste, this.mSVT);

      nl = root.getElementsByTagName("configErrors");
      if (nl != null) {
        // Clearing first lets the same object be parsed again without doubling its errors; each
        // configErrors element then becomes exactly one ConfigError.
        this.mConfigErrors.clear();
        for (int i = 0; i < nl.getLength(); i++) {
          Element elt2 = (Element) nl.item(i);
          ConfigError ce = new ConfigError();
          // The address is read as hexadecimal, e.g. "1A" gives 26; getAsXML writes it back with
          // getOffsetAsHex.
          if (elt2.hasAttribute("affectedDiagnosticAddress")) {
            ce.setDiagAddress(
                new DiagAddress(Integer.parseInt(elt2.getAttribute("affectedDiagnosticAddress"), 16)));
          }

          if (elt2.hasAttribute("errorText")) {
            ce.setErrorText(elt2.getAttribute("errorText"));
          }
          // The error code, unlike the address, is parsed as decimal; a non-numeric value throws
          // NumberFormatException, which the catch below passes on.
          if (elt2.hasAttribute("errorCode")) {
            ce.setErrorCode(Integer.parseInt(elt2.getAttribute("errorCode")));
          }

          // Each affectedSGBMIDs element becomes one SGBMID via SGBMID.parseXML, while the loop
          // below keeps only the text content of each affectedSachNrnTAIS element.
          NodeList inner = elt2.getElementsByTagName("affectedSGBMIDs");
          for (int j = 0; j < inner.getLength(); j++) {
            Element e = (Element) inner.item(j);
            SGBMID id = SGBMID.parseXML(e);
            ce.addSGBMID(id);
          }

          inner = elt2.getElementsByTagName("affectedSachNrnTAIS");
          for (int j = 0; j < inner.getLength(); j++) {
            Element e = (Element) inner.item(j);
            ce.addSNR(XmlUtil.getContent(e));
          }

          addConfigError(ce);
        }
      }
    } catch (Exception e) {
      // Any failure, such as a bad number, ends up here; parts assigned before it keep their new
      // values, so the object can be left partly updated.
      ExceptionHandler.handleXMLException(e);
    }
  }

  /**
   * Emits SAX events into a StringWriter, indented by four spaces; the namespaces are written as
   * plain xmlns attributes on the root and svt elements.
   */
  public String getAsXML() {
    AttributesImpl emptyAttr = new AttributesImpl();

    StringWriter writer = new StringWriter();
    try {
      SAXTransformerFactory tf = (SAXTransformerFactory) TransformerFactory.newInstance();
      TransformerHandler handler = tf.newTransformerHandler();
      Transformer serializer = handler.getTransformer();
      serializer.setOutputProperty("indent", "yes");
      serializer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
      handler.setResult(new StreamResult(writer));
      handler.startDocument();
      AttributesImpl ai = new AttributesImpl();
      ai.addAttribute("", "", "xmlns", "CDATA", "http://torvatec.com/2005/psdz.data.sollverbauung");
      ai.addAttribute("", "", "resultQuality", "CDATA", Integer.toString(getResultQuality()));
      handler.startElement("", "", "sollverbauung", ai);
      ai = new AttributesImpl();
      ai.addAttribute("", "", "xmlns", "CDATA", "http://torvatec.com/2005/psdz.data.svt");
      handler.startElement("", "", "svt", ai);
      this.mSVT.putInXML(handler, this.mSVT);
      handler.endElement("", "", "svt");

      // The fsctable element is written only for a non-null table with at least one ECU.
      if ((this.mFSCTable != null) && (this.mFSCTable.getFSCECUs().length > 0)) {
        handler.startElement("", "", "fsctable", emptyAttr);
        this.mFSCTable.putInXML(handler);
        handler.endElement("", "", "fsctable");
      }

      // Unlike fsctable, bestellliste is always written, and is empty when no Bestelliste is set.
      handler.startElement("", "", "bestellliste", emptyAttr);
      if (this.mBestelliste != null) {
        this.mBestelliste.putInXML(handler);
      }
      handler.endElement("", "", "bestellliste");

      List<ConfigError> errs = getConfigErrors();
      for (int i = 0; i < errs.size(); i++) {
        ConfigError configError = errs.get(i);
        // Error code and text go into attributes; the affected SNRs and SGBMIDs become child
        // elements, SNRs first.
        ai = new AttributesImpl();
        ai.addAttribute("", "", "errorCode", "CDATA", Integer.toString(configError.getErrorCode()));
        ai.addAttribute("", "", "errorText", "CDATA", configError.getErrorText());
        // The diag address is written only when set. parseXML sets one only when the attribute
        // is present.
        if (configError.getDiagAddress() != null) {
          ai.addAttribute("", "", "affectedDiagnosticAddress", "CDATA",
              configError.getDiagAddress().getOffsetAsHex());
        }
        handler.startElement("", "", "configErrors", ai);

        List<String> sas = configError.getSNRs();
        for (int j = 0; j < sas.size(); j++) {
          String s = sas.get(j);
          handler.startElement("", "", "affectedSachNrnTAIS", emptyAttr);
          handler.characters(s.toCharArray(), 0, s.length());
          handler.endElement("", "", "affectedSachNrnTAIS");
        }

        List<SGBMID> ids = configError.getSGBMIDs();
        for (int j = 0; j < ids.size(); j++) {
          SGBMID sgbmid = ids.get(j);
          handler.startElement("", "", "affectedSGBMIDs", emptyAttr);
          sgbmid.addAsXML(handler);
          handler.endElement("", "", "affectedSGBMIDs");
        }
        handler.endElement("", "", "configErrors");
      }

      handler.endElement("", "", "sollverbauung");
      handler.endDocument();
      writer.close();
    } catch (Exception e) {
      ExceptionHandler.handleXMLException(e);
    }
    // If an exception stopped the output, whatever had been written before it is returned.
    return writer.toString();
  }

  @Override
  public String toString() {
    return "Sollverbauung [mBestelliste=" + this.mBestelliste + ", mFSCTable=" + this.mFSCTable
        + ", mResultQuality=" + this.mResultQuality + ", mSVT=" + this.mSVT + ", " +
        "mConfigErrors=" + this.mConfigErrors + "]";
  }
}
