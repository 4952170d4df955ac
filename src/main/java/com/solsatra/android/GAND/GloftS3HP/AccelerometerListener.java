/*
 * Forwards every accelerometer reading straight to the native engine; accuracy changes are
 * ignored.
 */
package com.solsatra.android.GAND.GloftS3HP;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Hands the accelerometer's x, y and z values to the engine.
 */
final class AccelerometerListener implements SensorEventListener {
	private GL2JNIActivity activity;

	AccelerometerListener(GL2JNIActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSensorChanged(SensorEvent event) {
		// Indexes 0, 1 and 2 are the platform's x, y and z acceleration in m/s², gravity included,
		// passed on unfiltered.
		GL2JNILib.accelerometerEvent(event.values[0], event.values[1], event.values[2]);
	}

	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
