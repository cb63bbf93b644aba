package com.torvatec.esys.domain;

/**
 * Monitor of a running domain process: its progress and its report.
 */
public interface IProgressMonitor extends IProgress, IReport
{
}
