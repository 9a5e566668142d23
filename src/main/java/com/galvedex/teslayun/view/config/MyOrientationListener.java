/*
 * Turns orientation sensor readings into heading callbacks. start registers this object with the
 * SensorManager at UI rate, stop unregisters it, and onSensorChanged passes a heading on only when
 * it moved more than one degree from the previous reading. The callback can be set before or after
 * start; readings that arrive while it is null are dropped but still update lastX.
 */
package com.galvedex.teslayun.view.config;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 方向传感器监听：把手机朝向（相对正北的角度）回调给地图，用于定位图标的指向
 */
public class MyOrientationListener implements SensorEventListener {

    private SensorManager sensorManager;
    private Sensor sensor;
    private OnOrientationListener onOrientationListener;
    /**
     * Last heading reported; small jitter below one degree is not passed on.
     */
    private float lastX;

    public MyOrientationListener(Context context) {
        // A null SensorManager makes start and stop do nothing.
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnOrientationListener(OnOrientationListener onOrientationListener) {
        this.onOrientationListener = onOrientationListener;
    }

    /**
     * A device without an orientation sensor simply never reports.
     */
    public void start() {
        if (sensorManager != null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            if (sensor != null) {
                // SENSOR_DELAY_UI gives a rate meant for interface updates rather than the fastest
                // one.
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    public void stop() {
        if (sensorManager != null) {
            // Unregisters this listener from all sensors at once.
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            // values[0] is the azimuth in degrees, 0 = north, 90 = east
            float x = event.values[0];
            // E.g. with lastX at 90.0, a reading of 90.8 is dropped and 91.5 is passed on. Because
            // lastX is updated either way, a slow drift of under one degree per reading is never
            // reported.
            if (Math.abs(x - lastX) > 1.0) {
                if (onOrientationListener != null) {
                    onOrientationListener.onOrientationChanged(x);
                }
            }
            // Stored after the check so that the next reading is compared with this one.
            lastX = x;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public interface OnOrientationListener {
        void onOrientationChanged(float x);
    }
}
