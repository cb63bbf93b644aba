/*
 * Renders each log4j event as a small XML element with logger, level and timestamp attributes and
 * the message in a CDATA section, reusing one buffer across calls.
 */
package com.torvatec.psdz.jobs;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Layout;
import org.apache.log4j.spi.LoggingEvent;

public
class XMLLayout extends Layout {

  private StringBuffer mBuffer;
  private DateFormat mDateFormatter;
  private final static String NL = System.getProperty("line.separator");



  public
  XMLLayout () {
    mBuffer = new StringBuffer();
    // The Z pattern writes the zone as a numeric offset, for example +0100, after the seconds.
    mDateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
  }



  public
  String format (LoggingEvent pEvent) {
    // clear buffer
    mBuffer.setLength(0);
    // format event
    mBuffer.append("<event ");
    mBuffer.append(" logger=\"").append(pEvent.getLoggerName()).append("\"");
    mBuffer.append(" level=\"").append(pEvent.getLevel()).append("\"");
    mBuffer.append(" timestamp=\"").append(mDateFormatter.format(new Date(pEvent.timeStamp))).append("\"");
    mBuffer.append(">").append(NL);
    // format message; a CDATA end marker inside the message is split so the section stays intact
    mBuffer.append("    <message><![CDATA[");
    // String.valueOf writes a null message as the text null; for example, a]]>b becomes
    // a]]]]><![CDATA[>b.
    mBuffer.append(String.valueOf(pEvent.getMessage()).replace("]]>", "]]]]><![CDATA[>"));
    mBuffer.append("]]></message>").append(NL);
    // complete xml structure
    mBuffer.append("</event>").append(NL);
    // return xml
    return mBuffer.toString();
  }



  public
  boolean ignoresThrowable () {
    // Returning true tells log4j appenders that this layout does not print stack traces, so they
    // output them separately.
    return true;
  }



  public
  void activateOptions () {
  }
}
