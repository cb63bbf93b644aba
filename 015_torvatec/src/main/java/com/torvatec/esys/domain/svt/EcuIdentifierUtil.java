/*
 * Converts ECU identifiers between three forms (the esys EcuIdentifier, the psdz ECUIdentifier and
 * its ECUIdentifierCto transfer form), and compares and formats them. Conversions between the two
 * psdz forms rebuild each object from its diagnostic address offset and base variant. Conversions
 * from the esys form delegate to createPsdzObject or createPsdzCtoObject, which can throw
 * PsdzException. The collection helpers iterate the input and apply one conversion per element.
 */
package com.torvatec.esys.domain.svt;

import com.torvatec.esys.commons.exception.PsdzException;
import com.torvatec.esys.domain.svt.cmp.EcuIdentifier;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

// Class responsible for generating and converting different ECUIdentifer classes
public class EcuIdentifierUtil {
  /**
   * Private constructor so the class is used only through its static methods.
   */
  private EcuIdentifierUtil() {
  }

  /**
   * Builds each transfer object the same way convertPsdzEcuToPsdzEcuCto does; because results go
   * into a HashSet, inputs yielding ECUIdentifierCto objects that are equal by its equals leave a
   * single entry.
   */
  public static Set<ECUIdentifierCto> generateEcuCtoSet(Collection<ECUIdentifier> ecus) {
    Set<ECUIdentifierCto> ecuCtos = new HashSet<>();
    Iterator<ECUIdentifier> ecuIterator = ecus.iterator();
    while (ecuIterator.hasNext()) {
      ECUIdentifier ecu = ecuIterator.next();
      DiagAddressCto diagAddrCto = new DiagAddressCto(ecu.getDiagAddress().getOffsetAsInt());
      String baseVariant = ecu.getBaseVariant();
      ECUIdentifierCto ecuCto = new ECUIdentifierCto(diagAddrCto, baseVariant);
      ecuCtos.add(ecuCto);
    }
    return ecuCtos;
  }

  /**
   * A PsdzException from any element ends the loop and propagates, so no partial set is returned.
   */
  public static Set<ECUIdentifierCto> generateEcuCtoSetFromEsysObj(Collection<EcuIdentifier> ecus) throws PsdzException {
    Set<ECUIdentifierCto> ecuCtos = new HashSet<>();
    Iterator<EcuIdentifier> ecuIterator = ecus.iterator();
    while (ecuIterator.hasNext()) {
      EcuIdentifier ecu = ecuIterator.next();
      ecuCtos.add(ecu.createPsdzCtoObject());
    }
    return ecuCtos;
  }

  public static Set<ECUIdentifier> generateEcuSetFromEsysObj(Collection<EcuIdentifier> ecus) throws PsdzException {
    Set<ECUIdentifier> ecuSet = new HashSet<>();
    Iterator<EcuIdentifier> ecuIterator = ecus.iterator();
    while (ecuIterator.hasNext()) {
      EcuIdentifier ecu = ecuIterator.next();
      ecuSet.add(ecu.createPsdzObject());
    }
    return ecuSet;
  }

  public static Set<ECUIdentifier> generateEcuSetFromEcuCtoSet(Collection<ECUIdentifierCto> ecus) {
    Set<ECUIdentifier> ecuSet = new HashSet<>();
    Iterator<ECUIdentifierCto> ecuIterator = ecus.iterator();
    while (ecuIterator.hasNext()) {
      ECUIdentifierCto ecu = ecuIterator.next();
      ecuSet.add(convertPsdzEcuCtoToPsdzEcu(ecu));
    }
    return ecuSet;
  }

  /**
   * Unlike generateEcuSetFromEsysObj, keeps the collection's iteration order and duplicates
   * because results are collected into an ArrayList.
   */
  public static List<ECUIdentifier> generateEcuListFromEsysObj(Collection<EcuIdentifier> ecus) throws PsdzException {
    List<ECUIdentifier> ecuList = new ArrayList<>();
    Iterator<EcuIdentifier> ecuIterator = ecus.iterator();
    while (ecuIterator.hasNext()) {
      EcuIdentifier ecu = ecuIterator.next();
      ecuList.add(ecu.createPsdzObject());
    }
    return ecuList;
  }

  /**
   * Two nulls count as equal and exactly one null as unequal; otherwise both the base variant
   * (compared ignoring case) and the address must match.
   */
  public static boolean areEcusEqual(EcuIdentifier ecuEsys, ECUIdentifier ecuPsdz) {
    if (ecuEsys == null && ecuPsdz == null) {
      return true;
    } else if (ecuEsys != null && ecuPsdz != null) {
      boolean areBaseVariantsEqual = ecuEsys.getBaseVariant().equalsIgnoreCase(ecuPsdz.getBaseVariant());
      boolean areDiagnosticAddressesEqual = false;
      // Addresses match when their int difference is zero, e.g. an esys address of 0x12 against an
      // offset of 18 gives 0 and counts as equal.
      int diagAdressesDiff = ecuEsys.getDiagnosticAddress().intValue() - ecuPsdz.getDiagAddress().getOffsetAsInt();
      if (diagAdressesDiff == 0) {
        areDiagnosticAddressesEqual = true;
      }

      return (areBaseVariantsEqual && areDiagnosticAddressesEqual);
    } else {
      return false;
    }

  }

  /**
   * Same rules as the previous overload, reading the offset from the transfer object's
   * DiagAddressCto.
   */
  public static boolean areEcusEqual(EcuIdentifier ecuEsys, ECUIdentifierCto ecuCtoPsdz) {
    if (ecuEsys == null && ecuCtoPsdz == null) {
      return true;
    } else if (ecuEsys != null && ecuCtoPsdz != null) {
      boolean areBaseVariantsEqual = ecuEsys.getBaseVariant().equalsIgnoreCase(ecuCtoPsdz.getBaseVariant());
      boolean areDiagnosticAddressesEqual = false;
      int diagAdressesDiff = ecuEsys.getDiagnosticAddress().intValue()
          - ecuCtoPsdz.getDiagAddress().getOffsetAsInt();
      if (diagAdressesDiff == 0) {
        areDiagnosticAddressesEqual = true;
      }

      return (areBaseVariantsEqual && areDiagnosticAddressesEqual);
    } else {
      return false;
    }

  }

  /**
   * Compares the two psdz forms by base variant ignoring case and by equal address offsets, with
   * the same null handling.
   */
  public static boolean areEcusEqual(ECUIdentifier ecu, ECUIdentifierCto ecuCto) {
    if (ecu == null && ecuCto == null) {
      return true;
    } else if (ecu != null && ecuCto != null) {
      boolean areBaseVariantsEqual = ecu.getBaseVariant().equalsIgnoreCase(ecuCto.getBaseVariant());
      boolean areDiagnosticAddressesEqual = false;
      int diagAdressesDiff = ecu.getDiagAddress().getOffsetAsInt() - ecuCto.getDiagAddress().getOffsetAsInt();
      if (diagAdressesDiff == 0) {
        areDiagnosticAddressesEqual = true;
      }

      return (areBaseVariantsEqual && areDiagnosticAddressesEqual);
    } else {
      return false;
    }

  }

  /**
   * Creates a new DiagAddressCto from the integer offset instead of reusing the source's address
   * object, so source and result share no address instance.
   */
  public static ECUIdentifierCto convertPsdzEcuToPsdzEcuCto(ECUIdentifier ecu) {
    DiagAddressCto diagAddrCto = new DiagAddressCto(ecu.getDiagAddress().getOffsetAsInt());
    String baseVariant = ecu.getBaseVariant();
    return new ECUIdentifierCto(diagAddrCto, baseVariant);
  }

  /**
   * Reverse of convertPsdzEcuToPsdzEcuCto, again rebuilding the address from its integer offset.
   */
  public static ECUIdentifier convertPsdzEcuCtoToPsdzEcu(ECUIdentifierCto ecu) {
    DiagAddress diagAddr = new DiagAddress(ecu.getDiagAddress().getOffsetAsInt());
    String baseVariant = ecu.getBaseVariant();
    return new ECUIdentifier(diagAddr, baseVariant);
  }

  /**
   * Produces "variant - HEX", e.g. base variant ABC with offset 18 gives "ABC - 12"; returns an
   * empty string for a null identifier, and a null base variant leaves only the separator and
   * address.
   */
  public static String formatEcuID(ECUIdentifier ecuID) {
    if (ecuID == null) {
      return "";
    }
    StringBuilder sb = new StringBuilder();
    DiagAddress da = ecuID.getDiagAddress();
    String baseVariant = ecuID.getBaseVariant();
    if (baseVariant != null) {
      sb.append(baseVariant);
    }
    sb.append(" - ");
    // An invalid address is left out, giving "ABC - "; Integer.toHexString returns lowercase
    // digits, so 171 becomes "ab" and is upper-cased to "AB".
    if (da.isValid()) {
      String diagAddress = Integer.toHexString(da.getOffsetAsInt());
      sb.append(diagAddress.toUpperCase());
    }
    return sb.toString();
  }

}
