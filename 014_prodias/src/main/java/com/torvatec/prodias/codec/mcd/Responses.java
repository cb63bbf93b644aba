package com.torvatec.prodias.codec.mcd;

import asam.d.MCDAccessKey;
import asam.d.MCDDbLocation;
import asam.d.MCDDbResponse;
import asam.d.MCDDbResponses;
import asam.d.MCDException;
import asam.d.MCDObject;
import asam.d.MCDResponse;
import asam.d.MCDResponses;
import asam.d.MCDResult;

import com.torvatec.prodias.codec.CodecProcessor;
import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.DefaultImmutable;
import com.torvatec.prodias.util.Immutable;
import com.torvatec.prodias.util.LoggerFactory;

import org.apache.commons.logging.Log;

/**
 * @description.DE
 * Die Klasse DefaultMCDResponses dient der Verwaltung des DefaultMCDResponses implementiert die Containerklasse MCDResponses.
 * Enthaelt die moeglichen Response zu der in DefaultMCDDiagComPrimitiveDiagService Aufrufenden
 * Service-Request-Message
 * Zugehöriges DB-Objekt: MCDDbResponses
 * @description.EN
 * Container class containing the possible responses to a CPService request message in DefaultMCDDiagComPrimitiveDiagService
 * @associates MCDDbResponses
 * @see <{com.torvatec.prodias.codec.mcd.DefaultMCDResponse}>
 * @see com.torvatec.prodias.collections.mcd.AbstractMCDNamedCollection
 * @see <{com.torvatec.prodias.db.mcd.MCDDbResponses}>
 * @see <{com.torvatec.prodias.db.mcd.MCDDbResponse}>
 */

public class Responses extends AbstractNamedCollection<MCDResponse> implements MCDResponses, Immutable
{
  /**
   * One logger is shared by all instances. It is used only for the warning in setImmutable.
   */
  private static final Log sLog = LoggerFactory.create();
  
	/* Datenelemente */
	
	/**
	 * @description.DE
	 * enthaelt DBInformationen für alle Responses dieser Message
	 * @description.EN
	 * contains the DB information for all responses of this message
	 */
	private MCDDbResponses mMCDDbResponses;
	
  /**
   * @description.DE
   * holds the reference to the mcd result this structure is element of
   * @description.EN
   * holds the reference to the mcd result this structure is element of
   * @associates <{com.torvatec.prodias.codec.mcd.Result}>
   */
  private MCDResult mParent;

  /**
	 * @description.DE
	 * der Codecprozessor, der für die Abarbeitung der einzelnen Responses verwendet wird
	 * @description.EN
	 * the CodecProcessor which is used for evaluating the individual responses
	 */
	private CodecProcessor mCodecProcessor;
	
  /**
   * @description.DE
   * das Immutable Objekt
   * @description.EN
   * the immutable object
   * 
   */
  private Immutable mImmutable;
	
	/* Konstruktoren */
	
	/**
	 * @description.DE
	 * Konstruktor für eine Menge von Responses für ein Service
	 * @param pMCDDbResponses DB-Objekt mit Informationen über die Responses
	 * @param pParent    holds a reference to the mcd result this structure is element of
	 * @param pCodecProcessor der verwendete Codecprozessor für die alternativen Antwortnachrichten
	 * @throws MCDException
	 * @description.EN
	 * Constructor for a set of responses for a service
	 * @param pMCDDbResponses DB-Object with information on responses
	 * @param pParent    holds a reference to the mcd result this structure is element of
	 * @param pCodecProcessor the codecprocessor used for the alternate responses
	 * @throws MCDException
	 */
  public Responses(final MCDDbResponses pMCDDbResponses, final MCDResult pParent, final CodecProcessor pCodecProcessor) 
     throws MCDException
	{
    // All three arguments are required. The codec processor is handed to every Response created by
    // this collection.
    MCDPrecondition.notNull(pMCDDbResponses);
    MCDPrecondition.notNull(pParent);
    MCDPrecondition.notNull(pCodecProcessor);
	  mMCDDbResponses = pMCDDbResponses;
    mParent = pParent;
    mImmutable = new DefaultImmutable();
	  mCodecProcessor = pCodecProcessor;
	}

	/* Methoden */
	
	/**
	 * @description.DE
	 * Die Methode wird intern fuer die Rueckantwortenerzeugung verwendet.
	 * negativ ist der #Local_Negative_Response
	 * @description.EN
	 * The function is only used internally.
	 * Adds a new standard response according to which default Response is to be added
	 * @param pDbLocation DB-Objekt fuer den Speicherort der Responsedaten
	 * @param pPositive soll die positive oder negative Antwort hinzugefuegt werden?
	 * @return Interface auf die MCD-Klasse Response
	 * @throws MCDException entspricht MCD_E_UNDEFINED
	 */
  public synchronized MCDResponse add(final MCDDbLocation pDbLocation, final boolean pPositive)
      throws MCDException
	{
    // Mutability is checked before the arguments, so an immutable collection rejects even a call
    // with null arguments.
    checkMCDMutable(this);
    
    MCDPrecondition.notNull(pDbLocation);
    
    MCDDbResponse dbResponse;
    if (pPositive)
    {
      // The DB responses must contain entries with these two fixed short names. One is chosen by
      // pPositive.
      dbResponse = mMCDDbResponses.getItemByName("#RtGen_Positive_Response");
			}
    else
		{
      dbResponse = mMCDDbResponses.getItemByName("#RtGen_Local_Negative_Response");
		}				
    // The access key comes from the location. The new response is appended at the end.
    MCDResponse response = new Response(dbResponse, this, 
			   pDbLocation.getAccessKey(), mCodecProcessor);
    addItem(response);				
  	
		return response;
	}
	
	/**
	 * @description.DE
	 * Fuege eine neue allgemeine Response unter dem uebergebenen
	 * Namen ein
	 * @param pAccessKey Access-Key fuer allg. Responses
	 * @param pShortName Name zum Auffinden der gewuenschten Responsebeschreibung
	 * @return Response, das erzeugte
	 * @throws MCDException entspricht MCD_E_UNDEFINED
	 * @description.EN
	 * Adds a new non-standard response with the specified name
	 * @param pAccessKey an access key
	 * @param pShortName the short name of the response description
	 * @return the response created
	 * @throws MCDException
	 */
  public synchronized Response add(final MCDAccessKey pAccessKey, final String pShortName)
      throws MCDException
	{
    // Mutability is checked before the arguments, so an immutable collection rejects even a call
    // with null arguments.
    checkMCDMutable(this);
    
    MCDPrecondition.notNull(pAccessKey);
    MCDPrecondition.notEmpty(pShortName);
		
    // The description is looked up by short name in this collection's DB responses.
    MCDDbResponse dbResponse = mMCDDbResponses.getItemByName(pShortName);

    Response response = new Response(dbResponse, this, pAccessKey, mCodecProcessor);
    
    addItem(response);				
  	
		return response;
	}
	
	
	/**
	 * @description.DE
	 * Fuege eine neue allgemeine Response mit den Informationen
	 * aus dem uebergebenen DB-Objekt ein
	 * @param pAccessKey der uebergeordnete Acccesskey
	 * @param pShortName der Name der Response
	 * @param pDbResponse das DB-Objekt, welches die Informationen ueber die Antworten enthaelt
	 * @return die Response, die erzeugt wurde 
	 * @description.EN
	 * Adds a new general response with the information
	 * from the passed DB-Object
	 * @param pAccessKey an access key
	 * @param pShortName the short name of the response
	 * @param pDbResponse the MCDDbResponse with details about how to read the response
	 * @return the response created
	 * @throws MCDException
	 */
  public synchronized Response add(final MCDAccessKey pAccessKey, final String pShortName, final MCDDbResponse pDbResponse)
      throws MCDException
	{
    checkMCDMutable(this);
    
    MCDPrecondition.notNull(pAccessKey);
    MCDPrecondition.notNull(pDbResponse);
    MCDPrecondition.notEmpty(pShortName);
    
    // The DB response is passed in directly, so it does not have to be part of mMCDDbResponses.
    // The explicit short name is handed to the Response.
    Response response = new Response(pShortName, pDbResponse, this, pAccessKey, mCodecProcessor);
    addItem(response);				
  	
		return response;	
	}
	
	/**
	 * @description.DE
	 * Gibt das Parentobjekt DefaultMCDResult zurück <BR>
	 * @return DefaultMCDResult
   * @throws MCDException
	 * @see com.torvatec.prodias.codec.mcd.DefaultMCDResult
	 * @description.EN
	 * Returns the parent object.
	 * @return DefaultMCDResult
	 * @throws MCDException
	 * @see com.torvatec.prodias.codec.mcd.DefaultMCDResult
	 */
  public MCDObject getParent() throws MCDException
	{
  	// This is the Result given to the constructor, which rejects null.
  	return mParent;
	}

  /**
   * @description.DE
   * Loescht das Element mit dem uebergebenen Index
   * @param pIndex der Responseindex
   * @throws MCDException enthaelt Fehlercodes
   * @description.EN
   * Deletes the element with the specified index
   * @param pIndex Index of the response, starts with 0 
   * @throws MCDException
   */
  public void removeByIndex(final long pIndex) throws MCDException
  {
    // Indices start at 0. Mutability is checked before anything is removed.
    checkMCDMutable(this);

    removeItem(pIndex);
  }
	
  /**
   * @description.DE
   * Gibt den Objekttyp zurück <BR>
   * @return MCD_OT_RESPONSES - MCDObjectType#MCD_OT_RESPONSES<BR>
   * @throws MCDException
   * @see #MCD_OT_RESPONSES
   * @see MCDObjectType#MCD_OT_RESPONSES
   * @description.EN
   * Returns the object Tpe
   * @return MCD_OT_RESPONSES - MCDObjectType#MCD_OT_RESPONSES
   */
  public int getObjectType() throws MCDException
  {
	  // Literal value of MCD_OT_RESPONSES. It must match MCDObjectType.
	  return 1057;
  }

	/* Sonstige Methoden */
	

  @Override
  public boolean isImmutable()
  {
    return mImmutable.isImmutable();
  }


  @Override
  public synchronized void setImmutable(boolean pImmutable)
  {
    // The own flag is changed first. If walking the children fails, the exception is logged and
    // swallowed, so later responses keep their old state.
    mImmutable.setImmutable(pImmutable);
    try
    {
      for (int i = 0; i < getCount(); i++)
      {
        MCDResponse response = getItemByIndex(i);
        if (response instanceof Immutable)
        {
          ((Immutable) response).setImmutable(pImmutable);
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
