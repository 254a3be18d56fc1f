/*
 * Runs the wallpaper engine through its life cycle on a 1080 by 1920 CanvasHolder for two seconds,
 * saves the last frame as a PNG and prints the frame and creature counts, the daily alarm the
 * service scheduled and the settings screen's visible views. Nothing is asserted; each step only
 * prints what the app does.
 */
package com.zalvozo.fishaquariumwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * Starts the app the way Android does, with Robolectric as the host: the wallpaper engine draws on
 * a phone-sized surface for two seconds, then the settings screen opens. Run it with
 * mvn test -Dtest=AquariumStart
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AquariumStart {

	@Test
	public void start() throws Exception {
		ValentineWallpaper service = Robolectric.setupService(ValentineWallpaper.class);
		// The calls below follow the order a host gives an engine: created, surface created and
		// sized, shown, then the reverse.
		ValentineWallpaper.ValentineEngine engine = (ValentineWallpaper.ValentineEngine) service.onCreateEngine();
		CanvasHolder holder = new CanvasHolder(1080, 1920);
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 1080, 1920);
		engine.onVisibilityChanged(true);
		engine.onOffsetsChanged(0f, 0f, 0.25f, 0f, 0, 0);
		// Frames are drawn on the engine's own thread while this one sleeps, and the holder hands
		// out a canvas at most every 16 ms.
		Thread.sleep(2000);
		engine.onVisibilityChanged(false);
		engine.onSurfaceDestroyed(holder);
		engine.onDestroy();

		File png = new File("target/aquarium.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// The bitmap holds whatever the last frame drew, since every frame paints the same
			// bitmap.
			holder.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Wallpaper: " + holder.frames + " frames, last one in " + png.getAbsolutePath());
		System.out.println("fish: " + engine.fishes.size() + ", bubbles: " + engine.bubbles.size()
				+ ", jellyfish: " + engine.jellyfish.size());

		AlarmManager alarms = (AlarmManager) service.getSystemService(Context.ALARM_SERVICE);
		// Setting up the service and creating its engine scheduled this alarm.
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		System.out.println("Daily reminder: first at " + new java.util.Date(alarm.getTriggerAtMs())
				+ ", then every " + alarm.getIntervalMs() + " ms");

		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		System.out.println("Settings screen:");
		print(settings.getWindow().getDecorView().findViewById(R.id.lyt));
	}

	/**
	 * Prints each visible view that has an id, with its text for a TextView, and recurses into
	 * groups; a hidden group's children are skipped with it.
	 */
	private void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view.getId() != View.NO_ID) {
			String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
			System.out.println("  " + view.getResources().getResourceEntryName(view.getId()) + text);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
