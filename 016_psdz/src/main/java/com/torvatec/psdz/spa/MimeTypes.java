/*
 * Names of the folders used below the import roots, kept as string constants. The composite ones
 * are joined from earlier constants with File.pathSeparator at class initialization, not at
 * compile time. Each must therefore be declared after the constants it is built from, as ODXC
 * follows ODXSRC and ODXJOBS follows ODXD.
 */
package com.torvatec.psdz.spa;

import java.io.File;

public class MimeTypes
{
  /**
   * static mimetypes
   */
  public static final String KISAL = "kis";
  public static final String KISWB = "kis-wb";
  /**
   * MAP and SEC are the folder names ExtractElementPDXAction uses for mapping and security files,
   * as in "mapping/<name>".
   */
  public static final String MAP = "mapping";
  public static final String SEC = "security";
  public static final String EXTLIBS = "extlibs";
  public static final String SWE = "swe";
  /**
   * Because they are built with StringBuffer, these are not compile-time constants, so a switch
   * case or an annotation cannot use them.
   */
  public static final String CAFD = new StringBuffer().append(SWE).append(File.pathSeparator).append("cafd").toString();
  public static final String BTLD = new StringBuffer().append(SWE).append(File.pathSeparator).append("btld").toString();
  public static final String FLSL = new StringBuffer().append(SWE).append(File.pathSeparator).append("flsl").toString();
  public static final String ONPS = new StringBuffer().append(SWE).append(File.pathSeparator).append("onps").toString();
  public static final String SWFF = new StringBuffer().append(SWE).append(File.pathSeparator).append("swff").toString();
  public static final String SWFL = new StringBuffer().append(SWE).append(File.pathSeparator).append("swfl").toString();
  public static final String SWPF = new StringBuffer().append(SWE).append(File.pathSeparator).append("swpf").toString();
  public static final String TLRT = new StringBuffer().append(SWE).append(File.pathSeparator).append("tlrt").toString();
  public static final String TPRG = new StringBuffer().append(SWE).append(File.pathSeparator).append("tprg").toString();
  public static final String ODXDIST = new StringBuffer().append("odx").append(File.pathSeparator).append("dist").toString();
  public static final String ODXSRC = new StringBuffer().append("odx").append(File.pathSeparator).append("src").toString();
  public static final String ODXC = new StringBuffer().append(ODXSRC).append(File.pathSeparator).append("odx-c").toString();
  public static final String ODXD = new StringBuffer().append(ODXSRC).append(File.pathSeparator).append("odx-d").toString();
  public static final String ODXF = new StringBuffer().append(ODXSRC).append(File.pathSeparator).append("odx-f").toString();
  public static final String ODXV = new StringBuffer().append(ODXSRC).append(File.pathSeparator).append("odx-v").toString();
  public static final String ODXJOBS = new StringBuffer().append(ODXD).append(File.pathSeparator).append("java-jobs").toString();

}
