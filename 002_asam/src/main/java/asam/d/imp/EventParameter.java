package asam.d.imp;

import java.io.Serializable;
import java.util.StringTokenizer;

/**
 * this is a domain object for the event parameter.
 * Its usede for temporary parameter storage during the
 * processing of events from pmi the to asamd api
 *
 */

public class EventParameter implements Serializable{

	private static final long serialVersionUID = -4768851833365391605L;
	private int eventType;  //type of the event
	private MCDLogicalLinkImp tmpLL; //reference to the ll-object
	private Object tmpCP; //reference to the cp
	private MCDResultStateImp tmpRS; //reference to the rs
	private MCDErrorImp tmpError; //reference to the tmp error obj
	private int linkstate;
	private int clampstate;
	private String clamp;
	private String info;
    private short progress;

	private MCDResultImp tmpResult;
	/**
	 * Tells which result field was set last: setMCDResult sets it to true, setMCDRS clears it.
	 */
	private boolean dcxResult = false;
	/**
	 * Konstruktor
	 */
	public EventParameter() {
		super();
	}

    /**
     * compute the 3 by pmi passed reference parameters
     * to corresponding objects
     */
    private void computeEventReferenceParameter(long ll,long cp, long rs, boolean dcx){
		// Each argument is a native reference. 0 stands for none and yields null; non-zero values
		// are mapped to their Java objects through NativeUtility.
		NativeUtility nu = new NativeUtility();
		//link
		if(ll != 0){
            // The cast throws ClassCastException if the reference maps to something other than
            // MCDLogicalLinkImp.
            Object o = (MCDLogicalLinkImp)nu.getJavaObjectFromCReference(ll);
			this.setMCDLL((MCDLogicalLinkImp)o);
        }else{
			this.setMCDLL(null);
		}
		//comprim
		if(cp != 0){
			this.setMCDCP(nu.getJavaObjectFromCReference(cp));
		}else{
			this.setMCDCP(null);
		}
		//result
		if(rs != 0){
            // With dcx the reference is read as a full MCDResultImp, otherwise as a result state.
            // The setter used also sets dcxResult.
            if(dcx) {
                this.setMCDResult((MCDResultImp)nu.getJavaObjectFromCReference(rs));
            } else {
                this.setMCDRS((MCDResultStateImp)nu.getJavaObjectFromCReference(rs));
            }
        }else{
			// Only tmpRS is cleared here. tmpResult keeps its earlier value, but dcxResult becomes
			// false.
			this.setMCDRS(null);
		}
    }

	/***
	 * compute the string parameter,
	 */
	private void computeEventTextParameter(String s){
		// Text containing '+' carries an error. For example, "12+Timeout+1+7+Vendor text" gives
		// code 12, codeDescription "Timeout", severity 1, vendorcode 7 and vendorCodeDescription
		// "Vendor text". Tokens after the fifth are ignored. A non-numeric code, severity or
		// vendor code throws NumberFormatException.
		StringTokenizer st = new StringTokenizer(s,"+");
		int l = st.countTokens();
		String token;
		if(l > 1){
			//we have an error object
			tmpError = new MCDErrorImp();
			int cnt = 0;
			while(st.hasMoreTokens()){
				token = st.nextToken();
				switch(cnt){
					case 0: tmpError.code = Integer.parseInt(token); break;
					case 1: tmpError.codeDescription = token; break;
					case 2: tmpError.severity = Integer.parseInt(token); break;
					case 3: tmpError.vendorcode = Integer.parseInt(token); break;
					case 4: tmpError.vendorCodeDescription = token; break;
				}
				cnt ++;
			}//end-while
		}else{
			//we fill the clamp/info
			this.setClamp(s);
			// With zero or one token (an empty text, or "a+") the raw text, delimiters included,
			// becomes both clamp and info.
			this.setInfo(s);
		}
	}
	//--------------------------------------------------------------------------------------
	//	GETTER AND SETTER FOR EVENT_PARAMETERS
	//--------------------------------------------------------------------------------------
	/**
	 * @return String, the event clamp
	 */
	public String getClamp() {
		return clamp;
	}

	/**
	 * @return int, the eventclampstate
	 */
	public int getClampState() {
		return clampstate;
	}

	/**
	 * @return int, get the type of the current event
	 */
	public int getEventType() {
		return this.eventType;
	}

	/**
	 * @return String, the event info
	 */
	public String getInfo() {
		return info;
	}

	/**
	 * @return Object, get the connected ComPrimOBj of the event
	 */
	public Object getMCDCP() {
		return this.tmpCP;
	}

	/** 
	 * @return MCDLogicalLinkImp, get the logicallink of the event
	 */
	public MCDLogicalLinkImp getMCDLL() {
		return this.tmpLL;
	}

	/**
	 * @return MCDErrorImp, get the error of the event
	 */
	public MCDErrorImp getMCDER() {
		return this.tmpError;
	}

	/**
	 * @return MCDResultStateImp, get the result state of the event
	 */
	public MCDResultStateImp getMCDRS() {
		return this.tmpRS;
	}

	/**
	 * @return int, the state of the logicallink in the event
	 */
	public int getLLState() {
		return linkstate;
	}

	/** 
	 * @return short, the progress related to the event
	 */
	public short getProgress() {
		return progress;
	}

	/**
	 * @param string the event clamp
	 */
	public void setClamp(String string) {
		clamp = string;
	}

	/**
	 * @param i the eventclampstate
	 */
	public void setClampState(int i) {
		clampstate = i;
	}

	/**
	 * @param i the event type
	 */
	public void setEventType(int i) {
		eventType = i;
	}

	/**
	 * @param string the event text
	 */
	public void setInfo(String string) {
		info = string;
	}

	/**
	 * @param obj the comprimobj related to the event
	 */
	public void setMCDCP(Object obj) {
		tmpCP = obj;
	}

	/**
	 * @param obj the logical link related to the event
	 */
	public void setMCDLL(MCDLogicalLinkImp obj) {
		tmpLL = obj;
	}

	/**
	 * @param obj the error related to the event
	 */
	public void setMCDER(MCDErrorImp obj) {
		tmpError = obj;
	}

	/**
	 * @param obj the resultstate related to the event
	 */
	public void setMCDRS(MCDResultStateImp obj) {
		tmpRS = obj;
        dcxResult = false;
	}

    /**
     * @param res the Result related to the event
     */
    public void setMCDResult(MCDResultImp res) {
        tmpResult = res;
        dcxResult = true;
    }

    /**
     * @return result the Result related to the event
     */
    public MCDResultImp getMCDResult() {
        return tmpResult;
    }

    public boolean isDcxResult(){
        return dcxResult;
    }

	/**
	 * @param i the state of the logical link
	 */
	public void setLLState(int i) {
		linkstate = i;
	}

	/**
	 * @param s the progress
	 */
	public void setProgress(short s) {
		progress = s;
	}

	/**
	 * Helping method
	 */
	public void setEventParameter(int eID, long ll, long cp, long rs, int val, String text){
		//compute the string parameter
		this.computeEventTextParameter(text);

		this.setEventType(eID);
        //check if its a DCX-Event
        if(eID == 2085 ||
           eID == 2086 ||
           eID == 2089) {

            // Only the exact text "DCX" makes the rs reference resolve to MCDResultImp; any other
            // text, error texts included, makes it a result state. States and progress are zeroed
            // for these events.
            boolean dcx = false;
            if(text.equals("DCX")) dcx = true;
            this.computeEventReferenceParameter(ll,cp,rs,dcx);
            this.setLLState(0);
            this.setClampState(0);
            this.setProgress((short)0);
        } else {
            // Other events ignore rs: 0 is passed, so the result state is cleared. val is reused
            // as link state, clamp state and progress.
            this.computeEventReferenceParameter(ll,cp,0,false);
            this.setLLState(val);
            this.setClampState(val);
            // The cast keeps only the low 16 bits: val 70000 becomes progress 4464.
            this.setProgress((short)val);
        }
	}



}
