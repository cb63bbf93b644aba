/*
 * Shared pixel sizes for text fields, buttons and labels, plus a common spacing value, as int
 * constants.
 */
package com.torvatec.esys.gui;

public class EsysDesignPattern {
    public static final int JTEXTFIELDHEIGHT = 21;
    public static final int JTEXTFIELDWIDTH = 50;
    public static final int JBUTTONHEIGHT = 21;
    public static final int JLABELHEIGHT = 21;
    
    public static final int SPACING = 10;
}
