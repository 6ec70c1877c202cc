/*
 * Plain data holder: public String and long fields, no methods, each null or 0 until a caller
 * assigns it.
 */
package com.quasavia.bridge.images.wallpaper;

public class applicants {

    public String best,herpes,several;
    public long digits;
    public String podcasting12,podcasting11,podcasting22,podcasting21,podcasting32,podcasting31,podcasting42,podcasting41;
    public long means,undertake;
    public long satan;
    public long taking;
    public String rishikesh;

}
