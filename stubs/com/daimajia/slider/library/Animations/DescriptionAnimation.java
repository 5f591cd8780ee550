// Stand-in for the image slider's DescriptionAnimation; the stand-in slider does not animate.
package com.daimajia.slider.library.Animations;

public class DescriptionAnimation {
}
