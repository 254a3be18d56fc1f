/*
 * Drives SettingActivity through Robolectric: its rows, seek-bar dialogs, share and page buttons,
 * the +1 button and Plus client, the interstitial ads and the back-key rate dialog. The ads and
 * Play services classes log each call under a tag, so logs reads them back to check those calls,
 * while ShadowToast, ShadowDialog and the next started activity show the rest. The controller
 * field is built per test and set up by open, and values written through Preferences persist
 * across activities within a test, which openSecondTime and the second activity of the rate test
 * rely on.
 */
package com.zalvozo.fishaquariumwallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.ads.Ad;
import com.google.android.gms.plus.PlusOneButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	static final String STORE = "https://play.google.com/store/apps/details?id=com.zalvozo.fishaquariumwallpaper";

	/**
	 * A test wanting a second activity assigns a fresh controller before calling open, as the rate
	 * test does.
	 */
	ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class);

	SettingActivity open() {
		return controller.setup().get();
	}

	/**
	 * Clicks the view and returns the intent the activity started, or null if none.
	 */
	Intent click(SettingActivity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	String logs(String tag) {
		StringBuilder text = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			text.append(item.msg).append('\n');
		}
		return text.toString();
	}

	@Test
	public void screenShowsItsRowsFontAndPlusOneButton() {
		SettingActivity activity = open();
		assertEquals("Speed of fish", ((TextView) activity.findViewById(R.id.settingspeedTxtViewId)).getText());
		assertEquals("Speed of bubbles", ((TextView) activity.findViewById(R.id.settingdensityTxtViewId)).getText());
		assertSame(activity.tf, activity.fblikeText.getTypeface());
		assertTrue(activity.findViewById(R.id.plus_one_small_button) instanceof PlusOneButton);
	}

	/**
	 * Clicking the row opens the Speed Controller dialog, and the given seek bar must be visible
	 * in it.
	 */
	SeekBar openSeekBar(SettingActivity activity, int row, int seekBarId) {
		activity.findViewById(row).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Speed Controller", shadowOf(dialog).getTitle());
		SeekBar seekBar = dialog.findViewById(seekBarId);
		assertEquals(View.VISIBLE, seekBar.getVisibility());
		return seekBar;
	}

	void release(SeekBar seekBar, int progress) {
		seekBar.setProgress(progress);
		// setProgress alone saves nothing; the value is stored when the listener hears the touch
		// end, as the speed steps in the next test show.
		shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
	}

	@Test
	public void seekBarsSaveOnReleaseAndOpenAtTheSavedValue() {
		SettingActivity activity = open();
		SeekBar speed = openSeekBar(activity, R.id.SpeedSeekbarId, R.id.SeekBar01);
		assertEquals(1, speed.getProgress());
		speed.setProgress(7);
		assertEquals(1, activity.preferences.getSpeed_controler());
		release(speed, 7);
		assertEquals(7, activity.preferences.getSpeed_controler());
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonOK).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		SeekBar density = openSeekBar(activity, R.id.density_seekbar_LayoutId, R.id.SeekBar02);
		release(density, 3);
		assertEquals(3, activity.preferences.getDensity_controler());
		assertEquals(7, activity.preferences.getSpeed_controler());
		// Reopening each dialog shows the value saved for that bar, not the other's.
		assertEquals(7, openSeekBar(activity, R.id.SpeedSeekbarId, R.id.SeekBar01).getProgress());
		assertEquals(3, openSeekBar(activity, R.id.density_seekbar_LayoutId, R.id.SeekBar02).getProgress());
	}

	@Test
	public void shareAndPageButtonsStartTheirIntents() {
		SettingActivity activity = open();
		Intent share = click(activity, R.id.shareBtn);
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		assertEquals("Share via", share.getStringExtra(Intent.EXTRA_TITLE));
		Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", sent.getType());
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));

		assertEquals("https://www.facebook.com/examplestudio", click(activity, R.id.imageView6).getDataString());
		Intent more = click(activity, R.id.moreapp);
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertTrue(more.getDataString().contains("latestWallpapers"));
	}

	@Test
	public void whatsappSharesWhenInstalledAndOpensItsStorePageWhenNot() {
		SettingActivity activity = open();
		Intent store = click(activity, R.id.whatsappBtn);
		// With no com.whatsapp package the button toasts and opens the store page instead; after
		// installPackage it sends a chooser whose inner intent targets that package.
		assertEquals("Whatsapp Application is not installed", ShadowToast.getTextOfLatestToast());
		assertEquals("https://play.google.com/store/apps/details?id=com.whatsapp&hl=en", store.getDataString());

		PackageInfo whatsapp = new PackageInfo();
		whatsapp.packageName = "com.whatsapp";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsapp);
		Intent chooser = click(activity, R.id.whatsappBtn);
		Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.whatsapp", sent.getPackage());
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));
	}

	@Test
	public void plusOneButtonAndClientFollowTheScreen() {
		open();
		// initialize gets the store link and request code 1; the client connects when the screen
		// starts and disconnects when it stops.
		assertTrue(logs("PlusOneButton").contains("initialize " + STORE + " 1"));
		assertEquals("connect\n", logs("PlusClient"));
		controller.pause().stop();
		assertEquals("connect\ndisconnect\n", logs("PlusClient"));
	}

	@Test
	public void onlyTheCurrentAdIsShown() {
		SettingActivity activity = open();
		// The settings ad is kept so it can be handed back after back has replaced it with the
		// exit ad.
		Ad settingsAd = activity.interstitial;
		assertEquals("loadAd YOUR_SETTINGS_INTERSTITIAL_AD_UNIT_ID\n", logs("Ads"));
		back(activity);
		assertTrue(logs("Ads").endsWith("loadAd YOUR_EXIT_INTERSTITIAL_AD_UNIT_ID\n"));
		// loadAd answers with NO_FILL, so onReceiveAd is called here by hand; an ad other than the
		// current interstitial must not be shown.
		activity.onReceiveAd(settingsAd);
		assertFalse(logs("Ads").contains("show"));
		activity.onReceiveAd(activity.interstitial);
		assertTrue(logs("Ads").endsWith("show YOUR_EXIT_INTERSTITIAL_AD_UNIT_ID\n"));
	}

	/** Presses and releases back and returns the latest dialog: the rate dialog when the count is even. */
	AlertDialog back(SettingActivity activity) {
		// Both halves of the key press are sent; getLatestDialog returns the last dialog shown in
		// the test, which may be an earlier one, or null if none was shown.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling the main looper runs whatever the button handler posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	SettingActivity openSecondTime() {
		// A stored count of 1 makes the screen's first back show the rate dialog, as a second open
		// does.
		new Preferences(RuntimeEnvironment.getApplication()).setRateAppCount(1);
		return open();
	}

	@Test
	public void backOnOddCountFinishesAndOnEvenCountAsksForARating() {
		// The first open's back shows no dialog and finishes; the second, on a fresh controller,
		// shows the rate dialog and keeps the screen until the positive button finishes it,
		// leaving the rate flag false.
		SettingActivity first = open();
		assertNull(back(first));
		assertTrue(first.isFinishing());

		controller = Robolectric.buildActivity(SettingActivity.class);
		SettingActivity second = open();
		AlertDialog rate = back(second);
		assertTrue(rate.isShowing());
		assertFalse(second.isFinishing());
		press(rate, DialogInterface.BUTTON_POSITIVE);
		assertTrue(second.isFinishing());
		assertFalse(second.preferences.getRateThisAppPref());
	}

	@Test
	public void needImprovementSendsMailAndStopsTheDialog() {
		SettingActivity activity = openSecondTime();
		press(back(activity), DialogInterface.BUTTON_NEGATIVE);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals("Send mail...", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("feedback@studio.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		// Need improvement offers a mail chooser and sets the flag, after which back shows no new
		// dialog.
		assertTrue(activity.preferences.getRateThisAppPref());

		// with the flag set, back on an even count loads the exit ad and finishes
		AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
		assertSame(rate, back(activity));
		assertTrue(activity.isFinishing());
		assertTrue(logs("Ads").endsWith("loadAd YOUR_EXIT_INTERSTITIAL_AD_UNIT_ID\n"));
	}

	@Test
	public void loveItOpensTheMarketPage() {
		SettingActivity activity = openSecondTime();
		press(back(activity), DialogInterface.BUTTON_NEUTRAL);
		// Love it opens the market page and sets the same flag.
		assertEquals("market://details?id=com.zalvozo.fishaquariumwallpaper",
				shadowOf(activity).getNextStartedActivity().getDataString());
		assertTrue(activity.preferences.getRateThisAppPref());
	}
}
