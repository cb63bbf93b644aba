/*
 * Holds one message text and the inclusive id range from start to end that it covers. compareTo
 * orders by start only, so intervals with equal starts compare as equal.
 */
package com.torvatec.psdz.system.configuration.languagemapper;

/**
 * Wrapper class for use in conjunction with {@link MessageIntervalTree}
 */
class MessageInterval implements Comparable<MessageInterval> {

    int start;
    int end;
    String message;

    MessageInterval(int pStart, int pEnd, String pMessage) {
        start = pStart;
        end = pEnd;
        message = pMessage;
    }

    @Override
    public int compareTo(MessageInterval pObject) {
        int cmpStart = pObject.start;
        if (cmpStart == start) {
            return 0;
        }
        if (start < cmpStart) {
            return -1;
        }
        return 1;
    }
}
