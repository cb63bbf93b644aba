package com.torvatec.esys.domain.analyzer.log;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torvatec.esys.domain.analyzer.entry.SimpleInterval;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class TaskXMLTest {

    private static TaskXML task(String type, long start, SimpleInterval... comTimes) {
        TaskXML task = new TaskXML();
        task.setType(type);
        task.setStart(start);
        task.addComTimes(Arrays.asList(comTimes));
        return task;
    }

    @Test
    void flashTasksAreSortedByTheirFirstCommunicationAmongOtherTasks() {
        TaskXML flashLate = task(TaskXML.TYPE_FLASH, 100, new SimpleInterval(300, 310));
        TaskXML checkCps = task(TaskXML.TYPE_CHECKCPS, 200);
        TaskXML flashEarly = task(TaskXML.TYPE_FLASH, 300, new SimpleInterval(100, 110));
        List<TaskXML> tasks = new ArrayList<TaskXML>(Arrays.asList(flashLate, checkCps, flashEarly));

        Collections.sort(tasks);

        assertEquals(Arrays.asList(flashEarly, checkCps, flashLate), tasks);
    }
}
