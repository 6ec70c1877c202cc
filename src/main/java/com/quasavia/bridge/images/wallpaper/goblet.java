/*
 * Public data pair of one applicants record and one long value, with no logic.
 */
package com.quasavia.bridge.images.wallpaper;

public class goblet {
    public applicants biggest;

    public long cell;
}
