/*
 * Advances the radar view's rotation by one degree per run, wrapping from 359 to 0, then redraws
 * the view and updates the sweep.
 */
package com.welrovan.widget;

class RadarRotateTask implements Runnable
{
    final RadarView radarView;

    RadarRotateTask(RadarView radarView)
    {
        this.radarView = radarView;
    }

    @Override
    public void run()
    {
        radarView.rotation ++;

        if (radarView.rotation >= 360)
        radarView.rotation = 0;

        radarView.invalidate();
        radarView.updateSweep();
    }
}
