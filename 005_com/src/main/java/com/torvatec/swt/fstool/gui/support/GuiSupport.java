package com.torvatec.swt.fstool.gui.support;

import java.awt.Container;
import java.awt.Cursor;

import javax.swing.JTextArea;

import org.apache.log4j.Logger;

/**
 * ###################################################################<br>
 * <br>
 * GuiSupport.java<br>
 * Supports the GUI for the component test FSTool.<br>
 * <br>
 * @version   $Revision: #4 $ $Date: 2006/04/06 $
 ****************************************************************<br>
 */
public class GuiSupport {

    public static final String VERSION = "$Revision: #4 $/$DateTime: 2006/04/06 18:48:59 $";

    /** Creates a Logger for debugging. <br> */
    private static final Logger log = 
      Logger.getLogger(GuiSupport.class);

    /**
     * Prevents other programs to create instances of this class.<br>
     */
    private GuiSupport() { }
    
    /**
     * Converts a hex string to an int value.<br>
     * Removes all chars that are not hex digits within the string.<br>
     * If the remaining number is not valid, 
     * the last digit is removed and a new conversion is tried.<br>
     * @param hexString     String in hex format (optional with spaces and 
     *                      leading "0x")
     * @return              Integer representation of the hex value. <br>
     *                      Returns 0 if there are no hex digits in the string.<br>
     */
    public static int convertHexStringToInt(String hexString) {
        // Delete every char that is not a hex digit
        hexString = hexString.replaceAll("[^0-9a-fA-F]", "");
        
        // Retries with one fewer trailing digit until parseInt succeeds, so values too large for
        // int lose their low digits. For example, "FFFFFFFF" exceeds Integer.MAX_VALUE and becomes
        // "FFFFFFF" = 268435455. A single hex digit always parses, so the loop ends once any digit
        // is left.
        while (hexString.length() > 0) {
            try {
                return Integer.parseInt(hexString, 16);   // radix 16 = hex
            } catch (Exception e) {
                // Removes the last digit
                hexString = hexString.substring(0, hexString.length() - 1);
            }
        }
        // Reached only when the filtered string is empty, for example "" or "xyz".
        return 0;
    }

    /**
     * Converts an int value to a hex string without leading "0x".<br>
     * @param     i     Int value
     * @return          Hex string representation of the i.<br>
     */
    public static String convertIntToHexString(int i) {
        String hexString;
        
        // Negative values keep a minus sign, so -1 gives "-1", not "FFFFFFFF". There is no zero
        // padding: 10 gives "A" and 255 gives "FF".
        hexString = Integer.toString(i, 16);
        hexString = hexString.toUpperCase();
        return hexString;
    }

    /**
     * Sets the cursor for the container to the default type.<br>
     * @param     container     Container which will get the default cursor
     */
    public static void defaultCursor(final Container container) {
        container.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Sets the cursor for the container to the wait type.<br>
     * @param     container     Container which will get the wait cursor
     */
    public static void waitCursor(final Container container) {
        container.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    /**
     * Appends a message to the TextArea.<br>
     * Furthermore adds a separator and a newline.<br>
     * @param     textArea      Textarea of the Frame
     * @param     message       Message
     * @param     separator     Put a separator at the end of the actual text
     */
    public static void displayMessage(final JTextArea textArea, final String message, boolean separator) {
        // Check if some content is in the textArea
        if (textArea.getText().length() > 0 && separator) {
            // The separator is written only when text already exists, so the first message never
            // gets a separator above it.
            textArea.append("----------\n");
        }
        log.debug("Displayed message: " + message);
        textArea.append(message + "\n");
        // Moving the caret to the end scrolls the area so the newest line stays visible.
        textArea.setCaretPosition(textArea.getText().length());    // Scroll to the end of the text
    }

}
