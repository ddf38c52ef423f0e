/*
 * These are the ids the bindings test in setVariable and that the mapper turns back into names.
 */
package com.ja.openchat;

/** Data-binding variable ids, as the generator numbers them. */
public class BR {
    public static final int _all = 0;
    public static final int viewModel = 3;
}
