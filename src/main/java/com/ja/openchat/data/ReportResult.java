/*
 * Plain holder whose public fields are filled from the reply's JSON keys of the same names.
 */
package com.ja.openchat.data;

/** Answer of the complaint report: code 0 is success, else msg tells why. */
public class ReportResult {
    public int code;
    public String msg;
}
