package asam.d.imp;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDLogicalLink;
import asam.d.MCDSystem;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * this class should administrate the life cyle of the registered eventhandlers
 * internally, everyone outside should use the interface MCDEventHandler to
 * set/unset eventhandlers to the implementation objects (e.g MCDSystems ...)
 *
 */
public class EventHandlerHolder implements Serializable{

	/**
	 * Only one holder exists per class loader, handed out by getInstance; the three tables keep
	 * registrations for systems, logical links and com primitives apart.
	 */
	private static final long serialVersionUID = 5654095388839054809L;

	//holds the assigned Eventhandler
	private Hashtable tableCP = new Hashtable();
	private Hashtable tableLL = new Hashtable();
	private Hashtable tableS = new Hashtable();

	/**
	 * Created lazily by getInstance, which is synchronized so concurrent first calls share one
	 * instance. The Hashtables also synchronize each single put and remove.
	 */
	private static EventHandlerHolder _instance;

	/**
	 * Private Constructor
	 */
	private EventHandlerHolder(){
		super();
	}
	/**
	 * Gives back an instance of this singleton object
	 * @return  the singleton-object, if no instanziert before create one
	 */
	public static synchronized EventHandlerHolder getInstance() {
		if (_instance == null) {
			_instance = new EventHandlerHolder();
		}
		return _instance;
	}
	//---------------------------------------------------------------------------------------------------------
	public void addToSystemTable(Vector elem,long id){
		// The id becomes an Integer key through its decimal string, so it must fit in an int:
		// 2147483648 makes new Integer throw NumberFormatException. An existing key is replaced.
		String key = ""+ id;
		// Slot 1 must hold the referring object; a vector with fewer than two elements throws
		// ArrayIndexOutOfBoundsException before the type check.
		Object o = elem.elementAt(1);
		if(!(o instanceof MCDSystem)){
			throw new RuntimeException("refering Object is not a MCDSystem");
		}
		tableS.put(new Integer(key),elem);
	}

	public void addToLLinkTable(Vector elem,long id){
		// Same key and slot rules as addToSystemTable.
		String key = ""+ id;
		Object o = elem.elementAt(1);
		if(!(o instanceof MCDLogicalLink)){
			throw new RuntimeException("refering Object is not a MCDLogicalLink");
		}
		tableLL.put(new Integer(key),elem);
	}

	public void addToComPrimTable(Vector elem,long id){
		// Same key and slot rules as addToSystemTable.
		String key = ""+ id;
		Object o = elem.elementAt(1);
		if(!(o instanceof MCDDiagComPrimitive)){
			throw new RuntimeException("refering Object is not a MCDDiagComPrimitive");
		}
		tableCP.put(new Integer(key),elem);
	}

	/**
	 * The key must equal the Integer built from the id when adding; an unknown key is ignored.
	 */
	public void removeFromSystemTable(Integer key){
		tableS.remove(key);
	}

	public void removeFromLLinkTable(Integer key){
		tableLL.remove(key);
	}

	public void removeFromComPrimTable(Integer key){
		tableCP.remove(key);
	}
	//---------------------------------------------------------------------------------------------------------
	/**
	 * 
	 * @return Hashtable
	 */
	public Hashtable getTableLL(){
		// Returns the live table, not a copy, so changes through it act on the holder.
		return tableLL;
	}
	/**
	 * 
	 * @return Hashtable
	 */
	public Hashtable getTableCP(){
		return tableCP;
	}
	/**
	 * 
	 * @return Hashtable
	 */
	public Hashtable getTableS(){
		return tableS;
	}
}
