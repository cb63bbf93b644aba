/*
 * Static helpers that pull typed values out of the first response of an ASAM MCD diagnostic
 * result, and convert I-Stufe data between 24-byte, 8-byte and text forms. Most getters walk the
 * same chain: result, then first response, then its parameters, then one parameter found by short
 * name. They fall back to an empty string, an empty array or -1 when the result is null or has no
 * response or parameters. getStatusLesenResult, getProgrammingCounterStatus, getMemorySegmentation
 * and checkPreProgrammingConditions do not check the result for null. createNewIStufe swaps one
 * 8-byte block of a 24-byte value, while transformIStufe and getIStufeAsString convert between
 * text and block bytes.
 */
package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDException;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDResponses;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.torvatec.psdz.api.data.swt.FSCSCertStatus;
import com.torvatec.psdz.api.data.swt.FSCSStatus;
import com.torvatec.psdz.api.data.swt.RootCertStatus;
import com.torvatec.psdz.api.data.swt.SWIDStatus;
import com.torvatec.psdz.api.data.swt.SWSigStatus;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.SWTType;
import com.torvatec.psdz.api.data.swt.SigSCertStatus;
import com.torvatec.psdz.api.data.swt.StatusLesenResult;

public class GetAndCheckDataHelper
{

  /**
   * Builds a StatusLesenResult from the first response with no count or null checks, so that
   * response must hold every named parameter. The three top-level statuses are string values
   * parsed by each status type's parse method. The RC_GFSS_FSCS parameter is a list, and each of
   * its elements becomes one SWIDStatus.
   */
  public static StatusLesenResult getStatusLesenResult(MCDResult pResult) throws MCDException
  {
    StatusLesenResult res = new StatusLesenResult();
    res.setRootCertStatus(RootCertStatus.parse(pResult.getResponses().getItemByIndex(0).getResponseParameters()
        .getItemByName("RC_GFSS_RCS").getValue().getUnicode2string()));
    res.setSigSCertStatus(SigSCertStatus.parse(pResult.getResponses().getItemByIndex(0).getResponseParameters()
        .getItemByName("RC_GFSS_SSCS").getValue().getUnicode2string()));
    res.setSWSigStatus(SWSigStatus.parse(pResult.getResponses().getItemByIndex(0).getResponseParameters()
        .getItemByName("RC_GFSS_SWSS").getValue().getUnicode2string()));

    // The number of elements in the RC_GFSS_FSCS list sets how many SWIDStatus entries are added;
    // an empty list adds none.
    long max = pResult.getResponses().getItemByIndex(0).getResponseParameters().getItemByName("RC_GFSS_FSCS")
        .getParameters().getCount();
    for (long i = 0; i < max; i++)
    {
      SWIDStatus st = new SWIDStatus();
      st.setFSCSCertStatus(FSCSCertStatus.parse(pResult.getResponses().getItemByIndex(0).getResponseParameters()
          .getItemByName("RC_GFSS_FSCS").getParameters().getItemByIndex(i).getParameters().getItemByName("FSC_SCS").getValue()
          .getUnicode2string()));
      st.setFSCStatus(FSCSStatus.parse(pResult.getResponses().getItemByIndex(0).getResponseParameters()
          .getItemByName("RC_GFSS_FSCS").getParameters().getItemByIndex(i).getParameters().getItemByName("FSC_S").getValue()
          .getUnicode2string()));
      st.setSWTType(SWTType.parse(pResult.getResponses().getItemByIndex(0).getResponseParameters()
          .getItemByName("RC_GFSS_FSCS").getParameters().getItemByIndex(i).getParameters().getItemByName("FSC_ST").getValue()
          .getUnicode2string()));

      // The software ID combines SWID_AN and SWID_UI, each read as an unsigned 32-bit value and
      // cast to int, so values above Integer.MAX_VALUE turn negative.
      SWTApplicationID id = new SWTApplicationID();
      id.setApplicationNumber((int) pResult.getResponses().getItemByIndex(0).getResponseParameters()
          .getItemByName("RC_GFSS_FSCS").getParameters().getItemByIndex(i).getParameters().getItemByName("SWID_AN").getValue()
          .getUint32());
      id.setUpgradeIndex((int) pResult.getResponses().getItemByIndex(0).getResponseParameters().getItemByName("RC_GFSS_FSCS")
          .getParameters().getItemByIndex(i).getParameters().getItemByName("SWID_UI").getValue().getUint32());
      st.setSWID(id);
      // Entries are appended in the order of the response list.
      res.getSWIDStatusses().add(st);
    }
    return res;
  }

  /**
   * Extrahiere, hier noch ohne MCDResultCheck, den vom Steuergerät als ASCII kodierten Wert der VIN.
   * 
   * @param pResult
   * @throws MCDException
   */

  public static String getVINFromResult(MCDResult pResult) throws MCDException
  {
    // Returns an empty string when the result is null or has no response or parameters. Otherwise
    // every byte of RDBI_DID_VIN_RESP_VIN becomes one char, so 17 bytes give a 17-character
    // string.
    String vin = "";
    StringBuffer vinBuilder = new StringBuffer();
    byte[] vinByte =
    { };
    // This initial value is overwritten on each loop pass and never reaches the returned string.
    char vinChar = 0x20; // HEX '20' = " "
    if (pResult != null)
    {
      MCDResponses responses = pResult.getResponses();
      if (responses.getCount() > 0)
      {
        MCDResponse response = responses.getItemByIndex((long) (0));
        if (response.getResponseParameters().getCount() > 0)
        {

          MCDResponseParameters resParams = response.getResponseParameters();
          if (resParams.getCount() > 0)
          {
            MCDResponseParameter param = resParams.getItemByName("RDBI_DID_VIN_RESP_VIN");
            MCDValue paramVIN = param.getValue();

            vinByte = paramVIN.getBytefield();
            for (int i = 0; i < vinByte.length; i++)
            {
              // The byte-to-char cast keeps bytes 0 to 127 as the same ASCII character; bytes from
              // 0x80 up sign-extend to chars from 0xFF80 up.
              vinChar = (char) vinByte[i];
              vinBuilder.append(vinChar);
            }
            vin = vinBuilder.toString();

          }

        }
      }
    }
    return vin;
  }

  /**
   * Extrahiere, hier noch ohne MCDResultCheck, den Datensatz zum angegebenen ShortName als Bytefeld.
   * 
   * @param pResult
   * @param dataRecordShortName
   * @throws MCDException
   */

  public static byte[] getDataRecordFromResult(MCDResult pResult, String dataRecordShortName) throws MCDException
  {
    // Starts as a zero-length array, so callers get an empty array, not null, when the result is
    // null or has no response or parameters.
    byte[] dataRecord =
    { };

    if (pResult != null)
    {
      MCDResponses responses = pResult.getResponses();
      if (responses.getCount() > 0)
      {
        MCDResponse response = responses.getItemByIndex((long) (0));
        if (response.getResponseParameters().getCount() > 0)
        {
          MCDResponseParameters resParams = response.getResponseParameters();
          if (resParams.getCount() > 0)
          {
            // The short name comes from the caller, for example RDBI_DREC from GetSVKfromECUJob,
            // and the whole byte field is returned as read.
            MCDResponseParameter param = resParams.getItemByName(dataRecordShortName);

            MCDValue paramdataRecord = param.getValue();
            dataRecord = paramdataRecord.getBytefield();
          }
        }
      }
    }
    return dataRecord;
  }

  /**
   * Extrahiere, hier noch ohne MCDResultCheck, den Wert zum angegebenen ShortName als String.
   * 
   * @param pResult
   * @param pShortName
   * @throws MCDException
   */

  public static String getStringByShortName(MCDResult pResult, String pShortName) throws MCDException
  {
    // Same guard chain as getDataRecordFromResult, but the value is read as a Unicode string and
    // an empty string is the fallback.
    String out = "";
    if (pResult != null)
    {
      MCDResponses responses = pResult.getResponses();
      if (responses.getCount() > 0)
      {
        MCDResponse response = responses.getItemByIndex((long) (0));
        if (response.getResponseParameters().getCount() > 0)
        {
          MCDResponseParameters resParams = response.getResponseParameters();
          if (resParams.getCount() > 0)
          {
            MCDResponseParameter param = resParams.getItemByName(pShortName);
            MCDValue param_value = param.getValue();
            out = param_value.getUnicode2string();
          }
        }
      }
    }
    return out;
  }

  /**
   * Hole BootloaderInstallationTime--(BIT-time) aus der FM-WERT, -1 falls nicht vorhanden.
   * 
   * @param pResult
   * @throws MCDException
   */

  public static long getBootloaderInstallationTime(MCDResult pResult) throws MCDException
  {
    // -1 is returned when the result is null or has no response or parameters. InstallECUBLJob
    // multiplies the value by 1000 to get milliseconds, so 30 becomes 30000.
    long bit = -1;
    if (pResult != null)
    {
      MCDResponses responses = pResult.getResponses();
      if (responses.getCount() > 0)
      {
        MCDResponse response = responses.getItemByIndex((long) (0));
        if (response.getResponseParameters().getCount() > 0)
        {
          MCDResponseParameters resParams = response.getResponseParameters();
          if (resParams.getCount() > 0)
          {
            MCDResponseParameter param_BIT = resParams.getItemByName("RDBI_DID_FTP_RESP_BIT");
            MCDValue param_BIT_value = param_BIT.getValue();
            bit = param_BIT_value.getUint32();
          }
        }
      }
    }
    return bit;
  }

  /**
   * Hole ResetTime--(RT-time) aus der FM-WERT, -1 falls nicht vorhanden.
   * 
   * @param pResult
   * @throws MCDException
   */

  public static long getResetTime(MCDResult pResult) throws MCDException
  {
    // Reads RDBI_DID_FTP_RESP_RT from the same response layout as getBootloaderInstallationTime,
    // again with -1 as the fallback.
    long resetTime = -1; 
    if (pResult != null)
    {
      MCDResponses responses = pResult.getResponses();
      if (responses.getCount() > 0)
      {
        MCDResponse response = responses.getItemByIndex((long) (0));
        if (response.getResponseParameters().getCount() > 0)
        {
          MCDResponseParameters resParams = response.getResponseParameters();
          if (resParams.getCount() > 0)
          {
            MCDResponseParameter param_BIT = resParams.getItemByName("RDBI_DID_FTP_RESP_RT");
            MCDValue param_BIT_value = param_BIT.getValue();
            resetTime = param_BIT_value.getUint32();

          }
        }
      }
    }
    return resetTime;
  }

  /**
   * Extrahiere, hier noch ohne MCDResultCheck, die ASCII-Kodierte Session-Info.
   * 
   * @param pResult
   * @throws MCDException
   */

  public static String getActiveSessionStatus(MCDResult pResult) throws MCDException
  {
    // Returns the RDBI_DID_ADI_RESP_ASS value as a string, or an empty string when the result is
    // null or has no response or parameters.
    String session = "";
    if (pResult != null)
    {
      MCDResponses responses = pResult.getResponses();
      if (responses.getCount() > 0)
      {
        MCDResponse response = responses.getItemByIndex((long) (0));
        if (response.getResponseParameters().getCount() > 0)
        {
          MCDResponseParameters resParams = response.getResponseParameters();
          if (resParams.getCount() > 0)
          {
            MCDResponseParameter param = resParams.getItemByName("RDBI_DID_ADI_RESP_ASS");
            MCDValue param_value = param.getValue();
            session = param_value.getUnicode2string();
          }
        }
      }
    }
    return session;
  }

  /**
   * Hole, hier noch ohne MCDResultCheck, die ASCII-Kodierte Programming-Counter-Info.
   * 
   * @param pResult
   * @throws MCDException
   */

  public static String getProgrammingCounterStatus(MCDResult pResult) throws MCDException
  {
    // Unlike the getters above, there is no null check on pResult, so a null result throws
    // NullPointerException.
    String pcs = "";
    if (pResult.getResponses().getCount() > 0)
    {
      MCDResponse response = pResult.getResponses().getItemByIndex(0);
      // Needs more than one response parameter before RDBI_DID_PC_RESP_PCS is read; with zero or
      // one parameter, the empty string is returned.
      if (response.getResponseParameters().getCount() > 1)
      {
        MCDResponseParameter paramPCS = response.getResponseParameters().getItemByName(
            "RDBI_DID_PC_RESP_PCS");
        MCDValue valuePCS = paramPCS.getValue();
        pcs = valuePCS.getUnicode2string();
      }
    }
    return pcs;
  }

  /**
   * Vergleiche, hier noch ohne MCDResultCheck, 2 VIN untereinander auf Gleichheit (ASCII/String).
   * 
   * @param pVIN1
   * @param pVIN2
   */

  public static boolean compareVIN(String pVIN1, String pVIN2)
  {
    // String.equals compares case-sensitively, character by character. A null pVIN1 throws
    // NullPointerException, while a null pVIN2 just gives false.
    if (pVIN1.equals(pVIN2))
    {
      return true;
    } else
    {
      return false;
    }
  }

  /**
   * Hole, hier noch ohne MCDResultCheck, die Speichersegmentierung: Adressen, Größen und Anzahl der Segmente
   * (in pOa[0], pOa[1] und pOa[2]).
   * 
   * @param pResult
   * @param pOa
   * 
   * @throws MCDException
   */
  public static void getMemorySegmentation(MCDResult pResult, Object[] pOa) throws MCDException
  {
    // pResult must not be null. pOa is written only when the first response has parameters, and
    // then it must have at least three slots; otherwise pOa is left unchanged.
    if (pResult.getResponses().getCount() > 0)
    {
      MCDResponse response = pResult.getResponses().getItemByIndex(0);
      long numOfRespParameters = response.getResponseParameters().getCount();
      if (numOfRespParameters > 0)
      {
        MCDResponseParameter paramField = response.getResponseParameters().getItemByName(
            "RDBI_MST_ENTRY");
        // The three arrays are parallel: index i of each holds the address, size and segment count
        // of the i-th RDBI_MST_ENTRY element.
        int entryCount = (int) paramField.getParameters().getCount(); // cast is ok
        long[] addresses = new long[entryCount];
        long[] sizes = new long[entryCount];
        long[] numberOfSegments = new long[entryCount];

        for (int i = 0; i < entryCount; i++)
        {
          MCDResponseParameter entry = paramField.getParameters().getItemByIndex(i);
          MCDResponseParameters entryParams = entry.getParameters();
          /* Address */
          byte[] addressBytes = entryParams.getItemByName("RDBI_MST_MA").getValue().getBytefield();
          // The address and size arrive as byte fields and are packed into a long by
          // DataConversionHelper.bytefieldToLong.
          addresses[i] = DataConversionHelper.bytefieldToLong(addressBytes);
          /* Size */
          byte[] sizeBytes = entryParams.getItemByName("RDBI_MST_MS").getValue().getBytefield();
          sizes[i] = DataConversionHelper.bytefieldToLong(sizeBytes);
          /* Number */
          numberOfSegments[i] = entryParams.getItemByName("RDBI_MST_NOS").getValue().getUint32();
        }
        // The arrays are stored as Object values, so callers must cast pOa[0] to pOa[2] back to
        // long[].
        pOa[0] = addresses;
        pOa[1] = sizes;
        pOa[2] = numberOfSegments;
      }
    }
  }

  /**
   * Wandle den durch pVersion gewählten 8-Byte-Block einer I-Stufe (byte[24]) in einen String der Form
   * XXXX-NN-NN-Zähler um.
   * 
   * @param pIStufe
   * @param pVersion
   */

  public static StringBuffer getIStufeAsString(byte[] pIStufe, int pVersion)
  {
    // Returns an empty buffer unless pIStufe has exactly 24 bytes.
    StringBuffer mIStufe = new StringBuffer();
    int j = 0;
    byte b1 = 0;
    byte b2 = 0;
    byte[] b3 =
    { 0, 0 };
    int counter = 0;
    int length = pIStufe.length;

    if (length == 24)
    {
      // pVersion 2 and 3 select the blocks at offsets 8 and 16; every other value, including 1,
      // keeps offset 0.
      if (pVersion == 2)
      {
        j = 8;
      }
      if (pVersion == 3)
      {
        j = 16;
      }
      // The first four bytes of the selected block are appended as characters.
      for (int i = 0; i < 4; i++)
      {
        mIStufe.append((char) pIStufe[i + j]);
      }
      mIStufe.append('-');
      j += 4;

      // The next two bytes are written as decimal numbers, padded to two digits when below 10, so
      // 7 becomes 07 and 12 stays 12.
      if (pIStufe[j] < 10)
      {
        mIStufe.append('0');
        mIStufe.append(pIStufe[j]);
      } else
      {
        mIStufe.append(pIStufe[j]);
      }
      mIStufe.append('-');
      j++;

      if (pIStufe[j] < 10)
      {
        mIStufe.append('0');
        mIStufe.append(pIStufe[j]);
      } else
      {
        mIStufe.append(pIStufe[j]);
      }
      j++;

      // Zähler aus zwei Bytes
      b1 = pIStufe[j++];
      b2 = pIStufe[j++];
      b3[0] = b1;
      b3[1] = b2;
      // The last two bytes of the block form the counter via DataConversionHelper.bytesToInt,
      // printed with at least three digits, so 5 becomes 005 and a block reads like
      // XXXX-07-12-005.
      counter = DataConversionHelper.bytesToInt(b3);
      mIStufe.append('-');
      mIStufe.append(String.format("%03d", counter));
    }
    return mIStufe;
  }

  /**
   * Ersetze in der alten I-Stufe den durch pVersion gewählten 8-Byte-Block durch den entsprechenden Block aus
   * pBlockOfIStufe.
   * 
   * @param pOldIStufe Alte Version der IStufe
   * @param pVersion Nummer des zu ersetzenden Blocks (1 bis 3)
   * @param pBlockOfIStufe Neue Daten
   */

  public static byte[] createNewIStufe(byte[] pOldIStufe, int pVersion, byte[] pBlockOfIStufe)
  {
    // The result is always a new 24-byte array; a pVersion other than 1, 2 or 3 returns it with
    // every byte zero.
    byte[] newIStufe = new byte[24];
    if (pVersion == 1)
    {
      // pBlockOfIStufe is read at the same offset as the block it replaces, so it needs at least 8
      // bytes for version 1, 16 for version 2 and 24 for version 3. pOldIStufe needs 24 bytes.
      System.arraycopy(pBlockOfIStufe, 0, newIStufe, 0, 8); // neuer Block 1
      System.arraycopy(pOldIStufe, 0, newIStufe, 8, 8); // alter Block 1 als Block 2
      System.arraycopy(pOldIStufe, 16, newIStufe, 16, 8); // alter Block 3
    } else if (pVersion == 2)
    {
      System.arraycopy(pOldIStufe, 0, newIStufe, 0, 8); // alter Block 1
      System.arraycopy(pBlockOfIStufe, 8, newIStufe, 8, 8); // neuer Block 2
      System.arraycopy(pOldIStufe, 16, newIStufe, 16, 8); // alter Block 3
    } else if (pVersion == 3)
    {
      System.arraycopy(pOldIStufe, 0, newIStufe, 0, 16); // alte Blöcke 1 und 2
      System.arraycopy(pBlockOfIStufe, 16, newIStufe, 16, 8); // neuer Block 3
    }
    return newIStufe;
  }

  /**
   * delete Die angegebene char's im einem String.
   * 
   * @param pSource Source-String
   * @param c char oder characters
   * @return String new String without char
   */

  public static String deleteChar(String pSource, char c)
  {
    // Removes every occurrence of c and keeps the rest in order, so ABCD-07-12-005 with '-' gives
    // ABCD0712005. A null source throws NullPointerException.
    StringBuffer help = new StringBuffer();
    int length = pSource.length();

    for (int i = 0; i < length; i++)
    {
      if (pSource.charAt(i) != c)
      {
        help.append(pSource.charAt(i));
      }
    }
    return help.toString();
  }

  /**
   * Wandle eine I-Stufe als String (XXXX-NN-NN-NNN) in ein byte[8] um: die ersten vier Zeichen als ASCII-Code,
   * die beiden zweistelligen Zahlen als je ein Byte und die dreistellige Zahl als zwei Bytes.
   * 
   * @param pIStufe
   */

  public static byte[] transformIStufe(String pIStufe)
  {
    byte[] byteIStufe = new byte[8];
    int i, j = 0;
    byte[] upperCharsToDec =
    { 0x30, 0x31, 0x32, 0x33, 0x34, 0x35, 0x36, 0x37, 0x38, 0x39, 0x41, 0x42, 0x43, 0x44, 0x45, 0x46, 0x47, 0x48, 0x49, 0x4A, 0x4B, 0x4C, 0x4D, 0x4E, 0x4F, 0x50, 0x51, 0x52, 0x53, 0x54, 0x55, 0x56, 0x57, 0x58, 0x59, 0x5A };

    // With the dashes removed, the fields sit at fixed positions: characters 0 to 3, 4 to 5, 6 to
    // 7 and 8 to 10. The input must keep that layout, or charAt throws.
    String reducedIStufe = deleteChar(pIStufe, '-');

    for (i = 0; i < 4; i++)
    {
      // Character.getNumericValue gives 0 to 9 for digits and 10 to 35 for the letters A to Z in
      // either case, and that value indexes the 36-entry upperCharsToDec table. A character with
      // no such value gives -1, and the lookup throws ArrayIndexOutOfBoundsException.
      byteIStufe[j] = (byte) Character.getNumericValue(reducedIStufe.charAt(i));
      byteIStufe[j] = upperCharsToDec[byteIStufe[j]];
      j++;
    }

    StringBuffer sB1 = new StringBuffer();
    sB1.append(reducedIStufe.charAt(i));
    sB1.append(reducedIStufe.charAt(i + 1));
    // Each two-digit field is parsed as a decimal number and stored as one byte, so 07 gives 7 and
    // 12 gives 12; non-digit text throws NumberFormatException.
    Integer strToInt1 = new Integer(new String(sB1));
    byteIStufe[j++] = (byte) strToInt1.intValue();
    i += 2;

    StringBuffer sB2 = new StringBuffer();
    sB2.append(reducedIStufe.charAt(i));
    sB2.append(reducedIStufe.charAt(i + 1));
    Integer strToInt2 = new Integer(new String(sB2));
    byteIStufe[j++] = (byte) strToInt2.intValue();
    i += 2;

    StringBuffer sB3 = new StringBuffer();
    sB3.append(reducedIStufe.charAt(i));
    sB3.append(reducedIStufe.charAt(i + 1));
    sB3.append(reducedIStufe.charAt(i + 2));
    // The three-digit counter, for example 005, is parsed and split into two bytes by
    // DataConversionHelper.intToBytes, which fill the last two positions of the block.
    Integer strToInt3 = new Integer(new String(sB3));
    int countInt = strToInt3.intValue();
    byte[] countAsBytefield = DataConversionHelper.intToBytes(countInt, 2);
    byteIStufe[j++] = countAsBytefield[0];
    byteIStufe[j] = countAsBytefield[1];

    return byteIStufe;
  }

  /*
   * Überprüfe, ob die Routine checkPreProgrammingConditions den Wert 0 zurückgemeldet hat (auch ohne MCDResultCheck).
   */

  public static boolean checkPreProgrammingConditions(MCDResult pResult) throws MCDException
  {
    // Returns true only when RC_RI_CPPC_RESP_PPCL reads 0. Any other value, or a result without a
    // response or parameters, gives false, and a null pResult throws NullPointerException.
    boolean ok = false;

    MCDResponses responses = pResult.getResponses();

    if (responses.getCount() > 0)
    {
      MCDResponse response = responses.getItemByIndex(0);
      if (response.getResponseParameters().getCount() > 0)
      {
        MCDResponseParameters resParams = response.getResponseParameters();
        if (resParams.getCount() > 0)
        {
          MCDResponseParameter resParameter = resParams.getItemByName("RC_RI_CPPC_RESP_PPCL");
          MCDValue value = resParameter.getValue();
          long number = value.getUint32();
          if (number == 0)
          {
            ok = true;
          }
        }
      }
    }

    return ok;
  }

}
