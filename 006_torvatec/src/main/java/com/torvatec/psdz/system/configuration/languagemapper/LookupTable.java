package com.torvatec.psdz.system.configuration.languagemapper;

import com.torvatec.psdz.common.base.LoggerFactory;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * The lookup table structure Format of the hash: Language -> Message Interval Tree; see {@link MessageIntervalTree}
 */
class LookupTable {

  private static final Logger sLogger = LoggerFactory.create();

  // Map from language to language tree.
  private final Map<String, MessageIntervalTree> mLanguageMap = new HashMap<>();

  private static final String ID = "id";
  private static final String LANGUAGE = "language";
  private static final String TEXT = "text";

  /**
   * Looks up the message according to the specified language and id.
   * @param pLanguage the language where the message should be looked at
   * @param pId The id of the message.
   */
  public String lookup(String pLanguage, Integer pId) {
    // An unknown language gives null, which lets the caller fall back to English.
    MessageIntervalTree tree = mLanguageMap.get(pLanguage);

    if (tree == null) {
      return null;
    }

    return tree.lookupMessage(pId);
  }

  /**
   * Parses a XML file into the lookup table.
   * @param pInputStream InputStream
   */
  public void parse(InputStream pInputStream) {
    // Intervals are collected per language first. If parsing throws, whatever was collected before
    // the exception is still merged below.
    Map<String, List<MessageInterval>> parseResult = new HashMap<>();

    try {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      // do not resolve external entities
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      factory.setExpandEntityReferences(false);
      DocumentBuilder builder = factory.newDocumentBuilder();
      Document document = builder.parse(pInputStream);
      Element root = document.getDocumentElement();
      // getElementsByTagName searches all descendants, so language and text elements count at any
      // nesting depth.
      NodeList languages = root.getElementsByTagName(LANGUAGE);

      // Iterate through all languages
      for (int i = 0; i < languages.getLength(); i++) {
        Element language = (Element) languages.item(i);
        String languageID = language.getAttribute(ID);

        // add all elements to a list first...
        List<MessageInterval> intervals = parseResult.get(languageID);
        if (null == intervals) {
          intervals = new ArrayList<>();
          parseResult.put(languageID, intervals);
        }

        NodeList texts = language.getElementsByTagName(TEXT);
        for (int j = 0; j < texts.getLength(); j++) {

          List<MessageInterval> parsedTextElement = parseMessageLine((Element) texts.item(j));

          for (int m = 0; m < parsedTextElement.size(); m++) {
            MessageInterval newMessageInterval = parsedTextElement.get(m);
            // Only the start id is compared, and only against earlier text elements. The first
            // text for an id is kept and flagged; later ones are dropped.
            for (MessageInterval oldMessageInterval : intervals) {
              if (newMessageInterval.start == oldMessageInterval.start) {
                sLogger.warn(
                  "The error message with the id \"" + newMessageInterval.start + "\" and the language \""
                    + languageID + "\" was already added. Will discard all subsequent messages"
                    + " with the same id and language.");
                // Each further duplicate prepends the marker again, so an id used three times
                // carries it twice.
                oldMessageInterval.message = "-MessageID is used multiple times"
                  + ", so MessageText may be ambiguous-" + oldMessageInterval.message;
                parsedTextElement.remove(newMessageInterval);
                // Compensates for the removal so the element that moved into slot m is not
                // skipped.
                m--;
                break;
              }
            }
          }
          intervals.addAll(parsedTextElement);
        }
        parseResult.put(languageID, intervals);
      }
    } catch (Exception t) {
      sLogger.error("exception while parsing the language mapper configuration", t);
    }
    // now add all the remaining parsed entries as MessageIntervalTree
    addParsedIntervalsToLanguageMap(parseResult);
  }

  /**
   * When a language already exists, each new interval replaces the existing interval that contains
   * its start id, not just one with an equal start. The parts of the existing interval before and
   * after the new one keep their text. For example, existing 10-20 and a new id 15 give 10-14,
   * 15-15 and 16-20.
   */
  private void addParsedIntervalsToLanguageMap(Map<String, List<MessageInterval>> pMessageIntervalsToAdd) {

    for (Map.Entry<String, List<MessageInterval>> element : pMessageIntervalsToAdd.entrySet()) {
      MessageIntervalTree intervalTree;
      if (mLanguageMap.containsKey(element.getKey())) {
        // merge...
        MessageIntervalTree existingIntervalTree = mLanguageMap.get(element.getKey());

        List<MessageInterval> resultingIntervals = existingIntervalTree.getIntervalsAsListCopy();

        for (MessageInterval newInterval : element.getValue()) {
          MessageInterval existingInterval = existingIntervalTree.lookupExistingEntry(newInterval.start);
          if (null == existingInterval) {
            // no interval exists with this ID yet, so just add the new one
            // to the resulting list
            resultingIntervals.add(newInterval);
          } else {
            // ok, we found the existingInterval which collides with the
            // newInterval, so replace the existingInterval
            int indexOfExistingInterval = resultingIntervals.indexOf(existingInterval);

            // indexOf compares by identity. If an earlier new interval already replaced this
            // existing one, the result is -1 and the new interval is added alongside. For example,
            // new ids 12 and 15 against existing 10-20 keep both 12 and 15.
            if (indexOfExistingInterval >= 0) {
              resultingIntervals.set(indexOfExistingInterval, newInterval);
              if (existingInterval.start < newInterval.start) {
                resultingIntervals.add(
                  new MessageInterval(existingInterval.start, newInterval.start - 1, existingInterval.message));
              }
              if (existingInterval.end > newInterval.end) {
                resultingIntervals.add(
                  new MessageInterval(newInterval.end + 1, existingInterval.end, existingInterval.message));
              }
            } else {
              resultingIntervals.add(newInterval);
            }
          }
        }
        // and create the interval tree from the just created list
        intervalTree = new MessageIntervalTree(resultingIntervals);
      } else {
        intervalTree = new MessageIntervalTree(element.getValue());
      }
      mLanguageMap.put(element.getKey(), intervalTree);
    }

  }

  /**
   * Parses the text element and extract the ids where it should be used.
   * @param pText XML element Text
   * @return list of MessageInterval
   */
  private static List<MessageInterval> parseMessageLine(Element pText) {
    // Only direct Text children (CDATA included) are concatenated. Text inside nested elements is
    // ignored.
    String message = getContent(pText).trim();
    String ids = pText.getAttribute(ID);
    // Ids are separated by ';'. Empty tokens such as in "1;;2" are skipped.
    StringTokenizer tokenizer = new StringTokenizer(ids, ";");
    List<MessageInterval> intervals = new ArrayList<>();

    // Iterate through all ids
    while (tokenizer.hasMoreTokens()) {
      String token = tokenizer.nextToken();
      // '-' is always taken as a range separator, so "-5" parses to an empty start and the token
      // is discarded.
      int rangeSep = token.indexOf("-");

      if (rangeSep != -1) {
        try {
          String fromAsString = token.substring(0, rangeSep).trim();
          int from = Integer.parseInt(fromAsString);
          String toAsString = token.substring(rangeSep + 1).trim();
          int to = Integer.parseInt(toAsString);
          // Reversed ranges such as "9-3" are dropped without a log message.
          if (from <= to) {
            intervals.add(new MessageInterval(from, to, message));
          }
        } catch (NumberFormatException nfe) {
          // discard the token..
        }
      } else {
        // A token that is not a number is discarded, as for ranges.
        try {
          int id = Integer.parseInt(token.trim());
          intervals.add(new MessageInterval(id, id, message));
        } catch (NumberFormatException nfe) {
          // discard the token..
        }
      }
    }

    return intervals;
  }

  /**
   * @param pElement element
   * @returns the content of an XML element
   */
  private static String getContent(Element pElement) {
    NodeList children = pElement.getChildNodes();
    StringBuilder sb = new StringBuilder();

    for (int i = 0, n = children.getLength(); i < n; i++) {
      Node child = children.item(i);
      if (child instanceof Text) {
        sb.append(child.getNodeValue());
      }
    }

    return sb.toString();
  }

}
