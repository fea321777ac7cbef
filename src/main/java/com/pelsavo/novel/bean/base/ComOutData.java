package com.pelsavo.novel.bean.base;

/**
 * A page of a list, with the total count.
 */
public class ComOutData<T> {
    public T list;
    /**
     * total counts all items, not just those in this page's list.
     */
    public int total;

    public T getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
