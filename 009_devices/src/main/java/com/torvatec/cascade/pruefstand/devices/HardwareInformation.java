/*
 * Holds a device's PCI slot number, interrupt number and base address, set once by the constructor
 * and read through getters or the one-line toString.
 */
package com.torvatec.cascade.pruefstand.devices;

/**
 * Datenklasse fuer die Hardwareparameter eines Geraets
 */
public class HardwareInformation 
{
  private int pciSlotNr;
  private int interruptNr;
  private int baseAddress;
  
  public HardwareInformation(int pciSlotNr, int interruptNr, int baseAddress) {
    this.pciSlotNr = pciSlotNr;
    this.interruptNr = interruptNr;
    this.baseAddress = baseAddress;
  }
  
  public int getPciSlotNr() {
      return pciSlotNr;
  }
  
  public int getInterruptNr() {
      return interruptNr;
  }
  
  public int getBaseAddress() {
      return baseAddress;
  }
  
  public String toString() {
    // The base address is printed as lowercase hex without a prefix, e.g. 4096 gives "1000"; a
    // negative int prints as eight hex digits.
    return "Interrupt: " + interruptNr + ", PciSlot: " + pciSlotNr + ", baseAddress: " 
                       +Integer.toHexString(baseAddress);
  }    
}
