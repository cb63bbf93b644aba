/*
 * Writes each log record as one row of a JDBC table whose columns are named by "name,max length"
 * parameters. updateParams checks the mandatory keys and init copies them into fields. publish
 * opens the connection on first use, through a JNDI DataSource or DriverManager, together with a
 * cached insert statement built by buildSQLInsert. It then cuts each value to its column length
 * and binds it. With numbering on, a log id comes from the configured sequence query. With
 * swapping also on, the cut-off text is split into parts and inserted into a swap table under that
 * id. An SQL failure closes and drops the connection, so the next publish opens a new one.
 */
package com.torvatec.ehl2.logging;

import com.torvatec.ehl2.FrameworkLog;
import com.torvatec.ehl2.spi.exception.MissingParameterException;
import com.torvatec.ehl2.spi.exception.ParameterException;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

public class DatabaseHandler extends AbstractCustomHandler { 
	
	public final static String ATT_MEDIA_ID = "media_id";
	public final static String ATT_DATASOURCE = "datasource"; 
	public final static String ATT_DECODERCLASS = "decoderclass"; 
	public final static String ATT_URL = "url";
	public final static String ATT_DRIVER = "driver";
	public final static String ATT_USER = "user";
	public final static String ATT_PASSWORD = "password";
	public final static String ATT_TABLE = "table";
	public final static String ATT_SWAP_TABLE = "swap_table";
	public final static String ATT_NUMBERED = "numbered";
	public final static String ATT_SWAP = "swap";
	public final static String ATT_SEQ_SQL = "seq_sql";
	public final static String ATT_SWAP_LENGTH = "swap_length";
	public final static String ATT_COL_LOGID = "col_logid"; 
	public final static String ATT_COL_SEVERITY = "col_severity"; 
	public final static String ATT_COL_CATEGORY = "col_category"; 
	public final static String ATT_COL_APPLICATION = "col_application"; 
	public final static String ATT_COL_LAYER = "col_layer"; 
	public final static String ATT_COL_MESSAGE = "col_message"; 
	public final static String ATT_COL_INFO = "col_info"; 
	public final static String ATT_COL_COMPONENT = "col_component"; 
	public final static String ATT_COL_HOST = "col_host"; 
	public final static String ATT_COL_PORT = "col_port"; 
	public final static String ATT_COL_USER = "col_user"; 
	public final static String ATT_COL_THREAD = "col_thread";
	public final static String ATT_COL_TIMESTAMP = "col_timestamp";
	
	/**
	 * Configuration keys of the mapped columns, in the same order as the values publish builds;
	 * publish and buildSQLInsert both walk this array, so values, column names and placeholders
	 * stay in one order.
	 */
	private final static String[] colNames ={
				ATT_COL_SEVERITY,  
				ATT_COL_CATEGORY,
				ATT_COL_APPLICATION,
				ATT_COL_LAYER,
				ATT_COL_MESSAGE,
				ATT_COL_INFO,
				ATT_COL_COMPONENT,
				ATT_COL_HOST,
				ATT_COL_PORT,
				ATT_COL_USER,
				ATT_COL_THREAD,
				ATT_COL_TIMESTAMP
			};
    
	/**
	 * Number of entries in colNames; the last one, the timestamp, is bound apart from the other
	 * eleven.
	 */
	private final static int VALUECOUNT = 12;
	
	/**
	 * Static, so the DataSource found by the first successful lookup is shared by every instance
	 * of this handler.
	 */
	private static javax.sql.DataSource ivDatasource = null;
  
   
	private final static String MSG_MANDATORY = "missing mandatory parameter";	  
	private final static String MSG_CONSTRAINT = "constrained parameter missing (datasource not povided)";
	
	private String seqsql;
	private String datasource;
	private String dbUrl;
	private String dbDriver;
	private String dbUser;
	private String dbPassword;
	private String dbTable;
	private String colLogId;
	private String swapTable;
	
	/**
	 * Maximum characters per swap-table part; "swap_length" overrides it.
	 */
	private int swaplength = 3800;
	private boolean isSwap = false;
	private boolean isNumbered = false;
	
	/**
	 * Connection and insert statement are opened on first use and kept across publish calls until
	 * cleanup closes and nulls them.
	 */
	private Connection connection; 
	private PreparedStatement statement; 
	private PreparedStatement idStatement;
	private java.sql.Timestamp sqlDate;
	/**
	 * The raw parameter map, read again by publish and buildSQLInsert to find the column mappings.
	 */
	private java.util.Map parameter;
            
	public DatabaseHandler(java.util.Map params,CustomHandlerAdapter adapter) throws ParameterException {      
		super(params,adapter);
		updateParams(params);    
	}
                                   
	public void  updateParams(java.util.Map params) throws ParameterException { 
		this.parameter = params;
	  
		try {
			// Mandatory keys are checked in a fixed order, and the first one missing is logged and
			// rethrown before any field changes.
			if(!parameter.containsKey(ATT_USER))
				throw new MissingParameterException(MSG_MANDATORY, getClass().getName(), ATT_USER); 	
			if(!parameter.containsKey(ATT_PASSWORD))
				throw new MissingParameterException(MSG_MANDATORY, getClass().getName(), ATT_PASSWORD); 			
			if(!parameter.containsKey(ATT_TABLE))
				throw new MissingParameterException(MSG_MANDATORY, getClass().getName(), ATT_TABLE);
			if(!parameter.containsKey(ATT_COL_MESSAGE))
				throw new MissingParameterException(MSG_MANDATORY, getClass().getName(), ATT_COL_MESSAGE); 	
			if(!parameter.containsKey(ATT_COL_SEVERITY))
				throw new MissingParameterException(MSG_MANDATORY, getClass().getName(), ATT_COL_SEVERITY); 
			
			// Without a JNDI datasource name the handler connects through DriverManager, so url
			// and driver become mandatory.
			if(!parameter.containsKey(ATT_DATASOURCE)){
				if(!parameter.containsKey(ATT_URL))
					throw new MissingParameterException(MSG_CONSTRAINT, getClass().getName(), ATT_URL); 	
				if(!parameter.containsKey(ATT_DRIVER))
					throw new MissingParameterException(MSG_CONSTRAINT, getClass().getName(), ATT_DRIVER); 						
			}
			
		}catch(MissingParameterException mpe) {
			FrameworkLog.log("[DatabaseHandler]: ",mpe);
			throw mpe;
		}
		init();
    
	}    

	private void init() {
    
		datasource = (String) parameter.get(ATT_DATASOURCE);
		dbUrl = (String) parameter.get(ATT_URL);
		dbDriver = (String) parameter.get(ATT_DRIVER);
		dbUser = (String) parameter.get(ATT_USER);
		dbPassword = (String) parameter.get(ATT_PASSWORD);
		dbTable = (String) parameter.get(ATT_TABLE);	
		swapTable = (String) parameter.get(ATT_SWAP_TABLE);
		// The swap insert text is static, so a swap_table set here changes it for every instance;
		// without one the EHL_SWAP default stays in place.
		if (swapTable != null) {
			SWAPSQL = new StringBuffer("INSERT INTO ").append(swapTable)
			          .append(" (LOGID,LOGCOL,PART,MESSAGE) VALUES (?,?,?,?)").toString();
		}
    	// Boolean.valueOf yields false for a missing value or anything other than "true", so
    	// numbering and swapping are off by default.
    	isNumbered = Boolean.valueOf((String) parameter.get(ATT_NUMBERED)).booleanValue();
    	isSwap = Boolean.valueOf((String) parameter.get(ATT_SWAP)).booleanValue();
    	
    	// swapping needs the log id of a numbered entry
    	if (isSwap && !isNumbered) {
    		FrameworkLog.log("[EHL-DatabaseHandler]: wrong configuration - attributes \"numbered\" and \"swap\" must be set to \"true\" ",
    				null);
    		isSwap = false;
    	}
    	seqsql = (String) parameter.get(ATT_SEQ_SQL);
    	String swapLength = (String) parameter.get(ATT_SWAP_LENGTH);
    	if (swapLength != null) {
    		// A non-numeric swap_length throws NumberFormatException out of updateParams.
    		swaplength = Integer.parseInt(swapLength);
    	}
    	colLogId = (String) parameter.get(ATT_COL_LOGID); 
   	
	}

   
	public synchronized void publish(LogRecord record) throws IOException {
		String layer = (String) record.getAttribute("layer");
    	String info = (String) record.getAttribute("info");
    	String host = (String) record.getAttribute("host");
    	String port = "" + record.getAttribute("port");
    	String userid = (String) record.getAttribute("userid");
		
    	// One value per colNames entry, in the same order; missing optional attributes become
    	// "unknown", and the last item is the record time in milliseconds as text.
    	String[] errorItems = {
			    "" + record.getLevel(),
			    "" + record.getCategory(),
			    record.getApplication().getName(),
			    layer == null ? "unknown" : layer,
			    record.getMessage(),
			    info == null ? "unknown" : info,
			    record.getOrigin(),
			    host == null ? "unknown" : host,
			    port.length() == 0 ? "unknown" : port,
			    userid == null ? "unknown" : userid,
			    record.getThreadName(),
			    "" + (record.getMillis())				
		 };
    	
    	try {
    	   	
    		statement = getStatement();
    		
    		// Stays 0 when numbering is off; when it is on, the id is fetched before the insert,
    		// so the row and its swap parts carry the same id.
    		int logId = 0;
    		if (isNumbered) {
    			logId = getLogId();
    		}
    		
    		// Maps a column name to the text cut off from that column; these parts are written
    		// after the main insert.
    		HashMap swapEntries = new HashMap();
    		String swapString = null;
    		String colName = null;
    		String value = null;
    		java.sql.Timestamp logDate = null;
    		int maxLength = 0;
    		int tmpLength = 0;
    		int paramIndex = 1;
    		
    		// Covers the first eleven columns; paramIndex advances only for mapped columns,
    		// matching the placeholders buildSQLInsert emits for them.
    		for (int i = 0; i < VALUECOUNT - 1; i++) {
    			
    			
    			//colname = null bedeutet das in den Properties dafür
    			//kein Eintrag gemacht wurde
    			colName = getColName((String) parameter.get(colNames[i]));
    			if ( (colName != null) && (colName.length() > 0) ) {
    			
    				value = errorItems[i];
    				maxLength = getColLength((String) parameter.get(colNames[i]));
    				// tmpLength keeps the full column length, so a value with no blank can fall
    				// back to a hard cut.
    				tmpLength = maxLength; 

    				// Prüfung der Länge
    				if (value.length() > maxLength) {
    					//wenn ein Log über das Ende der Spalte hinausgeht
    					//wird nun ein Umbruch in Wörtern versucht
    					//--> der Eintrag in der Hauptspalte geht nur bis zum Ende
    					//des letzten ganzen Wortes
    					//--> der Rest wird in in der Teillog-Tabelle gespeichert
    					
    					if (isSwap) {
    						
    						//Suche nach einem Blank
    						while(!value.substring(0,maxLength).endsWith(" ")) {
        						// Example: with max length 10 and "hello world again", the cut
        						// point moves back from 10 to 6, where "hello " ends with a blank,
        						// so the column gets "hello " and "world again" goes to the swap
        						// table.
        						maxLength--;
        						
        						//es wurde im String kein Blank gefunden
        						//-->harter Umbruch
        						if (maxLength == 0) {
        							// No blank found within the column length: cut at the full
        							// length instead.
        							maxLength = tmpLength;
        							break;
        						}
    						}
    						
    						//Der Übergelaufene Rest mus in die TL-Tabelle
        					swapString = value.substring(maxLength);
        					// Keyed by column name so each swap row records which column its text
        					// came from.
        					swapEntries.put(colName, swapString);
        					swapString = null;
    					}
    					// Without swapping, the text past the column length is dropped.
    					value = value.substring(0,maxLength);
    				}
					statement.setString(paramIndex++,value);
    			}
    		}    		
            
            //TimeStamp
    		logDate = getDateFromString(errorItems[VALUECOUNT - 1]);
            // The timestamp is bound at fixed position 12, and the log id, when numbered, at 13.
            statement.setTimestamp(VALUECOUNT,logDate);
            
            //Logid dazu
            if (isNumbered) {
            	  statement.setInt(VALUECOUNT + 1, logId);
            }
            statement.execute();                

            // Clears the bindings so the cached statement starts empty on the next publish.
            statement.clearParameters();

			//swap entfernter Log Einträge
            swapLogEntries (swapEntries,logId);
			
			colName = null;
			value = null;
			logDate = null;
			swapString = null;
            
		}catch (SQLException  ex){
				// After an SQL error, cleanup closes and nulls the connection and statements, so
				// the next publish reconnects.
				FrameworkLog.log("[EHL-LogDatabase]: SQL Exception:", ex);
				cleanup();		
		}catch (ClassNotFoundException ex){
			// A missing driver class is only logged; nothing is closed.
			FrameworkLog.log("[EHL-LogDatabase]: cant load JDBC Driver:", ex);
		}catch (NumberFormatException ex) {
			FrameworkLog.log("[EHL-LogDatabase]: error parsing Timestamp for Database :", ex);
			cleanup();
   		}
   
	}  
 
    
	private PreparedStatement getStatement () 
	throws SQLException, ClassNotFoundException {
    
		PreparedStatement ps;
		Connection connection;
     
		// Returns the cached insert statement; the first call opens the connection and prepares
		// the text from buildSQLInsert, and that statement is reused until cleanup.
		if(statement != null){
			ps = statement;
		}
		else{
			connection = getConnection();
			String sqlInsert = buildSQLInsert();
			statement = connection.prepareStatement(sqlInsert);
			ps = statement;
		}
    	
		return ps;
    
	}  
    
    private Connection getConnection() 
    throws SQLException, ClassNotFoundException {
    
    	Connection con;
    	// The connection is kept in the field and reused; autocommit is switched on, so each
    	// insert is committed as it runs.
    	if(connection!= null){
    		con = connection;
		}else{      
    		// A datasource name takes precedence over url and driver.
    		if(datasource == null){
    			Class.forName (dbDriver);
    			connection = DriverManager.getConnection (dbUrl,dbUser, dbPassword);    		
    		}else{
    			connection = getDataSource().getConnection(); 
    		}
    	

    		connection.setAutoCommit (true); 
    		con = connection;
    	}

    	return con;
    }
    
    
    private DataSource getDataSource(){
    	DataSource reVal = null;
    	// The JNDI lookup runs only while the shared static field is empty; after a
    	// NamingException the stack trace is printed and the next call looks it up again.
    	if (ivDatasource == null){
    		try{
    			InitialContext ctx = null;
    			ctx = new InitialContext();
    			ivDatasource = (DataSource) ctx.lookup(datasource);
			}catch (NamingException nex){
				nex.printStackTrace();
			}    	 
    	}
    	reVal = ivDatasource;

    	return reVal;
    }
    
    private int getLogId() throws SQLException, ClassNotFoundException {

    	int logId = 0;
        Connection connection = getConnection();
        
        // The sequence query is prepared and closed on every call; the id is the first column of
        // its first row, or 0 when the query returns no rows.
        idStatement = connection.prepareStatement(seqsql);
        if (idStatement != null) {
          ResultSet idRs = idStatement.executeQuery();
          if (idRs.next())
            logId = idRs.getInt(1);
          idStatement.close();
          connection.commit();
        }

        return logId;
    }
    
    // column mappings have the form "<column name>,<max length>"
    private String getColName(String mapString) { 
    	int index = 0;
    	String value = null;
    	// Example: "MSG_TEXT,4000" yields "MSG_TEXT"; a missing mapping yields null, which callers
    	// treat as an unmapped column.
    	if (mapString != null) {
    		if ((index = mapString.indexOf(",")) != 0) {
    			index = mapString.indexOf(",");
    			mapString = mapString.substring(0,index);
    			value = mapString;
    		}
    	}
    	return value;
    }
    
    private int getColLength(String mapString) { 
    	int index = 0;
    	int colLength = 0;
    	
    	// Example: "MSG_TEXT, 4000" yields 4000 after trimming; a missing mapping yields 0.
    	if (mapString != null) {
    		if ((index = mapString.indexOf(",")) != 0) {
    			index = mapString.indexOf(",");
    			mapString = mapString.substring(index+1);
    			colLength = Integer.parseInt(mapString.trim());
    		}
    	}
    	return colLength;
    }
    
    private java.sql.Timestamp getDateFromString(String timestamp) {
    	// Parses the milliseconds text built in publish back into a number; non-numeric text
    	// throws NumberFormatException, which publish catches and logs.
    	long millis = Long.parseLong(timestamp);
    	sqlDate = new java.sql.Timestamp(millis);
    	return sqlDate;
    }
    
    /**
     * Default swap insert, replaced by init when swap_table is set; the columns hold the log id,
     * the source column name, the part number starting at 1 and the part text.
     */
    private static String SWAPSQL = "INSERT INTO EHL_SWAP(LOGID,LOGCOL,PART,MESSAGE) "
    							  + "VALUES (?,?,?,?)";
    
	private void swapLogEntry(String swapString, String col, int logId) 
	throws SQLException, ClassNotFoundException {
    	
    	// Each part has at most swaplength characters and becomes one swap row, numbered from 1 in
    	// order.
    	Collection entries = this.getParts(swapString, swaplength);
    	
    	Connection conn = null;       
    	PreparedStatement ps = null;
    	int seqCnt = 1;
    	
    	conn = getConnection();
    	ps = conn.prepareStatement(SWAPSQL);
    		
    	for (Iterator itr = entries.iterator(); itr.hasNext();) {
    		ps.setInt(1,logId);
    		ps.setString(2,col);
    		ps.setInt(3,seqCnt);
    		ps.setString(4,(String) itr.next());
    		ps.executeUpdate();
    		seqCnt++;
    	}
    		
    	ps.close();
    }
    
    private void swapLogEntries(HashMap entries, int logId) 
    throws SQLException, ClassNotFoundException {
    	
    	String col = null;
    	String input = null;
    	
    	// One swap entry per column that overflowed; an empty map writes nothing.
    	for (Iterator itr=entries.keySet().iterator();itr.hasNext();) {
    		col = (String) itr.next();
    		input = (String) entries.get(col);
    		
    		swapLogEntry(input, col, logId);
    		
    	}
    }
    
    private void cleanup ()  
    {
        try {  
        	
			// Each close is tried on its own, so a failure closing one resource still lets the
			// others be closed, and the finally block nulls all three fields so the next call
			// reopens them.
			if (statement != null) {
				try {  					
						statement.close ();  				  					
				} catch (SQLException e) {  
	        	FrameworkLog.log("[EHL-LogDatabase]: can not close statement.",e);
				}  
			}  
			
			if (idStatement != null) {
				try {  					
						idStatement.close ();  	
					
				} catch (SQLException e) {  
	        	FrameworkLog.log("[EHL-LogDatabase]: can not close statement for ID receiving.",e);
				}  
			}  
			
			if (connection != null) {
				try {  
					connection.close ();  
				} catch (SQLException e) {  
	          FrameworkLog.log("[EHL-LogDatabase]: can not close connection.",e); 
				}  
			}  
			          
		} finally {  
			connection = null;  
			statement = null;
			idStatement = null;
		}  
    }    

    private String buildSQLInsert() { 
    	boolean bfirst = true;
		
    	StringBuffer insertStatement = new StringBuffer();
    	
    	// Example: for table T with severity "SEV,20", message "MSG,4000", numbering on and
    	// col_logid "LOG_ID,0", the result is "INSERT INTO T(SEV,MSG,LOG_ID) VALUES (?,?,?)".
    	insertStatement.append("INSERT INTO ")
    	               .append(dbTable)
    	               .append("(");
    	
    	bfirst = true;
    	
    	// Lists only mapped columns, in colNames order; the placeholder loop below uses the same
    	// test, so the counts match.
    	for (int i = 0; i < VALUECOUNT ; i++) {
    		String colName = getColName((String) parameter.get(colNames[i]));
    		if ( (colName != null) && (colName.length() > 0)) {
    			if (!bfirst) {
    				insertStatement.append(",");
    			}
    			insertStatement.append(colName);
    			bfirst = false;
    		}
    	}
    	
    	String colName = null;
    	// The log id column goes last, matching the extra value publish binds after the timestamp.
    	if (this.isNumbered) {
    		insertStatement.append(",")
    		               .append(getColName(colLogId));   		
    	}
    	
    	insertStatement.append(")")
    	               .append(" VALUES ")
    	               .append("(");
    	
    	bfirst = true;
    	
    	for (int i = 0; i < VALUECOUNT; i++) {
    		colName = getColName((String) parameter.get(colNames[i]));
    		if ( (colName != null) && (colName.length() > 0) ) {
    			if (!bfirst) {
    				insertStatement.append(",");
    			}
    			insertStatement.append('?');
    			bfirst = false;
    		}
    	}
    	
    	colName = null;  
    	if (isNumbered) {
    		insertStatement.append(",")
    		               .append('?');
    	}
    	
    	insertStatement.append(")");
    	
    	return insertStatement.toString();
    } 
    
  
    private Collection getParts(String input, int cutter) {
    	int start = 0;
    	int endPart = cutter;
    	int endString = input.length();
    	int tmp = 0;
    	int listLen = (input.length() / cutter) + 1;
    	Collection output = new ArrayList(listLen);
    	    	    	
    	// Each pass cuts a piece of at most cutter characters that ends on a blank when there is
    	// one; endString counts the characters not yet taken.
    	while (endString >= cutter) {
    		//Speichern des endPart um im case eines harten Umbruchs
    		//den endPart wieder auf den gespeicherten Wert setzen zu können
    		tmp = endPart;
    		
    		//Suche nach einem Blank
    		while(!input.substring(start,endPart).endsWith(" ")) {
				endPart--;
    				    				
				//es wurde im String kein Blank gefunden
				//-->harter Umbruch
				if (endPart == start) {
					// No blank in this piece: hard cut at the full cutter length.
					endPart = tmp;
					break;
				}
			}
    		
    		// Example: "aaaa bbbb cc" with cutter 6 gives "aaaa " and then "bbbb " as endString
    		// drops 12 → 7 → 2, and the loop stops with "cc" left for the tail below.
    		output.add(input.substring(start,endPart));
    		endString -= (endPart - start);
    		start = endPart;
    		endPart += cutter;
    	}
    	
    	// A remainder shorter than cutter becomes the last part; an empty input yields an empty
    	// collection.
    	if (endString > 0 && input.length() > 0) {
    		output.add(input.substring(start));
    	}
    	
    	return output;
    }
}
