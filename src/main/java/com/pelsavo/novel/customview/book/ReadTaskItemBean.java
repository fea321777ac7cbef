package com.pelsavo.novel.customview.book;

/**
 * A daily reading task: minutes to read, and when it was finished (0 not yet).
 */
public class ReadTaskItemBean {
    public int target_time;
    public int finish_time;

    /**
     * Getters return the raw ints with no unit conversion.
     */
    public int getTarget_time() {
        return target_time;
    }

    public int getFinish_time() {
        return finish_time;
    }
}
