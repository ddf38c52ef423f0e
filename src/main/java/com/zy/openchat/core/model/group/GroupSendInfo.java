/*
 * Declares no fields or methods, so it serves only as a type.
 */
package com.zy.openchat.core.model.group;

public class GroupSendInfo {
}
