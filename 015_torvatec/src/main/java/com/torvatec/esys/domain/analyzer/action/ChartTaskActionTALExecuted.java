/*
 * Renders the TAL-executed data as PNG charts: process first lets the parent class load the file
 * and note its directory, then paints one chart into an image and writes it beside the input file.
 * Unless only one graph is asked for, it sorts the same graph by VIN or by bus, depending on the
 * TALExecutedXML flags, and repaints into the same image before each extra write.
 * notifyDirectoryFinished also prints used heap memory when it reaches 100 MB.
 */
package com.torvatec.esys.domain.analyzer.action;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.analyzer.graph.chartTaskTALExecuted;
import com.torvatec.esys.domain.analyzer.log.TALExecutedXML;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class ChartTaskActionTALExecuted extends TALExecutedAction {

	private boolean generateOnlyOneGraph = false;
	private static final Runtime RT = Runtime.getRuntime();

	private static long getMemoryUsage() {
		return (RT.totalMemory() - RT.freeMemory());
	}

	public ChartTaskActionTALExecuted(boolean generateOnlyOneGraph) {
		super();
		this.generateOnlyOneGraph = generateOnlyOneGraph;
	}

	@Override
	public void notifyDirectoryFinished() throws IOException {
		super.notifyDirectoryFinished();

		// Used heap in bytes divided by 1,000,000. For example, 150,000,000 bytes gives 150 and is
		// printed, while 99 or less prints nothing.
		long memMB = ChartTaskActionTALExecuted.getMemoryUsage() / (long) 1E6;
		if (memMB < 100) {
			return;
		}
		System.out.println("memory usage: " + memMB + "MB");
	}

	@Override
	public void process(File file) throws IOException, EsysException {
		super.process(file);

		System.out.println("Printing graph process started");

		chartTaskTALExecuted graph = new chartTaskTALExecuted(getTALExecuted());
		int width = graph.getWidth();
		int height = graph.getHeight();
		// A zero or negative size skips all output, because BufferedImage rejects dimensions that
		// are not positive.
		if (height > 0 && width > 0) {
			BufferedImage img = new BufferedImage(width, height,
					BufferedImage.TYPE_INT_RGB);
			graph.paint(img.createGraphics());
			writeImageToFile(file, "chart-task-TALexecuted", img);

			if (!generateOnlyOneGraph) {
				if (TALExecutedXML.isSortedByVin()) {
					// The sort reorders the graph in place, and the same image buffer is painted
					// again afterwards, so each sort must come before its paint and write.
					graph.sortByVIN();
					graph.paint(img.createGraphics());
					writeImageToFile(file, "chart-task-sortedVIN", img);
				}
				if (TALExecutedXML.isSortedByBus()) {
					graph.sortByBus();
					graph.paint(img.createGraphics());
					writeImageToFile(file, "chart-task-sortedBus", img);
				}
			}

			System.out.println("Printing graph process finished");
		}
	}

	private void writeImageToFile(File file, String filenameExtension,
			BufferedImage img) throws IOException {
		String imgFileName = file.getName();
		// Drops the last four characters of the input name, the part accept matched. For example,
		// "run1.abc" with "chart-task-TALexecuted" becomes "run1-chart-task-TALexecuted.png" in
		// getDir().
		imgFileName = imgFileName.substring(0, imgFileName.length() - 4) + "-";
		File out = new File(getDir(), imgFileName + filenameExtension + ".png");
		ImageIO.write(img, "png", out);
	}

}
