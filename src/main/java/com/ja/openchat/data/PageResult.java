/*
 * Public fields mirror the reply's JSON keys so a JSON mapper can fill them by name; numbers
 * missing from the reply stay 0.
 */
package com.ja.openchat.data;

import java.util.List;

/** A page of a list from the HTTP API: {"code":0,"msg":..,"data":{"list":[..],"page":n,"total":m}}. */
public class PageResult<T> {
    public int code;
    public String msg;
    public Page<T> data;

    public static class Page<T> {
        public List<T> list;
        public int page;
        public int total;
    }
}
