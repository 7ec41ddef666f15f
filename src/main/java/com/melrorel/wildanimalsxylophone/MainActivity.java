/*
 * Plays an eight-key touch xylophone whose keys can also play animal sounds, with an options panel
 * in front of the keys. onCreate measures the screen, loads sixteen clips into a SoundPool keyed 1
 * to 16 in soundsMap, and makes the activity the touch listener of the main layout. onTouch splits
 * the screen into eight key bands and rebuilds the press flags from every pointer. It compares
 * those flags with the n flags so that playSound fires once per new press, and it sets the key
 * images to match. The optionsview flag decides whether the options layout or the keyboard layout
 * is shown, and the animale switch decides which half of soundsMap playSound uses.
 */
package com.melrorel.wildanimalsxylophone;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class MainActivity extends Activity implements View.OnTouchListener {

	// ads view
	private AdView adView;

	/**
	 * Keys into soundsMap for the eight note clips; onTouch passes these to playSound for keys one
	 * to eight.
	 */
	int SOUND1 = 1;
	int SOUND2 = 2;
	int SOUND3 = 3;
	int SOUND4 = 4;
	int SOUND5 = 5;
	int SOUND6 = 6;
	int SOUND7 = 7;
	int SOUND8 = 8;

	/**
	 * Keys for the animal clips; playSound reaches them only by adding 8 to a note key when
	 * animale is set, so SOUND9 pairs with SOUND1 and so on.
	 */
	int SOUND9 = 9;
	int SOUND10 = 10;
	int SOUND11 = 11;
	int SOUND12 = 12;
	int SOUND13 = 13;
	int SOUND14 = 14;
	int SOUND15 = 15;
	int SOUND16 = 16;

	/**
	 * Created and filled in onCreate and released in onDestroy.
	 */
	private SoundPool soundPool;

	/**
	 * Maps each SOUND key to the sound ID that SoundPool.load returned for it.
	 */
	private SparseIntArray soundsMap;
	/**
	 * Read by playSound to scale each clip by the current music-stream volume.
	 */
	public AudioManager mgr;

	public ImageView buton1, buton2, buton3, buton4, buton5, buton6, buton7,
			buton8;

	/**
	 * Screen size in pixels, captured once in onCreate; onTouch derives the key width and the
	 * height of the top strip from it.
	 */
	public int wheight = 0;
	public int wwidth = 0;
	public int pointerid = 0;

	/**
	 * Whether each key's sound has already been triggered for the current press; a sound plays
	 * only when the matching press flag is true while this one is false.
	 */
	boolean n1, n2, n3, n4, n5, n6, n7, n8;

	public TextView notetext;

	/**
	 * animale selects animal clips instead of notes in playSound; optionsview is true while the
	 * options layout covers the keys, and during that time onTouch neither reopens the options nor
	 * recomputes presses.
	 */
	boolean animale = false, optionsview = false;

	/**
	 * Whether any pointer lies inside each key band on the latest processed event; rebuilt on
	 * every down, move and pointer-up event while the keys are shown.
	 */
	public boolean press1 = false, press2 = false, press3 = false,
			press4 = false, press5 = false, press6 = false, press7 = false,
			press8 = false;

	public Rect hitRect = new Rect();

	public LinearLayout mainlayout;

	public static final String PREFS_NAME = "wildanimalsxylophone";

	/**
	 * Puts every key image back to its idle drawable except key a; passing 0, as onTouch does on
	 * ACTION_UP, resets all eight.
	 */
	public void setallclape(int a) {

		if (a != 1) {
			buton1.setImageResource(getResources().getIdentifier("ndo1",
					"drawable", getPackageName()));
		}
		if (a != 2) {
			buton2.setImageResource(getResources().getIdentifier("nre",
					"drawable", getPackageName()));
		}
		if (a != 3) {
			buton3.setImageResource(getResources().getIdentifier("nmi",
					"drawable", getPackageName()));
		}
		if (a != 4) {
			buton4.setImageResource(getResources().getIdentifier("nfa",
					"drawable", getPackageName()));
		}
		if (a != 5) {
			buton5.setImageResource(getResources().getIdentifier("nsol",
					"drawable", getPackageName()));
		}
		if (a != 6) {
			buton6.setImageResource(getResources().getIdentifier("nla",
					"drawable", getPackageName()));
		}
		if (a != 7) {
			buton7.setImageResource(getResources().getIdentifier("nsi",
					"drawable", getPackageName()));
		}
		if (a != 8) {
			buton8.setImageResource(getResources().getIdentifier("ndo2",
					"drawable", getPackageName()));
		}

	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int x, c1s, c1e, c2s, c2e, c3s, c3e, c4s, c4e, c5s, c5e, c6s, c6e, c7s, c7e, c8s, c8e;
		int wmare, wmmic, clapa, oclapa, plafon;

		// wmare ends as the larger screen dimension and wmmic as the smaller; when both sides are
		// equal, both keep the height.
		wmare = wheight;
		wmmic = wheight;
		if (wwidth > wheight) {
			wmare = wwidth;
		}
		if (wwidth < wheight) {
			wmmic = wwidth;
		}
		// Both operands are ints, so the division truncates before Math.round sees it. On a 1920
		// by 1080 screen, oclapa is 240 pixels per key and plafon is 216 pixels, the height of the
		// top strip kept clear of the keys.
		oclapa = Math.round(wmare / 8);
		plafon = Math.round(wmmic / 5);

		// getAction equals ACTION_UP only when the last pointer leaves, so this releases every
		// key; the press flags stay false, and the per-key blocks below then restore the idle
		// images.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			setallclape(0);

			press1 = false;
			press2 = false;
			press3 = false;
			press4 = false;
			press5 = false;
			press6 = false;
			press7 = false;
			press8 = false;
			n1 = false;
			n2 = false;
			n3 = false;
			n4 = false;
			n4 = false;
			n6 = false;
			n7 = false;
			n8 = false;

		}

		// Only the first finger down can open the options. In the 1920 by 1080 example, a touch
		// with x from 0 to 480 and y below 216 swaps the key layout for the options layout.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (!optionsview) {
				if ((event.getX() >= 0) && (event.getX() <= (oclapa + oclapa))
						&& (event.getY() < plafon)) {
					optionsview = !optionsview;
					RelativeLayout xlayout = (RelativeLayout) findViewById(R.id.xlayout);
					xlayout.setVisibility(View.GONE);
					RelativeLayout optionslayout = (RelativeLayout) findViewById(R.id.optionslayout);
					optionslayout.setVisibility(View.VISIBLE);

				}
			}
		}

		if ((event.getActionMasked() == MotionEvent.ACTION_MOVE)
				|| (event.getActionMasked() == MotionEvent.ACTION_DOWN)
				|| (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN)
				|| (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP)) {
			if (!optionsview) {
				press1 = false;
				press2 = false;
				press3 = false;
				press4 = false;
				press5 = false;
				press6 = false;
				press7 = false;
				press8 = false;

				// Every active pointer is checked on each move or down event, and the press flags
				// are rebuilt from scratch beforehand. A finger that slides off a key therefore
				// releases it on the next event, and a finger being lifted releases it at once.
				for (x = 0; x < event.getPointerCount(); x++) {
					// During ACTION_POINTER_UP the lifted pointer is still counted by
					// getPointerCount, so its index must be skipped or its key would stay pressed.
					if ((event.getActionMasked() == MotionEvent.ACTION_POINTER_UP)
							&& (x == event.getActionIndex())) {
						continue;
					}

					// Key bands run end to end from x = 0, each oclapa wide. With oclapa at 240,
					// key 1 covers 0 to 240, key 2 covers 240 to 480, and so on up to key 8 at
					// 1680 to 1920. Both ends are inclusive, so a point exactly on a shared edge
					// such as x = 240 sets both neighbouring keys.
					clapa = 0;
					c1s = clapa;
					clapa = clapa + oclapa;
					c1e = clapa;
					c2s = clapa;
					clapa = clapa + oclapa;
					c2e = clapa;
					c3s = clapa;
					clapa = clapa + oclapa;
					c3e = clapa;
					c4s = clapa;
					clapa = clapa + oclapa;
					c4e = clapa;
					c5s = clapa;
					clapa = clapa + oclapa;
					c5e = clapa;
					c6s = clapa;
					clapa = clapa + oclapa;
					c6e = clapa;
					c7s = clapa;
					clapa = clapa + oclapa;
					c7e = clapa;
					c8s = clapa;
					clapa = clapa + oclapa;
					c8e = clapa;

					// A touch counts only below the top strip; a y value equal to plafon or
					// smaller presses nothing, which leaves that area to the options trigger.
					if ((event.getX(x) >= c1s) && (event.getX(x) <= c1e)
							&& (event.getY(x) > (plafon))) {
						press1 = true;

					}
					if ((event.getX(x) >= c2s) && (event.getX(x) <= c2e)
							&& (event.getY(x) > (plafon))) {
						press2 = true;

					}

					if ((event.getX(x) >= c3s) && (event.getX(x) <= c3e)
							&& (event.getY(x) > (plafon))) {
						press3 = true;

					}
					if ((event.getX(x) >= c4s) && (event.getX(x) <= c4e)
							&& (event.getY(x) > (plafon))) {
						press4 = true;

					}

					if ((event.getX(x) >= c5s) && (event.getX(x) <= c5e)
							&& (event.getY(x) > (plafon))) {
						press5 = true;

					}
					if ((event.getX(x) >= c6s) && (event.getX(x) <= c6e)
							&& (event.getY(x) > (plafon))) {
						press6 = true;

					}

					if ((event.getX(x) >= c7s) && (event.getX(x) <= c7e)
							&& (event.getY(x) > (plafon))) {
						press7 = true;

					}
					if ((event.getX(x) >= c8s) && (event.getX(x) <= c8e)
							&& (event.getY(x) > (plafon))) {
						press8 = true;

					}

				}

			}
		}

		// Edge detection per key: a fresh press shows the lit image and plays the sound once.
		// Holding or sliding within the key does nothing more, and a released key gets its idle
		// image and is re-armed by clearing its n flag.
		if (press1) {
			if (!n1) {
				buton1.setImageResource(getResources().getIdentifier("do1o",
						"drawable", getPackageName()));
				playSound(SOUND1, 1);
				n1 = true;
			}
		} else {
			n1 = false;
			buton1.setImageResource(getResources().getIdentifier("ndo1",
					"drawable", getPackageName()));
		}
		if (press2) {
			if (!n2) {
				buton2.setImageResource(getResources().getIdentifier("reo",
						"drawable", getPackageName()));
				playSound(SOUND2, 1);
				n2 = true;
			}
		} else {
			n2 = false;
			buton2.setImageResource(getResources().getIdentifier("nre",
					"drawable", getPackageName()));
		}
		if (press3) {
			if (!n3) {
				buton3.setImageResource(getResources().getIdentifier("mio",
						"drawable", getPackageName()));
				playSound(SOUND3, 1);
				n3 = true;
			}
		} else {
			n3 = false;
			buton3.setImageResource(getResources().getIdentifier("nmi",
					"drawable", getPackageName()));
		}
		if (press4) {
			if (!n4) {
				buton4.setImageResource(getResources().getIdentifier("fao",
						"drawable", getPackageName()));
				playSound(SOUND4, 1);
				n4 = true;
			}
		} else {
			n4 = false;
			buton4.setImageResource(getResources().getIdentifier("nfa",
					"drawable", getPackageName()));
		}
		if (press5) {
			if (!n5) {
				buton5.setImageResource(getResources().getIdentifier("solo",
						"drawable", getPackageName()));
				playSound(SOUND5, 1);
				n5 = true;
			}
		} else {
			n5 = false;
			buton5.setImageResource(getResources().getIdentifier("nsol",
					"drawable", getPackageName()));
		}
		if (press6) {
			if (!n6) {
				buton6.setImageResource(getResources().getIdentifier("lao",
						"drawable", getPackageName()));
				playSound(SOUND6, 1);
				n6 = true;
			}
		} else {
			n6 = false;
			buton6.setImageResource(getResources().getIdentifier("nla",
					"drawable", getPackageName()));
		}
		if (press7) {
			if (!n7) {
				buton7.setImageResource(getResources().getIdentifier("sio",
						"drawable", getPackageName()));
				playSound(SOUND7, 1);
				n7 = true;
			}
		} else {
			n7 = false;
			buton7.setImageResource(getResources().getIdentifier("nsi",
					"drawable", getPackageName()));
		}
		if (press8) {
			if (!n8) {
				buton8.setImageResource(getResources().getIdentifier("do2o",
						"drawable", getPackageName()));
				playSound(SOUND8, 1);
				n8 = true;
			}
		} else {
			n8 = false;
			buton8.setImageResource(getResources().getIdentifier("ndo2",
					"drawable", getPackageName()));
		}

		// Returning true claims the whole gesture, so the layout keeps receiving move and pointer
		// events.
		return true;
	}

	/**
	 * i is a note key from 1 to 8 and f is the playback rate, where 1 means normal speed; onTouch
	 * always passes 1.
	 */
	public void playSound(int i, float f) {
		// animal sounds are stored right after the eight notes
		if (animale) {
			// With animale set, key 3 becomes 11 and plays the owl clip loaded under SOUND11.
			i = i + 8;
		}

		float volume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
		float maxVolume = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

		// Both channels use the music-stream volume as a fraction of its maximum; for example, 7
		// of 15 gives about 0.47.
		float left = volume / maxVolume, right = left;

		int priority = 1;
		int no_loop = 0;

		int soundId = soundsMap.get(i);

		soundPool.play(soundId, left, right, priority, no_loop, f);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// find screen size
		DisplayMetrics displaymetrics = new DisplayMetrics();
		// The size is read here once and never updated, and onTouch computes every key boundary
		// from these two numbers.
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		wheight = displaymetrics.heightPixels;
		wwidth = displaymetrics.widthPixels;
		setContentView(R.layout.activity_main);

		try {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			// Raises the music stream to its maximum each time the activity is created; the flags
			// argument 0 shows no volume UI.
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
					audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
					0);
		} catch (Exception e) {
			e.printStackTrace();
		}

		mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		buton1 = (ImageView) findViewById(R.id.imageView1);
		buton2 = (ImageView) findViewById(R.id.imageView2);
		buton3 = (ImageView) findViewById(R.id.imageView3);
		buton4 = (ImageView) findViewById(R.id.imageView4);
		buton5 = (ImageView) findViewById(R.id.imageView5);
		buton6 = (ImageView) findViewById(R.id.imageView6);
		buton7 = (ImageView) findViewById(R.id.imageView7);
		buton8 = (ImageView) findViewById(R.id.imageView8);

		// set multitouch listener
		LinearLayout mainlayout = (LinearLayout) findViewById(R.id.mainactivity);
		mainlayout.setOnTouchListener(this);

		// init audio
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 1);
		soundsMap = new SparseIntArray();
		// Each put pairs a SOUND key with the ID returned by load. Loading runs in the background,
		// so a key touched before its clip is ready may stay silent.
		soundsMap.put(SOUND1, soundPool.load(this, R.raw.do1, 1));
		soundsMap.put(SOUND2, soundPool.load(this, R.raw.re, 1));
		soundsMap.put(SOUND3, soundPool.load(this, R.raw.mi, 1));
		soundsMap.put(SOUND4, soundPool.load(this, R.raw.fa, 1));
		soundsMap.put(SOUND5, soundPool.load(this, R.raw.sol, 1));
		soundsMap.put(SOUND6, soundPool.load(this, R.raw.la, 1));
		soundsMap.put(SOUND7, soundPool.load(this, R.raw.si, 1));
		soundsMap.put(SOUND8, soundPool.load(this, R.raw.do2, 1));

		soundsMap.put(SOUND9, soundPool.load(this, R.raw.monkey, 1));
		soundsMap.put(SOUND10, soundPool.load(this, R.raw.dolphin, 1));
		soundsMap.put(SOUND11, soundPool.load(this, R.raw.owl, 1));
		soundsMap.put(SOUND12, soundPool.load(this, R.raw.lion, 1));
		soundsMap.put(SOUND13, soundPool.load(this, R.raw.crow, 1));
		soundsMap.put(SOUND14, soundPool.load(this, R.raw.stork, 1));
		soundsMap.put(SOUND15, soundPool.load(this, R.raw.bear, 1));
		soundsMap.put(SOUND16, soundPool.load(this, R.raw.snake, 1));

		// The OK and wild buttons both close the options panel by flipping optionsview, which is
		// true while the panel shows.
		ImageView theokbtn = (ImageView) findViewById(R.id.okbtnid);
		theokbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				optionsview = !optionsview;
				RelativeLayout xlayout = (RelativeLayout) findViewById(R.id.xlayout);
				xlayout.setVisibility(View.VISIBLE);
				RelativeLayout optionslayout = (RelativeLayout) findViewById(R.id.optionslayout);
				optionslayout.setVisibility(View.GONE);
			}
		});

		ImageView farmbtn = (ImageView) findViewById(R.id.farmbtnid);
		farmbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Starts the other app if its package has a launch intent, and otherwise opens its
				// store listing; in both cases this activity finishes. The pets button below
				// follows the same path.
				Intent intent = getPackageManager()
						.getLaunchIntentForPackage(
								"com.melrorel.panakidsanimalsxylophone");
				if (intent != null) {
					// We found the activity now start the activity
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				} else {
					// Not installed: open its store page
					intent = new Intent(Intent.ACTION_VIEW);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setData(Uri
							.parse("market://details?id="
									+ "com.melrorel.panakidsanimalsxylophone"));
					startActivity(intent);
				}
				finish();
			}
		});

		ImageView petsbtn = (ImageView) findViewById(R.id.petsbtnid);
		petsbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = getPackageManager()
						.getLaunchIntentForPackage(
								"com.melrorel.petsanimalsxylophone");
				if (intent != null) {
					// We found the activity now start the activity
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				} else {
					// Not installed: open its store page
					intent = new Intent(Intent.ACTION_VIEW);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setData(Uri
							.parse("market://details?id="
									+ "com.melrorel.petsanimalsxylophone"));
					startActivity(intent);
				}
				finish();
			}
		});

		ImageView wildbtn = (ImageView) findViewById(R.id.wildbtnid);
		wildbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				optionsview = !optionsview;
				RelativeLayout xlayout = (RelativeLayout) findViewById(R.id.xlayout);
				xlayout.setVisibility(View.VISIBLE);
				RelativeLayout optionslayout = (RelativeLayout) findViewById(R.id.optionslayout);
				optionslayout.setVisibility(View.GONE);
			}
		});

		ImageView switchbtn = (ImageView) findViewById(R.id.switchid);
		switchbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The switch image shows the mode now in use; playSound reads animale on every
				// call, so the change applies from the next press.
				animale = !animale;
				if (animale) {
					switchbtn.setImageResource(getResources().getIdentifier(
							"animal", "drawable", getPackageName()));
				} else {
					switchbtn.setImageResource(getResources().getIdentifier(
							"xylophone", "drawable", getPackageName()));
				}
			}
		});

		// ads
		adView = new AdView(this);
		// Builds a banner ad, places it in the addbanner container and requests an ad with the
		// emulator registered as a test device.
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
		adRequestBuilder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
		LinearLayout adcontainer = (LinearLayout) findViewById(R.id.addbanner);
		adcontainer.addView(adView);
		adView.loadAd(adRequestBuilder.build());

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Any pause ends the activity, so onDestroy runs whenever the user leaves the screen.
		finish();
	}

	@Override
	public void onBackPressed() {
		// The back key is ignored; the activity closes only through onPause or the buttons that
		// call finish.
		return;
	}

	@SuppressLint("NewApi")
	@Override
	public void onDestroy() {
		// destroy ads
		if (adView != null) {
			try {
				adView.destroy();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// add notification
		try {
			// The notificat preference makes the rating notification a one-time event. It is
			// posted only when the flag is unset and the device runs API level 16 or later, and
			// the flag is stored afterwards.
			SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
			boolean notificat = settings.getBoolean("notificat", false);
			int sdkver = Build.VERSION.SDK_INT;
			if ((!notificat) && (sdkver > 15)) {
				NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
						this).setSmallIcon(R.drawable.ic_launcher) // notification
																	// icon
						.setContentTitle("Wild Animals Xylophone") // title for
																	// notification
						.setContentText(
								"Don't forget to rate us, your feedback is important !"); // message
				Intent resultIntent = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("market://details?id=com.melrorel.wildanimalsxylophone"));
				TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
				stackBuilder.addParentStack(MainActivity.class);
				stackBuilder.addNextIntent(resultIntent);
				// FLAG_UPDATE_CURRENT makes a PendingIntent with the same request code reuse the
				// existing one and update its extras.
				PendingIntent resultPendingIntent = stackBuilder
						.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
				mBuilder.setContentIntent(resultPendingIntent);
				NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
				mNotificationManager.notify(11, mBuilder.build());

				SharedPreferences.Editor editor = settings.edit();
				editor.putBoolean("notificat", true);
				// commit writes synchronously, so the flag is stored before the activity is torn
				// down.
				editor.commit();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// release the loaded sounds
		soundPool.release();

		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

}
