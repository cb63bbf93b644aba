/*
 * Reports every data object property whose conversion has a denominator made of a single value
 * equal to zero. checkDOP screens the compu method by category and structure, then scans its
 * scales. execute applies it to the DOPs of every diagnostic layer. Unless the document holds a
 * FLASH or VEHICLE-INFO-SPEC part, it then applies the same check to the COMPARAM-SPEC DOPs and to
 * the dictionary DOPs of a MULTIPLE-ECU-JOB-SPEC, with a separate message code for each source.
 */
import com.caltelix.checker.IF_MessageQueue;
import com.caltelix.odx.V201.IF_OdxDataStorage;

import java.io.File;

import odx201.COMPARAMSPEC;
import odx201.COMPUCATEGORY;
import odx201.COMPUDENOMINATOR;
import odx201.COMPUINTERNALTOPHYS;
import odx201.COMPUMETHOD;
import odx201.COMPURATIONALCOEFFS;
import odx201.COMPUSCALE;
import odx201.DATAOBJECTPROP;
import odx201.DIAGDATADICTIONARYSPEC;
import odx201.DIAGLAYER;
import odx201.MULTIPLEECUJOBSPEC;
import odx201.ODX;
import odx201.V;

public class BMW_OB_079 extends BMWAbstractRule
{
  /*
  En gros, faut vérifier tous les DOP avec méthode de calcul linéaire, COMPURATIONALCOEFFS
  puis son COMPUDENOMINATOR
  */
  private boolean checkDOP(DATAOBJECTPROP dop)
  {
    // IDENTICAL, TEXTTABLE, COMPUCODE and TAB-INTP are rejected before any scale is read; every
    // other category goes on to the structural checks.
    COMPUMETHOD cm = dop.getCOMPUMETHOD();
    if (COMPUCATEGORY.IDENTICAL.equals(cm.getCATEGORY()))
    {
      //On n'a pas de compu scale internal to phys, ce n'est donc pas une méthode linéaire
      return false;
    }
    if (COMPUCATEGORY.TEXTTABLE.equals(cm.getCATEGORY()))
    {
      //TEXTTABLE -> ce n'est pas une méthode linéaire
      return false;
    }
    if (COMPUCATEGORY.COMPUCODE.equals(cm.getCATEGORY()))
    {
      //COMPUCODE -> ce n'est pas une méthode linéaire
      return false;
    }
    if (COMPUCATEGORY.TAB_INTP.equals(cm.getCATEGORY()))
    {
      //TAB_INTP -> ce n'est pas une méthode linéaire
      return false;
    }
    if (!cm.isSetCOMPUINTERNALTOPHYS())
    {
      //Pas de int2phys -> ne peut être une méthode linéaire
      return false;
    }
    COMPUINTERNALTOPHYS citp = cm.getCOMPUINTERNALTOPHYS();
    if (!citp.isSetCOMPUSCALES())
    {
      //Pas de compu scale -> ne peut être une méthode linéaire
      return false;
    }
    COMPUSCALE[] cs = citp.getCOMPUSCALES().getCOMPUSCALEArray();
    // chaque compu scale est examiné
    for (int k=0; k<cs.length; k++)
    {
      // A scale without rational coefficients ends the check with false, so only scales before it
      // could have produced true.
      if (!cs[k].isSetCOMPURATIONALCOEFFS())
      {
        //Ce n'est pas une méthode linéaire
        return false;
      }
      COMPURATIONALCOEFFS crcs = cs[k].getCOMPURATIONALCOEFFS();
      // A scale without a denominator cannot divide by zero and is skipped.
      if (!crcs.isSetCOMPUDENOMINATOR()) continue;
      COMPUDENOMINATOR denom = crcs.getCOMPUDENOMINATOR();
      V[] v = denom.getVArray();
      // Only a denominator with exactly one V is inspected: a single 0.0 is flagged, while a
      // denominator with two values is passed over.
      if ((v.length == 1) && (v[0].getDoubleValue() == 0.0)) 
      {
        return true;
      }
    }
    return false;
  }

  public void execute(ODX odx, IF_OdxDataStorage storage, IF_MessageQueue mq, int lang)
  {
    DIAGLAYER[] layer = storage.getDiagLayers(odx);
    for (int i=0; i<layer.length; i++)
    {
      if (layer[i].isSetDIAGDATADICTIONARYSPEC())
      {
        DIAGDATADICTIONARYSPEC ddds = layer[i].getDIAGDATADICTIONARYSPEC();
        if (ddds.isSetDATAOBJECTPROPS())
        {
          DATAOBJECTPROP[] dop = ddds.getDATAOBJECTPROPS().getDATAOBJECTPROPArray();
          for (int j=0; j<dop.length; j++)
          {
            if (checkDOP(dop[j]))
            {
              report(lang, "BMW_OB_079-01", "Der DATA-OBJECT-PROPERTY '{0}' im DIAG-LAYER '{1}' definiert eine Umrechnung mit einer Division durch 0. Bitte ändern Sie den Wert des Nenners.", 
                     new Object[]{dop[j].getSHORTNAME(), layer[i].getSHORTNAME()}, dop[j], mq);
              continue;
            }
          }
        }
      }
    }
    // FLASH and VEHICLE-INFO-SPEC documents end here, once the layer pass is done.
    if (odx.isSetFLASH())
    {
      return;
    }
    if (odx.isSetVEHICLEINFOSPEC())
    {
      return;
    }
    if (odx.isSetCOMPARAMSPEC())
    {
      COMPARAMSPEC cps = odx.getCOMPARAMSPEC();
      // Returning here also skips the MULTIPLE-ECU-JOB-SPEC check below, even when the document
      // contains one.
      if (!cps.isSetDATAOBJECTPROPS())
      {
        return;
      }
      DATAOBJECTPROP[] dop = cps.getDATAOBJECTPROPS().getDATAOBJECTPROPArray();
      for (int j=0; j<dop.length; j++)
      {
        if (checkDOP(dop[j]))
        {
          report(lang, "BMW_OB_079-02", "Der DATA-OBJECT-PROPERTY '{0}' im COMPARAM-SPEC '{1}' definiert eine Umrechnung mit einer Division durch 0. Bitte ändern Sie den Wert des Nenners.", 
                 new Object[]{dop[j].getSHORTNAME(), cps.getSHORTNAME()}, dop[j], mq);
          continue;
        }
      }
    }
    if (odx.isSetMULTIPLEECUJOBSPEC())
    {
      MULTIPLEECUJOBSPEC mejs = odx.getMULTIPLEECUJOBSPEC();
      // Without a data dictionary or DOPs there is nothing to check, and these returns end
      // execute.
      if (!mejs.isSetDIAGDATADICTIONARYSPEC())
      {
        return;
      }
      DIAGDATADICTIONARYSPEC ddds = mejs.getDIAGDATADICTIONARYSPEC();
      if (!ddds.isSetDATAOBJECTPROPS())
      {
        return;
      }
      DATAOBJECTPROP[] dop = ddds.getDATAOBJECTPROPS().getDATAOBJECTPROPArray();
      for (int j=0; j<dop.length; j++)
      {
        if (checkDOP(dop[j]))
        {
          report(lang, "BMW_OB_079-03", "Der DATA-OBJECT-PROPERTY '{0}' im MULTIPLE-ECU-JOB-SPEC '{1}' definiert eine Umrechnung mit einer Division durch 0. Bitte ändern Sie den Wert des Nenners.", 
                 new Object[]{dop[j].getSHORTNAME(), mejs.getSHORTNAME()}, dop[j], mq);
          continue;
        }
      }
    }
  }

  public String getDescription(int lang)
  {
    // Message key is the class name plus -ld, with the English text as fallback; the short
    // description uses -sd.
    return getString(lang, new StringBuffer().append(getClass().getName()).append("-ld").toString(), "Checks whether a denominator value of zero is defined.", null);
  }

  public String getShortDescription(int lang)
  {
    return getString(lang, new StringBuffer().append(getClass().getName()).append("-sd").toString(), "Checks whether a denominator value of zero is defined.", null);
  }

  public int getLevel()
  {
    return 2;
  }

  public int getPrio()
  {
    return -1;
  }

  public boolean getRTRelevance()
  {
    return true;
  }

  public String getRuleVersion()
  {
    String cvsVer = "$Revision: 554 $";
    // Takes the text between the first and last space of the keyword string, giving "554".
    return cvsVer.substring(cvsVer.indexOf(' ')+1, cvsVer.lastIndexOf(' '));
  }

  public boolean init(File ruleDir)
  {
    return true;
  }
}
