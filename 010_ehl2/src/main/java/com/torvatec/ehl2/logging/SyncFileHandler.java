package com.torvatec.ehl2.logging;

import com.torvatec.ehl2.FrameworkLog;
import com.torvatec.ehl2.spi.exception.MissingParameterException;
import com.torvatec.ehl2.spi.exception.ParameterException;
import com.torvatec.ehl2.spi.exception.ParameterFormatException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.util.Calendar;
import java.util.Map;

/**
 * The EHL 2.0 log file handler class (FileHandler = Class to write logrecords into a logfile).
 * The class implements a synchron write access to the logfile.
 * This means that all log records written by different processes or different JVM's working
 * on the same logfile are concerted by a file lock.
 */
public class SyncFileHandler extends AbstractCustomHandler {

	/** constant for enabling trace messages */
	private static final boolean TRACE = true;
	
	/** Default maximum size of log file in bytes. */
	private static final long DEFAULT_MAXFILESIZE = 1024 * 1024;

	/** Default time in milliseconds to wait for the file lock .*/
	private static final long DEFAULT_SYNC_WAIT = 1000 * 120;

	/** Separator between computername, username and filename. */
	private static final String SEPARATOR = "_";
	
	/** Extension for the lock file. */
	private static final String BACKUPEXT = ".lck";

	/** The absolute path to the Log file. */
	private String logFileName;
	/** OutputStream for the log file. */
	private OutputStream logFileStream;
	/** File object reference for the log file. */
	private File logFile;

	/** Name of the lock file (depending on the log file name). */
	private String lockFileName;

	/** Buffer size for file copying. */
	private int copyBufferSize = 8192;
	/** Maximum size of log file in bytes. */
	private long maxFileSize = DEFAULT_MAXFILESIZE;
	/** Time in milliseconds to wait for the file lock. */
	private long syncWait = DEFAULT_SYNC_WAIT;

	/** The prefix added to the filename, if any. */
	private String prefix;
	/** Flag to decide if a hostname is added to filename. */
	private boolean isHostName = true;
	/** Flag to decide if a username is added to filename. */
	private boolean isUserName = false;

	/** Key under which you can find the prefix in the java system properties. */
	public static String PREFIXKEY = "EHL.LogFile.Prefix";

	/** Constants for parameter names of the handler configuration. */
    /** the log file name */
    public static final String KEY_LOGFILE = "filename";
    /** the maximum size of a log file */
    public static final String KEY_MAXFILESIZE = "maxFileSize";
    /** the time to wait for a file lock */
    public static final String KEY_SYNCWAIT = "syncWait";
    /** the string used to construct a prefix for the log file name */
    public static final String KEY_PREFIX = "prefix";
    /** define if hostname should be part of the log filename */
    public static final String KEY_USEHOSTNAME = "useHostName";
    /** define if user name should be part of the log filename */
    public static final String KEY_USEUSERNAME = "useUserName";
    /** the size of the buffer used in the filecopy routines */
    public static final String KEY_COPYBUFFERSIZE = "copyBufferSize";
    /** the amount of time between file size checks */
    public static final String KEY_FILECHECKINTERVAL = "fileCheckInterval";

	/**
     * Debug information: the number of bytes written to the log file.
     */
    private static long debugBytesWritten = 0;

    /** the last time the file size was checked */
    private long lastFileSizeCheck = System.currentTimeMillis();

    /** the amount of time between file size checks */
    private long fileCheckInterval = 1000;

    /**
     * Constructs a SyncFileHandler instance using the given parameters and adapter .
     * @param params The params for the Handler.
     * @param ch Needed for methods, which interacts with the framework.
     * @throws ParameterException if you use the wrong parameters for the constructor of the class SyncFileHandler
     */
    public SyncFileHandler(Map params, CustomHandlerAdapter ch) throws ParameterException {
		super(params, ch);

		// Get all parameters for customizing this instance.
		String aName = (String) params.get(KEY_LOGFILE); // Name of the log file
		if (aName == null) {
			throw new MissingParameterException("mandatory parameter not provided", "SyncFileHandler", "filename");
		}
		
		String parameter = null;
		try {
			// Read before the parameters so that a "prefix" parameter overrides the system
			// property.
			prefix = System.getProperty(PREFIXKEY);
			
			// maximum file size 
			parameter = (String) params.get(KEY_MAXFILESIZE);
			if (parameter != null) {
				maxFileSize = Long.parseLong(parameter);
			}
			
			// sync wait time 
			parameter = (String) params.get(KEY_SYNCWAIT);
			if (parameter != null) {
				syncWait = Long.parseLong(parameter);
			}
			
			// the prefix to the filename 
			parameter = (String) params.get(KEY_PREFIX);
			if (parameter != null) {
				prefix = parameter;
			}
			
			// use the hostname in the filename 
			parameter = (String) params.get(KEY_USEHOSTNAME);
			if (parameter != null) {
				// Any value other than "true", ignoring case, yields false.
				isHostName = Boolean.valueOf(parameter).booleanValue();
			}
		    
			// use the username in the filename 
			parameter = (String) params.get(KEY_USEUSERNAME);
			if (parameter != null) {
				isUserName = Boolean.valueOf(parameter).booleanValue();
			}
			
			// the buffer size in the file copy routines 
			parameter = (String) params.get(KEY_COPYBUFFERSIZE);
			if (parameter != null) {
				copyBufferSize = Integer.valueOf(parameter).intValue();
			}
			
			// how often the file size is checked 
			parameter = (String) params.get(KEY_FILECHECKINTERVAL);
			if (parameter != null) {
				// Parsed as an int, so values beyond the int range fail even though the field is a
				// long.
				fileCheckInterval = Integer.valueOf(parameter).intValue();
			}

			// build log file name
			String[] fileNames = getFileNames(aName);
			logFileName = fileNames[0];
			// fileNames[1] is the bare file name without directory, prefix, host or user, so the
			// lock file resolves against the working directory. All processes configured with the
			// same bare name share it.
			lockFileName = fileNames[1] + BACKUPEXT;
			logFile = new File(logFileName);
		}
		catch (NumberFormatException e) {
			FrameworkLog.log("NumberFormatException in SyncFileHandler constructor: " + e.getMessage(), e);
			// parameter still holds the raw string that failed to parse, because it is assigned
			// before each parse.
			throw new ParameterFormatException("wrong number format", SyncFileHandler.class.getName(), parameter);
		}
	}

    /**
     * Updates SyncFileHandler instance for the given parameters.
     * All parameters are fixed during the runtime of a process.
     * The contents of the map p will not be modified.
     * @param p contains the parameters for the Handler
     */
    public void updateParams(Map p) {
    	//do nothing, all parameters are fixed during the runtime of a process
    }

    /**
     * Mapping of logging data to a file.
     * @param aFileName the name of the configured file
     * @return aList[0] = the file name, aList[1] = filename without Prefix and directory
     */
    private String[] getFileNames(String aFileName) {
    	// Both entries start as the configured name, so if the host name lookup throws, the
    	// unmodified name is used for the log and the lock.
    	String[] fileNames = new String[2];
    	fileNames[0] = aFileName;
    	fileNames[1] = aFileName;
    	File tmpFile = new File(aFileName);
    	StringBuffer modFile = new StringBuffer();
    	try {
    		if (tmpFile.getParent() != null) {
            	modFile.append(tmpFile.getParent()).append(File.separator);
    		}
    		if (prefix != null) {
    			// The prefix gets no separator, unlike host and user. For example, "logs/app.log"
    			// with prefix "P" and host "h1" becomes "logs/Ph1_app.log".
    			modFile.append(prefix);
    		}
    		if (isHostName) {
    			modFile.append(InetAddress.getLocalHost().getHostName()).append(SEPARATOR);
    		}
    		
    		if (isUserName) {
    			modFile.append(System.getProperty("user.name")).append(SEPARATOR);
    		}
    		modFile.append(tmpFile.getName());
    		
			fileNames[0] = modFile.toString();
			fileNames[1] = tmpFile.getName();
		} catch (IOException ioex) {
			FrameworkLog.log("[SyncFileHandler.getFileNames()]: ERROR CREATING FILENAME", ioex);
		}
		tmpFile = null;
    	return fileNames;
    }
    
	/** 
     * Methode zum Schreiben des log records in das gewählte logfile.
     * Vor dem Schreiben wird in regelmäßigen Abständen kontrolliert,
     * ob die max. Filegröße erreicht ist.
     * Wenn ja, findet zunächst ein Backup der vorhandenen Daten statt.
     * @param record the log record
     */
    public synchronized void publish(LogRecord record) {
        String formattedEntry = getFormatter().format(record);
        byte[] entryBytes = formattedEntry.getBytes();

        try {

            long ctm = System.currentTimeMillis();
            // The file size is checked at most once per fileCheckInterval milliseconds, so the log
            // can grow past maxFileSize by whatever is written between two checks. The timestamp
            // is updated before the check, so a backup that fails is not attempted again until the
            // next interval.
            if (ctm - lastFileSizeCheck > fileCheckInterval) {
                lastFileSizeCheck = ctm;
                // The on-disk length includes entries appended by other processes sharing the same
                // file.
                if (logFile.length() >= maxFileSize) {
                    backupLogDataAndReset();
                }
            }

            if (logFileStream == null) {
                openLogFileStream();
            }

            // Locking the class object serialises writes from every instance in this JVM only;
            // coordination with other processes happens solely through the lock file in the retry
            // and backup paths.
            synchronized (SyncFileHandler.class) {
                logFileStream.write(entryBytes);
            }
            debugBytesWritten(entryBytes.length);
            
        } catch (IOException ex) {
        	
            // After a failed write, the record is retried once under the lock file with a reopened
            // stream; if the lock cannot be obtained, the record is dropped.
            FrameworkLog.log("[SyncFileHandler.publish]: Cannot write to log file: " + logFileName, ex);
            FileLock lock = null;
            try {
                lock = new FileLock(lockFileName, syncWait);
                if (!lock.requestLock()) {
                    FrameworkLog.log("[SyncFileHandler.publish]: Problems when requesting the lock.", null);
                    return;
                }
                reopenLogFileStream();
                synchronized (SyncFileHandler.class) {
                    logFileStream.write(entryBytes);
                }
                lock.releaseLock();
                debugBytesWritten(entryBytes.length);
                FrameworkLog.log("[SyncFileHandler.publish]: Retry successful. Logentry written to log file.", null);
            } catch (Exception e) {
                FrameworkLog.log("[SyncFileHandler.publish]: Problem when retrying after an Exception", e);
                return;
            } finally {
                lock.releaseLock();
            }

        } finally {
        	
            // The stream is closed after every record, so each publish opens a fresh append stream
            // and no handle is held between calls.
            closeLogFileStream();
        }
    }

    
    /**
     * Bevor ein neuer Logfile angelegt wird, erfolgt eine Zwischenspeicherung in einem Backup file.
     * Genutzt wird die Java Klasse FileLock, damit nur zu einem Zeitpunkt ein Logfile geöffnet ist,
     * also ein synchrones Schreiben der log records möglich ist.
     * Octet Stream Variante: Speichern der bisherigen Daten in ein Backupfile, jedoch mit benutzerdefinierter Buffersize.
     */
    private void backupLogDataAndReset() {
        FileLock lock = null;

        String backupFileName = logFileName + getBakEnding();

        try {
            // Closes this handler's own stream before the file is copied and truncated.
            closeLogFileStream();
            lock = new FileLock(lockFileName, syncWait);
            if (!lock.requestLock()) {
                FrameworkLog.log("[EHL-LogFile14.logging]: Problems when requesting the lock.", null);
                return;
            }

            File logFile = new File(logFileName);
            // Another process may have rotated the file while this one waited for the lock, so the
            // size is checked again under the lock before copying.
            if (logFile.length() < maxFileSize) { // The file has been backuped in the meantime
                return; 
            }

            FrameworkLog.log("[SyncFileHandler.backupLogDataAndReset()]: starting file copy with a buffer of "+copyBufferSize+" bytes", null);

            long d = System.currentTimeMillis();
            InputStream is = new FileInputStream(logFileName);
            try {
                OutputStream os = new FileOutputStream(backupFileName);
                try {
                    byte[] buffer = new byte[copyBufferSize];
                    int rc = 0;
                    while ((rc = is.read(buffer)) != -1) {
                        os.write(buffer, 0, rc);
                    }
                } finally {
                    os.close();
                }
            } finally {
                is.close();
            }

            // Integer division, so copies shorter than one second are logged as 0 seconds.
            long duration = (System.currentTimeMillis() - d) / 1000;
            FrameworkLog.log("[SyncFileHandler.backupLogDataAndReset()]: copy finished after " + duration + " seconds", null);

            // The file is truncated in place rather than deleted, so other writers that open it in
            // append mode carry on writing to the same path.
            RandomAccessFile file = new RandomAccessFile(logFile, "rw");
            try {
                file.setLength(0);
            } finally {
        	    file.close();
            }
      		FrameworkLog.log("[SyncFileHandler.backupLogDataAndReset()]: file closed", null);

        } catch (Exception ex) {
            FrameworkLog.log("[SyncFileHandler.backupLogDataAndReset()]: Exception during  backupfile creation : " + backupFileName, ex);
            return;
        } finally {
        	if (lock != null) {
        		lock.releaseLock();
        	}
        	FrameworkLog.log("[SyncFileHandler.backupLogDataAndReset()]: lock released", null);
        }

    }

    /**
     * Erhalten des Backup Dateinamens (Suffix).
     * @return der Suffix des Backupfiles
     */
    private String getBakEnding() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        // Calendar.MONTH is zero-based.
        month++;
        int day = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);

        // The fields are not zero-padded, so a time of 9:05:07 ends the suffix with "_9_5_7".
        StringBuffer tmp = new StringBuffer(12);
        tmp.append('.').append(year).append(SEPARATOR).append(month).append(SEPARATOR).append(day).append(SEPARATOR)
                .append(hour).append(SEPARATOR).append(minute).append(SEPARATOR).append(second);

        return tmp.toString();
    }

    /**
     * Methode zum Aufbauen des Output-Streams.
     * @throws IOException if the creation of the output stream for the log file fails
     */
    private void openLogFileStream() throws IOException {
        if (logFileStream != null) {
            closeLogFileStream();
        }
        // Opens in append mode, so existing content and content from other writers is kept.
        logFileStream = new FileOutputStream(logFileName, true);
    }

    /**
     * Methode zum Schließen des Output-Streams.
     */
    private void closeLogFileStream() {
        if (logFileStream == null) {
            return;
        }

        try {
            logFileStream.close();
        } catch (IOException e) {
            FrameworkLog.log("[SyncFileHandler.closeLogFileStream()]: Cannot close logfile stream.", e);
        } finally {
            // Cleared even when close fails, so the next open is not blocked by a stale stream.
            logFileStream = null;
        }
    }

    /**
     * Methode zum Schließen und Öffnen des Output-Streams.
     * @throws IOException if the creation of the output stream for the log file fails
     */
    private void reopenLogFileStream() throws IOException {
        closeLogFileStream();
        openLogFileStream();
    }

	/**
     * Debug information: adds the given number of bytes to the count of bytes written to the log file.
     */
    private static void debugBytesWritten(long aNumberOfBytes) {
        // The counter is static and shared by all instances, so updates are synchronised on the
        // class.
        synchronized (SyncFileHandler.class) {
            debugBytesWritten += aNumberOfBytes;
        }
    }

    
}
