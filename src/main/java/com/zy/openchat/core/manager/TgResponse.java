/*
 * Carries a success flag together with an error message string.
 */
package com.zy.openchat.core.manager;

public class TgResponse {
    public boolean ok;
    public String errString;
}
