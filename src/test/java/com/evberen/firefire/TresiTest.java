/*
 * Checks the shake rule end to end on Colt. A synthetic accelerometer is added to the sensor
 * manager, events are sent to every registered listener, and each shake that counts takes one
 * round from Colt's count field, which starts at 7. PistolScreenTest uses the static helpers too.
 */
package com.evberen.firefire;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** The shake rule, through Colt, whose magazine image tells how many rounds a shake fired. */
@RunWith(RobolectricTestRunner.class)
public class TresiTest {
	/**
	 * Must run before the activity is built, since the detector fetches the default accelerometer
	 * when it is created.
	 */
	static Sensor addAccelerometer() {
		Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensorManager()).addSensor(sensor);
		return sensor;
	}

	static SensorManager sensorManager() {
		return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
	}

	static void move(Sensor sensor, float z, long millis) {
		// Sends x = 1 and y = 2 with the given z in m/s², and turns milliseconds into the
		// nanosecond timestamp that sensor events carry.
		shadowOf(sensorManager()).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor)
				.setValues(new float[] { 1f, 2f, z }).setTimestamp(millis * 1000000L).build());
	}

	@Test
	public void strongShakeFiresOnceAndPauseStopsIt() {
		Sensor sensor = addAccelerometer();
		ActivityController<Colt> controller = Robolectric.buildActivity(Colt.class).setup();
		Colt colt = controller.get();

		// z = 30 gives about 3.07 g, above 2.5 g, and 1000 ms is well past the starting gap, so
		// Colt goes from 7 to 6.
		move(sensor, 30f, 1000);
		assertEquals(6, colt.count);
		move(sensor, 35f, 1200); // the same shake
		move(sensor, 9.8f, 3000); // the phone held still
		move(sensor, 20f, 3000); // a small movement
		// The event at 1200 ms comes only 200 ms after the counted shake. The value 9.8 gives
		// about 1.02 g and 20 about 2.05 g, both under 2.5 g, so the count stays at 6.
		assertEquals(6, colt.count);
		// 3500 ms is 2500 ms after the last counted shake at 1000, past the 500 ms gap, so this
		// shake fires.
		move(sensor, 30f, 3500);
		assertEquals(5, colt.count);

		controller.pause();
		// Pausing unregisters the listener, so this event reaches no detector and the count stays
		// at 5.
		move(sensor, 30f, 5000);
		assertEquals(5, colt.count);
		controller.resume();
		move(sensor, 30f, 6000);
		assertEquals(4, colt.count);
	}
}
