/*
 * Loads the XML sequence definitions (coding, flash, gateway deploy, and one SWE sequence per
 * bootloader) from mapping files that the ProjectRepository resolves. Each public getter resolves
 * a fixed file name and creates a fresh sequence object. It then hands both to a static parser
 * that feeds the file to that object's parseXml. A missing or unreadable file is not an error: the
 * getter returns the new object unparsed, so callers get empty sequence data. Failure to open a
 * readable file becomes a PSdZCommunicationException that carries a per-file error code and the
 * file name.
 */
package com.torvatec.psdz.pdx.repository.sequence;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCode;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.pdx.repository.ProjectRepository;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.log4j.Logger;
import org.xml.sax.InputSource;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.DEFAULT, implementor = SeqRepository.class)
public class SeqRepository {
   private static final Logger S_LOGGER = LoggerFactory.create();
   private final ProjectRepository mRepository;

   public SeqRepository(ProjectRepository pRepository) {
      this.mRepository = pRepository;
   }

   /**
    * Returns the very instance it was given, parsed or not, which is why the downcasts in the
    * public getters always succeed; only the error code differs between sequence types.
    */
   private static TALLinesIntraDependencies parseSeq(File pToParse, TALLinesIntraDependencies pParseInto, PSdZErrorCode pErrorCode) {
      // canRead is false both for a missing file and for one without read permission; either way
      // parsing is skipped and the empty object is returned.
      if (!pToParse.canRead()) {
         S_LOGGER.info("Will skip " + pParseInto.getClass() + " parsing, no config file available at " + pToParse);
         return pParseInto;
      } else {
         InputStream in = null;

         try {
            in = new FileInputStream(pToParse);
            pParseInto.parseXml(new InputSource(in));
            return pParseInto;
         } catch (IOException e) {
            throw new PSdZCommunicationException(pErrorCode, e, new Object[]{pToParse.getName()});
         } finally {
            // in stays null when opening failed, so there is nothing to close; a close failure is
            // only logged so it cannot replace the parsed result or the exception already being
            // thrown.
            if (in != null) {
               try {
                  in.close();
               } catch (IOException notClosed) {
                  S_LOGGER.info("Error closing " + notClosed);
               }
            }

         }
      }
   }

   private static SWESeq parseSWESeq(File pFile) {
      SWESeq res = new SWESeq();
      // The file is recorded before the readability check, so even an unparsed result reports
      // which file was looked up.
      res.setSweseqFile(pFile);
      if (!pFile.canRead()) {
         S_LOGGER.info("Will skip " + res.getClass() + " parsing, no config file available at " + pFile);
         return res;
      } else {
         InputStream in = null;

         try {
            in = new FileInputStream(pFile);
            res.parseXml(new InputSource(in));
         } catch (IOException e) {
            throw new PSdZCommunicationException(PSdZErrorCodes.COULD_NOT_READ_SWESEQ_FILE__, e, new Object[]{pFile.getName()});
         } finally {
            if (in != null) {
               try {
                  in.close();
               } catch (IOException notClosed) {
                  S_LOGGER.info("Error closing " + notClosed);
               }
            }

         }

         return res;
      }
   }

   public CSeq getCodingSeq() {
      File file = this.mRepository.getMappingFile("cseq.xml");
      return (CSeq)parseSeq(file, new CSeq(), PSdZErrorCodes.COULD_NOT_READ_CSEQ_FILE__);
   }

   public FSeq getFlashSeq() {
      File file = this.mRepository.getMappingFile("fseq.xml");
      return (FSeq)parseSeq(file, new FSeq(), PSdZErrorCodes.COULD_NOT_READ_FSEQ_FILE__);
   }

   public GWTBSeq getGatewayDeploySeq() {
      File file = this.mRepository.getMappingFile("gwtbseq.xml");
      return (GWTBSeq)parseSeq(file, new GWTBSeq(), PSdZErrorCodes.COULD_NOT_READ_GWTB_SEQ_FILE__);
   }

   public SWESeq getSWESeq(SGBMID pBootloader) {
      // The file name is built from the bootloader's ID, so each bootloader has its own sequence
      // file: an ID X maps to sweseq_X.xml.
      File file = this.mRepository.getMappingFile("sweseq_" + pBootloader.getID() + ".xml");
      return parseSWESeq(file);
   }
}
