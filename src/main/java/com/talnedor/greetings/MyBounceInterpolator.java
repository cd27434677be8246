/*
 * Eases an animation with 1 − e^(−t/amplitude)·cos(frequency·t): 0 at t=0, then overshooting and
 * oscillating around 1, with a larger amplitude slowing the decay.
 */
package com.talnedor.greetings;

import android.view.animation.Interpolator;

class MyBounceInterpolator implements Interpolator {
    double mAmplitude = 1;
    double mFrequency = 10;

    MyBounceInterpolator(double amplitude,double freq){
        mAmplitude = amplitude;
        mFrequency = freq;
    }

    public float getInterpolation(float time){
        return (float)(-1 * Math.pow(Math.E, -time/ mAmplitude) * Math.cos(mFrequency * time) + 1);
    }
}
