/*
 * Collects the short-name strings that key communication parameters: baud rate, addresses, TCP/IP
 * endpoint, P2 timing, tester-present handling and out-of-memory retry settings. The private
 * constructor keeps the class from being instantiated.
 */
package com.torvatec.prodias.mcd.util;

public class ComParamConstants
{
   public static final String BAUDRATE = "Baudrate";
   public static final String TA_SHORTNAME = "DIAG_ADDRESS";
   public static final String SA_SHORTNAME = "DIAGADDR_TESTER";
   /**
    * TCP_HOST_SHORTNAME and TCP_ODX_HOST_SHORTNAME, and likewise the two port names, differ only
    * in letter case, so they are distinct strings and any case-sensitive comparison treats them as
    * different parameters.
    */
   public static final String TCP_HOST_SHORTNAME = "TCPIP_Address";
   public static final String TCP_PORT_SHORTNAME = "TCPIP_Port";
   public static final String TCP_ODX_HOST_SHORTNAME = "TCPIP_ADDRESS";
   public static final String TCP_ODX_PORT_SHORTNAME = "TCPIP_PORT";
   public static final String TCP_ODX_CLOSE_SHORTNAME = "TCPIP_AUTOCLOSETIME";
   public static final String TXACK_MAX = "TXACK_MAX";
   public static final String P2_MAX = "P2max";
   public static final String P2_MAX_ISO = "P2maxISO";
   public static final String P2_MAX_EXTENSION = "P2_MAX_EXTENSION";
   public static final String P2_STAR = "P2Star";
   public static final String P2_STAR_ISO = "P2StarISO";
   public static final String P2_MAX_RX = "P2_MAX_RX";
   public static final String P2_LOW_LEVEL_RETRY = "MAX_REPEAT_ON_TIMEOUTP2";
   public static final String MAX_BUSY_REPEAT_REQUEST = "MAX_BUSY_REPEAT_REQUEST";
   public static final String TESTER_PRESENT_HANDLING = "TesterPresentHandling";
   public static final String KWP_TIME_TESTER_PRESENT = "TimeTesterPresent";
   public static final String UDS_TIME_TESTER_PRESENT = "S3";
   public static final String TESTER_PRESENT_MESSAGE = "TesterPresentMessage";
   public static final String AWAIT_TP_ACK = "AWAIT_TP_ACK";
   public static final String INTERFACE = "Interface";
   public static final String PHYSICAL_INTERFACE = "PhysicalInterface";
   public static final String OUT_OF_MEMORY_RETRY_ACTIVE = "OUT_OF_MEMORY_RETRY_ACTIVE";
   /**
    * Each constant's value is its key text, so renaming a constant leaves the key unchanged, while
    * editing the quoted text changes the key itself.
    */
   public static final String OUT_OF_MEMORY_INITAL_RETRY_WAIT_PERIOD = "OUT_OF_MEMORY_INITAL_RETRY_WAIT_PERIOD";
   public static final String OUT_OF_MEMORY_MAX_RETRY_COUNT = "OUT_OF_MEMORY_MAX_RETRY_COUNT";

   private ComParamConstants()
   {
   }
}
