/*
 * Holds the data of one executed TAL log file: header values such as vehicle, project, host and
 * the four par values, the TAL itself, and a set of TaskXML entries, along with thread names, CPU
 * ticks, use case intervals, error texts, dependency XML by date and execution estimations
 * supplied by outside callers. setExecutedTal has to run before setTALExecutedEntry, which walks
 * every TAL line and technical action and turns each step into a TaskXML. The lookup methods then
 * search those tasks by diagnostic address, category or type, or go back to the TAL lines, and
 * toCsv renders a semicolon separated summary. compareTo orders instances by their start
 * timestamp, and the two static sort flags are shared by every instance.
 */
package com.torvatec.esys.domain.analyzer.log;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.analyzer.entry.CpuTick;
import com.torvatec.esys.domain.analyzer.entry.PSdZGlobalExecutionEstimation;
import com.torvatec.esys.domain.analyzer.entry.SimpleInterval;
import com.torvatec.esys.domain.analyzer.entry.TALExecutedEntry;
import com.torvatec.esys.domain.analyzer.factory.TALExecutedIntervalCollector;
import com.torvatec.esys.domain.analyzer.util.Const;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.tal.BLFlash;
import com.torvatec.psdz.api.data.tal.CDDeploy;
import com.torvatec.psdz.api.data.tal.EcuActivate;
import com.torvatec.psdz.api.data.tal.EcuPoll;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.FSCBackup;
import com.torvatec.psdz.api.data.tal.FSCDeploy;
import com.torvatec.psdz.api.data.tal.GatewayTableDeploy;
import com.torvatec.psdz.api.data.tal.HDDUpdate;
import com.torvatec.psdz.api.data.tal.HWDeinstall;
import com.torvatec.psdz.api.data.tal.HWInstall;
import com.torvatec.psdz.api.data.tal.IBADeploy;
import com.torvatec.psdz.api.data.tal.IDBackup;
import com.torvatec.psdz.api.data.tal.IDRestore;
import com.torvatec.psdz.api.data.tal.Postprocessor;
import com.torvatec.psdz.api.data.tal.Preprocessor;
import com.torvatec.psdz.api.data.tal.SFADeploy;
import com.torvatec.psdz.api.data.tal.SWDeploy;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.api.data.tal.talstatus.Authentication;
import com.torvatec.psdz.api.data.tal.talstatus.Finalization;
import com.torvatec.psdz.api.data.tal.talstatus.Preparation;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Tasks of an executed TAL together with related log data.
 */
public class TALExecutedXML implements Comparable<TALExecutedXML> {
    /**
     * Marker cut out of pre- and postprocessor names; it is seven characters long, which is why
     * setPreprocessorTA and setPostprocessorTA skip indexOf plus 7 to reach the text after it.
     */
    private static final String ECU_ID = " ECUId:";
    /**
     * SimpleDateFormat HH:mm:ss.
     */
    private final SimpleDateFormat dateFormatHHMMSS = new SimpleDateFormat("HH:mm:ss");

    /**
     * SimpleDateFormat HH:mm.
     */
    private final SimpleDateFormat dateFormatHHMM1 = new SimpleDateFormat("HH:mm");

    /**
     * SimpleDateFormat HHmm.
     */
    private final SimpleDateFormat dateFormatHHMM2 = new SimpleDateFormat("HHmm");

    /**
     * SimpleDateFormat d. MMMMM.
     */
    private final SimpleDateFormat dateFormatMMMMM = new SimpleDateFormat("d. MMMMM");

    /**
     * Vehicle.
     */
    private String vehicle;

    /**
     * Project.
     */
    private String project;

    /**
     * Vehicle Information.
     */
    private String vehicleInfo;

    /**
     * PSdZ Version.
     */
    private String psdzVersion;

    /**
     * par value of cdDeploy.
     */
    private int parCDD;

    /**
     * par value of swDeploy.
     */
    private int parSWD;

    /**
     * par value of blFlash.
     */
    private int parBLF;

    /**
     * par value of fscDeploy.
     */
    private int parFSC;

    /**
     * Vehicle communication.
     */
    private String comm;

    /**
     * Host.
     */
    private String host;

    /**
     * VIN.
     */
    private String vin;

    /**
     * Related log file.
     */
    private final File file;

    /**
     * Tasks of the TAL execution.
     */
    private Set<TaskXML> tasks = new HashSet<TaskXML>();

    /**
     * The executed TAL.
     */
    private TAL executedTal;

    /**
     * Task dependencies as XML by date.
     */
    private final Map<Date, String> mTaskDependencyMap = new HashMap<Date, String>();

    /**
     * Related Java threads.
     */
    private Set<String> threads = new HashSet<String>();

    /**
     * Start timestamp.
     */
    private long start;

    /**
     * End timestamp.
     */
    private long end;

    /**
     * Related CPU ticks.
     */
    private final List<CpuTick> ticks = new ArrayList<CpuTick>();

    /**
     * Related UseCase calls.
     */
    private final List<SimpleInterval> usecaseCalls = new ArrayList<SimpleInterval>();

    /**
     * Related global execution estimations.
     */
    private final List<PSdZGlobalExecutionEstimation> mEstimations = new ArrayList<PSdZGlobalExecutionEstimation>();

    /**
     * Related cascade errors.
     */
    private final List<String> cascadeErrors = new ArrayList<String>();

    /**
     * Related functional errors.
     */
    private final List<String> funkErrors = new ArrayList<String>();

    /**
     * true, if the included TAL Entries are sorted by VIN.
     */
    private static boolean sortedByVin = false;

    /**
     * true, if the included TAL Entries are sorted by Diag Bus.
     */
    private static boolean sortedByBus = false;

    /**
     * Ctor.
     *
     * @param xmlFile
     *            Log File
     */
    public TALExecutedXML(final File xmlFile) {
        // A null file is rejected with IllegalArgumentException; every other field starts empty,
        // zero or null and is filled later through the setters and setTALExecutedEntry.
        if (xmlFile == null) {
            throw new IllegalArgumentException("Given File not valid");
        }
        this.file = xmlFile;
    }

    /**
     * @return Whether included TALExecutedEntries are sorted by VIN
     */
    public static boolean isSortedByVin() {
        // The flag is static, so it reports whether any instance has run setTALExecutedEntry on a
        // TAL with an execution context; this class only ever passes true to the setter.
        return sortedByVin;
    }

    /**
     * @return Whether included TALExecutedEntries are sorted by Diag bus
     */
    public static boolean isSortedByBus() {
        // Also static and shared: it turns true once any processed TAL line of any instance has a
        // non-null diagnostic bus, and this class only ever passes true.
        return sortedByBus;
    }

    /**
     * @param sortedByVin
     *            Whether included TALExecutedEntries are sorted by VIN
     */
    protected static void setSortedByVin(final boolean sortedByVin) {
        // Writes the shared static field, so the value changes for every instance at once.
        TALExecutedXML.sortedByVin = sortedByVin;
    }

    /**
     * @param sortedByBus
     *            Whether included TALExecutedEntries are sorted by Diag bus
     */
    protected static void setSortedByBus(final boolean sortedByBus) {
        TALExecutedXML.sortedByBus = sortedByBus;
    }

    /**
     * @param pTal
     *            the executed TAL
     */
    public void setExecutedTal(final TAL pTal) {
        // Must be called before setTALExecutedEntry and getEndTALExecuted, which use the TAL
        // without a null check; toCsv and the TAL line lookups return a fallback instead when it
        // is null.
        this.executedTal = pTal;
    }

    /**
     * @return the file
     */
    public File getFile() {
        return file;
    }

    /**
     * @return The executed TAL
     */
    public TAL getExecutedTal() {
        return executedTal;
    }

    /**
     * @return Set of related tasks
     */
    public Collection<TaskXML> getTaskLogs() {
        // Returns the backing set itself, not a copy, so changes made by the caller change this
        // object's tasks; it is a HashSet, so iteration order is unspecified.
        return tasks;
    }

    /**
     * @param pThread
     *            the thread name
     * @return related TaskLog.
     */
    public TaskXML getTaskLogByThread(final String pThread) {
        // Linear scan returning the first task whose thread name equals the argument, in the set's
        // unspecified order; null when no task matches.
        for (final TaskXML task : tasks) {
            if (task.getThread().equals(pThread)) {
                return task;
            }
        }
        return null;
    }

    /**
     * @return all tasks which are referencing a coding category
     */
    public Collection<TaskXML> getCodingTaskLogs() {
        // Filters into a fresh HashSet, so the result can be changed without touching the stored
        // tasks; it is empty when no task reports being a coding task.
        final Set<TaskXML> taskLogs = new HashSet<TaskXML>();
        for (final TaskXML log : tasks) {
            if (log.isCodingTask()) {
                taskLogs.add(log);
            }
        }
        return taskLogs;
    }

    /**
     * @return all tasks which are referencing a TA
     */
    public Collection<TaskXML> getTATasks() {
        // Same filtering as getCodingTaskLogs but keeps the tasks that report isTATask; getNoTasks
        // counts the same tasks without building a set.
        final Set<TaskXML> taskLogs = new HashSet<TaskXML>();
        for (final TaskXML log : tasks) {
            if (log.isTATask()) {
                taskLogs.add(log);
            }
        }
        return taskLogs;
    }

    /**
     * @return the start
     */
    public long getStart() {
        return start;
    }

    /**
     * @return the end
     */
    public long getEnd() {
        return end;
    }

    /**
     * @return the end time of the executed TAL
     */
    public Date getEndTALExecuted() {
        // Dereferences the TAL directly, so it throws a NullPointerException when setExecutedTal
        // has not been called with a TAL.
        return executedTal.getEndTime();
    }

    /**
     * @param task
     *            the task to add
     */
    private void addTask(final TaskXML task) {
        // Every task creator in this class goes through here; since the target is a HashSet, a
        // task equal to one already stored by TaskXML's equals is not added again.
        tasks.add(task);
    }

    /**
     * @param tasks
     *            the tasks to set
     */
    public void setTasks(final Set<TaskXML> tasks) {
        // Copies the given set, so later changes to the caller's set do not reach this object; a
        // null argument fails in the HashSet copy constructor.
        this.tasks = new HashSet<TaskXML>(tasks);
    }

    /**
     * @return the threads
     */
    public Set<String> getThreads() {
        return threads;
    }

    /**
     * @param threads
     *            the threads to set
     */
    public void setThreads(final Set<String> threads) {
        // Copies like setTasks, so the caller keeps ownership of the set it passed in.
        this.threads = new HashSet<String>(threads);
    }

    /**
     * @param thread
     *            the thread to add
     */
    public void addThread(final String thread) {
        // The set drops a thread name that is already present.
        threads.add(thread);
    }

    /**
     * @return the vehicle
     */
    public String getVehicle() {
        return vehicle;
    }

    /**
     * @param vehicle
     *            the vehicle to set
     */
    public void setVehicle(final String vehicle) {
        this.vehicle = vehicle;
    }

    /**
     * @return the version
     */
    public String getPsdzVersion() {
        return psdzVersion;
    }

    /**
     * @return the parCDD
     */
    public int getParCDD() {
        return parCDD;
    }

    /**
     * @param parCDD
     *            the parCDD to set
     */
    public void setParCDD(final int parCDD) {
        this.parCDD = parCDD;
    }

    /**
     * @return the parSWD
     */
    public int getParSWD() {
        return parSWD;
    }

    /**
     * @param parSWD
     *            the parSWD to set
     */
    public void setParSWD(final int parSWD) {
        this.parSWD = parSWD;
    }

    /**
     * @return the parBLF
     */
    public int getParBLF() {
        return parBLF;
    }

    /**
     * @param parBLF
     *            the parBLF to set
     */
    public void setParBLF(final int parBLF) {
        this.parBLF = parBLF;
    }

    /**
     * @return the parFSC
     */
    public int getParFSC() {
        return parFSC;
    }

    /**
     * @param parFSC
     *            the parFSC to set
     */
    public void setParFSC(final int parFSC) {
        this.parFSC = parFSC;
    }

    /**
     * @return the comm
     */
    public String getComm() {
        return comm;
    }

    /**
     * @param comm
     *            the comm to set
     */
    public void setComm(final String comm) {
        this.comm = comm;
    }

    /**
     * @return the host
     */
    public String getHost() {
        return host;
    }

    /**
     * @param host
     *            the host to set
     */
    public void setHost(final String host) {
        this.host = host;
    }

    /**
     * @return the project
     */
    public String getProject() {
        return project;
    }

    /**
     * @param project
     *            the project to set
     */
    public void setProject(final String project) {
        this.project = project;
    }

    /**
     * @return the vehicleInfo
     */
    public String getVehicleInfo() {
        return vehicleInfo;
    }

    /**
     * @param vehicleInfo
     *            the vehicleInfo to set
     */
    public void setVehicleInfo(final String vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }

    /**
     * @return number of TA tasks
     */
    public int getNoTasks() {
        // Counts the TA tasks one by one; the result matches the size of getTATasks().
        int no = 0;
        for (final TaskXML log : tasks) {
            if (log.isTATask()) {
                no += 1;
            }
        }
        return no;
    }

    /**
     * @return number of NIO finished tasks
     */
    public int getNoNIOTasks() {
        // A TA task counts here when its wasSuccessful text is anything other than "Finished" or
        // "FinishedWithWarnings", null included; TA tasks reporting Finished, Error and null give
        // a count of 2.
        int no = 0;
        for (final TaskXML log : tasks) {
            if (log.isTATask() && (!"Finished".equals(log.wasSuccessful())
                    && !"FinishedWithWarnings".equals(log.wasSuccessful()))) {
                no += 1;
            }
        }
        return no;
    }

    /**
     * @return The duration
     */
    public long getDuration() {
        // Difference of the two externally set timestamps, which toCsv treats as milliseconds; it
        // is 0 when neither setter was called and negative if end was set below start.
        return getEnd() - getStart();
    }

    /**
     * @return The start date as String (HHmm)
     */
    public String getStartFormatHHMM2() {
        // SimpleDateFormat.format accepts the long as a Number of milliseconds since the epoch and
        // renders it in the default time zone; the formatter is not thread-safe and is shared by
        // all calls on this instance.
        return dateFormatHHMM2.format(getStart());
    }

    /**
     * @return The start date as String (HH:mm)
     */
    public String getStartFormatHHMM1() {
        // Same start time as getStartFormatHHMM2 but with a colon, so 09:05 here against 0905
        // there.
        return dateFormatHHMM1.format(getStart());
    }

    /**
     * @return The end date as String (HH:mm)
     */
    public String getEndFormatHHMM1() {
        return dateFormatHHMM1.format(getEnd());
    }

    /**
     * @return The end date as String (HHmm)
     */
    public String getEndFormatHHMM2() {
        // End time without a colon, the counterpart of getEndFormatHHMM1.
        return dateFormatHHMM2.format(getEnd());
    }

    /**
     * @return The end date as String (d. MMMMM)
     */
    public String getDateFormatMMMMM() {
        // Uses the end timestamp, not the start, and prints the day and the full month name in the
        // default locale.
        return dateFormatMMMMM.format(getEnd());
    }

    /**
     * @return the object as CSV
     */
    public String toCsv() {
        // Without a TAL there are no lines to report, so a fixed marker text replaces the whole
        // summary including the header rows.
        if (executedTal == null) {
            return "no TAL set";
        }

        final List<String> summaryLines = new ArrayList<String>();
        final List<TALLine> lines = executedTal.getTALLines();
        // One row per TAL line in the form category;bus;base variant;0x plus hex
        // address;status;duration; and a line separator. Bus and duration come from the first
        // stored task with the same address and category, and stay empty between their separators
        // when no such task exists.
        for (final TALLine line : lines) {
            final DiagAddress da = line.getECUIdentifier().getDiagAddress();
            final TACategories category = line.getTACategories();
            final TaskXML log = getTaskLog(da.getOffsetAsInt(), category);
            final StringBuilder buffer = new StringBuilder();
            buffer.append(line.getTACategories()).append(';');
            if (log != null) {
                buffer.append(log.getBus());
            }
            buffer.append(";");
            buffer.append(line.getECUIdentifier().getBaseVariant()).append(';');
            buffer.append("0x").append(da.getOffsetAsHex()).append(';');
            buffer.append(line.getStatus()).append(';');

            if (log != null) {
                buffer.append(log.getDuration());
            }
            buffer.append(";");

            buffer.append(Const.LINE_SEP);
            summaryLines.add(buffer.toString());
        }
        // Sorting the finished row strings orders them lexicographically, so rows group by
        // category text first and then by bus; TAL line order is not kept.
        Collections.sort(summaryLines);

        final StringBuilder summary = new StringBuilder();
        // Header rows: start and end as HH:mm:ss, then the duration in whole seconds by integer
        // division, so 125999 ms prints 125.
        summary.append("start; ").append(dateFormatHHMMSS.format(getStart())).append(" ").append(Const.LINE_SEP);
        summary.append("end; ").append(dateFormatHHMMSS.format(getEnd())).append(" ").append(Const.LINE_SEP);
        summary.append("duration (s);").append(getDuration() / 1000).append(Const.LINE_SEP);

        summary.append("version;").append(getPsdzVersion()).append(Const.LINE_SEP);
        summary.append("host;").append(getHost()).append(Const.LINE_SEP);
        // The row labelled vin takes getVehicle(), not the vin field read from the execution
        // context.
        summary.append("vin;").append(getVehicle()).append(Const.LINE_SEP);
        summary.append("project;").append(getProject()).append(Const.LINE_SEP);
        summary.append("vehicleinfo;").append(getVehicleInfo()).append(Const.LINE_SEP);
        summary.append("communication;").append(getComm()).append(Const.LINE_SEP);
        summary.append("par cdDeploy;").append(getParCDD()).append(Const.LINE_SEP);
        summary.append("par swDeploy;").append(getParSWD()).append(Const.LINE_SEP);

        summary.append("par blFlash;").append(getParBLF()).append(Const.LINE_SEP);

        summary.append("par fscDeploy;").append(getParFSC()).append(Const.LINE_SEP);

        for (final String line : summaryLines) {
            summary.append(line);
        }

        return summary.toString();
    }

    /**
     * @throws EsysException
     *             if the category of a TAL line is not defined
     */
    public void setTALExecutedEntry() throws EsysException {
        // Add TALExecuted xml log info to TAL Taks

        if (executedTal.getExecutionContext() != null) {
            // The VIN is stored before the line loop because every task created below copies this
            // field; with no execution context the field keeps its earlier value, null for a fresh
            // instance.
            final String vinForConnection = executedTal.getExecutionContext().getVinForConnection();
            vin = vinForConnection;
            setSortedByVin(true);
        }

        // Running this method again builds new TaskXML objects for the same lines and adds them to
        // the existing set.
        final List<TALLine> lines = executedTal.getTALLines();

        // Per line the order is main line task, preparation, authentication, one task per TA,
        // preprocessors, postprocessors, finalization; the HashSet does not keep this order. If
        // getCategory throws for a line, the tasks already added for earlier lines stay in place.
        for (final TALLine line : lines) {

            // Any single line with a bus turns the shared static flag on for every instance.
            if (line.getDiagBus() != null) {
                setSortedByBus(true);
            }

            // createTaskXml calls getCategory first, so a line without any category block stops
            // the whole method here with EsysException.
            final TaskXML taskXML = createTaskXml(line);
            addTask(taskXML);

            // Set Preparation taks
            setTALPreparation(line);
            // Set Authentication taks
            setTALAuthentication(line);
            // Set SW Taks
            setTalSw(line);
            // Set Preprocessor taks
            setTALPreprocessor(line);
            // Set Postprocessor taks
            setTALPostprocessor(line);
            // Set Finalization taks
            setTALFinalization(line);

        }

        // Set TALTechnical Execution Actions Global /
        // DeployTAL_TAPostprocessors TAL_PreprocessorsList
        final List<TechnicalTALExecutionAction> technicalActions = executedTal.getTechnicalActions();
        // Technical actions are handled after all lines; each action yields at most one task of
        // its own, and its pre- and postprocessors are handled even when that task is dropped.
        for (final TechnicalTALExecutionAction technicalTALExecutionAction : technicalActions) {
            // Set Tech/taks
            setGetTechActions(technicalTALExecutionAction);

            final List<Preprocessor> technicalActionsPreproccesorsList = technicalTALExecutionAction.getPreprocessors();

            // The action's own ID reference becomes the prefix of every pre- and postprocessor
            // type built below.
            final String idReference = technicalTALExecutionAction.getIDReference();

            for (final Preprocessor technicalActionsPreproccesors : technicalActionsPreproccesorsList) {
                setGetPreproccessors(technicalActionsPreproccesors, idReference);
            }

            final List<Postprocessor> technicalActionsPostproccesorsList = technicalTALExecutionAction
                .getPostprocessors();
            for (final Postprocessor technicalActionsPostproccesor : technicalActionsPostproccesorsList) {
                setGetPostproccessors(technicalActionsPostproccesor, idReference);
            }

        }
    }

    /**
     * Create a new TAL execution entity.
     *
     * @param line
     *            TALLine
     * @return the newly created TAL execution entity
     * @throws EsysException
     *             If an exception occurs
     */
    private TaskXML createTaskXml(final TALLine line) throws EsysException {
        // Create TAL execution entity
        final TaskXML taskXML = new TaskXML();

        // The task takes VIN, bus, status text and address from the line, and its type and TAL
        // type from the category chosen by getCategory, which throws EsysException when the line
        // has none.
        taskXML.setVin(vin);
        taskXML.setBus(line.getDiagBus());
        taskXML.setSuccess(line.getStatus().toString());
        setTaskType(taskXML, line, getCategory(line));
        final String ecu = line.getECUIdentifier().getBaseVariant();
        taskXML.setEcu(ecu);
        final DiagAddress da = line.getECUIdentifier().getDiagAddress();
        taskXML.setDa(da.getOffsetAsInt());

        // A missing start or end time leaves the task's start or end at whatever TaskXML begins
        // with.
        final Date startTime = line.getStartTime();
        if (startTime != null) {
            taskXML.setStart(startTime.getTime());
        }
        final Date endTime = line.getEndTime();
        if (endTime != null) {
            taskXML.setEnd(endTime.getTime());
        }

        // The name and the start and end timestamps are written through static methods of
        // TALExecutedEntry, so they are held by the class rather than by this entry instance.
        final TALExecutedEntry entry = new TALExecutedEntry();
        entry.setEcu(ecu);
        TALExecutedEntry.setname(taskXML.getName());

        if (startTime != null) {
            TALExecutedEntry.setStartTimestamp(startTime.getTime());
        }
        if (endTime != null) {
            TALExecutedEntry.setEndTimestamp(endTime.getTime());
        }

        // A new collector runs over the stored start, end and name, and the intervals it returns
        // are added to the task through addComTimes.
        final TALExecutedIntervalCollector comCollector = new TALExecutedIntervalCollector();
        comCollector.process(TALExecutedEntry.getStartTimestamp(), entry.getEndTimestamp(), entry.getName());
        taskXML.addComTimes(comCollector.getIntervals());

        entry.addTask(entry);
        // The line ID lets the task be tied back to its TAL line; the TA, preparation,
        // authentication and finalization tasks store it the same way.
        taskXML.setTAL_Id(line.getID());
        return taskXML;
    }

    private void setTaskType(final TaskXML taskXML, final TALLine line, final TalLineCategory talLineCategory) {
        switch (talLineCategory) {
            case IDBACKUP:
                taskXML.setType("tl_" + line.getID() + ": " + "IDBackup_TalLine");
                taskXML.setTALType("IDBackup");
                break;
            case IDRESTORE:
                taskXML.setType("tl_" + line.getID() + ": " + "IDRestore_TalLine");
                taskXML.setTALType("IDRestore");
                break;
            case HWINSTALL:
                taskXML.setType("tl_" + line.getID() + ": " + "HWInstall_TalLine");
                taskXML.setTALType("HWInstall");
                break;
            case HWDEINSTALL:
                taskXML.setType("tl_" + line.getID() + ": " + "HWDeinstall_TalLine");
                taskXML.setTALType("HWDeinstall");
                break;
            case BLFLASH:
                taskXML.setType("tl_" + line.getID() + ": " + "BLFlash_TalLine");
                taskXML.setTALType("BLFlash");
                break;
            case IBADEPLOY:
                taskXML.setType("tl_" + line.getID() + ": " + "IBADeploy_TalLine");
                taskXML.setTALType("IBADeploy");
                break;
            case HDDUPDATE:
                taskXML.setType("tl_" + line.getID() + ": " + "HDDUpdate_TalLine");
                taskXML.setTALType("HDDUpdate");
                break;
            case SWDEPLOY:
                taskXML.setType("tl_" + line.getID() + ": " + "SWDeploy_TalLine");
                taskXML.setTALType("SWDeploy");
                break;
            case GETEWAYTABLEDEPLOY:
                taskXML.setType("tl_" + line.getID() + ": " + "GatewayTableDeploy_TalLine");
                taskXML.setTALType("GatewayTableDeploy");
                break;
            case CDDEPLOY:
                taskXML.setType("tl_" + line.getID() + ": " + "CDDeploy_TalLine");
                taskXML.setTALType("CDDeploy");
                break;
            case FSCBACKUP:
                taskXML.setType("tl_" + line.getID() + ": " + "FSCBackup_TalLine");
                taskXML.setTALType("FSCBackup");
                break;
            case FSCDEPLOY:
                taskXML.setType("tl_" + line.getID() + ": " + "FSCDeploy_TalLine");
                taskXML.setTALType("FSCDeploy");
                break;
            case ECUACTIVATE:
                taskXML.setType("tl_" + line.getID() + ": " + "EcuActivate_TalLine");
                taskXML.setTALType("EcuActivate");
                break;
            case ECUPOLL:
                taskXML.setType("tl_" + line.getID() + ": " + "EcuPoll_TalLine");
                taskXML.setTALType("EcuPoll");
                break;
            case SFADEPLOY:
                taskXML.setType("tl_" + line.getID() + ": " + "SFADeploy_TalLine");
                taskXML.setTALType("SFADeploy");
                break;
            default:
                taskXML.setType("tl_" + line.getID());
                taskXML.setTALType("");
                break;

        }
    }

    /**
     * Always builds a task but adds it only when the line has a preparation whose ID reference
     * contains "prep"; otherwise the task is dropped. The type is "tl_<line ID>: Preparation", ECU
     * and address come from the line, and status and times from the preparation entry.
     */
    private void setTALPreparation(final TALLine line) {
        // Create TAL execution entity
        final TaskXML taskXML = new TaskXML();

        taskXML.setVin(vin);
        taskXML.setBus(line.getDiagBus());
        taskXML.setType("tl_" + line.getID() + ": " + "Preparation");
        final Preparation linePreparation = line.getPreparation();
        if (linePreparation != null) {
            final String idReference = linePreparation.getIDReference();
            if (idReference.contains("prep")) {
                final ExecutionStatus preparationStatus = linePreparation.getStatus();
                final String ecu = line.getECUIdentifier().getBaseVariant();
                taskXML.setEcu(ecu);
                final DiagAddress da = line.getECUIdentifier().getDiagAddress();
                taskXML.setDa(da.getOffsetAsInt());
                taskXML.setSuccess(preparationStatus.toString());

                final Date startTime = linePreparation.getStartTime();
                if (startTime != null) {
                    taskXML.setStart(startTime.getTime());
                }
                final Date endTime = linePreparation.getEndTime();
                if (endTime != null) {
                    taskXML.setEnd(endTime.getTime());
                }

                taskXML.setTAL_Id(line.getID());

                // Add TAL execution entry
                addTask(taskXML);
            }
        }
    }

    /**
     * Same pattern as setTALPreparation for the line's authentication step, kept only when its ID
     * reference contains "auth", with the type "tl_<line ID>: Authentication".
     */
    private void setTALAuthentication(final TALLine line) {
        // Create TAL execution entity
        final TaskXML taskXML = new TaskXML();

        taskXML.setVin(vin);
        taskXML.setBus(line.getDiagBus());
        taskXML.setType("tl_" + line.getID() + ": " + "Authentication");
        final Authentication lineAuthentication = line.getAuthentication();
        if (lineAuthentication != null) {
            final String idReference = lineAuthentication.getIDReference();
            if (idReference.contains("auth")) {
                final ExecutionStatus authenticationStatus = lineAuthentication.getStatus();
                final String ecu = line.getECUIdentifier().getBaseVariant();
                taskXML.setEcu(ecu);
                final DiagAddress da = line.getECUIdentifier().getDiagAddress();
                taskXML.setDa(da.getOffsetAsInt());
                taskXML.setSuccess(authenticationStatus.toString());

                final Date startTime = lineAuthentication.getStartTime();
                if (startTime != null) {
                    taskXML.setStart(startTime.getTime());
                }
                final Date endTime = lineAuthentication.getEndTime();
                if (endTime != null) {
                    taskXML.setEnd(endTime.getTime());
                }

                taskXML.setTAL_Id(line.getID());

                // Add TAL execution entry
                addTask(taskXML);
            }
        }
    }

    /**
     * Adds one task for the whole category block of a line plus one task per TA through
     * setTalSwTa; getCategory runs again here and throws for a line without a category.
     */
    private void setTalSw(final TALLine line) throws EsysException {
        final TaskXML taskXML = new TaskXML();

        taskXML.setVin(vin);
        taskXML.setBus(line.getDiagBus());
        final int lineID = line.getID();

        final TalLineCategory category = getCategory(line);
        final ExecutionStatus sweStatus = line.getStatus();
        final String ecu = line.getECUIdentifier().getBaseVariant();
        taskXML.setEcu(ecu);

        final DiagAddress da = line.getECUIdentifier().getDiagAddress();
        taskXML.setDa(da.getOffsetAsInt());
        taskXML.setSuccess(sweStatus.toString());

        // Each case fetches the block of the chosen category and walks its TAs; the TAL type is
        // set inside the loop, so a block chosen for its ID but with an empty TA list leaves the
        // line task without a TAL type, though the task is still added.
        switch (category) {

            case IDBACKUP:
                final IDBackup lineIDBackup = line.getIDBackup();
                final List<TA> talineIDBackup = lineIDBackup.getTAs();
                for (final TA ta : talineIDBackup) {
                    setTalSwTa(ta, ecu, da.getOffsetAsInt(), lineID);
                    taskXML.setTALType("IDBackup");
                }
                break;

            case IDRESTORE:
                final IDRestore lineIDRestoreTA = line.getIDRestore();
                final List<TA> taIDRestoreTA = lineIDRestoreTA.getTAs();
                for (final TA ta : taIDRestoreTA) {
                    setTalSwTa(ta, ecu, da.getOffsetAsInt(), lineID);
                    taskXML.setTALType("IDRestore");
                }
                break;

            case HWINSTALL:
                final HWInstall lineHWInstallTA = line.getHWInstall();
                final List<TA> taHWInstallTA = lineHWInstallTA.getTAs();
                for (final TA ta : taHWInstallTA) {
                    setTalSwTa(ta, ecu, da.getOffsetAsInt(), lineID);
                    taskXML.setTALType("HWInstall");
                }
                break;

            case HWDEINSTALL:
                final HWDeinstall lineHWDeinstallTA = line.getHWDeinstall();
                final List<TA> talineHWDeinstallTA = lineHWDeinstallTA.getTAs();
                for (final TA ta : talineHWDeinstallTA) {
                    setTalSwTa(ta, ecu, da.getOffsetAsInt(), lineID);
                    taskXML.setTALType("HWDeinstall");
                }
                break;

            case BLFLASH:
                final BLFlash lineBLFlashTA = line.getBLFlash();
                final List<TA> taBLFlashTA = lineBLFlashTA.getTAs();
                for (final TA ta : taBLFlashTA) {
                    setTalSwTa(ta, ecu, da.getOffsetAsInt(), lineID);
                    taskXML.setTALType("BLFlash");
                }
                break;

            case IBADEPLOY:
                final IBADeploy lineIBADeployTA = line.getIBADeploy();
                final List<TA> taIBADeployTA = lineIBADeployTA.getTAs();
                for (final TA ta : taIBADeployTA) {
                    setTalSwTa(ta, ecu, da.getOffsetAsInt(), lineID);
                    taskXML.setTALType("IBADeploy");
                }
                break;

            case HDDUPDATE:
                final HDDUpdate lineHDDUpdateTA = line.getHDDUpdate();
                final List<TA> taHDDUpdateTA = lineHDDUpdateTA.getTAs();
                for (final TA ta : taHDDUpdateTA) {
                    setTalSwTa(ta, ecu, da.getOffsetAsInt(), lineID);
                    taskXML.setTALType("HDDUpdate");
                }
                break;

            case SWDEPLOY:
                final SWDeploy lineSWDeployTA = line.getSWDeploy();
                final List<TA> taSWDeployTA = lineSWDeployTA.getTAs();
                for (final TA ta : taSWDeployTA) {
                    setTalSwTa(ta, ecu, da.getOffsetAsInt(), lineID);
                    taskXML.setTALType("SWDeploy");
                }
                break;

            case GETEWAYTABLEDEPLOY:
                final GatewayTableDeploy lineGatewayTableDeployTA = line.getGatewayTableDeploy();
                final List<TA> taGatewayTableDeployTA = lineGatewayTableDeployTA.getTAs();
                for (final TA ta : taGatewayTableDeployTA) {
                    setTalSwTa(ta, ecu, da.getOffsetAsInt(), lineID);
                    taskXML.setTALType("GatewayTableDeploy");
                }
                break;

            case CDDEPLOY:
                final CDDeploy lineCDDeployTA = line.getCDDeploy();
                final List<TA> taCDDeployTA = lineCDDeployTA.getTAs();
                for (final TA ta : taCDDeployTA) {
                    setTalSwTa(ta, ecu, da.getOffsetAsInt(), lineID);
                    taskXML.setTALType("CDDeploy");
                }
                break;

            case FSCBACKUP:
                final FSCBackup lineFSCBackupTA = line.getFSCBackup();
                final List<TA> taFSCBackupTA = lineFSCBackupTA.getTAs();
                for (final TA ta : taFSCBackupTA) {
                    setTalSwTa(ta, ecu, da.getOffsetAsInt(), lineID);
                    taskXML.setTALType("FSCBackup");
                }
                break;

            case FSCDEPLOY:
                final FSCDeploy lineFSCDeployTA = line.getFSCDeploy();
                final List<TA> taFSCDeployTA = lineFSCDeployTA.getTAs();
                for (final TA ta : taFSCDeployTA) {
                    setTalSwTa(ta, ecu, da.getOffsetAsInt(), lineID);
                    taskXML.setTALType("FSCDeploy");
                }
                break;

            case ECUACTIVATE:
                final EcuActivate lineEcuActivate = line.getEcuActivate();
                final List<TA> ecuActivateTA = lineEcuActivate.getTAs();
                for (final TA ta : ecuActivateTA) {
                    setTalSwTa(ta, ecu, da.getOffsetAsInt(), lineID);
                    taskXML.setTALType("EcuActivate");
                }
                break;

            case ECUPOLL:
                final EcuPoll lineEcuPollTA = line.getEcuPoll();
                final List<TA> taEcuPollTA = lineEcuPollTA.getTAs();
                for (final TA ta : taEcuPollTA) {
                    setTalSwTa(ta, ecu, da.getOffsetAsInt(), lineID);
                    taskXML.setTALType("EcuPoll");
                }
                break;

            case SFADEPLOY:
                final SFADeploy lineSfaDeployTA = line.getSFADeploy();
                final List<TA> taSfaDeployTA = lineSfaDeployTA.getTAs();
                for (final TA ta : taSfaDeployTA) {
                    setTalSwTa(ta, ecu, da.getOffsetAsInt(), lineID);
                    taskXML.setTALType("SFADeploy");
                }
                break;

            default:
                // No category value lacks a case, so this early return, which adds no task, is not
                // reached by values getCategory returns.
                return;
        }

        // This task carries VIN, bus, ECU, address, line status and TAL type but no type string
        // and no start or end time.
        taskXML.setTAL_Id(line.getID());
        // Add TAL execution entry
        addTask(taskXML);
    }

    /**
     * One task per TA of a line. The bus is found again by scanning the TAL lines for the first
     * one with the same ID, so each TA costs a pass over all lines; with no matching line the bus
     * stays null.
     */
    private void setTalSwTa(final TA ta, final String ecu, final int da, final int lineID) {

        final TaskXML taskXML = new TaskXML();
        taskXML.setVin(vin);

        String bus = null;
        for (final TALLine talline : getExecutedTal().getTALLines()) {
            if (talline.getID() == lineID) {
                bus = talline.getDiagBus();
                break;
            }
        }
        taskXML.setBus(bus);

        taskXML.setEcu(ecu);
        taskXML.setDa(da);

        // The type uses the simple class name of the TA object at runtime after "tl_<line ID>: ",
        // so it depends on the concrete TA class the TAL holds.
        final String category = ta.getClass().getSimpleName();
        taskXML.setType("tl_" + lineID + ": " + category);

        final ExecutionStatus taStatus = ta.getStatus();
        taskXML.setSuccess(taStatus.toString());
        // The SGBMID is optional; without one the task's SWE name is left unset.
        if (ta.getSGBMID() != null) {
            taskXML.setSWEName(ta.getSGBMID().toString());
        }

        final Date startTime = ta.getStartTime();
        if (startTime != null) {
            taskXML.setStart(startTime.getTime());
        }
        final Date endTime = ta.getEndTime();
        if (endTime != null) {
            taskXML.setEnd(endTime.getTime());
        }

        // As in createTaskXml the timestamps go to TALExecutedEntry's static setters, but no
        // collector runs here, so TA tasks get no addComTimes intervals.
        final TALExecutedEntry entry = new TALExecutedEntry();
        entry.setEcu(ecu);
        TALExecutedEntry.setname(taskXML.getName());

        if (startTime != null) {
            TALExecutedEntry.setStartTimestamp(startTime.getTime());
        }
        if (endTime != null) {
            TALExecutedEntry.setEndTimestamp(endTime.getTime());
        }
        entry.addTask(entry);

        // tal_line_id
        taskXML.setTAL_Id(lineID);

        // Add TAL execution entry
        addTask(taskXML);
    }

    private void setTALPreprocessor(final TALLine line) {

        final List<Preprocessor> linePreprocessors = line.getPreprocessors();
        // Lines without preprocessors add nothing; otherwise one task for the line, with VIN, bus,
        // ECU, address and line ID but no type, status or times, is added along with one task per
        // preprocessor.
        if (linePreprocessors.isEmpty()) {
            return;
        }

        final TaskXML taskXML = new TaskXML();

        taskXML.setVin(vin);
        taskXML.setBus(line.getDiagBus());
        final String ecu = line.getECUIdentifier().getBaseVariant();
        taskXML.setEcu(ecu);
        final DiagAddress da = line.getECUIdentifier().getDiagAddress();
        taskXML.setDa(da.getOffsetAsInt());

        for (final Preprocessor preprocessor : linePreprocessors) {
            setPreprocessorTA(preprocessor, ecu, da.getOffsetAsInt(), line.getID());
        }

        taskXML.setTAL_Id(line.getID());

        // Add TAL execution entry
        addTask(taskXML);
    }

    /**
     * Each preprocessor task is typed "tl_", line ID, ":", the preprocessor's ID reference, ": "
     * and its name with the first " ECUId:" marker cut out; unlike the TA tasks no TAL id is set,
     * so the line ID lives only inside the type string.
     */
    private void setPreprocessorTA(final Preprocessor preprocessor, final String ecu, final int da, final int lineID) {
        final TaskXML taskXML = new TaskXML();

        taskXML.setVin(vin);

        // Same bus lookup as in setTalSwTa: first TAL line with the given ID, null when none
        // matches.
        String bus = null;
        for (final TALLine talline : getExecutedTal().getTALLines()) {
            if (talline.getID() == lineID) {
                bus = talline.getDiagBus();
                break;
            }
        }
        taskXML.setBus(bus);

        // Strip the " ECUId:" marker from the name
        String preprocessorStr = preprocessor.getName();
        if (preprocessor.getName().contains(ECU_ID)) {
            preprocessorStr = preprocessor.getName().substring(0, preprocessor.getName().indexOf(ECU_ID))
                + preprocessor.getName().substring(preprocessor.getName().indexOf(ECU_ID) + 7,
                    preprocessor.getName().length());
        }
        taskXML.setType(
            "tl_" + lineID + ":" + preprocessor.getIDReference() + ": " + preprocessorStr);

        taskXML.setEcu(ecu);
        taskXML.setDa(da);

        final ExecutionStatus preprocessorStatus = preprocessor.getStatus();
        taskXML.setSuccess(preprocessorStatus.toString());

        final Date startTime = preprocessor.getStartTime();
        if (startTime != null) {
            taskXML.setStart(startTime.getTime());
        }
        final Date endTime = preprocessor.getEndTime();
        if (endTime != null) {
            taskXML.setEnd(endTime.getTime());
        }

        final TALExecutedEntry entry = new TALExecutedEntry();
        entry.setEcu(ecu);
        TALExecutedEntry.setname(taskXML.getName());

        if (startTime != null) {
            TALExecutedEntry.setStartTimestamp(startTime.getTime());
        }
        if (endTime != null) {
            TALExecutedEntry.setEndTimestamp(endTime.getTime());
        }
        entry.addTask(entry);

        // Add TAL execution entry
        addTask(taskXML);
    }

    /**
     * Mirror of setTALPreprocessor for the line's postprocessors; the local list holds
     * postprocessors despite its name.
     */
    private void setTALPostprocessor(final TALLine line) {

        final List<Postprocessor> linePreprocessors = line.getPostprocessors();
        if (linePreprocessors.isEmpty()) {
            return;
        }

        final TaskXML taskXML = new TaskXML();

        taskXML.setVin(vin);
        taskXML.setBus(line.getDiagBus());
        final String ecu = line.getECUIdentifier().getBaseVariant();

        taskXML.setEcu(ecu);
        final DiagAddress da = line.getECUIdentifier().getDiagAddress();
        taskXML.setDa(da.getOffsetAsInt());

        for (final Postprocessor postprocessor : linePreprocessors) {
            setPostprocessorTA(postprocessor, ecu, da.getOffsetAsInt(), line.getID());
        }

        taskXML.setTAL_Id(line.getID());

        // Add TAL execution entry
        addTask(taskXML);
    }

    /**
     * Same build as setPreprocessorTA, using the postprocessor's ID reference, status and times;
     * again no TAL id is set.
     */
    private void setPostprocessorTA(final Postprocessor postprocessor, final String ecu, final int da, final int lineID) {

        final TaskXML taskXML = new TaskXML();

        taskXML.setVin(vin);

        String bus = null;
        for (final TALLine talline : getExecutedTal().getTALLines()) {
            if (talline.getID() == lineID) {
                bus = talline.getDiagBus();
                break;
            }
        }
        taskXML.setBus(bus);

        // Strip the " ECUId:" marker from the name
        String postprocessorStr = postprocessor.getName();
        // Same cut as for preprocessors: the seven marker characters go and the rest is joined on,
        // so "Check ECUId:B" becomes "CheckB".
        if (postprocessor.getName().contains(ECU_ID)) {
            postprocessorStr = postprocessor.getName().substring(0, postprocessor.getName().indexOf(ECU_ID))
                + postprocessor.getName().substring(postprocessor.getName().indexOf(ECU_ID) + 7,
                    postprocessor.getName().length());
        }

        taskXML.setType(
            "tl_" + lineID + ":" + postprocessor.getIDReference() + ": " + postprocessorStr);

        taskXML.setEcu(ecu);
        taskXML.setDa(da);

        final ExecutionStatus postprocessorStatus = postprocessor.getStatus();
        taskXML.setSuccess(postprocessorStatus.toString());

        final Date startTime = postprocessor.getStartTime();
        if (startTime != null) {
            taskXML.setStart(startTime.getTime());
        }
        final Date endTime = postprocessor.getEndTime();
        if (endTime != null) {
            taskXML.setEnd(endTime.getTime());
        }

        final TALExecutedEntry entry = new TALExecutedEntry();
        entry.setEcu(ecu);
        TALExecutedEntry.setname(taskXML.getName());

        if (startTime != null) {
            TALExecutedEntry.setStartTimestamp(startTime.getTime());
        }
        if (endTime != null) {
            TALExecutedEntry.setEndTimestamp(endTime.getTime());
        }
        entry.addTask(entry);

        // Add TAL execution entry
        addTask(taskXML);

    }

    /**
     * Finalization counterpart of setTALPreparation, kept only when the ID reference contains
     * "final"; the type is "tl_<line ID>: Finalization".
     */
    private void setTALFinalization(final TALLine line) {
        // Create TAL execution entity
        final TaskXML taskXML = new TaskXML();

        taskXML.setVin(vin);
        taskXML.setBus(line.getDiagBus());
        taskXML.setType("tl_" + line.getID() + ": " + "Finalization");
        final Finalization lineFinalization = line.getFinalization();
        if (lineFinalization != null) {
            final String idReference = lineFinalization.getIDReference();
            if (idReference.contains("final")) {
                final ExecutionStatus finalizationStatus = lineFinalization.getStatus();
                final String ecu = line.getECUIdentifier().getBaseVariant();
                taskXML.setEcu(ecu);
                final DiagAddress da = line.getECUIdentifier().getDiagAddress();
                taskXML.setDa(da.getOffsetAsInt());
                taskXML.setSuccess(finalizationStatus.toString());

                final Date startTime = lineFinalization.getStartTime();
                if (startTime != null) {
                    taskXML.setStart(startTime.getTime());
                }
                final Date endTime = lineFinalization.getEndTime();
                if (endTime != null) {
                    taskXML.setEnd(endTime.getTime());
                }

                taskXML.setTAL_Id(line.getID());

                // Add TAL execution entry
                addTask(taskXML);
            }
        }
    }

    /**
     * Tasks for TAL wide technical actions carry no VIN, bus, ECU or address, only a type "<ID
     * reference>:<name>", the status and the times; an action with an empty name is dropped.
     */
    private void setGetTechActions(final TechnicalTALExecutionAction technicalTALExecutionAction) {

        // Create TAL execution entity
        final TaskXML taskXML = new TaskXML();

        final String idReference = technicalTALExecutionAction.getIDReference();
        final String name = technicalTALExecutionAction.getName();
        taskXML.setType(idReference + ":" + name);
        if (!technicalTALExecutionAction.getName().isEmpty()) {
            final ExecutionStatus technicalTALExecutionActionStatus = technicalTALExecutionAction.getStatus();
            taskXML.setSuccess(technicalTALExecutionActionStatus.toString());

            final Date startTime = technicalTALExecutionAction.getStartTime();
            if (startTime != null) {
                taskXML.setStart(startTime.getTime());
            }
            final Date endTime = technicalTALExecutionAction.getEndTime();
            if (endTime != null) {
                taskXML.setEnd(endTime.getTime());
            }

            // Add TAL execution entry
            addTask(taskXML);
        }
    }

    /**
     * Preprocessors of a technical action are typed "<action reference>:<own reference>:<name>"
     * and kept only when their own ID reference contains "pr"; no ECU marker is stripped here.
     */
    private void setGetPreproccessors(final Preprocessor technicalActionsPreproccesors, final String idReferenceTech) {

        // Create TAL execution entity
        final TaskXML taskXML = new TaskXML();

        final String idReference = technicalActionsPreproccesors.getIDReference();
        final String name = technicalActionsPreproccesors.getName();
        taskXML.setType(idReferenceTech + ":" + idReference + ":" + name);
        if (idReference.contains("pr")) {
            final ExecutionStatus technicalActionsPreproccesorsStatus = technicalActionsPreproccesors.getStatus();
            taskXML.setSuccess(technicalActionsPreproccesorsStatus.toString());

            final Date startTime = technicalActionsPreproccesors.getStartTime();
            if (startTime != null) {
                taskXML.setStart(startTime.getTime());
            }
            final Date endTime = technicalActionsPreproccesors.getEndTime();
            if (endTime != null) {
                taskXML.setEnd(endTime.getTime());
            }

            // Add TAL execution entry
            addTask(taskXML);
        }
    }

    /**
     * Postprocessors of a technical action follow the same scheme and are kept only when their own
     * ID reference contains "ps".
     */
    private void setGetPostproccessors(final Postprocessor technicalActionsPostproccesor, final String idReferenceTech) {
        // Create TAL execution entity
        final TaskXML taskXML = new TaskXML();

        final String idReference = technicalActionsPostproccesor.getIDReference();
        final String name = technicalActionsPostproccesor.getName();
        taskXML.setType(idReferenceTech + ":" + idReference + ":" + name);
        if (idReference.contains("ps")) {
            final ExecutionStatus technicalActionsPostproccesorsStatus = technicalActionsPostproccesor.getStatus();
            taskXML.setSuccess(technicalActionsPostproccesorsStatus.toString());

            final Date startTime = technicalActionsPostproccesor.getStartTime();
            if (startTime != null) {
                taskXML.setStart(startTime.getTime());
            }
            final Date endTime = technicalActionsPostproccesor.getEndTime();
            if (endTime != null) {
                taskXML.setEnd(endTime.getTime());
            }

            // Add TAL execution entry
            addTask(taskXML);
        }
    }

    /**
     * @return The set of related DAs
     */
    public Set<Integer> getCodingDas() {
        // Collects the addresses of all coding tasks; the set drops repeats, so several coding
        // tasks on one address give one entry.
        final Set<Integer> das = new HashSet<Integer>();
        for (final TaskXML task : tasks) {
            if (!task.isCodingTask()) {
                continue;
            }
            das.add(task.getDa());
        }
        return das;
    }

    /**
     * @param requested
     *            The requested DA
     * @return related coding line
     */
    private TALLine getCodingLine(final int requested) {
        // Searches the TAL lines, not the tasks: the first CD_DEPLOY line in TAL order whose
        // address equals the request, or null without a TAL or a match.
        if (executedTal == null) {
            return null;
        }

        final List<TALLine> lines = executedTal.getTALLines();
        for (final TALLine line : lines) {
            final TACategories category = line.getTACategories();
            if (!TACategories.CD_DEPLOY.equals(category)) {
                continue;
            }
            // The address is held as an Integer so lines whose address comes back null are skipped
            // instead of compared.
            final Integer da = line.getECUIdentifier().getDiagAddress().getOffsetAsInt();
            if (da == null) {
                continue;
            }

            if (da.intValue() == requested) {
                return line;
            }
        }
        return null;
    }

    /**
     * @param task
     *            The requested task
     * @return related TAL line
     */
    private TALLine getTALLine(final TaskXML task) {
        // Resolves a task back to its TAL line by the task's category and address; null for a null
        // task, a task without category, a missing TAL or no match, and the first matching line in
        // TAL order wins.
        if (task == null) {
            return null;
        }

        final int requestedDa = task.getDa();
        final TACategories requestedCat = task.getCategory();
        if (requestedCat == null) {
            // unknown category
            return null;
        }

        if (executedTal == null) {
            return null;
        }

        final List<TALLine> lines = executedTal.getTALLines();
        for (final TALLine line : lines) {
            if (!requestedCat.equals(line.getTACategories())) {
                continue;
            }

            final Integer da = line.getECUIdentifier().getDiagAddress().getOffsetAsInt();
            if (da == null) {
                continue;
            }

            if (da.intValue() == requestedDa) {
                return line;
            }
        }
        return null;
    }

    /**
     * @param da
     *            The DA
     * @return related bus, null if n/a.
     */
    public String getBus(final int da) {
        // Falls back through CD_DEPLOY, SW_DEPLOY and BL_FLASH tasks for the address, and the
        // first category with a task decides: a CD_DEPLOY task with a null bus returns null
        // without trying SW_DEPLOY, while an address with only a BL_FLASH task returns that task's
        // bus.
        TaskXML taskXML = getTaskLog(da, TACategories.CD_DEPLOY);
        if (taskXML != null) {
            return taskXML.getBus();
        } else {
            taskXML = getTaskLog(da, TACategories.SW_DEPLOY);
            if (taskXML != null) {
                return taskXML.getBus();
            } else {
                taskXML = getTaskLog(da, TACategories.BL_FLASH);
                if (taskXML != null) {
                    return taskXML.getBus();
                }
            }
        }
        return null;
    }

    /**
     * @param da
     *            The DA
     * @return related ecu, null if n/a.
     */
    public String getEcu(final int da) {
        // Same fallback order as getBus, returning the ECU of the first category that has a task
        // for the address.
        TaskXML taskXML = getTaskLog(da, TACategories.CD_DEPLOY);
        if (taskXML != null) {
            return taskXML.getEcu();
        } else {
            taskXML = getTaskLog(da, TACategories.SW_DEPLOY);
            if (taskXML != null) {
                return taskXML.getEcu();
            } else {
                taskXML = getTaskLog(da, TACategories.BL_FLASH);
                if (taskXML != null) {
                    return taskXML.getEcu();
                }
            }
        }
        return null;
    }

    /**
     * @param da
     *            The DA
     * @return true, if related task was successful, otherwise false, null if not set.
     */
    public Boolean wasCodingSuccessful(final int da) {
        // Three results: null when no CD_DEPLOY line has the address, true only for status
        // FINISHED, false for any other status.
        final TALLine line = getCodingLine(da);
        if (line == null) {
            return null;
        }
        final ExecutionStatus status = line.getStatus();
        return ExecutionStatus.FINISHED.equals(status);
    }

    /**
     * @param task
     *            The requested task
     * @return true, if related task was successful, otherwise false, null if not set.
     */
    public Boolean wasSuccessful(final TaskXML task) {
        // Same three-way result as wasCodingSuccessful, but the line is found through the task's
        // category and address; only ExecutionStatus.FINISHED gives true.
        if (task == null) {
            return null;
        }
        final TALLine line = getTALLine(task);
        if (line == null) {
            return null;
        }
        final ExecutionStatus status = line.getStatus();
        return ExecutionStatus.FINISHED.equals(status);
    }

    /**
     * Orders by start timestamp, and a null other compares as smaller than this. The long
     * difference is clamped to the int range because a plain cast could flip the sign: starts
     * 3,000,000,000 ms apart give Integer.MAX_VALUE instead of a negative number. Equal starts
     * compare as 0.
     */
    @Override
    public int compareTo(final TALExecutedXML other) {
        if (other == null) {
            return Integer.MAX_VALUE;
        }
        final long diff = getStart() - other.getStart();
        if (diff > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        if (diff < Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        }
        return (int) diff;
    }

    /**
     * sums up tasks.
     */
    public void condense() {
        // Delegates to each stored task; what gets summed is decided in TaskXML.
        for (final TaskXML taskLog : tasks) {
            taskLog.condense();
        }
    }

    /**
     * @param da
     *            The DA
     * @param category
     *            The category
     * @return related task
     */
    public TaskXML getTaskLog(final int da, final TACategories category) {
        // Returns the first task with the address in the set's unspecified order, and a null
        // category accepts any task with that address; when several tasks share address and
        // category, which one comes back is not fixed.
        for (final TaskXML log : tasks) {
            if (log.getDa() != da) {
                continue;
            }
            if (category == null) {
                return log;
            }
            if (category.equals(log.getCategory())) {
                return log;
            }
        }
        return null;
    }

    /**
     * @param da
     *            The DA
     * @param type
     *            The type
     * @return related task
     */
    public TaskXML getTaskLog(final int da, final String type) {
        // Same search but matching getType() exactly; a null type returns any task with the
        // address.
        for (final TaskXML log : tasks) {
            if (log.getDa() != da) {
                continue;
            }
            if (type == null) {
                return log;
            }
            if (type.equals(log.getType())) {
                return log;
            }
        }
        return null;
    }

    /**
     * Start and end are not derived from the TAL; callers set them, and they feed getDuration, the
     * formatted times, toCsv and compareTo.
     */
    public void setStart(final long start) {
        this.start = start;
    }

    public void setEnd(final long end) {
        this.end = end;
    }

    /**
     * Ticks keep their arrival order and duplicates are kept.
     */
    public void addCpuTick(final CpuTick tick) {
        ticks.add(tick);
    }

    public SimpleInterval getUsecase(final int index) {
        // Indices at or past the end give null; a negative index still throws
        // IndexOutOfBoundsException from the list.
        if (usecaseCalls.size() <= index) {
            return null;
        }
        return usecaseCalls.get(index);
    }

    public List<SimpleInterval> getUsecaseCalls() {
        // The unmodifiable wrapper is a live view, so calls added later through addUsecaseCall
        // show up in a list obtained earlier; the other getters returning wrapped lists behave the
        // same way.
        return Collections.unmodifiableList(usecaseCalls);
    }

    public void addUsecaseCall(final SimpleInterval call) {
        usecaseCalls.add(call);
    }

    public void addUsecaseCalls(final Collection<? extends SimpleInterval> calls) {
        // Appends in the collection's iteration order through addUsecaseCall.
        for (final SimpleInterval call : calls) {
            addUsecaseCall(call);
        }
    }

    public List<CpuTick> getTicks() {
        return Collections.unmodifiableList(ticks);
    }

    public List<String> getCascadeErrors() {
        return Collections.unmodifiableList(cascadeErrors);
    }

    public void addCascadeError(final String error) {
        cascadeErrors.add(error);
    }

    public List<String> getFunkErrors() {
        return Collections.unmodifiableList(funkErrors);
    }

    public void addFunkError(final String error) {
        funkErrors.add(error);
    }

    public void addTaskDependency(final Date pDate, final String pDependecyAsXML) {
        // Keyed by date, so a second dependency with an equal Date replaces the first.
        mTaskDependencyMap.put(pDate, pDependecyAsXML);
    }

    public Map<Date, String> getTaskDependencyMap() {
        // Read-only live view of the dependency map.
        return Collections.unmodifiableMap(mTaskDependencyMap);
    }

    /**
     * @param pEstimations
     *            the estimations to add
     */
    public void addEstimations(final List<PSdZGlobalExecutionEstimation> pEstimations) {
        // Appends in list order and keeps duplicates.
        for (final PSdZGlobalExecutionEstimation estimation : pEstimations) {
            mEstimations.add(estimation);
        }
    }

    /**
     * @return PSdZGlobalExecutionEstimation objects
     */
    public List<PSdZGlobalExecutionEstimation> getEstimations() {
        return Collections.unmodifiableList(mEstimations);
    }

    /**
     * Categories used by getCategory, setTaskType and setTalSw; the declaration order here does
     * not match the order in which getCategory tests them.
     */
    enum TalLineCategory {
        IDBACKUP,
        IDRESTORE,
        HWDEINSTALL,
        HWINSTALL,
        BLFLASH,
        IBADEPLOY,
        HDDUPDATE,
        SFADEPLOY,
        SWDEPLOY,
        GETEWAYTABLEDEPLOY,
        CDDEPLOY,
        FSCBACKUP,
        FSCDEPLOY,
        ECUACTIVATE,
        ECUPOLL
    }

    /**
     * Tests the category blocks of a line in a fixed order and returns the first that has an ID or
     * at least one TA, so a line with data in two blocks is classified by the earlier test;
     * SFADeploy is tested last.
     */
    private TalLineCategory getCategory(final TALLine line) throws EsysException {
        if (line.getIDBackup().getId() != null || !line.getIDBackup().getTAs().isEmpty()) {
            return TalLineCategory.IDBACKUP;
        } else if (line.getIDRestore().getId() != null || !line.getIDRestore().getTAs().isEmpty()) {
            return TalLineCategory.IDRESTORE;
        } else if (line.getHWInstall().getId() != null || !line.getHWInstall().getTAs().isEmpty()) {
            return TalLineCategory.HWINSTALL;
        } else if (line.getHWDeinstall().getId() != null || !line.getHWDeinstall().getTAs().isEmpty()) {
            return TalLineCategory.HWDEINSTALL;
        } else if (line.getBLFlash().getId() != null || !line.getBLFlash().getTAs().isEmpty()) {
            return TalLineCategory.BLFLASH;
        } else if (line.getIBADeploy().getId() != null || !line.getIBADeploy().getTAs().isEmpty()) {
            return TalLineCategory.IBADEPLOY;
        } else if (line.getHDDUpdate().getId() != null || !line.getHDDUpdate().getTAs().isEmpty()) {
            return TalLineCategory.HDDUPDATE;
        } else if (line.getSWDeploy().getId() != null || !line.getSWDeploy().getTAs().isEmpty()) {
            return TalLineCategory.SWDEPLOY;
        } else if (line.getGatewayTableDeploy().getId() != null || !line.getGatewayTableDeploy().getTAs().isEmpty()) {
            return TalLineCategory.GETEWAYTABLEDEPLOY;
        } else if (line.getCDDeploy().getId() != null || !line.getCDDeploy().getTAs().isEmpty()) {
            return TalLineCategory.CDDEPLOY;
        } else if (line.getFSCBackup().getId() != null || !line.getFSCBackup().getTAs().isEmpty()) {
            return TalLineCategory.FSCBACKUP;
        } else if (line.getFSCDeploy().getId() != null || !line.getFSCDeploy().getTAs().isEmpty()) {
            return TalLineCategory.FSCDEPLOY;
        } else if (line.getEcuActivate().getId() != null || !line.getEcuActivate().getTAs().isEmpty()) {
            return TalLineCategory.ECUACTIVATE;
        } else if (line.getEcuPoll().getId() != null || !line.getEcuPoll().getTAs().isEmpty()) {
            return TalLineCategory.ECUPOLL;
        } else if (line.getSFADeploy().getId() != null || !line.getSFADeploy().getTAs().isEmpty()) {
            return TalLineCategory.SFADEPLOY;
        } else {
            // No block qualified; the exception text includes the line's string form, and it
            // aborts setTALExecutedEntry through createTaskXml.
            throw new EsysException("TALLine category is not defined: " + line);
        }
    }
}
