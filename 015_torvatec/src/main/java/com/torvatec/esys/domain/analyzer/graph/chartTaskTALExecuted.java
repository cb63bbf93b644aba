package com.torvatec.esys.domain.analyzer.graph;

import com.torvatec.esys.domain.analyzer.log.TALExecutedXML;
import com.torvatec.esys.domain.analyzer.log.TaskXML;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Task chart of an executed TAL: one row per TA task, a bar from its start to its end on the time
 * axis of the whole execution, green when the task logged success, red otherwise. Rows are in task
 * order, or grouped by VIN or by bus.
 */
public class chartTaskTALExecuted {

	private static final int LABEL_WIDTH = 320;
	private static final int CHART_WIDTH = 1200;
	private static final int ROW_HEIGHT = 16;
	private static final int HEADER_HEIGHT = 40;

	private final TALExecutedXML talExecuted;
	private final List<TaskXML> tasks;
	private String title = "";

	public chartTaskTALExecuted(TALExecutedXML talExecuted) {
		this.talExecuted = talExecuted;
		this.tasks = new ArrayList<TaskXML>(talExecuted.getTATasks());
		Collections.sort(this.tasks);
	}

	public int getWidth() {
		return tasks.isEmpty() ? 0 : LABEL_WIDTH + CHART_WIDTH + 20;
	}

	public int getHeight() {
		return tasks.isEmpty() ? 0 : HEADER_HEIGHT + tasks.size() * ROW_HEIGHT + 10;
	}

	public void sortByVIN() {
		sortBy(Comparator.comparing(t -> String.valueOf(t.getVin())), "sorted by VIN");
	}

	public void sortByBus() {
		sortBy(Comparator.comparing(t -> String.valueOf(t.getBus())), "sorted by bus");
	}

	private void sortBy(Comparator<TaskXML> key, String title) {
		tasks.sort(key.thenComparing(Comparator.naturalOrder()));
		this.title = title;
	}

	public void paint(Graphics2D g) {
		long start = talExecuted.getStart();
		double scale = CHART_WIDTH / (double) Math.max(1, talExecuted.getEnd() - start);
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(Color.BLACK);
		g.drawString(talExecuted.getVehicle() + "  " + talExecuted.getStartFormatHHMM2() + "  " + (talExecuted.getDuration() / 1000) + " s  "
				+ title, 10, 20);
		for (int i = 0; i < tasks.size(); i++) {
			TaskXML task = tasks.get(i);
			int y = HEADER_HEIGHT + i * ROW_HEIGHT;
			int x = LABEL_WIDTH + (int) ((task.getStart() - start) * scale);
			int w = Math.max(1, (int) (task.getDuration() * scale));
			g.setColor(Color.BLACK);
			g.drawString(task.getName() + " " + task.getDaHex(), 10, y + ROW_HEIGHT - 4);
			g.setColor("true".equalsIgnoreCase(task.wasSuccessful()) ? new Color(0, 160, 0) : Color.RED);
			g.fillRect(x, y + 2, w, ROW_HEIGHT - 4);
		}
	}
}
