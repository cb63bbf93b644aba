package com.torvatec.psdz.api.iconf;

import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZInterfaceException;
import com.torvatec.psdz.common.base.ByteUtil;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.apache.log4j.Logger;

public class StdFunkInterfaceConfigurator extends AbstractStdInterfaceConfigurator {

  private static final Logger sLogger = LoggerFactory.create();
  private static final int MAX_SIZE_TELEGRAMM = 1024;
  private static final int NOERROR = 0;
  private static final int ERROR = 1;
  protected static final int POS_COMMAND = 0;
  protected static final int POS_LENGHT_LOW = 1;
  protected static final int POS_LENGHT_HIGH = 2;
  protected static final int POS_OFFSET_DATA = 3;
  protected static final char ASCII_0 = '0';
  protected static final char ASCII_9 = '9';
  protected static final byte NULL_BYTE = (byte) 0;
  // COMMAND, KONSTANTEN
  protected static final byte COMMAND_TAUFE = (byte) 0xE0;
  protected static final byte COMMAND_VERBINDUNGSAUFBAU = (byte) 0xE1;
  protected static final byte COMMAND_VERBINDUNGSABBAU = (byte) 0xE2;
  protected static final byte COMMAND_GET_SLAVE_VER = (byte) 0xEC;
  protected static final byte COMMAND_GET_MASTER_VER = (byte) 0xED;
  protected static final byte COMMAND_EXTENDED = (byte) 0xEE;
  protected static final byte COMMAND_ZIELADRESSE_MASTER_LESEN_EXT = (byte) 1;
  protected static final byte KLINE_UMSCHALTUNG = (byte) 1;
  protected static final byte CAN_EIN = (byte) 1;
  private static final int DEFAULT_WAIT_AFTER_ENDE_PRUEFUNG_FAILED = 3000;

  private final int mMaxTriesReadStatus;
  private final int mMaxRetriesRepeatRequest;

  private final int mSleepAfterEndePruefungFailed;

  private String mVIN;
  private String mMDANo;

  private final boolean mCheckConnection;

  private static final String INTERFACE_DLL = "bmw_partj_XSTD_FUNK32.dll";
  private static final String INIT_INTERFACE_DLL = "FUNK32.dll";

  private static final String LIBRARY_NAME = "FUNKTreiberJNIBridge";

  private static native short NativeCallWriteData(@Nonnull byte[] pFrame, int pLength);

  private static native byte[] NativeCallReadData();

  private static native short NativeCallInitialize();

  private static native short NativeCallClose();

  private static native short NativeCallGetStatus();

  static {

    long begin = System.currentTimeMillis();
    // This runs once when the class is loaded. If the bridge library cannot be found, loading
    // fails with UnsatisfiedLinkError and no instance can be created.
    System.loadLibrary(LIBRARY_NAME);

    sLogger.debug("load library took " + (System.currentTimeMillis() - begin) + " ms");

  }


  /**
   * init Funk interface
   * 
   * @param pAdditionalTransmissionTimeout transmission timeout
   * @param pVIN vin
   */
  public StdFunkInterfaceConfigurator(int pAdditionalTransmissionTimeout, @Nonnull String pVIN) {
    this(pAdditionalTransmissionTimeout, pVIN, null, DEFAULT_WAIT_AFTER_ENDE_PRUEFUNG_FAILED);
  }

  /**
   * init Funk interface
   * 
   * @param pAdditionalTransmissionTimeout transmission timeout
   * @param pVIN vin
   * @param pSleepAfterEndePruefungFailed Pause after ende_rpufung fails
   */
  public StdFunkInterfaceConfigurator(int pAdditionalTransmissionTimeout, @Nonnull String pVIN,
      int pSleepAfterEndePruefungFailed) {
    this(pAdditionalTransmissionTimeout, pVIN, null, pSleepAfterEndePruefungFailed);
  }



  /**
   * init Funk interface
   * 
   * @param pAdditionalTransmissionTimeout transmission timeout
   * @param pVIN vin
   * @param pMDANo mda no
   */
  public StdFunkInterfaceConfigurator(int pAdditionalTransmissionTimeout, @Nonnull String pVIN,
      @Nullable String pMDANo) {
    // The defaults are: connection checks on, 20 status polls per request, and up to 3 sends while
    // the interface answers with a repeat request.
    this(pAdditionalTransmissionTimeout, pVIN, pMDANo, true, 20, 3,
        DEFAULT_WAIT_AFTER_ENDE_PRUEFUNG_FAILED);
  }

  /**
   * init Funk interface
   * 
   * @param pAdditionalTransmissionTimeout transmission timeout
   * @param pVIN vin
   * @param pMDANo mda no
   * @param pSleepAfterEndePruefungFailed Pause after ende_rpufung fails
   */
  public StdFunkInterfaceConfigurator(int pAdditionalTransmissionTimeout, @Nonnull String pVIN,
      @Nullable String pMDANo, int pSleepAfterEndePruefungFailed) {
    this(pAdditionalTransmissionTimeout, pVIN, pMDANo, true, 20, 3, pSleepAfterEndePruefungFailed);
  }


  /**
   * init Funk interface
   * 
   * @param pAdditionalTransmissionTimeout transmission timeout
   * @param pVIN vin
   * @param pCheckConnection check connection enabled
   * @param pStatusRetries retries
   * @param pRepeatRequestRetries repeat request retries
   */
  public StdFunkInterfaceConfigurator(int pAdditionalTransmissionTimeout, @Nonnull String pVIN,
      boolean pCheckConnection, int pStatusRetries, int pRepeatRequestRetries) {
    this(pAdditionalTransmissionTimeout, pVIN, null, pCheckConnection, pStatusRetries,
        pRepeatRequestRetries, DEFAULT_WAIT_AFTER_ENDE_PRUEFUNG_FAILED);
  }


  /**
   * init Funk interface
   * 
   * @param pAdditionalTransmissionTimeout transmission timeout
   * @param pVIN vin
   * @param pCheckConnection check connection enabled
   * @param pStatusRetries retries
   * @param pRepeatRequestRetries repeat request retries
   * @param pSleepAfterEndePruefungFailed Pause after ende_rpufung fails
   */
  public StdFunkInterfaceConfigurator(int pAdditionalTransmissionTimeout, @Nonnull String pVIN,
      boolean pCheckConnection, int pStatusRetries, int pRepeatRequestRetries,
      int pSleepAfterEndePruefungFailed) {
    this(pAdditionalTransmissionTimeout, pVIN, null, pCheckConnection, pStatusRetries,
        pRepeatRequestRetries, pSleepAfterEndePruefungFailed);
  }



  /**
   * init Funk interface
   *
   * @param pAdditionalTransmissionTimeout transmission timeout
   * @param pVIN vin
   * @param pMDANo mda no
   * @param pCheckConnection check connection enabled
   * @param pStatusRetries retries
   * @param pRepeatRequestRetries repeat request retries -- if first request is acknowledged with
   *        wrong data (repeat request) how ofter this message will be resent
   */
  public StdFunkInterfaceConfigurator(int pAdditionalTransmissionTimeout, @Nonnull String pVIN,
      @Nullable final String pMDANo, boolean pCheckConnection, int pStatusRetries,
      int pRepeatRequestRetries) {
    this(pAdditionalTransmissionTimeout, pVIN, pMDANo, pCheckConnection, pStatusRetries,
        pRepeatRequestRetries, DEFAULT_WAIT_AFTER_ENDE_PRUEFUNG_FAILED);
  }


  /**
   * init Funk interface
   *
   * @param pAdditionalTransmissionTimeout transmission timeout
   * @param pVIN vin
   * @param pMDANo mda no
   * @param pCheckConnection check connection enabled
   * @param pStatusRetries retries
   * @param pRepeatRequestRetries repeat request retries -- if first request is acknowledged with
   *        wrong data (repeat request) how ofter this message will be resent
   * @param pSleepAfterEndePruefungFailed Pause after ende_rpufung fails
   */
  public StdFunkInterfaceConfigurator(int pAdditionalTransmissionTimeout, @Nonnull String pVIN,
      @Nullable final String pMDANo, boolean pCheckConnection, int pStatusRetries,
      int pRepeatRequestRetries, int pSleepAfterEndePruefungFailed) {
    // Every other constructor ends up here.
    setAdditionalTransmissionTimeout(pAdditionalTransmissionTimeout);
    mVIN = pVIN;
    mMDANo = pMDANo;
    mCheckConnection = pCheckConnection;
    mMaxTriesReadStatus = pStatusRetries;
    mMaxRetriesRepeatRequest = pRepeatRequestRetries;
    mSleepAfterEndePruefungFailed = pSleepAfterEndePruefungFailed;
  }


  @Override
  public String getInterfaceDLL() {
    return INTERFACE_DLL;
  }


  /**
   * getMDANo
   * 
   * @return mda nr
   */
  public String getMDANo() {
    return mMDANo;
  }


  /**
   * getVIN
   * 
   * @return vin
   */
  public String getVIN() {
    return mVIN;
  }


  public void setMDANo(String pMDANo) {
    this.mMDANo = pMDANo;
  }


  public void setVIN(String pVIN) {
    this.mVIN = pVIN;
  }

  /**
   * get max tries read status
   * 
   * @return status
   */
  public int getMaxTriesReadStatus() {
    return mMaxTriesReadStatus;
  }

  /**
   * get max retries repeat request
   * 
   * @return max retries
   */
  public int getMaxRetriesRepeatRequest() {
    return mMaxRetriesRepeatRequest;
  }

  /**
   * boolean check connection
   * 
   * @return true if check connection
   */
  public boolean isCheckConnection() {
    return mCheckConnection;
  }


  @Override
  public void initialize() {
    sLogger.debug("enter " + getClass().getName() + ".initialize()");

    sLogger.debug("init call for " + INIT_INTERFACE_DLL);
    long st = System.currentTimeMillis();
    // The status of the init call is only logged. The master check below decides whether to go on.
    short status = NativeCallInitialize();
    long dur = System.currentTimeMillis() - st;
    StatusCode s = StatusCode.valueOf(status);
    sLogger.debug("... done. Status is " + s + ". native call lasted " + dur + " ms");
    // Every path, exceptions included, reaches the finally block, so each NativeCallInitialize is
    // followed by NativeCallClose.
    try {
      if (!check_master_connection()) {
        throw new PSdZInterfaceException(ErrorCategory.SYSTEM_ERROR,
            PSdZErrorCodes.NO_CONNECTION_TO_MASTER);
      }

      // Exceptions from sending propagate from here, and the finally block still closes. A failed
      // result only causes the pause.
      if (ende_pruefung() != NOERROR) {// try to close connection
        // FUNK needs sometimes a new call of ende_pruefung(). In some situations the first call of
        // ende_pruefung fails.
        sLogger.debug("ende_pruefung() did not succeed. sleep " + mSleepAfterEndePruefungFailed
            + " ms and call close");
        sleep(mSleepAfterEndePruefungFailed);
      }

      // With no module number, a failed start makes the code ask the master for the module number.
      // The fetched value stays in mMDANo for later calls.
      if (mMDANo == null) {
        if (starte_pruefung(mVIN) != NOERROR) {
          if (!check_slave_connection()) {
            throw new PSdZInterfaceException(ErrorCategory.VEHICLE_ERROR,
                PSdZErrorCodes.NO_CONNECTION_TO_SLAVE);
          }
          mMDANo = MDANr_Anfrage();
          if (mMDANo.isEmpty()) {
            mMDANo = null;
          }
          sLogger.debug("got MDANo: [" + mMDANo + ']');
          if ((mMDANo == null) || "0".equals(mMDANo)) {
            throw new PSdZInterfaceException(ErrorCategory.VEHICLE_ERROR,
                PSdZErrorCodes.MDA_NOT_FOUND);
          }
        } else if (!check_slave_connection()) {
          throw new PSdZInterfaceException(ErrorCategory.VEHICLE_ERROR,
              PSdZErrorCodes.NO_CONNECTION_TO_SLAVE);
        }
      } else {
        // With a known module number, a failed start triggers init_ifr with the VIN and module
        // number, followed by exactly one more start attempt.
        if (starte_pruefung(mVIN) != NOERROR) {
          if (init_ifr(mVIN, mMDANo) != NOERROR) {
            throw new PSdZInterfaceException(ErrorCategory.VEHICLE_ERROR,
                PSdZErrorCodes.NO_CONNECTION_TO_SLAVE);
          }
          if (starte_pruefung(mVIN) != NOERROR) {
            throw new PSdZInterfaceException(ErrorCategory.VEHICLE_ERROR,
                PSdZErrorCodes.VIN_NOT_FOUND);
          }
        }

        if (!check_slave_connection()) {
          throw new PSdZInterfaceException(ErrorCategory.VEHICLE_ERROR,
              PSdZErrorCodes.NO_CONNECTION_TO_SLAVE);
        }
      }
    } finally {
      sLogger.debug("close call for " + INIT_INTERFACE_DLL);
      st = System.currentTimeMillis();
      status = NativeCallClose();
      dur = System.currentTimeMillis() - st;
      sLogger.debug(
          "... done. Status is " + StatusCode.valueOf(status) + ". native call lasted " + dur
              + " ms");

      sLogger.debug("leave " + getClass().getName() + ".initialize()");
    }
  }

  @Override
  public void terminate() {
    sLogger.debug("enter " + getClass().getName() + ".terminate()");
    try {
      sLogger.debug("init call for " + INIT_INTERFACE_DLL);
      long st = System.currentTimeMillis();
      short status = NativeCallInitialize();
      long dur = System.currentTimeMillis() - st;
      StatusCode s = StatusCode.valueOf(status);
      sLogger.debug("... done. Status is " + s + ". native call lasted " + dur + " ms");

      // This is the same opening sequence as initialize without starting a session. Here a missing
      // master is reported as VEHICLE_ERROR, not SYSTEM_ERROR.
      if (!check_master_connection()) {
        throw new PSdZInterfaceException(ErrorCategory.VEHICLE_ERROR,
            PSdZErrorCodes.NO_CONNECTION_TO_MASTER);
      }
      if (ende_pruefung() != NOERROR) {// try to close connection
        // FUNK needs sometimes a new call of ende_pruefung(). In some situations the first call of
        // ende_pruefung fails.
        sLogger.debug("ende_pruefung() did not succees. sleep " + mSleepAfterEndePruefungFailed
            + " ms and call close");
        sleep(mSleepAfterEndePruefungFailed);
      }
    } finally {
      sLogger.debug("close call for " + INIT_INTERFACE_DLL);
      long st = System.currentTimeMillis();
      short status = NativeCallClose();
      long dur = System.currentTimeMillis() - st;
      sLogger.debug(
          "... done. Status is " + StatusCode.valueOf(status) + ". native call lasted " + dur
              + " ms");

      sLogger.debug("leave " + getClass().getName() + ".terminate()");
    }

  }


  @Override
  public String getResourceName() {
    return "STD_FUNK";
  }

  /**
   * Sendet die Startfunktion an das Mastermodul
   * 
   * @param pVIN Fahrzeug-Identifizierungsnummer
   * @return INT
   */
  private int starte_pruefung(@Nonnull String pVIN) {

    sLogger.debug("Entered 'starte_pruefung()'");
    int ofs;
    // The frame is built in a 1024-byte buffer and then trimmed to the real length. The length
    // field counts the 3 header bytes: a numeric VIN gives 3+4 = 7 bytes, any other VIN gives 3+7
    // = 10.
    byte[] auftrag = new byte[MAX_SIZE_TELEGRAMM];
    auftrag[POS_COMMAND] = COMMAND_VERBINDUNGSAUFBAU;
    auftrag[POS_LENGHT_LOW] = (byte) 0;
    auftrag[POS_LENGHT_HIGH] = (byte) 0;
    ofs = POS_OFFSET_DATA;
    // FIN konvertieren, 7 Zeichen benoetigt
    if (pVIN.length() != 7) {
      // Only 7-character VINs are sent. Other lengths return ERROR without touching the interface.
      return ERROR;
    } else {
      ofs = copyVinToArray(auftrag, ofs, pVIN);
    }
    // The length goes low byte first, so 10 becomes 0x0A, 0x00.
    auftrag[POS_LENGHT_LOW] = (byte) (ofs & 0xFF);
    auftrag[POS_LENGHT_HIGH] = (byte) ((ofs >> 8) & 0xFF);

    // Kopieren in Byte - Arrray mit der richtigen Laenge
    byte[] frame = new byte[ofs];
    System.arraycopy(auftrag, 0, frame, 0, frame.length);

    byte[] acknowledge;
    try {
      acknowledge = sendFrameAndReceive(frame);
    } catch (RuntimeException e) {
      sLogger.warn("Exception occured" + e);
      return ERROR;
    }
    // A first reply byte of 0 means success. Any other value is ERROR.
    if (acknowledge[0] == 0) {
      return NOERROR;

    }
    return ERROR;
  }

  /**
   * Sendet die Endefunktion an das Mastermodul
   * 
   * @return INT
   */
  private int ende_pruefung() {
    sLogger.debug("Entered 'ende_pruefung()'");
    // This is a header-only frame, so the length 3 covers just the header.
    byte[] frame = new byte[3];
    frame[POS_COMMAND] = COMMAND_VERBINDUNGSABBAU;
    frame[POS_LENGHT_LOW] = (byte) 3;
    frame[POS_LENGHT_HIGH] = (byte) 0;

    byte[] acknowledge = sendFrameAndReceive(frame);

    if (acknowledge[0] == 0) {
      return NOERROR;
    }

    return ERROR;
  }

  /**
   * Fordert Mastermodul auf die Modulnummer vom Diagnoseobjekt zu erfragen
   * 
   * @return Modulnummer als String, leer bei Fehler
   */
  private String MDANr_Anfrage() {

    sLogger.debug("Entered 'MDANr_Anfrage()'");
    byte[] frame = new byte[4];
    frame[POS_COMMAND] = COMMAND_EXTENDED;
    frame[POS_LENGHT_LOW] = (byte) 4;
    frame[POS_LENGHT_HIGH] = (byte) 0;
    // The four-byte frame is the header plus the sub-command byte.
    frame[POS_OFFSET_DATA] = COMMAND_ZIELADRESSE_MASTER_LESEN_EXT;

    byte[] acknowledge = sendFrameAndReceive(frame);

    if (acknowledge[0] == 0) {
      // Man hat eine 0 als Antwort
      if (acknowledge.length > 4) {
        return Integer.toString((acknowledge[POS_OFFSET_DATA] & 0xFF)
            | ((acknowledge[POS_OFFSET_DATA + 1] & 0xFF) << 8));
      } else {
        sLogger.warn("acknowledge frame too short");
      }
    }

    return ("");

  }


  /**
   * Fragt beim Mastermodul/Slave ab ob diese Komponenten angeschlossen sind.
   * 
   * @return true, wenn der Slave bereit ist
   */
  private boolean check_slave_connection() {
    // With checks disabled, no frame is sent at all.
    if (!mCheckConnection) {
      sLogger.warn("CheckConnection is disabled -> this method will always return \"true\"");
      return true;
    }

    sLogger.debug("check slave connection");
    byte[] frame = new byte[3];
    frame[POS_COMMAND] = COMMAND_GET_SLAVE_VER;
    frame[POS_LENGHT_LOW] = (byte) 3;
    frame[POS_LENGHT_HIGH] = (byte) 0;
    try {
      byte[] acknowledge = sendFrameAndReceive(frame);

      if (acknowledge[0] == 0) {
        // Man hat eine 0 als Antwort
        sLogger.debug("slave is ready");
        return true;
      }
    } catch (PSdZInterfaceException e) {
      // slave is not ready.
    }
    // Only PSdZInterfaceException is treated as "not ready". Other runtime exceptions propagate to
    // the caller.
    sLogger.warn("check slave connection failed");
    return false;
  }


  /**
   * Fragt beim Mastermodul ab, ob es bereit ist.
   * 
   * @return true, wenn der Master bereit ist
   */
  private boolean check_master_connection() {
    if (!mCheckConnection) {
      sLogger.warn("CheckConnection is disabled -> this method will always return \"true\"");
      return true;
    }

    sLogger.debug("check master connection");
    byte[] frame = new byte[3];
    frame[POS_COMMAND] = COMMAND_GET_MASTER_VER;
    frame[POS_LENGHT_LOW] = (byte) 3;
    frame[POS_LENGHT_HIGH] = (byte) 0;

    // Only PSdZInterfaceException is treated as "not ready". Other runtime exceptions propagate to
    // the caller.
    try {
      byte[] acknowledge = sendFrameAndReceive(frame);
      if (acknowledge[0] == 0) {
        sLogger.debug("master is ready");
        return true;
      }
    } catch (PSdZInterfaceException e) {
      // master is not ready
    }
    sLogger.warn("check master connection failed");
    return false;
  }


  /**
   * Funktion initialisiert FUNK-Verbindung. Uebermittlungsdaten: FIN, Modulnummer, K-Line- und
   * CAN-Einstellung
   * 
   * @param pVIN Fahrzeug-Identifizierungsnummer
   * @param pTestModuleNr Modulnummer
   * @return INT, Antworttelegramm
   */
  private int init_ifr(String pVIN, @Nonnull String pTestModuleNr) {

    sLogger.debug("Entered 'init_ifr()'");

    byte[] auftrag = new byte[MAX_SIZE_TELEGRAMM];
    int ofs = 0;
    auftrag[ofs++] = COMMAND_TAUFE;
    auftrag[ofs++] = NULL_BYTE;
    auftrag[ofs++] = NULL_BYTE;

    // FIN konvertieren, 7 Zeichen benoetigt
    if (pVIN.length() != 7) {
      return ERROR;
    } else {
      ofs = copyVinToArray(auftrag, ofs, pVIN);
    }

    // Steuergeraetenummer eintragen, muss Unsigned Int werden
    if (pTestModuleNr.length() > 4) {
      return ERROR;
    } else {
      // At most 4 characters are accepted, and they are parsed as a short. Non-numeric text throws
      // NumberFormatException up through initialize. The value is sent low byte first, so "1234"
      // (0x04D2) becomes 0xD2, 0x04.
      short sMDANr = Short.parseShort(pTestModuleNr);

      auftrag[ofs++] = (byte) (sMDANr & 0xFF);
      auftrag[ofs++] = (byte) ((sMDANr >> 8) & 0xFF);
    }

    // Baudrate
    auftrag[ofs++] = KLINE_UMSCHALTUNG;
    // CAN Default an
    auftrag[ofs++] = CAN_EIN;

    // Laenge setzen
    auftrag[1] = (byte) (ofs & 0xFF);
    // A numeric VIN gives 3+4+2+1+1 = 11 bytes. A non-numeric VIN gives 3+7+2+1+1 = 14.
    auftrag[2] = (byte) ((ofs >> 8) & 0xFF);

    // in Byte Array mit der richtigen Laenge
    byte[] send_frame = new byte[ofs];
    System.arraycopy(auftrag, 0, send_frame, 0, send_frame.length);
    byte[] acknowledge = sendFrameAndReceive(send_frame);

    if (acknowledge[0] == 0) {
      return NOERROR;
    }
    return ERROR;
  }


  /**
   * Writes the VIN starting at pIndex and returns the index just past it. An all-digit VIN is
   * packed as a 4-byte int, low byte first: "1234567" = 0x0012D687 becomes 87 D6 12 00. Any other
   * VIN is written one byte per character, keeping only the low 8 bits.
   */
  private static int copyVinToArray(@Nonnull byte[] pDestArray, int pIndex, @Nonnull String pVIN) {

    boolean numerical = true;
    for (int i = 0; i < pVIN.length(); i++) {
      if ((pVIN.charAt(i) < ASCII_0) || (pVIN.charAt(i) > ASCII_9)) {
        numerical = false;
        break;
      }
    }

    int ofs = pIndex;

    if (numerical) {
      int intValue = 0;
      try {
        // Callers pass only 7 digits here, so the value is at most 9999999 and fits an int.
        intValue = Integer.parseInt(pVIN);
      } catch (NumberFormatException ignoredException) {
        sLogger.warn("this can never happen", ignoredException);
      }
      pDestArray[ofs++] = (byte) (intValue & 0xFF);
      pDestArray[ofs++] = (byte) ((intValue >> 8) & 0xFF);
      pDestArray[ofs++] = (byte) ((intValue >> 16) & 0xFF);
      pDestArray[ofs++] = (byte) ((intValue >> 24) & 0xFF);
    } else {
      char currentChar;
      for (int i = 0; i < pVIN.length(); i++) {
        currentChar = pVIN.charAt(i);
        pDestArray[ofs++] = (byte) (currentChar & 0xFF);
      }
    }
    return ofs;
  }


  /**
   * Sendet ein Byte Array an den FUNKMA und wartet auf Ablauf des COMMSTATUS bis zum ReturnCode
   * <code>IRREADYREAD</code> ab. Anschliessend wird die Antwort des FUNKMA zurueckgegeben.
   * 
   * @param pFrame Byte Array das gesendet werden soll
   * @return Antwort des FUNKMA
   */
  private byte[] sendFrameAndReceive(@Nonnull byte[] pFrame) {

    StatusCode status = StatusCode.INVALID;

    // A frame is resent only after REPEATREQUEST, with a 1200 ms pause between sends. If
    // mMaxRetriesRepeatRequest is 0 or less, nothing is sent, the status stays INVALID and the
    // exception below is thrown.
    for (int i = 0; i < mMaxRetriesRepeatRequest; i++) {
      sLogger.debug("sending bytes:\n\t\t" + ByteUtil.getFormattedHexDump(pFrame));
      short s = NativeCallWriteData(pFrame, pFrame.length);
      status = StatusCode.valueOf(s);
      sLogger.debug("read " + status);
      // The write call can report data ready directly, which skips polling.
      if (status == StatusCode.IRREADYREAD) {
        break;
      }

      status = waitForReadyState();

      if (status != StatusCode.REPEATREQUEST) {
        break;
      }

      sleep(1200);
    }


    // Any status other than IRREADYREAD after the loop throws. This includes REPEATREQUEST on the
    // last allowed send.
    if (status != StatusCode.IRREADYREAD) {
      throw new PSdZInterfaceException(ErrorCategory.VEHICLE_ERROR,
          PSdZErrorCodes.UNEXPECTED_STATUS_AFTER_CALL_TO__EXPECTED__BUT_WAS__, INIT_INTERFACE_DLL,
          StatusCode.IRREADYREAD, status);
    }


    byte[] retval = NativeCallReadData();
    sLogger.debug("received bytes:\n\t\t" + ByteUtil.getFormattedHexDump(retval));
    return retval;
  }


  /**
   * ruft NativeCallGetStatus() periodisch auf bis der FUNKMA mit <code>IRREADYREAD</code>
   * anzeigt, dass Daten gelesen werden koennen oder bis die maximale Anzahl Versuche erreicht ist
   * 
   * @return StatusCode von NatviceCallGetStatus()
   */
  private StatusCode waitForReadyState() {

    StatusCode status = StatusCode.INVALID;
    // Each poll waits 20 ms first, so the default 20 tries take at least 400 ms. When the tries
    // run out, the last status is returned, which may be BUSY or an error code.
    for (int i = 0; i < mMaxTriesReadStatus; i++) {
      sleep(20);

      long timeStart = System.currentTimeMillis();
      short s = NativeCallGetStatus();
      status = StatusCode.valueOf(s);
      long timeEnd = System.currentTimeMillis();

      sLogger.debug("Time spent in NativeCallGetStatus() [in ms]: " + (timeEnd - timeStart));

      sLogger.debug(status + "read after " + (i + 2) + " tries.");

      // check for all reasons to break
      if (status == StatusCode.IRREADYREAD) {
        break;
      }
      if (status == StatusCode.REPEATREQUEST) {
        break;
      }
      if (StatusCode.DONT_WAIT_ANY_LONGER.contains(status)) {
        break;
      }
    }

    return status;
  }


  /**
   * StatusCode des FUNKMA. nicht dokumentierte Rueckgabewerte
   * 128,129,130 werden in dieser Klasse <code>[BUSY, REPEATREQUEST, ERR_CONNECTION]</code>
   * genannt. Ihre genaue Bedeutung ist nicht bekannt.
   */
  private static final class StatusCode {

    /**
     * This map must stay declared above the constants below. Static fields initialize in textual
     * order, and each constructor registers itself here, so a map declared lower would still be
     * null while the constants are built.
     */
    private static Map<Short, StatusCode> sCodeMap = new HashMap<>();

    private static final Set<StatusCode> NO_WAIT = new HashSet<>();

    public static final Set<StatusCode> DONT_WAIT_ANY_LONGER = Collections.unmodifiableSet(NO_WAIT);

    // Fehler codes Funkmodul/MYC

    public static final StatusCode INVALID = new StatusCode("INVALID", (short) -1);

    public static final StatusCode IRREADYREAD = new StatusCode("IRREADYREAD", (short) 1);

    public static final StatusCode ERR_TIMEOUT = new StatusCode("ERR_TIMEOUT", (short) 2);

    public static final StatusCode ERR_COMMUNIC = new StatusCode("ERR_COMMUNIC", (short) 3);

    public static final StatusCode ERR_REJECT = new StatusCode("ERR_REJECT", (short) 4);

    public static final StatusCode ERR_UNKNOWN = new StatusCode("ERR_UNKNOWN", (short) 5);

    public static final StatusCode ERR_LOOP = new StatusCode("ERR_LOOP", (short) 6);

    public static final StatusCode ERR_COMPORT = new StatusCode("ERR_COMPORT", (short) 7);

    public static final StatusCode ERR_PORTNAV = new StatusCode("ERR_PORTNAV", (short) 8);

    public static final StatusCode ERR_CHECKSUM = new StatusCode("ERR_CHECKSUM", (short) 9);

    public static final StatusCode ERR_K2BLOCK = new StatusCode("ERR_K2BLOCK", (short) 10);

    public static final StatusCode ERR_TST_PRESENT = new StatusCode("ERR_TST_PRESENT", (short) 11);

    public static final StatusCode BUSY = new StatusCode("BUSY", (short) 128);

    // request has to be sent again
    public static final StatusCode REPEATREQUEST = new StatusCode("REPEATREQUEST", (short) 129);

    public static final StatusCode ERR_CONNECTION = new StatusCode("ERR_CONNECTION", (short) 130);

    private final short mCode;

    private final String mName;

    private StatusCode(String pName, short pCode) {

      // check for same code
      StatusCode statusCode = sCodeMap.get(pCode);
      // Codes must be unique. A duplicate throws IllegalStateException and makes initialization of
      // StatusCode fail.
      if (statusCode != null) {
        throw new IllegalStateException(
            "unable to create StatusCode " + pCode + "\"" + pName + "\". "
                + "StatusCode with this number" + "allready exists: " + statusCode);
      }

      mName = pName;
      mCode = pCode;
      sCodeMap.put(pCode, this);
    }


    public short getCode() {
      return mCode;
    }


    public String getName() {
      return mName;
    }


    /**
     * Native codes that are not registered map to INVALID, so callers never get null and can
     * compare with ==.
     */
    public static StatusCode valueOf(short pStatusCode) {

      StatusCode retVal = sCodeMap.get(pStatusCode);
      return retVal != null ? retVal : INVALID;
    }


    @Override
    public String toString() {
      return "StatusCode{" + "mCode=" + mCode + ", mName='" + mName + '\'' + '}';
    }
  }

  /**
   * An interrupt ends the pause early. The exception is swallowed and the thread's interrupted
   * status stays cleared.
   */
  private static void sleep(long pTime) {
    try {
      sLogger.trace(pTime + " ms sleep started");
      Thread.sleep(pTime);
    } catch (InterruptedException ignored) {
      sLogger.trace("sleep interrupted");
    } finally {
      sLogger.trace("sleep finished");
    }
  }

}
