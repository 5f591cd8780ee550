// Stand-in for Glide under its short name e_2 (same static with/a as Glide).
package com.bumptech.glide;

public class e_2 extends Glide {
}
