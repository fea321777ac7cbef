/*
 * Collects delay-and-step pairs in two parallel lists and plays them through one main-thread
 * Handler. The next step is posted only after the current one has run, so delays add up.
 * delayed(50).run(a).delayed(200).run(b) runs a at 50 ms and b at 250 ms.
 */
package com.pelsavo.novel.utils.time;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Runs steps one after another on the main thread, each after its own delay from the step before:
 * delayed(50).run(a).delayed(200).run(b).start().
 */
public class SubstepDelayedLoad {
    public Handler handler = new Handler(Looper.getMainLooper());
    public ArrayList<Long> delays = new ArrayList<>();
    public ArrayList<Runnable> steps = new ArrayList<>();
    /**
     * nextDelay applies to the next run() only and then resets, so a run() without delayed() gets
     * 0.
     */
    public long nextDelay = 0;
    public int next = 0;

    public SubstepDelayedLoad delayed(long delayMillis) {
        nextDelay = delayMillis;
        return this;
    }

    public SubstepDelayedLoad run(Runnable runnable) {
        delays.add(nextDelay);
        steps.add(runnable);
        nextDelay = 0;
        return this;
    }

    public void start() {
        postNext();
    }

    /**
     * next advances before posting, so no step is posted twice. A call with no steps left does
     * nothing.
     */
    public void postNext() {
        if (next >= steps.size()) return;
        final Runnable step = steps.get(next);
        long delay = delays.get(next);
        next++;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                step.run();
                postNext();
            }
        }, delay);
    }

    /**
     * Drops the steps not yet run.
     */
    public void clearAllRunable() {
        // Removes the pending post. Emptying the lists also stops a step that is already running
        // from posting another, since postNext then finds none left.
        handler.removeCallbacksAndMessages(null);
        steps.clear();
        delays.clear();
        next = 0;
    }
}
