/*
 * Runs batch jobs on PDX containers: updating a container from an update file, merging the
 * containers listed in a merge description into a template, generating a container from a
 * definition file, and importing a container into a project. Each job loads a container into a
 * PDXLogic, feeds file lists through FileListIterator with one IFileAdder per kind of file, saves,
 * and closes the container. Most errors are collected in the exceptions list instead of stopping
 * the run. Errors that are all batch warnings still let the container be saved and are thrown only
 * afterwards. Several steps read the current container through the static
 * PDXLogic.getActualPdxContainer(), so a container must be loaded before them.
 */
package com.torvatec.esys.domain.pdx;

import com.torvatec.esys.commons.exception.CommandExecutionException;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.commons.util.FileUtils;
import com.torvatec.esys.domain.FileNameUtils;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.InvalidFileNameException;
import com.torvatec.esys.domain.NullProgressMonitor;
import com.torvatec.esys.domain.batch.pdx.BRVListType;
import com.torvatec.esys.domain.batch.pdx.ECUVariantListType;
import com.torvatec.esys.domain.batch.pdx.ECUVariantPatternListType;
import com.torvatec.esys.domain.batch.pdx.ECUVariantPatternType;
import com.torvatec.esys.domain.batch.pdx.ECUVariantType;
import com.torvatec.esys.domain.batch.pdx.FileListType;
import com.torvatec.esys.domain.batch.pdx.FileType;
import com.torvatec.esys.domain.batch.pdx.JobType;
import com.torvatec.esys.domain.batch.pdx.MatchingParameterType;
import com.torvatec.esys.domain.batch.pdx.PDXContainerDefinitionLogic;
import com.torvatec.esys.domain.batch.pdx.PDXContainerDefinitionMergeLogic;
import com.torvatec.esys.domain.batch.pdx.PDXContainerDefinitionMergeType;
import com.torvatec.esys.domain.batch.pdx.PDXContainerDefinitionType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Executes a command file to create or update a PDX container (not EsysV2 container, just (O)DX).
 *
 * Implements access to the PDX library. It encapsulates the called methods in methods of the logic facade.
 */
public final class PDXBatchLogic
{

    /**
     * PDXContainerDefinitionLogic to use interface
     */
    private PDXContainerDefinitionLogic logicPdxDef;

    /**
     * PDXContainerDefinitionMergeLogic to use interface
     */
    private PDXContainerDefinitionMergeLogic logicPdxDefMerge;

    /**
     * PDXLogic to create actual container from template
     */
    private PDXLogic logicPdx;

    /**
     * Set by generatePDX when the ECU variant list holds exactly one entry named "_ignore";
     * addECUVariant then creates no variant, and SweAdder adds only CAF and GWTB files.
     */
    private boolean ignoreEcu = false;

    /**
     * Static, so every instance shares it. When true, generatePDX accepts a non-template container
     * and records batch-warning load errors instead of throwing them.
     */
    private static boolean openNotOnlyTemplates = false;

    /**
     * One iterator is reused for every file list. Its own error list is reset at each iterate
     * call, while errors it throws are caught and put into exceptions here.
     */
    private FileListIterator listIter;

    /**
     * Errors gathered across one job by generatePDX, the merge steps, checkPdxContainerName,
     * addECUVariant and addPattern. No method shown here clears it, so an instance that is reused
     * still holds entries from its earlier jobs.
     */
    private List<EsysException> exceptions = new ArrayList<EsysException>(0);

    private static Logger logger = Logger.getLogger(PDXBatchLogic.class);

    /**
     * checkMergeProcess overwrites this with the type that the merge check works out, so a merge
     * can change the type that is used for saving.
     */
    private PDXContainerType typeOfResultContainer = PDXContainerType.Component;

    /**
     * Constructor.
     */
    public PDXBatchLogic()
    {
        // These helpers belong to the instance and are used by generatePDX and mergePDX; updatePDX
        // and importPDX create their own PDXLogic instead.
        logicPdxDef = new PDXContainerDefinitionLogic();
        logicPdxDefMerge = new PDXContainerDefinitionMergeLogic();
        logicPdx = new PDXLogic();
        listIter = new FileListIterator();
    }

    /** Set the type of the result container.
     * By default it is "Component" */
    public void setResultContainerType(PDXContainerType type)
    {
        typeOfResultContainer = type;
    }

    /**
     * Executes a command file to update a PDX container (not EsysV2 container, just (O)DX).
     *
     * @param pdxStartContainerName
     *            the name of the .pdx file which should be updated (used as source container)
     * @param pdxTemplateName
     *            the name of the .pdx update file (command file, used as update file)
     * @param pdxContainerName
     *            the name of the result container; if null, the source container is saved
     * @throws EsysException
     *             if something fails
     */
    public void updatePDX( File pdxStartContainerName, File pdxTemplateName, File pdxContainerName )
            throws EsysException
    {
        // A fresh PDXLogic is used here, yet the save below reads the container type from the
        // static current container.
        PDXLogic logic = new PDXLogic();
        EsysException exception = null;
        try
        {
            logic.loadODXFile( pdxStartContainerName );
        }
        catch ( EsysException ex )
        {
            // A load error marked as a batch warning is kept and the update goes on; any other
            // error stops the update before anything is written.
            if ( ex.isBatchWarning() )
            {
                exception = ex;
            }
            else
            {
                throw ex;
            }
        }
        try
        {
            logic.checkTemplateUpdatePossible( pdxTemplateName );
        }
        catch ( EsysException ex )
        {
            if ( ex.isBatchWarning() )
            {
                // When both the load and the template check give warnings, they are wrapped in one
                // CommandExecutionException so the caller receives both.
                if ( exception == null )
                {
                    exception = ex;
                }
                else
                {
                    exception = new CommandExecutionException( new EsysException[] { exception, ex } );
                }
            }
            else
            {
                throw ex;
            }
        }
        try
        {
            // NullProgressMonitor is passed, so this batch update reports no progress.
            logic.updateContainer( pdxTemplateName, new NullProgressMonitor() );
            // With no target file the container is saved in place; otherwise it is saved under the
            // new name, keeping the type of the container that was loaded.
            if ( pdxContainerName == null )
            {
                logic.saveOdxContainer();
            }
            else
            {
                logic.saveAsPdxContainer( pdxContainerName, PDXLogic.getActualPdxContainer().getContainerType() );
            }
        }
        finally
        {
            // Runs even when the update or the save throws, so the container is not left open.
            logic.closeContainer();
        }
        // Warnings are thrown only after the container has been saved, so the caller receives both
        // the written result and the warnings.
        if ( exception != null )
        {
            throw exception;
        }
    }

    /**
     * Executes a command file to merge PDX container (not EsysV2 container, just (O)DX).
     *
     * @param pdxContainerDef
     *            the name of the file with the PdxContainerDefinitionMergeType (PDX merge description file)
     * @param pdxContainerName
     *            the name of the result container
     * @throws EsysException
     *             if something fails
     */
    public void mergePDX( File pdxContainerDef, File pdxContainerName ) throws EsysException
    {
        // A null definition object makes the private overload read the merge description from the
        // file.
        mergePDX( pdxContainerDef, null, pdxContainerName );
    }

    /**
     * Returns a directory name under dir that does not exist yet. The File being tested lags one
     * step behind name. Trace with only "_tmp_0" present: test _tmp_0 (exists), i=1, tmp=_tmp_0,
     * name=_tmp_1; test _tmp_0 again, i=2, tmp=_tmp_1, name=_tmp_2; test _tmp_1 (absent), so
     * _tmp_1 is returned.
     */
    private File getTmpDir( File dir )
    {
        if ( dir == null )
        {
            // getParentFile can return null, for example for a file at a filesystem root, so the
            // caller's value is checked here.
            throw new IllegalArgumentException( "Parameter \"dir\" must not be null." );
        }
        String name = "_tmp_0";
        File tmp = new File( dir, name );
        int i = 0;
        while ( tmp.exists() )
        {
            i++;
            tmp = new File( dir, name );
            // Keeps everything up to and including the last underscore, "_tmp_", and appends the
            // counter.
            name = name.substring( 0, name.lastIndexOf( '_' ) + 1 ) + i;
        }
        return tmp;
    }

    private void mergePDX( File pdxContainerDef, PDXContainerDefinitionMergeType defPdxPar, File pdxContainerName )
            throws EsysException
    {
        // Stays null when no target existed. Otherwise it points to the original target inside a
        // temporary directory, and both merge helpers receive it.
        File movedContainer = null;

        // The existing target is moved aside so the new container can be written under its name,
        // and so the finally block can move it back if the merge fails.
        if ( pdxContainerName.exists() )
        {
            //container exists, move it to a unique temporary location
            File tmp = getTmpDir( pdxContainerName.getAbsoluteFile().getParentFile() );
            tmp.mkdirs();
            movedContainer = new File( tmp, pdxContainerName.getName() );
            pdxContainerName.renameTo( movedContainer );
        }

        // Creates the target's parent directories; this must happen before any save to that path.
        checkTargetContainer( pdxContainerName );
        EsysException warnings = null;
        boolean merged = false;
        try
        {
            PDXContainerDefinitionMergeType defPdx;
            if ( defPdxPar != null )
            {
                defPdx = defPdxPar;
            }
            else
            {
                defPdx = (PDXContainerDefinitionMergeType) logicPdxDefMerge.open( pdxContainerDef );
            }

            //save actual file name
            File fileMergedContainer = pdxContainerName;

            // The template named in the merge description is loaded first, because the merge
            // result starts as a copy of it.
            this.logicPdx.loadODXFile( new File( defPdx.getPDXTemplate() ),  false );

            // Only template containers may be used as the merge base. The container is closed
            // before C282 is thrown so it does not stay loaded.
            if ( !PDXLogic.getActualPdxContainer().isTemplateContainer() )
            {
                File pdxFile = PDXLogic.getActualPdxContainer().getPdxFile();
                this.logicPdx.closeContainer();
                throw new EsysAppException( "C282", new Object[] { pdxFile.getAbsolutePath() } );
            }
            File template = new File( defPdx.getPDXTemplate() );
            FileListType defFileList;
            PDXBatchContainerMergeLogic mergeLogic;
            defFileList = defPdx.getContainerList();
            mergeLogic = new PDXBatchContainerMergeLogic( this.logicPdx );
            mergeLogic.setMovedContainer( movedContainer );
            mergeLogic.setTargetContainer( pdxContainerName );
            // First pass: every listed file is checked with MergeCheckLogic before anything is
            // merged. Its errors go into exceptions and are not thrown.
            PDXBatchContainerMergeLogic.MergeCheckLogic mergeCheckLogic = checkMergeProcess( pdxContainerName,
                    movedContainer, template, defFileList );
            // Fatal check errors abort here, and no file is deleted because nothing has been
            // merged yet. Warnings are kept.
            warnings = checkForFatalErrors( false );
            // The BRVs collected during the check are put on the template, which is saved as the
            // target file and then reopened, so the second pass merges into the new file instead
            // of the template.
            PDXLogic.getActualPdxContainer().setBrvs( mergeCheckLogic.getBrvList() );
            this.logicPdx.saveAsPdxContainer( fileMergedContainer, this.typeOfResultContainer );
            this.logicPdx.closeContainer();
            this.logicPdx.loadODXFile( fileMergedContainer,  false );
            //Now do the actual merging, after the merge check has passed
            try
            {
                // Second pass: the same file list is run again, this time with the logic that
                // merges the content.
                this.listIter.iterate( defFileList, mergeLogic );
            }
            catch ( EsysException ex )
            {
                exceptions.add( ex );
            }

            // The list still holds the entries from the check pass, so this result covers both
            // passes. This time a fatal error also deletes the incomplete target container.
            warnings = checkForFatalErrors( true );
            //all ok, generate final container
            this.logicPdx.saveAsPdxContainer( pdxContainerName, this.typeOfResultContainer );
            this.logicPdx.closeContainer();
            merged = true;
        }
        finally
        {
            if ( movedContainer != null )
            {
                // On failure the moved original is put back first. The whole temporary directory
                // is removed once the merge succeeded or the original is back in place.
                if ( merged || ( !pdxContainerName.exists() && movedContainer.renameTo( pdxContainerName ) ) )
                {
                    FileUtils.removeRecursive( movedContainer.getParentFile() );
                }
            }
        }
        // Thrown only after the result has been saved and the temporary directory cleaned up.
        if ( warnings != null )
        {
            throw warnings;
        }
    }

    /**
     * Throws if the collected errors are not all batch warnings, closing the current container first
     * and also deleting it when asked. Otherwise it returns the warnings, or null when there are none.
     */
    private EsysException checkForFatalErrors( boolean deleteContainer ) throws EsysException
    {
        EsysException result = null;
        if ( exceptions.size() > 0 )
        {
            result = new CommandExecutionException( exceptions );
            // The wrapper counts as a warning only if the wrapped errors do, per the method
            // comment; otherwise the job ends here.
            if ( !result.isBatchWarning() )
            {
                if ( deleteContainer )
                {
                    //delete incomplete container
                    if ( PDXLogic.getActualPdxContainer() != null )
                    {
                        // The path is taken while the container is still current, then the file is
                        // deleted once the container is closed.
                        File remove = PDXLogic.getActualPdxContainer().getPdxFile();
                        this.logicPdx.closeContainer();
                        remove.delete();
                    }
                }
                else if ( PDXLogic.getActualPdxContainer() != null )
                {
                    this.logicPdx.closeContainer();
                }
                throw result;
            }
        }
        return result;
    }

    /**
     * Builds the merge check from the template and the index file manager, runs it over all listed
     * files, then calls check(). All errors are only recorded, so the caller decides through
     * checkForFatalErrors whether they are fatal.
     */
    private PDXBatchContainerMergeLogic.MergeCheckLogic checkMergeProcess( File pdxContainerName, File movedContainer,
            File template, FileListType defFileList )
    {
        PDXBatchContainerMergeLogic.MergeCheckLogic mergeCheckLogic = new PDXBatchContainerMergeLogic.MergeCheckLogic(
                template, this.logicPdx.getIndexFileManager() );

        mergeCheckLogic.setTypeOfMergedContainer( this.typeOfResultContainer );
        mergeCheckLogic.setMovedContainer( movedContainer );
        mergeCheckLogic.setTargetContainer( pdxContainerName );
        try //check all files before merging
        {
            this.listIter.iterate( defFileList, mergeCheckLogic );
            mergeCheckLogic.check();
        }
        catch ( EsysException ex )
        {
            exceptions.add( ex );
        }

        // The check can change the result type, and the later saves use the new value.
        this.typeOfResultContainer = mergeCheckLogic.getTypeOfMergedContainer();

        // The target name is checked against the result type just set, so this call must come
        // after the assignment above.
        checkPdxContainerName( pdxContainerName );
        return mergeCheckLogic;
    }

    /**
     * Checks if the parent directory of the given container file exists. If it does not, the parent dirs will be
     * created.
     *
     * @param pdxContainerName
     *            name of the container file
     * @throws EsysAppException
     *             not all directories that are necessary for the container could be created
     */
    private void checkTargetContainer( File pdxContainerName ) throws EsysAppException
    {
        File parent = new File( pdxContainerName.getAbsolutePath() ).getParentFile();

        // The return value of mkdirs is not used; the existence test below covers both a failed
        // creation and a directory that already existed.
        parent.mkdirs();

        if ( !parent.exists() )
        {
            throw new EsysAppException( "C211", parent.getAbsolutePath() );
        }
    }

    /**
     * Generate a PDX container from a definition file and template file.
     *
     * @param pdxContainerDef
     *            the name of the file with the PdxContainerDefinitionType (PDX description file)
     * @param pdxContainerName
     *            the name of the result container
     * @throws EsysException
     *             if something fails
     */
    public void generatePDX( File pdxContainerDef, File pdxContainerName ) throws EsysException
    {
        checkTargetContainer( pdxContainerName );
        EsysException except = null;
        try
        {
            // The definition file is parsed into a PDXContainerDefinitionType; the cast assumes
            // the file holds that kind of definition.
            PDXContainerDefinitionType defPdx = (PDXContainerDefinitionType) logicPdxDef.open( pdxContainerDef );

            // check if no-real-Ecu include has been called
            this.ignoreEcu = ( ( defPdx.getECUVariantList() != null )
                    && ( defPdx.getECUVariantList().getECUVariant().size() == 1 ) && ( defPdx.getECUVariantList()
                    .getECUVariant().get( 0 ).getName().equals( "_ignore" ) ) );

            try
            {
                // The one-argument load is used here, unlike the merge path, which passes false as
                // a second argument.
                this.logicPdx.loadODXFile( new File( defPdx.getPDXTemplate() ) );
            }
            catch ( EsysException ex )
            {
                // Load errors are rethrown unless openNotOnlyTemplates is set and the error is a
                // batch warning; only that case is recorded and the run goes on.
                if ( ! openNotOnlyTemplates || !ex.isBatchWarning() )
                {
                    throw ex;
                }
                else
                {
                    exceptions.add( ex );
                }
            }
            // Without the static flag, the loaded container must be a template, as in the merge
            // path.
            if ( !openNotOnlyTemplates )
            {
                if ( !PDXLogic.getActualPdxContainer().isTemplateContainer() )
                {
                    throw new EsysAppException( "C282", new Object[] { PDXLogic.getActualPdxContainer().getPdxFile()
                            .getAbsolutePath() } );
                }
            }
            BRVListType brvList = defPdx.getBRVList();
            if ( brvList != null )
            {
                List<String> brvContainer = brvList.getBRV();
                // A null result means the definition's BRVs are acceptable for the template.
                // Otherwise C317 reports the result together with the template name and the
                // template's own BRVs.
                List<String> result = logicPdx.checkBrvListContainer( this.logicPdx.getBrvList(), brvContainer );
                if ( result != null )
                {
                    throw new EsysAppException( "C317", result, defPdx.getPDXTemplate(), this.logicPdx.getBrvList() );
                }
                // The container's BRVs are replaced by the list from the definition.
                PDXLogic.getActualPdxContainer().setBrvs( brvContainer );
            }
            ECUVariantListType ecuVariantList = defPdx.getECUVariantList();
            if ( ecuVariantList != null )
            {
                // Each variant is added on its own, so a failing variant is recorded and the
                // following ones are still processed.
                for ( ECUVariantType ecuVariant : ecuVariantList.getECUVariant() )
                {
                    try
                    {
                        addECUVariant( ecuVariant, pdxContainerName );
                    }
                    catch ( EsysException ex )
                    {
                        this.exceptions.add( ex );
                    }
                }
            }
            FileListType defFileList = defPdx.getConfigList();
            if ( defFileList != null )
            {
                // Config files are added after the ECU variants, because blumap files are checked
                // against the base variants of the variants already in the container.
                IFileAdder adder = new ConfigAdder( logicPdx );
                try
                {
                    this.listIter.iterate( defFileList, adder );
                }
                catch ( EsysException ex )
                {
                    this.exceptions.add( ex );
                }
            }

            // Name problems are only recorded; a C220 failure becomes a warning, so a wrong name
            // alone does not stop the save.
            checkPdxContainerName( pdxContainerName );
            if ( this.exceptions.size() > 0 )
            {
                except =  new CommandExecutionException( exceptions ) ;
            }
            // Saved only when there are no errors or all of them are batch warnings, as the type
            // that setResultContainerType set.
            if ( except == null || except.isBatchWarning() )
            {
                this.logicPdx.saveAsPdxContainer( pdxContainerName, this.typeOfResultContainer );
            }
        }
        finally
        {
            // Closes the container even when saving was skipped or something threw.
            this.logicPdx.closeContainer();
        }
        if ( except != null )
        {
            throw except;
        }
    }


    /**
     * Never throws: every name-check error is added to exceptions for the caller to assess.
     */
    private void checkPdxContainerName( File pdxContainerName )
    {
        try
        {
            this.logicPdx.checkPdxName( pdxContainerName.getName(), typeOfResultContainer );
        }
        catch ( EsysException ex )
        {
            // A message equal to "C220" marks a failed name check. Its cause, not the wrapper, is
            // recorded, marked as a batch warning.
            if ( "C220".equals( ex.getMessage() ) )
            {
                //name check failed, set as warning
                this.exceptions.add( ( (EsysException) ex.getCause() ).setBatchWarning() );
            }
            else
            {
                this.exceptions.add( ex );
            }
        }
    }

    /**
     * Creates the variant with its base variant and patterns, then adds its SWE, SVT and doc
     * files. With ignoreEcu, lEcuVariant stays null and only the file lists are processed.
     */
    private void addECUVariant( ECUVariantType defEcuVariant, File pdx ) throws EsysException
    {
        ECUVariant lEcuVariant = null;
        if ( !this.ignoreEcu )
        {
            logger.log( Log.FINE, "Creating ECU variant \"" + defEcuVariant.getName() + "\"" );
            lEcuVariant = this.logicPdx.addECUVariant( defEcuVariant.getName() );
            this.logicPdx.changeBaseVariant( lEcuVariant, defEcuVariant.getBaseVariant() );
            ECUVariantPatternListType defPatternList = defEcuVariant.getECUVariantPatternList();
            if ( defPatternList != null )
            {
                for ( ECUVariantPatternType defPattern : defPatternList.getECUVariantPattern() )
                {
                    addPattern( lEcuVariant, defPattern );
                }

                // The boolean activation flag is stored as its text "true" or "false". The variant
                // is updated only when a pattern list exists.
                lEcuVariant.setActivation( defPatternList.isActivation() + "" );
                this.logicPdx.updateECUVariant( lEcuVariant );
            }
        }
        FileListType defFileList = defEcuVariant.getSWEList();
        if ( defFileList != null )
        {
            // The adder receives the variant created above, or null when ECUs are ignored, in
            // which case SweAdder never uses it.
            IFileAdder adder = new SweAdder( this.logicPdx, lEcuVariant, this.ignoreEcu );
            try
            {
                this.listIter.iterate( defFileList, adder );
            }
            catch ( EsysException ex )
            {
                this.exceptions.add( ex );
            }
        }
        defFileList = defEcuVariant.getSVTList();
        if ( defFileList != null )
        {
            IFileAdder adder = new SvtAdder( this.logicPdx );
            try
            {
                this.listIter.iterate( defFileList, adder );
            }
            catch ( EsysException ex )
            {
                this.exceptions.add( ex );
            }
        }
        defFileList = defEcuVariant.getDocList();
        if ( defFileList != null )
        {
            String[] nameParts;
            try
            {
                // Docs need a component name, taken from the third part of the target container's
                // file name. Parsing that name depends on the PDX structure version read from the
                // index file manager.
                nameParts = FileNameUtils
                        .parsePdxFileName( pdx.getName(), this.logicPdx.getIndexFileManager().readPdxStructureVersion() );
            }
            catch ( InvalidFileNameException ex )
            {
                // An unparseable target name ends this variant's processing with a C160 batch
                // warning; generatePDX records it and goes on with the next variant.
                throw new EsysAppException( "C160", defEcuVariant.getName() ).setBatchWarning();
            }
            IFileAdder adder = new DocAdder( this.logicPdx, nameParts[2] );
            try
            {
                this.listIter.iterate( defFileList, adder );
            }
            catch ( EsysException ex )
            {
                this.exceptions.add( ex );
            }
        }
    }

    /**
     * Creates one pattern per definition pattern. A failing job is recorded and its parameters are
     * skipped; a failing parameter is recorded and the other parameters of that job are still
     * created.
     */
    private void addPattern( ECUVariant ecuVariant, ECUVariantPatternType defPattern )
    {
        logger.log( Log.FINE, "Create ECU variant pattern for \"" + ecuVariant.getName() + "\"" );
        ECUVariantPattern ecuVariantPattern = this.logicPdx.createECUVariantPattern( ecuVariant );
        for ( JobType defJob : defPattern.getJob() )
        {
            try
            {
                logger.log( Log.FINE, "Create ECU variant pattern job \"" + defJob.getName() + "\"" );
                VariantIdentificationJob job = this.logicPdx.createECUVariantPatternJob( ecuVariant, ecuVariantPattern,
                        defJob.getName() );
                for ( MatchingParameterType defPara : defJob.getMatchingParameter() )
                {
                    try
                    {
                        logger.log( Log.FINE, "Create ECU variant pattern job matching parameter \""
                                + defPara.getName() + "\", \"" + defPara.getValue() + "\"" );
                        this.logicPdx.createECUVariantPatternJobParameter( ecuVariant, job, defPara.getName(), defPara
                                .getValue() );
                    }
                    catch ( EsysException ex )
                    {
                        this.exceptions.add( ex );
                    }
                }
            }
            catch ( EsysException ex )
            {
                this.exceptions.add( ex );
            }
        }
    }

    /**
     * Import a binary PDX container into a test project.
     *
     * @param container
     *            the PDX container which should be imported.
     * @param project
     *            the project in which the container will be imported.
     * @param monitor
     * 			  progress monitor for import dialog
     * @throws EsysException
     *             if something fails
     */
    public void importPDX( File container, String project, IProgressMonitor monitor ) throws EsysException
    {
        // A separate PDXLogic handles the import, so the helpers owned by this instance are not
        // involved.
        PDXLogic logic = new PDXLogic();
        logic.importPdx( container, project, monitor );
    }

    /**
     * Static, so the setting applies to every instance until it is changed again.
     */
    public static void setOpenNotOnlyTemplates( boolean open )
    {
        openNotOnlyTemplates = open;
    }

    /**
     * Walks a FileListType. Each entry is either a directory with a name pattern or a single file
     * without one; a wrong combination throws at once and stops the walk. Errors from the adder
     * are collected and thrown together after all entries.
     */
    public static final class FileListIterator
    {
        private IFileAdder adder;
        /**
         * Reset at the start of every iterate(), so each call throws only the errors collected
         * for its own list.
         */
        private List<EsysException> exceptions = new ArrayList<EsysException>(0);
        /**
         * Off by default, so subdirectories are skipped; when true, matching files are searched in
         * subdirectories too.
         */
        private boolean recursive = false;

        public void setRecursive(boolean recursive)
        {
            this.recursive = recursive;
        }

        public void iterate( FileListType list, IFileAdder fileAdder ) throws EsysException
        {
            this.adder = fileAdder;
            this.exceptions = new ArrayList<EsysException>(0);
            for ( FileType defFile : list.getFile() )
            {
                File file = new File( defFile.getValue() );
                String pattern = defFile.getPattern();
                // An entry that is not an existing directory, including a path that does not
                // exist, is passed on as a single file.
                if ( file.isDirectory() )
                {
                    if ( pattern == null )
                    {
                        // A directory entry without a pattern is rejected with C291; a file entry
                        // with a pattern is rejected below with C292.
                        throw new EsysAppException( "C291", file );
                    }
                    iterateDir( file, pattern );
                }
                else
                {
                    if ( pattern != null )
                    {
                        throw new EsysAppException( "C292", file );
                    }
                    addFile( file );
                }
            }
            if ( exceptions.size() > 0 )
            {
                throw new CommandExecutionException( exceptions );
            }
        }

        private void iterateDir( File dir, String pattern )
        {
            File[] filesInDir = dir.listFiles();
            for ( File file : filesInDir )
            {
                if (file.isDirectory())
                {
                    if (recursive)
                    {
                        iterateDir( file, pattern );
                    }
                }
                else if ( file.getName().matches( pattern ) )
                {
                    addFile( file );
                }
            }
        }

        private void addFile( File file )
        {
            try
            {
                // The adder set by iterate is used, so addFile is only valid during an iterate
                // call.
                this.adder.add( file );
            }
            catch ( EsysException ex )
            {
                this.exceptions.add( ex );
            }
        }
    }

    /**
     * Takes one file at a time; a thrown error is collected by FileListIterator and does not stop
     * the remaining files.
     */
    public static interface IFileAdder
    {
        void add( File file ) throws EsysException;
    }

    /**
     * Only logs the file path; each subclass calls super.add first and then adds the file to the
     * container.
     */
    public abstract static class AbstractFileAdder implements IFileAdder
    {
        @Override
		public void add( File file ) throws EsysException
        {
            logger.log( Log.FINE, "Adding file \"" + file.getAbsolutePath() + "\"" );
        }
    }

    private static class SvtAdder extends AbstractFileAdder
    {
        private PDXLogic logic;

        public SvtAdder( PDXLogic logic )
        {
            this.logic = logic;
        }

        @Override
		public void add( File file ) throws EsysException
        {
            super.add( file );
            // Each SVT file is added separately.
            logic.addSvt( file );
        }
    }

    private static class DocAdder extends AbstractFileAdder
    {
        private PDXLogic logic;
        private String componentName;

        public DocAdder( PDXLogic logic, String componentName )
        {
            this.logic = logic;
            // The component name is fixed for the adder, so every doc in one list goes to the same
            // component.
            this.componentName = componentName;
        }

        @Override
		public void add( File file ) throws EsysException
        {
            super.add( file );
            logic.addDoc( new File[] { file }, this.componentName );
            // The doc size is checked after each file is added, so a limit error names the file
            // that went past it.
            logic.checkDocSize();
        }
    }

    private static class ConfigAdder extends AbstractFileAdder
    {
        private PDXLogic logic;

        public ConfigAdder( PDXLogic logic )
        {
            this.logic = logic;
        }

        @Override
		public void add( File file ) throws EsysException
        {
            super.add( file );
            // Files whose names start with "blumap_" are added as blumaps, but only after their
            // base variant has been checked; any other file is added as a config.
            if ( file.getName().startsWith( "blumap_" ) )
            {
                testBaseVariant( file );
                logic.addBlumap( file, file.getName() );
            }
            else
            {
                logic.addConfig( file );
            }
        }

        /**
         * Takes the text between "blumap_" and the next underscore. Example: "blumap_ABC_x.xml"
         * gives start 7, end 10, base "ABC". A match needs a variant whose base variant name, in
         * upper case, equals it; the file's part is not upper-cased, so "abc" in a file name never
         * matches.
         */
        private void testBaseVariant( File file ) throws EsysAppException
        {
            String name = file.getName();
            int start = "blumap_".length();
            int end = name.indexOf( '_', start );
            if ( end == -1 )
            {
                // A name with no underscore after the prefix has no base part and is rejected with
                // C286.
                throw new EsysAppException( "C286", file.getName() );
            }
            String base = name.substring( start, end );
            List ecuV = PDXLogic.getActualPdxContainer().getEcuvariants();
            for ( Object o : ecuV )
            {
                ECUVariant ev = (ECUVariant) o;
                if ( base.equals( ev.getBaseVariant().getName().toUpperCase() ) )
                {
                    return;
                }
            }
            // Reached only when no ECU variant in the current container has a matching base
            // variant.
            throw new EsysAppException( "C287", file.getName(), base );
        }
    }

    private static class SweAdder extends AbstractFileAdder
    {
        private PDXLogic logic;
        private ECUVariant lEcuVariant;
        private boolean ignoreEcu;

        public SweAdder( PDXLogic logic, ECUVariant lEcuVariant, boolean ignoreEcu )
        {
            super();
            this.logic = logic;
            this.lEcuVariant = lEcuVariant;
            this.ignoreEcu = ignoreEcu;
        }

        @Override
		public void add( File file ) throws EsysException
        {
            super.add( file );
            // The file name is split into parts. Part 1 selects the kind: "cafd" files, and "gwtb"
            // files whose part 7 is "bin", are added even when ECUs are ignored.
            String[] nameparts = FileNameUtils.parseSweFileName( file.getName() );
            if ( "cafd".equals( nameparts[1] ) )
            {
                logic.addCaf( file );
            }
            else if ( "gwtb".equals( nameparts[1] )
                    && "bin".equals( nameparts[7] ) )
            {
                logic.addGwtb( file );
            }
            else
            {
                if ( !ignoreEcu )
                {
                    // Plain SWE files are added to the variant and then checked against the base
                    // variant from the bootloader; this is skipped when ECUs are ignored.
                    SWEDetailInfo lSweDetailInfo = logic.addSwe( file, lEcuVariant );
                    logic.checkBasevariantFromBootloader( lSweDetailInfo, lEcuVariant );
                }
            }
        }
    }
}
