/*
 * Robolectric tests launch MainActivity the way its launcher does, send synthetic one- and
 * two-finger touches to its root view, and then read the results back from shadows: SoundPool
 * playbacks by resource, the drawable each key ImageView was made from, started intents, posted
 * notifications and preferences. Each test calls start() first, because it sets controller,
 * activity, key and band, and touch(), touchAt() and on() use those values to place fingers. The
 * four arrays share one index, so entry k of each belongs to the k-th key from the left.
 */
package com.melrorel.wildanimalsxylophone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Parallel tables for the keys, counted from the left: the key's view, its idle picture, its
	 * note sound and its animal sound.
	 */
	static final int[] KEYS = { R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4,
			R.id.imageView5, R.id.imageView6, R.id.imageView7, R.id.imageView8 };
	static final int[] UP = { R.drawable.ndo1, R.drawable.nre, R.drawable.nmi, R.drawable.nfa,
			R.drawable.nsol, R.drawable.nla, R.drawable.nsi, R.drawable.ndo2 };
	static final int[] NOTES = { R.raw.do1, R.raw.re, R.raw.mi, R.raw.fa, R.raw.sol, R.raw.la,
			R.raw.si, R.raw.do2 };
	static final int[] ANIMALS = { R.raw.monkey, R.raw.dolphin, R.raw.owl, R.raw.lion, R.raw.crow,
			R.raw.stork, R.raw.bear, R.raw.snake };

	/**
	 * Kept so tests can pause, stop and destroy the same activity; every start() call replaces it
	 * and the fields below with a fresh activity.
	 */
	ActivityController<? extends Activity> controller;
	MainActivity activity;
	/**
	 * key is the width of one of eight equal keys, and band is a fifth of the window height;
	 * touches in the top band open the options panel and play nothing.
	 */
	int key, band;

	/** Starts the app as its launcher does. */
	void start() throws Exception {
		// Resolving the package's launch intent and loading the class it names checks that the
		// launcher entry opens this activity, because the cast below fails otherwise.
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		controller = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup();
		activity = (MainActivity) controller.get();
		// Integer division, so a 800 by 480 window gives key 100 and band 96.
		key = activity.wwidth / 8;
		band = activity.wheight / 5;
	}

	/** Sends the root view a touch of one finger per x, low on the keys. */
	void touch(int action, float... xs) {
		// Finger i gets pointer id i, so listing the same fingers in the same order keeps each
		// finger's id across calls.
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
		for (int i = 0; i < xs.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xs[i];
			// The middle of the lowest band, for example 480 - 96/2 = 432, so the finger lands on
			// the keys and not on the options band.
			coords[i].y = activity.wheight - band / 2;
		}
		long now = SystemClock.uptimeMillis();
		// After the coordinates come metaState, buttonState, x and y precision, deviceId,
		// edgeFlags, source and flags; action may carry a pointer index in its upper bits.
		activity.findViewById(R.id.mainactivity).dispatchTouchEvent(MotionEvent.obtain(now, now,
				action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	/** Sends the root view a touch of one finger at x, y. */
	void touchAt(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		activity.findViewById(R.id.mainactivity).dispatchTouchEvent(
				MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** Middle of key k, from 1 to 8. */
	float on(int k) {
		// With key 100, k = 3 gives 300 - 50 = 250, the middle of the third key, which spans 200
		// to 300.
		return key * k - key / 2;
	}

	ShadowSoundPool sounds() {
		// The pool is a private field of the activity, so it is read by reflection; its shadow
		// records each play under the sound's resource id.
		return shadowOf((SoundPool) ReflectionHelpers.getField(activity, "soundPool"));
	}

	int plays(int sound) {
		return sounds().getResourcePlaybacks(sound).size();
	}

	int image(int id) {
		// Returns the drawable resource the image was loaded from, so it can be compared directly
		// with R.drawable ids.
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void launcherStartsTheKeyboardInLandscape() throws Exception {
		start();
		assertEquals(Configuration.ORIENTATION_LANDSCAPE,
				activity.getResources().getConfiguration().orientation);
		for (int k = 0; k < 8; k++) {
			assertEquals(UP[k], image(KEYS[k]));
		}
		assertEquals(View.VISIBLE, activity.findViewById(R.id.xlayout).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.optionslayout).getVisibility());
		LinearLayout banner = (LinearLayout) activity.findViewById(R.id.addbanner);
		assertTrue(banner.getChildAt(banner.getChildCount() - 1) instanceof com.google.android.gms.ads.AdView);
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// Starting the activity raises the music stream to its maximum.
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
				audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void fingersPlayTheKeysTheyTouch() throws Exception {
		start();
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// A known level of 5 makes the expected playback volume 5 / max, which is 0.333 when max
		// is 15.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		touch(MotionEvent.ACTION_DOWN, on(2));
		assertEquals(1, plays(R.raw.re));
		assertEquals(5f / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
				sounds().getResourcePlaybacks(R.raw.re).get(0).leftVolume, 0.001f);
		// A pressed key shows its lit picture until it is released or the finger leaves it.
		assertEquals(R.drawable.reo, image(R.id.imageView2));

		// Sliding the finger onto key 3 restores key 2's idle picture and plays mi once.
		touch(MotionEvent.ACTION_MOVE, on(3));
		assertEquals(R.drawable.nre, image(R.id.imageView2));
		assertEquals(R.drawable.mio, image(R.id.imageView3));
		assertEquals(1, plays(R.raw.mi));

		// Shifting 1 by ACTION_POINTER_INDEX_SHIFT places pointer index 1 in the action, so the
		// second finger is the one going down or up.
		int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		touch(MotionEvent.ACTION_POINTER_DOWN | second, on(3), on(7));
		assertEquals(1, plays(R.raw.si));
		// Lifting only the second finger resets key 7, while the first finger still holds key 3
		// lit.
		touch(MotionEvent.ACTION_POINTER_UP | second, on(3), on(7));
		assertEquals(R.drawable.nsi, image(R.id.imageView7));
		assertEquals(R.drawable.mio, image(R.id.imageView3));
		touch(MotionEvent.ACTION_POINTER_DOWN | second, on(3), on(7));
		// A move whose fingers stay on keys they already hold replays nothing; the second si comes
		// from the pointer-down above.
		touch(MotionEvent.ACTION_MOVE, on(3), on(7));
		assertEquals(1, plays(R.raw.mi));
		assertEquals(2, plays(R.raw.si));

		// After the last finger lifts, every key is back to its idle picture.
		touch(MotionEvent.ACTION_UP, on(7));
		for (int k = 0; k < 8; k++) {
			assertEquals(UP[k], image(KEYS[k]));
		}

		// band - 1 is the last pixel row of the top band, so this touch plays no note.
		touchAt(MotionEvent.ACTION_DOWN, on(5), band - 1);
		assertEquals(0, plays(R.raw.sol));
	}

	@Test
	public void switchTogglesNotesAndAnimals() throws Exception {
		start();
		ImageView switcher = (ImageView) activity.findViewById(R.id.switchid);
		switcher.performClick();
		// The switch's own picture shows the current mode; animal means keys play animal sounds.
		assertEquals(R.drawable.animal, image(R.id.switchid));
		for (int k = 0; k < 8; k++) {
			touch(MotionEvent.ACTION_DOWN, on(k + 1));
			touch(MotionEvent.ACTION_UP, on(k + 1));
			assertEquals(1, plays(ANIMALS[k]));
			assertEquals(0, plays(NOTES[k]));
		}
		switcher.performClick();
		assertEquals(R.drawable.xylophone, image(R.id.switchid));
		touch(MotionEvent.ACTION_DOWN, on(4));
		assertEquals(1, plays(R.raw.fa));
	}

	@Test
	public void optionsPanelOpensFromTheBandAndClosesWithOkOrWild() throws Exception {
		start();
		// Both buttons are checked in turn, and clearPlayed at the end of each round resets the
		// play counts.
		for (int button : new int[] { R.id.okbtnid, R.id.wildbtnid }) {
			// x = 2 * key sits on the border of keys 2 and 3, and y lies in the top band, which
			// opens the panel.
			touchAt(MotionEvent.ACTION_DOWN, key + key, band - 1);
			touchAt(MotionEvent.ACTION_UP, key + key, band - 1);
			assertEquals(View.GONE, activity.findViewById(R.id.xlayout).getVisibility());
			assertEquals(View.VISIBLE, activity.findViewById(R.id.optionslayout).getVisibility());
			// While the options panel is shown, the keys stay silent.
			touch(MotionEvent.ACTION_DOWN, on(1));
			touch(MotionEvent.ACTION_UP, on(1));
			assertEquals(0, plays(R.raw.do1));

			activity.findViewById(button).performClick();
			assertEquals(View.VISIBLE, activity.findViewById(R.id.xlayout).getVisibility());
			assertEquals(View.GONE, activity.findViewById(R.id.optionslayout).getVisibility());
			touch(MotionEvent.ACTION_DOWN, on(1));
			touch(MotionEvent.ACTION_UP, on(1));
			assertEquals(1, plays(R.raw.do1));
			sounds().clearPlayed();
		}
	}

	@Test
	public void companionButtonsOpenTheAppOrItsStorePage() throws Exception {
		start();
		// No launcher entry is registered for the farm package, and the click yields a market VIEW
		// intent for it and finishes the activity.
		activity.findViewById(R.id.farmbtnid).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("market://details?id=com.melrorel.panakidsanimalsxylophone",
				started.getDataString());
		assertTrue(activity.isFinishing());

		String pets = "com.melrorel.petsanimalsxylophone";
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = pets;
		info.activityInfo.name = pets + ".MainActivity";
		// Registering a launcher ResolveInfo for the pets package makes it resolvable, so its
		// button launches that activity directly.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pets),
				info);
		// A fresh activity is needed, since the first one is already finishing.
		start();
		activity.findViewById(R.id.petsbtnid).performClick();
		started = shadowOf(activity).getNextStartedActivity();
		assertEquals(pets + ".MainActivity", started.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backIsIgnoredAndPauseFinishes() throws Exception {
		start();
		// Back leaves the activity running, but pausing it finishes it.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		controller.pause();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void firstDestroyPostsTheRatingNotificationOnce() throws Exception {
		start();
		// A full teardown reaches onDestroy, which posts notification id 11.
		controller.pause().stop().destroy();
		NotificationManager manager = (NotificationManager) activity
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getNotification(11);
		assertEquals("Wild Animals Xylophone",
				notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Don't forget to rate us, your feedback is important !",
				notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// The last intent saved in the notification's PendingIntent opens this app's own store
		// page.
		Intent[] opened = shadowOf(notification.contentIntent).getSavedIntents();
		assertEquals("market://details?id=com.melrorel.wildanimalsxylophone",
				opened[opened.length - 1].getDataString());
		assertTrue(activity.getSharedPreferences(MainActivity.PREFS_NAME, 0).getBoolean("notificat",
				false));

		// Preferences persist across start() within the test, so the stored flag stops a second
		// post, and cancelAll makes the null check prove it.
		manager.cancelAll();
		start();
		controller.pause().stop().destroy();
		assertNull(shadowOf(manager).getNotification(11));
	}

	@Test
	public void heldOrSlidingFingerSoundsItsKeyOnce() throws Exception {
		start();
		touch(MotionEvent.ACTION_DOWN, on(6));
		// Moving 2 pixels either way stays inside key 6, so la is not replayed.
		touch(MotionEvent.ACTION_MOVE, on(6) + 2);
		touch(MotionEvent.ACTION_MOVE, on(6) - 2);
		assertEquals(1, plays(R.raw.la));
		touch(MotionEvent.ACTION_MOVE, on(7));
		// Returning to key 6 from key 7 counts as a new press and sounds la again.
		touch(MotionEvent.ACTION_MOVE, on(6));
		assertEquals(2, plays(R.raw.la));
		assertEquals(1, plays(R.raw.si));
	}

	@Test
	public void boundaryPixelPressesBothKeys() throws Exception {
		start();
		// x = key is the last pixel of key 1 and the first of key 2, so both sound and both light,
		// while key 3 does not.
		touch(MotionEvent.ACTION_DOWN, key);
		assertEquals(1, plays(R.raw.do1));
		assertEquals(1, plays(R.raw.re));
		assertEquals(0, plays(R.raw.mi));
		assertEquals(R.drawable.do1o, image(R.id.imageView1));
		assertEquals(R.drawable.reo, image(R.id.imageView2));
	}

}
