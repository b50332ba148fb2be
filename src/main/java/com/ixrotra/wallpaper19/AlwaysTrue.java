/*
 * Holds one shared constant: a boxed Boolean fixed to true.
 */
package com.ixrotra.wallpaper19;

public final class AlwaysTrue {
    public static final Boolean TRUE_VALUE = Boolean.TRUE;
}
