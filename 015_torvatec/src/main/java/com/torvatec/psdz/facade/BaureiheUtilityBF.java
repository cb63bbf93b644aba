/*
 * Normalises a Baureihe string before it is used, returning the first acceptable form found. It
 * checks the input in order against a length of four characters, then against the configuration's
 * validity check, and otherwise extends it to four characters.
 */
package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.data.Baureihe;
import com.torvatec.psdz.api.data.BaureiheUtility;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.common.base.LoggerFactory;

import org.apache.log4j.Logger;

public class BaureiheUtilityBF implements BaureiheUtility {
   private static final Logger SLOGGER = LoggerFactory.create();
   private final ConfigurationBCI mConfigurationBCI;

   public BaureiheUtilityBF(ConfigurationBCI pConfigurationBCI) {
      super();
      this.mConfigurationBCI = pConfigurationBCI;
   }

   @Override
   public String getBaureihe(String pBaureihe) {
      String result = "";
      SLOGGER.info("Try to obtain a valid value for Baureihe with input [" + pBaureihe + "]");
      // Any four-character input is returned as is, without consulting the configuration. A null
      // input is logged first and then throws NullPointerException here.
      if (pBaureihe.length() == 4) {
         SLOGGER.info("The input [" + pBaureihe + "] has size 4 and therfore is already valid.");
         result = pBaureihe;
      } else if (this.mConfigurationBCI.isBaureiheValid(pBaureihe)) {
         SLOGGER.info("[" + pBaureihe + "] is a valid value for Baureihe.");
         result = pBaureihe;
      } else {
         SLOGGER.info("Input: [" + pBaureihe + "] is not a valid Baureihe and has to be augmented.");
         // This branch is reached only when the input is neither four characters long nor accepted
         // by ConfigurationBCI.
         result = Baureihe.extendTo4Characters(pBaureihe);
         SLOGGER.info("[" + result + "] will be uses as Baureihe.");
      }
      return result;
   }
}
