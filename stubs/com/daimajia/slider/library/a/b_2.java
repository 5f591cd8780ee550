// Stand-in for the image slider's DescriptionAnimation (short name b_2); the stand-in slider does
// not animate.
package com.daimajia.slider.library.a;

public class b_2 {
}
