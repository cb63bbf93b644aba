/*
 * Base for a sequence definition that adds prerequisites between lines of a TAL. parseXml reads
 * one XML document into shared state: sequence information, MOST flash properties, named TA
 * category groups and a set of dependency parameters. It then calls the subclass hook
 * adjustDepEntries. apply takes the TAL lines of the subclass's category and checks each
 * dependency's optional rule against the target SVT. For each dependency that passes, every
 * slave-filtered line gets a prerequisite on every master-filtered line. Subclasses supply the
 * category and may override filterByCategory and preFilterRelevantLinesByCategory.
 */
package com.torvatec.psdz.pdx.repository.sequence;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.Prerequisite;
import com.torvatec.psdz.api.data.tal.SequenceInformation;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.exceptions.ExceptionHandler;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.StringUtil;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.pdx.access.util.XpathEvaluatorXseq;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public abstract class TALLinesIntraDependencies {
   protected static final String SUPPORTS_PARALLEL_MOST_FLASH = "supportsParallelMostFlash";
   private static final String LAST_MODIFIED = "lastModified";
   private static final String COMMENT = "comment";
   private static final String AUTHOR = "author";
   private static final String VERSION = "version";
   private static final String BAUREIHENVERBUND = "brv";
   private static final String SEQUENCE_TYPE = "seqType";
   private static final String SEQUENCE = "seqInfo";
   private static final String DEPENDENCY = "dependency";
   private static final String RULE = "rule";
   private static final String TA_CATEGORY_GROUP = "taCategoryGroup";
   private static final String TA_CATEGORY = "taCategory";
   private static final String ECU_LISTS_SEPARATOR = ",";
   private static final String ECUS_SEPARATOR = "%";
   private static final String ECUS_WITH_DISABLED_PARALLEL_MOST = "disabledMostParallelECUs";
   private static final String KEY = "key";
   private static final String PROPERTIES = "properties";
   private static final String PROPERTY = "property";
   private static final String ATTRIBUTE_NAME = "name";
   private static final Logger SLOGGER = LoggerFactory.create();
   private static final String VALUE = "value";
   /**
    * A HashSet, so dependencies equal under DependencyParameters.equals collapse to one, and apply
    * visits them in no defined order.
    */
   private final Set<DependencyParameters> mDependenciesParameters = new HashSet<>();
   /**
    * Maps a group name to its recognised categories; parseTACategoryGroups fills it, and when
    * non-empty it is passed to each DependencyParameters built during parsing.
    */
   private final Map<String, List<TACategories>> mTaCategoryGroups = new HashMap<>();
   /**
    * ECUs listed in a disabledMostParallelECUs property; isMostParallelEnabled answers false only
    * for these.
    */
   private final Set<ECUIdentifier> mECUsWithDisabledParallelMOST = new HashSet<>();
   /**
    * Only ever switched from false to true, by a supportsParallelMostFlash property whose value is
    * true in any letter case.
    */
   private boolean mIsParallelMostFlashSupported = false;
   /**
    * Stays null if the document has no seqInfo element.
    */
   private SequenceInformation mSequenceInformation;
   /**
    * Looked up from the Registry as each instance is created, so the registry must provide an
    * XpathEvaluatorXseq before any subclass is constructed.
    */
   private final XpathEvaluatorXseq mXPathEvaluator = Registry.getInstance().get(XpathEvaluatorXseq.class);

   TALLinesIntraDependencies() {
   }

   /**
    * Seeds the dependency set directly without parsing; duplicate entries in toAdd collapse in the
    * set.
    */
   TALLinesIntraDependencies(DependencyParameters... toAdd) {
      Precondition.notNull(toAdd, "toAdd");
      int count = toAdd.length;

      for (int index = 0; index < count; ++index) {
         DependencyParameters currDependency = toAdd[index];
         this.mDependenciesParameters.add(currDependency);
      }

   }

   /**
    * Cross product: every line in pAddTo gets one Prerequisite per line in pToAdd, naming that
    * line's ID. With 2 master and 3 slave lines, 6 prerequisites are added; if either side is
    * empty, nothing is added.
    */
   private static void addDependency(Iterable<TALLine> pToAdd, Iterable<TALLine> pAddTo) {
      Iterator toAddIterator = pToAdd.iterator();

      while (toAddIterator.hasNext()) {
         TALLine currToAdd = (TALLine) toAddIterator.next();
         Iterator addToIterator = pAddTo.iterator();

         while (addToIterator.hasNext()) {
            TALLine currToAddTo = (TALLine) addToIterator.next();
            currToAddTo.addPrerequisite(new Prerequisite(currToAdd.getID()));
         }
      }

   }

   private static List<TALLine> filterByECU(Iterable<TALLine> toFilterFrom, ECUIdentifier pAccepted) {
      List<TALLine> result = new ArrayList<>();
      Iterator lineIterator = toFilterFrom.iterator();

      while (lineIterator.hasNext()) {
         TALLine currTALLine = (TALLine) lineIterator.next();
         // Exact ECU match via equals; lines of other ECUs are left out of the new list, and the
         // input is not modified.
         if (currTALLine.getECUIdentifier().equals(pAccepted)) {
            result.add(currTALLine);
         }
      }

      return result;
   }

   /**
    * Called at the end of parseXml, after all dependencies are in the set, so a subclass can
    * adjust the finished entries.
    */
   abstract void adjustDepEntries();

   public void apply(TAL pTo, SVT pSvtSoll) {
      // Lines are narrowed to the subclass's category once, and every master and slave filter
      // below works on this subset.
      List<TALLine> linesOfRelevantCategories = this.preFilterRelevantLinesByCategory(pTo, this.getCategory());
      Document svtSoll = null;
      // Without an SVT, svtSoll stays null and checkDependencyRule passes every rule; the same
      // happens when processSVTSoll fails to parse the SVT.
      if (pSvtSoll != null) {
         svtSoll = this.processSVTSoll(pSvtSoll);
      }

      Iterator dependencyIterator = this.mDependenciesParameters.iterator();

      nextDependency: while (true) {
         while (dependencyIterator.hasNext()) {
            DependencyParameters currDependencyParameters = (DependencyParameters) dependencyIterator.next();
            // A dependency with no rule, or a blank one, always applies; a rule that evaluates
            // false skips only this dependency.
            if (!StringUtil.isNullEmptyOrOnlyWhitespace(currDependencyParameters.getRuleExpression())) {
               boolean checkDepndency = this.checkDependencyRule(currDependencyParameters.getRuleExpression(), svtSoll);
               if (!checkDepndency) {
                  continue;
               }
            }

            Iterator masterFilterIterator = currDependencyParameters.getMasterLinesFilters().iterator();

            while (true) {
               // Once all master filters of this dependency are done, control jumps back to take
               // the next dependency; the return below is reached only when none remain.
               if (!masterFilterIterator.hasNext()) {
                  continue nextDependency;
               }

               TALLinesFilterParameters masterLinesFilterParameters = (TALLinesFilterParameters) masterFilterIterator.next();
               // Each master filter is paired with every slave filter, so prerequisites accumulate
               // over all filter pairs of the dependency.
               List<TALLine> masterLines = this.filterDependencyLines(linesOfRelevantCategories, masterLinesFilterParameters);
               Iterator slaveFilterIterator = currDependencyParameters.getSlaveLinesFilters().iterator();

               while (slaveFilterIterator.hasNext()) {
                  TALLinesFilterParameters slaveLinesFilterParameters = (TALLinesFilterParameters) slaveFilterIterator.next();
                  List<TALLine> dependantLines = this.filterDependencyLines(linesOfRelevantCategories, slaveLinesFilterParameters);
                  addDependency(masterLines, dependantLines);
               }
            }
         }

         return;
      }
   }

   private Document processSVTSoll(SVT pSvtSoll) {
      Document svtSoll = null;
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(false);
      InputSource svtInputSource = new InputSource(new StringReader(pSvtSoll.getAsXML()));

      try {
         // do not resolve external entities
         factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
         factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         DocumentBuilder builder = factory.newDocumentBuilder();
         svtSoll = builder.parse(svtInputSource);
      } catch (SAXException | IOException | ParserConfigurationException e) {
         // Parse errors are logged and swallowed, and null is returned, which apply treats like
         // having no SVT.
         SLOGGER.error("An error occured processing SVT: " + e);
      }

      return svtSoll;
   }

   /**
    * With a null document the rule is not evaluated and counts as met.
    */
   public boolean checkDependencyRule(String pRuleExpression, Document pSvtSoll) {
      if (pSvtSoll != null) {
         boolean result = this.mXPathEvaluator.evaluateWithoutException(pRuleExpression, pSvtSoll);
         return result;
      } else {
         return true;
      }
   }

   /**
    * The default keeps every line and ignores the category; a subclass may override it to narrow
    * by pWith.
    */
   List<TALLine> filterByCategory(List<TALLine> pToFilter, TACategories pWith) {
      return pToFilter;
   }

   private List<TALLine> filterDependencyLines(List<TALLine> pToFilter, TALLinesFilterParameters pWith) {
      // The ECU filter runs first, then the category filter runs on that ECU's lines.
      return this.filterByCategory(filterByECU(pToFilter, pWith.getEcuIdentifier()), pWith.getCategory());
   }

   protected abstract TACategories getCategory();

   public Set<DependencyParameters> getDependencies() {
      // Read-only view for outside callers; subclasses use getDependenciesParameters for the live
      // set.
      return Collections.unmodifiableSet(this.mDependenciesParameters);
   }

   public boolean isMostParallelEnabled(ECUIdentifier pToCheck) {
      // True for every ECU not listed, including when no such property was parsed.
      return !this.mECUsWithDisabledParallelMOST.contains(pToCheck);
   }

   public boolean isParallelMostFlashSupported() {
      return this.mIsParallelMostFlashSupported;
   }

   private void parseDependencies(Element pRoot) {
      // getElementsByTagName searches all descendants, so dependency elements at any depth are
      // picked up in document order.
      NodeList dependencies = pRoot.getElementsByTagName("dependency");

      for (int i = 0; i < dependencies.getLength(); ++i) {
         String ruleExpression = this.fetchRule((Element) dependencies.item(i));
         // Relies on parseTACategoryGroups having run earlier in parseXml; with no groups, the
         // constructor without the map is used.
         if (!this.getTaCategoryGroups().isEmpty()) {
            this.mDependenciesParameters.add(new DependencyParameters((Element) dependencies.item(i), this.mTaCategoryGroups, ruleExpression));
         } else {
            this.mDependenciesParameters.add(new DependencyParameters((Element) dependencies.item(i), ruleExpression));
         }
      }

   }

   /**
    * Returns the first nested rule with non-empty text, or null; whitespace-only text is returned
    * here, but apply treats it as no rule.
    */
   private String fetchRule(Element pFrom) {
      NodeList rulesList = pFrom.getElementsByTagName("rule");
      if (rulesList.getLength() > 0) {
         for (int j = 0; j < rulesList.getLength(); ++j) {
            String ruleExpression = ((Element) rulesList.item(j)).getTextContent();
            if (ruleExpression.length() > 0) {
               return ruleExpression;
            }
         }
      }

      return null;
   }

   private void parseTACategoryGroups(Element pRoot) {
      NodeList taCategoryGroups = pRoot.getElementsByTagName("taCategoryGroup");

      for (int i = 0; i < taCategoryGroups.getLength(); ++i) {
         Element currTaCategoryGroup = (Element) taCategoryGroups.item(i);
         // A later group with the same name replaces the earlier one in the map.
         String taCategoryGroupName = currTaCategoryGroup.getAttribute("name");
         SLOGGER.info("Found taCategoryGroup element with name: [" + taCategoryGroupName + "]");
         NodeList taCatNodes = currTaCategoryGroup.getElementsByTagName("taCategory");
         SLOGGER.info("Found [" + taCatNodes.getLength() + "] taCategory elements for taCategoryGroup: [" + taCategoryGroupName + "]");
         List<TACategories> taCategories = new ArrayList<>();

         for (int j = 0; j < taCatNodes.getLength(); ++j) {
            String taCategoryValue = ((Element) taCatNodes.item(j)).getAttribute("name");
            SLOGGER.debug("Try to convert taCategory with value: [" + taCategoryValue + "] to internal object.");
            TACategories taCategory = TACategories.parse(taCategoryValue);
            // Unrecognised category names are logged and left out, so a group can end up empty but
            // is still stored.
            if (taCategory != TACategories.UNKNOWN) {
               SLOGGER.debug("Found fitting TACategories enum: [" + taCategory.name() + "] for value: [" + taCategoryValue + "].");
               taCategories.add(taCategory);
               SLOGGER.info("Add taCategory: [" + taCategory.name() + "] to taCategoryGroup: [" + taCategoryGroupName + "]");
            } else {
               SLOGGER.error("No fitting TACategories enum could be found for value: [" + taCategoryValue + "].");
            }
         }

         this.mTaCategoryGroups.put(taCategoryGroupName, taCategories);
      }
   }

   private void parseECUsWithDisabledParallelMOST(String pECUsWithDisabledParallelMOST) {
      if (pECUsWithDisabledParallelMOST != null) {
         // Expects comma-separated entries of the form bv%address with a decimal address;
         // A%16,B%18 adds two ECU identifiers with diagnostic addresses 16 and 18.
         StringTokenizer ecuListTokenizer = new StringTokenizer(pECUsWithDisabledParallelMOST, ",");

         while (ecuListTokenizer.hasMoreTokens()) {
            String ecu = ecuListTokenizer.nextToken();
            try {
               StringTokenizer ecuTokenizer = new StringTokenizer(ecu, "%");
               String bv = ecuTokenizer.nextToken();
               int da = Integer.parseInt(ecuTokenizer.nextToken());
               ECUIdentifier ecuId = new ECUIdentifier(new DiagAddress(da), bv);
               SLOGGER.info("exclude " + ecuId);
               this.mECUsWithDisabledParallelMOST.add(ecuId);
            } catch (Exception e) {
               SLOGGER.warn("parse error while parsing ecu [" + ecu + "] in ecu list [" + pECUsWithDisabledParallelMOST + ']', e);
            }
         }
      }

   }

   private void parseSequenceInformation(Element root) {
      // Only the first seqInfo element is read; without one, mSequenceInformation keeps its
      // previous value, which is null on a fresh instance.
      if (root.getElementsByTagName("seqInfo").item(0) != null) {
         NamedNodeMap sequence = root.getElementsByTagName("seqInfo").item(0).getAttributes();
         String seqType = sequence.getNamedItem("seqType").getTextContent();
         String baureihenverbund = sequence.getNamedItem("brv").getTextContent();
         String version = sequence.getNamedItem("version").getTextContent();
         String author = sequence.getNamedItem("author").getTextContent();
         String comment = sequence.getNamedItem("comment").getTextContent();
         String lastModified = sequence.getNamedItem("lastModified").getTextContent();
         this.mSequenceInformation = new SequenceInformation(seqType, baureihenverbund, version, author, comment, lastModified);
      } else {
         SLOGGER.info("parse error while parsing sequence information");
      }

   }

   private void parseMOSTProperties(Element pRoot) {
      NodeList props = pRoot.getElementsByTagName("properties");

      for (int i = 0; i < props.getLength(); ++i) {
         NodeList properties = ((Element) props.item(i)).getElementsByTagName("property");

         for (int j = 0; j < properties.getLength(); ++j) {
            Element property = (Element) properties.item(j);
            // The key is compared case-sensitively and the flag's value case-insensitively; any
            // other value leaves the flag as it was.
            if (property.getAttribute("key").equals("supportsParallelMostFlash") && property.getAttribute("value").toLowerCase().equals("true")) {
               this.mIsParallelMostFlashSupported = true;
            } else if (property.getAttribute("key").equals("disabledMostParallelECUs")) {
               // Lists from several properties accumulate in the same set.
               this.parseECUsWithDisabledParallelMOST(property.getAttribute("value"));
            }
         }
      }

   }

   /**
    * Calling it again on the same instance adds to the sets and flag rather than clearing them;
    * groups with a repeated name are replaced.
    */
   public void parseXml(InputSource pInputSource) {
      Precondition.notNull(pInputSource, "InputSource");

      try {
         DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
         // do not resolve external entities
         factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
         factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         Document doc = factory.newDocumentBuilder().parse(pInputSource);
         Element root = doc.getDocumentElement();
         // Order matters: the groups must be in place before parseDependencies, and
         // adjustDepEntries must see the finished dependency set.
         this.parseSequenceInformation(root);
         this.parseMOSTProperties(root);
         this.parseTACategoryGroups(root);
         this.parseDependencies(root);
         this.adjustDepEntries();
      } catch (Exception e) {
         // Every exception from parsing or from the subclass hook is routed to
         // ExceptionHandler.handleXMLException; state parsed before the failure remains.
         ExceptionHandler.handleXMLException(e);
      }

   }

   List<TALLine> preFilterRelevantLinesByCategory(TAL pToTal, TACategories pForCategory) {
      // The default takes the TAL's own lines for the category; apply calls this overridable hook
      // once per run.
      return pToTal.getLines(pForCategory);
   }

   public SequenceInformation getSequenceInformation() {
      return this.mSequenceInformation;
   }

   protected Set<DependencyParameters> getDependenciesParameters() {
      // Returns the live set, so subclasses can change it, for example in adjustDepEntries.
      return this.mDependenciesParameters;
   }

   protected Map<String, List<TACategories>> getTaCategoryGroups() {
      return this.mTaCategoryGroups;
   }
}
