/*
 * Keeps a rolling average of latency over the last five samples. begin claims the next slot of a
 * ring buffer under a caller-chosen key and stamps the start time. end finds the slot with that
 * key and records the elapsed milliseconds. The running total and count produce the average that
 * getAverage returns.
 */
package com.kwai.chat.kwailink.debug;

import android.os.SystemClock;

public class LatencyMonitor {
    private static volatile LatencyMonitor instance;
    private final Sample samples[];
    private int sampleCount; // 样本数.
    private int totalDuration; // 样本总延时.
    private volatile int index;

    private int average; // 平均延时.

    private LatencyMonitor() {
        samples = new Sample[5];
        sampleCount = 0;
        totalDuration = 0;
        index = 0;
        average = 0;
    }

    public static final LatencyMonitor getInstance() {
        if (instance == null) {
            synchronized (LatencyMonitor.class) {
                if (instance == null) {
                    instance = new LatencyMonitor();
                }
            }
        }
        return instance;
    }

    public synchronized void begin(long key) {
        try {
            // index only grows, so the slot is index modulo 5; for example, index 7 uses slot 2. A
            // reused slot first has its old duration taken out of the total.
            int i = (index++ % samples.length);
            if (samples[i] == null)
                samples[i] = new Sample();
            else
                removeDuration(samples[i].duration);

            samples[i].key = key;
            samples[i].startTime = SystemClock.elapsedRealtime();
            // A zero duration marks the sample as still open, which end checks before recording
            // it.
            samples[i].duration = 0;
        } catch (final Throwable e) {
        }
    }

    public int getAverage() {
        return average;
    }

    /**
     * Not synchronized. It scans slots in array order and stops at the first matching key, so with
     * duplicate keys only the lower slot is closed. A second end for a sample whose duration is
     * already positive is ignored.
     */
    public void end(long key) {
        try {
            for (int i = 0; i < samples.length; ++i) {
                if (samples[i] != null) {
                    if (samples[i].key == key) {
                        if (samples[i].duration <= 0) {
                            samples[i].duration = (int) (SystemClock.elapsedRealtime() - samples[i].startTime);
                            addDuration(samples[i].duration);
                        }
                        break;
                    }
                }
            }
        } catch (final Throwable e) {
        }
    }


    /**
     * Uses the same bounds as addDuration, so only samples that were counted are taken out. The
     * average is not recomputed here and keeps its last value until the next addDuration.
     */
    private synchronized void removeDuration(int duration) {
        if (duration <= 0 || duration > 20000)
            return;

        if (sampleCount > 0) {
            --sampleCount;
        }
        if (totalDuration >= duration) {
            totalDuration -= duration;
        }
    }

    private synchronized void addDuration(int duration) {
        // Zero (a sample never ended) or negative durations and durations over 20000 ms are left
        // out of the average. Example: a total of 250 over 3 samples gives round(83.33) = 83.
        if (duration <= 0 || duration > 20000)
            return;
        ++sampleCount;
        totalDuration += duration;
        if ((totalDuration > 0) && (sampleCount > 0)) {
            average = Math.round(totalDuration * 1.0f / sampleCount);
        } else {
            average = 0;
        }
    }

    static class Sample {
        long key;
        int duration;
        long startTime;
    }

}
