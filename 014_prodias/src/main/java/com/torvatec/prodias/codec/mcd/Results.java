package com.torvatec.prodias.codec.mcd;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;
import asam.d.MCDResults;
import asam.d.MCDService;

import com.torvatec.prodias.codec.CodecProcessor;
import com.torvatec.prodias.collections.mcd.AbstractCollection;
import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.DefaultImmutable;
import com.torvatec.prodias.util.Immutable;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;

import org.apache.commons.logging.Log;

/**
 * @description.DE
 * Bestandteil jedes MCDDiagComPrimitive,
 * Container fuer die Result-Objekte.<BR>
 * Die Klasse DefaultMCDResults dient der Verwaltung des DefaultMCDResult.
 * Dieses AsamObject enthält eine Liste von Eintrage zu Requests und deren
 * Responses.
 * 
 * @description.EN
 * Part of each MCDDiagComPrimitive, container of the result-objects<BR>
 * The DefaultMCDResults class is responsible for the management of DefaultMCDResult objects.
 * This Asam object contains a list of entries regarding requests and their responses.
 * @see com.torvatec.prodias.collections.mcd.AbstractMCDCollection
 * @see DefaultMCDResult
 */

public class Results extends AbstractCollection<MCDResult> implements MCDResults, Immutable
{
  /**
   * One logger is shared by all instances. It is used for the buffer size and immutability
   * warnings.
   */
  private static final Log sLog = LoggerFactory.create();
  
	/* Datenelemente */
	
	/**
	 * @description.DE
	 * uebergeordnetes Object
	 * @description.EN
	 * Parent Object
	 */
	private MCDLogicalLink mMCDLogicalLink;
	
	private MCDDiagComPrimitive mMCDDiagComPrimitive;
	
	private CodecProcessor mCodecProcessor;
  
  private Immutable mImmutable;
  
  private int mMaxSize;
	
	/* Konstruktoren */
	
	/**
	 * @description.EN
	 * Constructor for a Results object
   * @param pMCDLogicalLink das Parent
   * @param pMCDDiagComPrimitive zur Uebergabe der Max-Buffergroesse
   * @param pCodecProcessor der uebergebene CodecProcessor
	 */
	public Results(final MCDLogicalLink pMCDLogicalLink, 
	    final MCDDiagComPrimitive pMCDDiagComPrimitive, final CodecProcessor pCodecProcessor)
	{
    Precondition.notNull(pMCDLogicalLink, "MCDLogicalLink");
    Precondition.notNull(pMCDDiagComPrimitive, "MCDDiagComPrimitive");
    
	  mMCDLogicalLink = pMCDLogicalLink;
		mMCDDiagComPrimitive = pMCDDiagComPrimitive;
	  mCodecProcessor = pCodecProcessor;
    mImmutable = new DefaultImmutable();
    // Only a MCDService supplies a default buffer size. For any other primitive, or if the query
    // fails, mMaxSize stays 0, which means no limit.
    if (pMCDDiagComPrimitive instanceof MCDService)
    {
      try
      {
        mMaxSize = ((MCDService) pMCDDiagComPrimitive).getDefaultResultBufferSize();
      }
      catch (MCDException e)
      {
        sLog.warn("could not get default result buffer size, will ignore it", e);
      }
    }
    // A negative default is clamped to 0, which means no limit.
    if (mMaxSize < 0)
    {
      sLog.warn("max size "+mMaxSize+" upgraded to 0");
      mMaxSize = 0;
    }
	}

	/* Methoden */
	
  public synchronized void setMaxSize(final int pMaxSize)
  {
    // 0 disables the limit. A smaller limit does not trim existing entries; they are only trimmed
    // on the next addItem.
    if (pMaxSize < 0)
    {
      throw new IllegalArgumentException("illegal max size "+pMaxSize);
    }
    mMaxSize = pMaxSize;
  }

  /**
	 * @description.DE
	 * Liefert die Anzahl von Resultset je bis zu pMaximalResults Resultset 0->alle
	 * Syntax:
	 * 
	 * fetchResults(N)
	 * -> Es werden N Ergebnisse aus dem In-Puffer entnommen und geloescht.
	 * 
	 * Rueckgabewert is vom Typ MCDResults und enthalten MCDResult Objekte
	 * @param pMaxResults Die Anzahl der zurueckzuliefernder Results oder 0 fuer alle
	 * @return neues Resultsobjekt
	 * 
	 * @throws MCDException
	 * @description.EN
	 * Returns the number up to pMaximuResults result sets.
	 * Accesses pMaximuResults results from the in buffer.
	 * The return value is of type Results and contains result objects
	 * @return Results, a new results object
	 * @throws MCDException
	 */
  public synchronized MCDResults fetchResults(final int pMaxResults)
			throws MCDException
	{
		// Erzeuge ein Results-Objekt fuer die Rueckgabe
	  Results back = new Results(mMCDLogicalLink, mMCDDiagComPrimitive, mCodecProcessor);
	  back.setMaxSize(0);
		
	  // Fuelle es auf
    long toCopy;
    // 0 means all. A negative value makes the min negative, so nothing is moved and an empty
    // Results is returned.
    if (pMaxResults == 0)
    {
      toCopy = getCount();
    }
    else
    {
      // With 5 stored results, fetchResults(3) moves the three oldest and leaves two here.
      toCopy = Math.min(pMaxResults, getCount());
    }
		// Items are taken from index 0, so they keep their order, oldest first. back has no limit
		// while they are copied, so none of them is dropped.
		while (toCopy-- > 0)
		{
		  back.addItem(removeItem(0));
		}
		back.setMaxSize(mMaxSize);
		return back;
	}

	
  /**
   * @description.DE
   * Diese Service-Funktion erlaubt die Erzeugung eines Result innerhalb der einzelnen Alternative Codec Module
   * Liefert als Rückgabewert Type vom Typ MCDResult (DefaultMCDResult) und enthält das erzeugte Resultobjekt.<BR>
   * 
   * @param pResultType   Auf was für einen Result muss das vorher erzeugte result Objekt gesetzt werden.
   * @param pError        Der Error-Code zum Result ( ist entweder Null oder MCD_E_NO_ERROR bei einem positiven Result)
   * @return Resultobjekt der dem Resulttype enstprechenden Art
   * @throws MCDException entspricht MCD_E_UNDEFINED
   * @description.EN
   * This function allows to construct a result type in the inner alternate code modules.
   * The function returns a MCDResult object (DefaultMCDResult) containing the result object
   * constructed.
   * @param pResultType the result type 
   * @param pError the error code is most times NULL  or MCD_E_NO_ERROR in case of a positive result
   * @return result object of the result type
   * @throws MCDException
   */
	public synchronized MCDResult add(final MCDError pError, final int pResultType) throws MCDException
	{
	  // Goes through addItem, so a full buffer drops its oldest result first.
	  MCDResult result = new Result(pResultType, mMCDLogicalLink, mMCDDiagComPrimitive, pError, mCodecProcessor);
    addItem(result);
		return result;
	}

  public synchronized MCDResult addWithContent(final MCDResult pResult) throws MCDException
  {
    MCDPrecondition.notNull(pResult);
    if (!(pResult instanceof Result))
    {
      throw SystemException.createCastException("DefaultMCDResult", pResult);
    }
    // The argument is copied. The given result stays unchanged, and the copy is appended.
    MCDResult back = new Result((Result) pResult);
    addItem(back);
    return back;
  }

  
  /**
   * @description.DE
   * With this setter you add an <code>MCDResult</code> into the <code>MCDResults</code> List.
   */
  @Override
  public void addItem(final MCDResult pItem) throws MCDException
  {
    // Order matters: null check, then mutability, then eviction, then append. An immutable
    // collection is never trimmed.
    MCDPrecondition.notNull(pItem);
    checkMCDMutable(this);
    adjustBuffer();
    super.addItem(pItem);
  }
  
  /**
   * @description.DE
   * Gibt den ASAM-Objekttyp zurück. <BR>
   * @return MCD_OT_RESULTS - MCDObjectType#MCD_OT_RESULTS<BR>
   * @see MCDObjectType#MCD_OT_RESULTS
   * @description.EN
   * Gets The object type - always a MCD object
   * @return MCD_OT_RESULTS - MCDObjectType#MCD_OT_RESULTS
   */
  public int getObjectType()
 throws MCDException
  {
	  // Literal value of MCD_OT_RESULTS. It must match MCDObjectType.
	  return 1059;
  }

  private void adjustBuffer() throws MCDException
  {
    if (mMaxSize != 0)
    {
      // Entries are removed until the count is below the limit, so that after the append the count
      // equals the limit. With a limit of 2 and 5 stored, four are removed and one is added,
      // leaving 2.
      while(mMaxSize <= getCount())
      {
        removeItem(0);
      }
    }
  }

  @Override
  public boolean isImmutable()
  {
    return mImmutable.isImmutable();
  }

  @Override
  public synchronized void setImmutable(boolean pImmutable)
  {
    // The own flag is changed first. If walking the children fails, the exception is logged and
    // swallowed, so later results keep their old state.
    mImmutable.setImmutable(pImmutable);
    try
    {
      for (int i = 0; i < getCount(); i++)
      {
        MCDResult result = getItemByIndex(i);
        if (result instanceof Immutable)
        {
          ((Immutable) result).setImmutable(pImmutable);
        }
      }
    }
    catch (Exception e)
    {
      sLog.warn("could not switch all children to immutable, will continue anyway", e);
    }
  }

  @Override
  public void checkMutable()
  {
    mImmutable.checkMutable();
  }

}
