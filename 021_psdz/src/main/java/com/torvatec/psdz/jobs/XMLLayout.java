/*
 * Writes each log4j logging event as an XML event element with logger, level and timestamp
 * attributes and the message in a CDATA section, building the text in one buffer that every call
 * reuses.
 */
package com.torvatec.psdz.jobs;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Layout;
import org.apache.log4j.spi.LoggingEvent;

public class XMLLayout extends Layout {
  private StringBuffer mBuffer = new StringBuffer();

  private DateFormat mDateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

  private static final String NL = System.getProperty("line.separator");

  public XMLLayout() {
  }

  public String format(LoggingEvent pEvent) {
    // The shared buffer is reset on each call, so the returned string holds only the current
    // event.
    mBuffer.setLength(0);
    mBuffer.append("<event ");
    mBuffer.append(" logger=\"").append(pEvent.getLoggerName()).append("\"");
    mBuffer.append(" level=\"").append(pEvent.getLevel()).append("\"");
    // The pattern gives local time with a numeric zone offset, for example
    // 2000-01-31T13:05:09+0100.
    mBuffer.append(" timestamp=\"").append(this.mDateFormatter.format(new Date((long) pEvent.timeStamp))).append("\"");
    mBuffer.append(">").append(NL);
    mBuffer.append("    <message><![CDATA[");
    // split any CDATA end marker inside the message so it cannot close the section
    mBuffer.append(String.valueOf(pEvent.getMessage()).replace("]]>", "]]]]><![CDATA[>"));
    mBuffer.append("]]></message>").append(NL);
    mBuffer.append("</event>").append(NL);
    return mBuffer.toString();
  }

  public boolean ignoresThrowable() {
    // Returning true tells log4j that this layout does not write throwables, so appenders print
    // stack traces themselves.
    return true;
  }

  public void activateOptions() {
  }
}
