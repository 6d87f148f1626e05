package com.evberen.firefire;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Shake detector: listens to the accelerometer from the moment it is created and calls the
 * listener once per shake. pause() stops listening and resume() starts again.
 */
public class Tresi implements SensorEventListener {

	/** Called once for each shake. */
	public interface OnShakeListener {
		void onShake();
	}

	/** A shake is an acceleration above this many times gravity. */
	private static final float SHAKE_THRESHOLD_GRAVITY = 2.5f;
	/** Samples this close after a shake belong to the same shake. */
	private static final long SHAKE_GAP_MS = 500;

	private final SensorManager sensorManager;
	private final Sensor accelerometer;
	private OnShakeListener listener;
	private long lastShakeMs = -SHAKE_GAP_MS;

	public Tresi(Context context) {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		resume();
	}

	public void setOnShakeListener(OnShakeListener listener) {
		this.listener = listener;
	}

	public void pause() {
		sensorManager.unregisterListener(this);
	}

	public void resume() {
		if (accelerometer != null) {
			sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float gX = event.values[0] / SensorManager.GRAVITY_EARTH;
		float gY = event.values[1] / SensorManager.GRAVITY_EARTH;
		float gZ = event.values[2] / SensorManager.GRAVITY_EARTH;
		long nowMs = event.timestamp / 1000000L;
		if (Math.sqrt(gX * gX + gY * gY + gZ * gZ) > SHAKE_THRESHOLD_GRAVITY
				&& nowMs - lastShakeMs >= SHAKE_GAP_MS && listener != null) {
			lastShakeMs = nowMs;
			listener.onShake();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
