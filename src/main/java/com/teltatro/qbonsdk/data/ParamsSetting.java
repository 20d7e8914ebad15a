/*
 * Static fields shared by the whole process; they hold their defaults until the host app assigns
 * them.
 */
package com.teltatro.qbonsdk.data;

/**
 * What the host app passed to Qbon: the debug flag and its application key.
 */
public class ParamsSetting {
	public static boolean isDebug;
	public static String applicationKey;
}
