/*
 * Declares an empty public class with no fields or methods.
 */
package com.selnolin.qswl_huo;

public class Note {
}
