package com.torvatec.prodias.codec.mcd;

import asam.d.MCDDbParameter;
import asam.d.MCDDbResponseParameter;
import asam.d.MCDDbResponseParameters;
import asam.d.MCDException;
import asam.d.MCDObject;
import asam.d.MCDParameter;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDValue;

import com.torvatec.prodias.codec.DbBasedParameters;
import com.torvatec.prodias.codec.ParameterCodecHelper;
import com.torvatec.prodias.data.mcd.util.DopInformationProvider;
import com.torvatec.prodias.exceptions.mcd.ParameterizationException;
import com.torvatec.prodias.exceptions.mcd.ProgramViolationException;
import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.DefaultImmutable;
import com.torvatec.prodias.util.Immutable;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;
import com.torvatec.prodias.util.Unsupported;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.logging.Log;

/**
 * @description.DE
 * Die Klasse DefaultMCDResponseParameters ist der Container der ResponseParameter.
 * 
 * Ausserdem werden alle für die Group- und Structparameter zusätzlich benoetigten Funktionen
 * implementiert (z.B. das Überladen von addElement() für Structs mit #Rt-Names).
 * zugehörige DB-Objekte: MCDDbResponseParameters
 * @description EN
 * The DefaultMCDResponseParameters class is the container of the ResponseParameters.
 * The additional features needed by ResponseParameters of type GROUP and STRUCTURE were implemented in this class.
 * These include adding elements without names to ResponseParameters of type STRUCTURE.
 * Corresponding DB-Object: MCDDbResponseParameters
 * @see DefaultMCDResponseParameter
 * @see AbstractMCDNamedCollection
 * @see MCDDbParameter
 * @see MCDDbParameter
 * @see MCDDbResponseParameter
 */

public class ResponseParameters extends AbstractParameters<ResponseParameter> implements MCDResponseParameters, Immutable, DbBasedParameters
{
  /**
   * One logger is shared by all instances. It is used only for the warnings in this class.
   */
  private static final Log sLog = LoggerFactory.create();
  
  /**
   * @description DE
   * das Parent
   * (Es darf nach aussen nicht auf NULL gesetzt sein, intern ist es moeglich).
   * z.B.: Response
   * @description EN
   * parent element
   * It does not have to be set to NULL, the user of the API can only address it internally.
   * Example: Response
   * @associates <{com.torvatec.prodias.codec.mcd.Response}>
   */
  private MCDObject mParent;
  
  /**
   * @description DE
   * die DB-Interface auf die dazugehoerende Group bzw. Structure ResponseParameter
   * @description EN
   * The DB-Interface to the corresponding ResponseParameter of type Group or Structure
   * @associates <{com.torvatec.prodias.codec.mcd.ResponseParameter}>
   */
  private MCDDbResponseParameter mMCDDbResponseParameterParent;

  /**
   * @description DE 
   * die db-interface auf alle den responseparametern
   * @description EN
   * The DB-Interface for all the ResponseParameters
    */
  private MCDDbResponseParameters mMCDDbAllResponseParameters;
  
  /**
   * @description DE
   * die nicht sichtbaren DB-ResponseParameter
   * @description EN
   * the invisible DB ResponseParameters
   */
  private com.torvatec.prodias.data.mcd.db.ResponseParameters mMCDDbInvisibleParameters;
  
  private Immutable mImmutable;

  /**
   * Copies the items into a new list in index order, as they stand at the time of the call. Later
   * additions to this collection do not show up in the returned list.
   */
  private static List<MCDResponseParameter> toList(final MCDResponseParameters pResponseParameters) throws MCDException
  {
    List<MCDResponseParameter> result=new ArrayList<MCDResponseParameter>();
    for(int index=0; index<pResponseParameters.getCount();index++)
    {
      result.add(pResponseParameters.getItemByIndex(index));
    }
    return result;
  }
  
  /**
   * @description DE
   * Konstruktor für ein Response
   * @param pParent     parent response
   * @param pMCDDbAllResponseParameters the db-interface on all response-paramter
   * @param pAddEOPs   if true and if this structure is a structure with last item then generate the EOPS. 
   * @throws MCDException
   * @description EN
   * Constructor
   * @param pParent     parent response
   * @param pMCDDbAllResponseParameters the db-interface on all response-paramter
   * @param pAddEOPs   if true and if this structure is a structure with last item then generate the EOPS. 
   * @throws MCDException
   * @see com.torvatec.prodias.codec.mcd.Response
   */

  public ResponseParameters(final MCDResponse pParent, final MCDDbResponseParameters pMCDDbAllResponseParameters, 
                            final boolean pAddEOPs) throws MCDException
  {
    // On this path mMCDDbResponseParameterParent stays null. So init never filters structure
    // children, and addElement fails its availability check on a collection built this way.
    init(pParent, pMCDDbAllResponseParameters, pAddEOPs);
  }
  
  /**
   * @description DE
   * Konstruktor für ein Group oder Structure.
   * Hierbei werden bei Structures die Kinder ausgefiltert, wenn pAddEOPs false ist.
   * 
   * 
   * @param pParent      parent Group or Structure
   * @param pMCDDbAllResponseParameters the db-interface on all response-paramter
   * @param pMCDDbResponseParameterParent parent db group or structure
   * @param pAddEOPs   if true and if this structure is a structure with last item then generate the EOPS. 
   * @throws MCDException
   * @description EN
   * Constructor of a Group or Structure
   * For a Structure the children are filtered out if pAddEOPs is false.
   * 
   * @param pParent      parent Group or Structure
   * @param pMCDDbAllResponseParameters the db-interface on all response-paramter
   * @param pMCDDbResponseParameterParent parent db group or structure
   * @param pAddEOPs   if true and if this structure is a structure with last item then generate the EOPS. 
   * @throws MCDException
   */
  public ResponseParameters(final MCDResponseParameter pParent, final MCDDbResponseParameters pMCDDbAllResponseParameters, 
          final MCDDbResponseParameter pMCDDbResponseParameterParent, 
          final boolean pAddEOPs) throws MCDException
  {
    // The DB parent is required here. It must be assigned before init, because init reads it to
    // decide whether children of a structure are created.
    MCDPrecondition.notNull(pMCDDbResponseParameterParent);
    mMCDDbResponseParameterParent = pMCDDbResponseParameterParent;
    init(pParent, pMCDDbAllResponseParameters, pAddEOPs);
  }

  /**
   * Splits the DB parameters into two groups. Visible ones become ResponseParameter children of
   * this collection. Invisible ones are kept only as DB objects in mMCDDbInvisibleParameters. The
   * parent and the DB list must not be null.
   */
  private void init(final MCDObject pParent, final MCDDbResponseParameters pMCDDbAllResponseParameters, 
      final boolean pAddEOPs) throws MCDException
  {
    Precondition.notNull(pParent, "Parent");
    Precondition.notNull(pMCDDbAllResponseParameters, "MCDDbAllResponseParameters");

    mParent = pParent;
    mMCDDbAllResponseParameters = pMCDDbAllResponseParameters;
    
    // Each collection has its own mutability flag. setImmutable changes this flag and passes the
    // state on to the children.
    mImmutable = new DefaultImmutable();
    
    com.torvatec.prodias.data.mcd.db.ResponseParameters dbInvisibleParameters = null;
    // The count is read once before the loop. DB parameters added later are not picked up by this
    // collection.
    long n = pMCDDbAllResponseParameters.getCount();
    
    for (long i = 0; i < n; i++)
    {
      MCDDbResponseParameter dbResponseParameter =  
        pMCDDbAllResponseParameters.getItemByIndex(i);
    
      // A DB parameter that does not implement DopInformationProvider has no visibility
      // information and is treated as visible.
      boolean visible = true;
      if (dbResponseParameter instanceof DopInformationProvider)
      {
        DopInformationProvider interval = (DopInformationProvider) dbResponseParameter;
        visible = interval.isVisible();
      }
      if (visible)
      {
        // parameter type 15: structure
        if (( 
              mMCDDbResponseParameterParent == null || 
              mMCDDbResponseParameterParent.getParameterType() != 15
            )
            || pAddEOPs
        )
        {
        // A visible child of a structure parent is only created when pAddEOPs is true. Otherwise
        // the structure starts empty, its elements are added later through addElement, and the
        // skipped parameter is not recorded in the invisible list either.
        ResponseParameter responseParameter = new ResponseParameter(dbResponseParameter,
            this);
        addItem(responseParameter);
        }
      }
      else
      {
        // The invisible list is created only when the first invisible parameter is found.
        // Collections with none therefore share the empty constant below.
        if (dbInvisibleParameters == null)
        {
          dbInvisibleParameters = new com.torvatec.prodias.data.mcd.db.ResponseParameters();
        }
        // No ResponseParameter is created for an invisible parameter. It never appears in
        // getCount, getItemByIndex or getItemByName of this collection.
        dbInvisibleParameters.addItem(dbResponseParameter);
      }
    }
    if (dbInvisibleParameters != null)
    {
      mMCDDbInvisibleParameters = dbInvisibleParameters;
    }
    else
    {
      // The getter never returns null. Because the constant is a shared static object, callers
      // must treat it as read-only.
      mMCDDbInvisibleParameters = com.torvatec.prodias.data.mcd.db.ResponseParameters.NO_RESPONSE_PARAMS;
    }
  }
  
  /**
   * This is the complete DB list, including invisible parameters and structure children that were
   * not created as elements.
   */
  public MCDDbResponseParameters getAllDbResponseParameters()
  {
    return mMCDDbAllResponseParameters;
  }
  
  public com.torvatec.prodias.data.mcd.db.ResponseParameters getInvisibleDbResponseParameters()
  {
    return mMCDDbInvisibleParameters;
  }
  
  /**
   * Sets the value of an existing child by short name. No new element is created.
   */
  public synchronized MCDResponseParameter setParameterWithName(final String pName,
      final MCDValue pParameterValue) throws MCDException
  {
    MCDPrecondition.notNull(pName);
    MCDPrecondition.notNull(pParameterValue);

    // The null checks run before the mutability check. A null argument is therefore reported as a
    // precondition error even when the collection is immutable.
    checkMCDMutable(mImmutable);

    MCDResponseParameter responseParameter = getItemByName(pName);
    responseParameter.setValue(pParameterValue);

    return responseParameter;
  }

  /**
   * @description DE
   * Die Funktion addElement() erlaubt das hinzufuegen eines Elements
   * in ein Struct*Parameter.
   * Es wird eine neues Paramterobject generiert. Der Parametershortname
   * ist: "#RtGen_[<PARENTNAME>]_Item_#<INDEX>"
   * 
   * @throws ParameterizationException NO_DYNAMIC_FIELD - wenn das Parameter 
   * keine Structure ist.
   * @throws SystemException - wenn die Structure nicht genau ein Kind hat
   * @description EN
   * The function addElement() adds an element to a structure parameter.
   * A new parameter object is generated. The parameter short name
   * is: "#RtGen_[<PARENTNAME>]_Item_#<INDEX>".
   * 
   * @see asam.d.MCDObject
   * @return Parameter
   * @throws ParameterizationException NO_DYNAMIC_FIELD - if the parameter 
   * is not a structure.
   * @throws SystemException - if the structure does not have exactly one child
   * @throws MCDException
   */
  
  @Override
  public synchronized MCDResponseParameter addElement() throws MCDException
  {
    
    // Only collections built with a DB parent (the group/structure constructor) can add elements.
    // The type check below then narrows this to structures only.
    MCDPrecondition.isAvailable(mMCDDbResponseParameterParent);
    checkMCDMutable(mImmutable);
    if (mMCDDbResponseParameterParent.getParameterType() != 15)
    {
      throw new ParameterizationException(com.torvatec.prodias.exceptions.mcd.Error.NO_DYNAMIC_FIELD);
    }
    
    // The single DB child of the structure is the template for every added element. Zero children,
    // or more than one, is rejected.
    if (mMCDDbResponseParameterParent.getDbParameters().getCount() != 1)
    {
      throw SystemException.createOtherException("not exactly " +
          "one response parameter child "+mMCDDbResponseParameterParent);
    }
    
    MCDDbParameter dbParameter =
      mMCDDbResponseParameterParent.getDbParameters().getItemByIndex(0);
    if (!(dbParameter instanceof MCDDbResponseParameter))
    {
      throw SystemException.createCastException(
          MCDDbResponseParameter.class.toString(), dbParameter);
    }
    
    // The index is the count before adding. For a parent named "Data" the first element is
    // "#RtGen_Data_Item_#0", and the third is "#RtGen_Data_Item_#2".
    String paramName = "#RtGen_"+mMCDDbResponseParameterParent.getShortName()+"_Item_#"+getCount();
    
    ResponseParameter responseParameter = new ResponseParameter(
        (MCDDbResponseParameter) dbParameter, this, paramName, true);
    addItem(responseParameter);
    
    return responseParameter;
    }

  /**
   * Adds a copy of an existing parameter to this collection. The pattern must be a codec
   * ResponseParameter whose DB object is a MCDDbResponseParameter and whose collection is a
   * ResponseParameters; any other type causes a cast exception.
   */
  public synchronized MCDResponseParameter addElementWithContent(final MCDResponseParameter pPattern) throws MCDException
  {
    MCDPrecondition.notNull(pPattern);
    if (!(pPattern instanceof ResponseParameter))
    {
      throw SystemException.createCastException("DefaultMCDResponseParameter", pPattern);
    }
    if (!(pPattern.getDbObject() instanceof MCDDbResponseParameter))
    {
      throw SystemException.createCastException("MCDDbResponseParameter", pPattern.getDbObject());
    }
    if (!(pPattern.getParameters() instanceof ResponseParameters))
    {
      throw SystemException.createCastException("DefaultMCDResponseParameters", pPattern.getParameters());
    }
    // The copy gets this collection as its parent. The pattern stays where it was.
    checkMCDMutable(mImmutable);
    ResponseParameter result = new ResponseParameter((ResponseParameter) pPattern, this);
    addItem(result);
    return result;
  }

  /**
   * @description DE
   * Im Falle von einem Group*Parameter oder einen Struct*Parameters wird einem Client ermöglicht, einen 
   * Parameterwert mit einem #RtGen-Kurznamen aufzubauen <BR>
   * Wenn ein Gruppen Parameter mit der Methode <code>MCDResponseParameter.createResponseParameters </code>
   * erzeugt wird, muss ihm ein <code>MuxParameter</code> hinzugefügt werden. <BR>
   * Unten ist ein Beispiel, wie ein Gruppen Parameter mit einem Kurznamen wie <code>#RtGen_*Id</code> mit
   * einem <code>id</code> Wert erzeugt wird. 
   * <TABLE>
   * <TR><td COLSPAN=2 color="red">name:$#RtGen_*Id</td></TR>
   * <TR><TD><TT>{</TT></TD>
   * <TD><TT>    structureGroupMux</TT></TD></TR>
   * <TR><TD><TT>    {</TT></TD>
   * <TD><TT>        case(id)  </TT            </TD></TR>
   * <TR><TD>  <TT>     {</TT></TD>
   * <TD>  <TT>        case_1    </TT></TD></TR>
   * <TR><TD>  <TT> {</TT></TD>
   * <TD>  <TT>    structure_1</TT></TD></TR>
   * <TR><TD> <TT> {</TT></TD>
   * <TD> <TT>        Param_1</TT></TD></TR>
   * <TR><TD> <TT>    }</TT></TD>
   * <TD>  <TT>   }</TT></TD></TR>
   * <TR><TD>  <TT>}</TT></TD>
   * <TD> <TT>}  </TT></TD></TR>
   * <TR><TD COLSPAN=2><TT>}</TT></TD></TR>
   * </TABLE>
   * 
   * @see asam.d.MCDObject#createResponseParameter(string, MCDSystemParameterType, MCDParameterType)
   * @param pBranch Der #RtGen-Kurzname des Muxzweigs
   * @return das erzeugte Element
   * @throws MCDException
   * @description EN
   * A Group Parameter or Struct Parameter can be constructed using temporary names like #RtGen_*Id.<BR>
   * When a parameter of type group is constructed using the function createResponseParameter 
   * a MuxParameter has to be added to it. The following is an example of how a Group Parameter can be created 
   * with <code>#RtGen_*Id</code> with the value of <code>id</code> 
   * <TABLE>
   * <TR><td COLSPAN=2 color="red">name:      $#RtGen_*Id</td></TR>
   * <TR><TD><TT>{</TT></TD>
   * <TD><TT>    structureGroupMux</TT></TD></TR>
   * <TR><TD><TT>    {</TT></TD>
   * <TD><TT>        case(id)</TT>             </TD></TR>
   * <TR><TD>  <TT>     {</TT></TD>
   * <TD>  <TT>        case_1    </TT></TD></TR>
   * <TR><TD>  <TT> {</TT></TD>
   * <TD>  <TT>    structure_1</TT></TD></TR>
   * <TR><TD> <TT> {</TT></TD>
   * <TD> <TT>        Param_1</TT></TD></TR>
   * <TR><TD> <TT>    }</TT></TD>
   * <TD>  <TT>   }</TT></TD></TR>
   * <TR><TD>  <TT>}</TT></TD>
   * <TD> <TT>}  </TT></TD></TR>
   * <TR><TD COLSPAN=2><TT>}</TT></TD></TR>
   * </TABLE>
   * 
   * @see asam.d.MCDObject#createResponseParameter(string, MCDSystemParameterType, MCDParameterType)
   * @param pBranch the #RtGen name of the case
   * @return the created response parameter
   * @throws MCDException
   */
  public synchronized MCDResponseParameter addMuxBranch(final String pBranch) throws MCDException
  {
    // The branch is looked up by short name in the full DB list, which includes invisible
    // parameters.
    MCDPrecondition.notEmpty(pBranch);
    checkMuxParent();
    
    MCDDbResponseParameter dbResponseParameter =
      mMCDDbAllResponseParameters.getItemByName(pBranch);
    return createResponseParameter(dbResponseParameter);
  }
  
  /**
   * @description DE
   * Hinzufügen eines Mux-Zweiges unter Berücksichtigung 
   * der Muxbedingungen.
   * @param pIndex - Der Index des Fall<BR>
   * @return das erzeugte Element
   * @throws MCDException
   * @description EN
   * This function adds a mux branch to the mux
   * during that it regards the insertion conditions.
   * @param pIndex - Index of the mux case.<BR>
   * @return the created response parameter
   * @throws MCDException
   */
  public synchronized MCDResponseParameter addMuxBranchByIndex(final short pIndex) 
                                            throws MCDException
  {
    // The index refers to the full DB list, counting invisible parameters. It can therefore differ
    // from the position of an element in this collection.
    MCDPrecondition.notNegative(pIndex);
    checkMuxParent();
    
    MCDDbResponseParameter dbResponseParameter =
      mMCDDbAllResponseParameters.getItemByIndex(pIndex);
    return createResponseParameter(dbResponseParameter);
  }
  
  /**
   * @description DE
   * Hinzufügen eines Mux Case mit dem Setzen aller Werte. 
   * @param pIndex der Index des Muxzweiges
   * @param pContentList Die zusätzlichen Parameter des Muxzweiges
   * @return das erzeugte Element
   * @throws MCDException
   * @description EN
   * This function adds a mux branch and sets all values of it.<BR>
   * @param pIndex the index of the mux branch (starting with 0)
   * @param pContentList list of sub parameter values of the branch
   * @return the created mux branch
   * @throws MCDException
   */
  public synchronized MCDResponseParameter addMuxBranchByIndexWithContent(final short pIndex, 
                                      final MCDResponseParameters pContentList) throws MCDException
  {
    MCDPrecondition.notNull(pContentList);
    if (!(pContentList instanceof ResponseParameters))
    {
      throw SystemException.createCastException(
          "DefaultMCDResponseParameters", pContentList);
    }
    
    // The branch is created and added first, and its sub parameters are replaced afterwards. If
    // the lookup by index fails, nothing is added.
    ResponseParameter back = (ResponseParameter) addMuxBranchByIndex(pIndex);
    back.setParameters((ResponseParameters) pContentList);
    return back;
  }
  
  /**
   * @description DE
   * In diesem Fall wird geprueft, welcher Mux-Zweig sich unter den Muxbedingungen zu pValue
   * passt und hinzugefuegt wird. 
   * @param pValue der Wert, anhand dem gesucht wird, ob er unter den
   * muxbedingungen liegt
   * @return das erzeugte Element
   * @throws MCDException enthaelt Fehlercodes
   * @description EN
   * This function adds add a mux case according to the mux condition descriptions.
   * @param pValue of type MCDValue Value that has to be set for the mux.
   * @return the created mux branch
   * @throws MCDException
   */

  public synchronized MCDResponseParameter addMuxBranchByMuxValue(final MCDValue pValue) throws MCDException
  {
    MCDPrecondition.notNull(pValue);
    checkMuxParent();
    
    // A null result means no mux case matches the value. It is turned into DB_OBJECT_NOT_FOUND,
    // naming the value and the mux in the message.
    MCDDbResponseParameter dbResponseParameter = 
      com.torvatec.prodias.data.mcd.db.ResponseParameters.findByIntervalMatch(mMCDDbAllResponseParameters, pValue);
    if (dbResponseParameter == null)
    {
      throw new ParameterizationException(com.torvatec.prodias.exceptions.mcd.Error.DB_OBJECT_NOT_FOUND,
          "no matching case found for mux value:'"+pValue+"' in mux with short name:'"
          +getParentShortName()+'\'');
    }
    return createResponseParameter(dbResponseParameter);
  }
  
  /**
   * @description DE
   * Fuegt einen Muxzweig mit mehreren Parametern hinzu.
   * @param pBranch der Kurzname eines Muxzweiges
   * @param pContentList mehrere Parameter
   * @return das erzeugte Element
   * @throws MCDException
   * @description EN
   * This adds a mux branch with content
   * @param pBranch the short name of the branch
   * @param pContentList List of ResponseParameters
   * @return the created mux branch
   */
  public synchronized MCDResponseParameter addMuxBranchWithContent(
      final String pBranch, final MCDResponseParameters pContentList) throws MCDException
  {
    MCDPrecondition.notNull(pContentList);
    if (!(pContentList instanceof ResponseParameters))
    {
      throw SystemException.createCastException(
          "DefaultMCDResponseParameters", pContentList);
    }
    
    // The branch is created and added first, and its sub parameters are replaced afterwards. If
    // the lookup by name fails, nothing is added.
    ResponseParameter back = (ResponseParameter) addMuxBranch(pBranch);
    back.setParameters((ResponseParameters) pContentList);
    return back;
  }

  /**
   * Mux branches may only be added below a parameter of type 16 (multiplexer). Any other parent is
   * logged and rejected with VALUE_TYPE_MISMATCH.
   */
  private void checkMuxParent() throws MCDException
  {
    if (mParent != null && mParent instanceof AbstractParameter)
    {
      AbstractParameter mcdParm = (AbstractParameter) mParent;
      // parameter type 16: multiplexer
      if (mcdParm.getType() == 16)
      {
        return;
      }
    }
    
    String message = "can't add a mux branch "+
      "if the parent is not a multiplexer";
    
    sLog.warn(message);
    throw new ProgramViolationException(
        com.torvatec.prodias.exceptions.mcd.Error.VALUE_TYPE_MISMATCH, message);
    }

  /**
   * Used only to build the error message in addMuxBranchByMuxValue. A parent that is not an
   * AbstractParameter raises VALUE_TYPE_MISMATCH instead.
   */
  private String getParentShortName() throws MCDException
  {
    if (mParent == null || !(mParent instanceof AbstractParameter))
    {
      throw new ProgramViolationException(
          com.torvatec.prodias.exceptions.mcd.Error.VALUE_TYPE_MISMATCH,
          "cannot get short name if parent is NULL or not of" 
          + " type AbstractMCDParameter.");
    }
    return ((AbstractParameter) mParent).getShortName();
  }

  /**
   * @description DE
   * gibt das Parent des Objektes zurueck
   *  @return geht aussehen wie AbstractMCDParameter,
   * kann aber auch die AsamFunktion mit der Communicationparameter MCD-Object zurueckliefern <BR>
   * @see asam.d.MCDObject
   * @description EN
   * Returns the parent object.
   * @return see DefaultMCDParameter,
   * may also be the DefaultMCDObject of the communication parameter
   * @see DefaultMCDParameter
   */
  public synchronized MCDObject getParent() throws MCDException
  {
    return mParent;
  }

  /**
   * @description DE
   * erfragt den Typ des Objects - MCD-Object <BR>
   * @see #MCD_OT_RESPONSE_PARAMETER <BR>
   * @description EN
   * gets The object type - always a MCD object
   * @return MCD_OT_RESPONSE_PARAMETERS see - MCDObjectType#MCD_OT_RESPONSE_PARAMETERS
   */
  public int getObjectType() throws MCDException
  {
    // Literal value of MCD_OT_RESPONSE_PARAMETERS. It must match MCDObjectType.
    return 1056;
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
    // swallowed, so children after the failing index keep their old state.
    mImmutable.setImmutable(pImmutable);
    try
    {
      for (int i = 0; i < getCount(); i++)
      {
        MCDResponseParameter responseParameter = getItemByIndex(i);
        if (responseParameter instanceof Immutable)
        {
          ((Immutable) responseParameter).setImmutable(pImmutable);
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


  /**
   * ENV-DATA is not supported. This method always throws, whatever DTC is passed.
   */
  @Unsupported(value = "ENV-DATA")  
  public synchronized MCDResponseParameter addEnvDataByDTC(final long pDtc) throws MCDException
  {
    throw SystemException.createUnsupportedException();
  }

  /**
   * Shared by all mux branch methods. The new parameter is appended at the end with this
   * collection as its parent.
   */
  private MCDResponseParameter createResponseParameter(
      final MCDDbResponseParameter pDbResponseParameter)
      throws MCDException
  {
    checkMCDMutable(mImmutable);
    ResponseParameter result = new ResponseParameter(pDbResponseParameter,this);
    addItem(result);
    return result;
  }
  
  @Override
  public MCDParameter getByDbDopId(String pDopId) throws MCDException
  {
      // The raw Collection cast fits the untyped helper signature. The helper searches a snapshot
      // made by toList.
      return ParameterCodecHelper.getByDbDopId(pDopId, (Collection) toList(this));
  }
  
   
}
