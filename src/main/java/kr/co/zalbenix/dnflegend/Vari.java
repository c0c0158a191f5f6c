/*
 * Holds static mutable strings shared across screens; LookActivity reads Look_img.
 */
package kr.co.zalbenix.dnflegend;

public class Vari {
    public static String Look_img = "";
    public static String Item_Set = "";
}
