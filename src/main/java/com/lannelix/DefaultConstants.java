/*
 * Holds a single shared integer constant, DEFAULT_VALUE, set to zero.
 */
package com.lannelix;

public class DefaultConstants {
    public static final int DEFAULT_VALUE = 0;

}
