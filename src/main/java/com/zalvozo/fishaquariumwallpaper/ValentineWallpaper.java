/*
 * Runs an animated aquarium live wallpaper. The service hands out one engine per wallpaper
 * instance, and each engine owns a ViewThread that keeps calling animate and then doDraw with the
 * milliseconds since the previous frame. The engine keeps lists of fish, bubbles and jellyfish,
 * refills a list when it drops below its threshold, and removes items whose checkBorder returns
 * true. Surface callbacks drive the thread: onCreate builds it, onSurfaceCreated starts it,
 * visibility changes pause and resume it, and onSurfaceDestroyed stops and joins it and builds a
 * fresh one for the next surface. init takes sizes from the display, and onSurfaceChanged replaces
 * them with the surface size and rebuilds the Background.
 */
package com.zalvozo.fishaquariumwallpaper;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.dratador.commongcm.MyPush;

import java.util.ArrayList;

import objects.Background;
import objects.Bubble;
import objects.Fish;
import objects.Jellyfish;

public class ValentineWallpaper extends WallpaperService
{

	@Override
	public Engine onCreateEngine()
	{
		return new ValentineEngine();
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

	}

	/**
	 * Holds all scene state that the render thread reads. Each list is guarded by synchronizing on
	 * the list object itself, so the add methods never change a list while animate or doDraw is
	 * walking it.
	 */
	public class ValentineEngine extends Engine implements
			SharedPreferences.OnSharedPreferenceChangeListener
	{
		ViewThread viewThread;
		Bitmap backgroundBitmap,pebblesBitmap,bubbleBitmap;
	
		public int height, width,wallpaperWidth;
		public float xoffset;
		public int pink_fish=1,blue_fish=2,yellow_fish=3;
		ArrayList<Fish> fishes;
		ArrayList<Bubble> bubbles;
		ArrayList<Jellyfish> jellyfish;
		Background bg;

		long startTime1 = System.currentTimeMillis();
		long elapsed1;
		WindowManager mWinMg;

		/**
		 * Field initializers run before the constructor body, so mPrefs is ready when the listener
		 * is registered below.
		 */
		private SharedPreferences mPrefs = getSharedPreferences(
				"wallpapersettings", MODE_PRIVATE);

		ValentineEngine()
		{
			mPrefs.registerOnSharedPreferenceChangeListener(this);
			onSharedPreferenceChanged(mPrefs, null);

			// Builds an intent aimed at this wallpaper service. FLAG_ACTIVITY_NEW_TASK is added
			// because the intent comes from an application context, not an activity. The intent is
			// handed to MyPush with a title, a text and the app icon, and the notification call
			// follows at once.
			Intent intent = new Intent(ValentineWallpaper.this
					.getApplicationContext(), ValentineWallpaper.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			MyPush push = new MyPush(ValentineWallpaper.this
					.getApplicationContext(), false,
					"Bubble Aquarium live wallpaper",
					"Bored of wallpaper ? Change settings", R.drawable.icon,
					intent);
			push.callPushNotification();
		}

		/**
		 * Starts with the full display size, which onSurfaceChanged later overwrites with the real
		 * surface size. bubbleBitmap is decoded once here and shared by every Bubble.
		 */
		void init()
		{
			mWinMg = (WindowManager) ValentineWallpaper.this
					.getSystemService(WINDOW_SERVICE);
			height = mWinMg.getDefaultDisplay().getHeight();
			width = mWinMg.getDefaultDisplay().getWidth();
			backgroundBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.aquarium);
			bubbleBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.big_bubble);
			fishes = new ArrayList<Fish>();
			bubbles = new ArrayList<Bubble>();
			jellyfish = new ArrayList<Jellyfish>();
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder)
		{
			super.onCreate(surfaceHolder);
			try
			{
				// The thread is built here and onSurfaceCreated starts it. Exceptions are
				// swallowed, and the later calls on viewThread sit in their own empty catch
				// blocks.
				viewThread = new ViewThread(this, surfaceHolder);
			}
			catch (Exception e)
			{
			}
			// init must run here so the lists exist before the thread first calls animate.
			init();
		}

		@Override
		public void onDestroy()
		{
			super.onDestroy();
			try
			{
				viewThread.setRunning(false);
			}
			catch (Exception e)
			{
			}
		}

		@Override
		public void onVisibilityChanged(boolean visible)
		{
			// Pausing only sets a flag, and the thread blocks at the top of its next loop.
			// Resuming resets the thread's start time, so time spent hidden is not passed to
			// animate as one large step.
			if (visible)
			{
				try
				{
					viewThread.resumeThread();
				}
				catch (Exception e)
				{
				}
			}
			else
			{
				try
				{
					viewThread.pauseThread();
				}
				catch (Exception e)
				{
				}
			}
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder)
		{
			super.onSurfaceCreated(holder);
			try
			{
				viewThread.setRunning(true);
			}
			catch (Exception e)
			{
			}
			try
			{
				viewThread.start();
			}
			catch (Exception e)
			{
			}
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format,
				int width, int height)
		{
			// The surface size replaces the display size from init, so scaleX, scaleY and the new
			// Background all use the real drawing area. Any old Background is cleaned, under its lock
			// so that the render thread is not drawing it, before it is replaced.
			this.height = height;
			this.width = width;
			if (bg != null)
			{
				synchronized (bg)
				{
					bg.clean();
				}
			}
			bg = new Background(getResources(), this);
			super.onSurfaceChanged(holder, format, width, height);
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset,
				float xOffsetStep, float yOffsetStep, int xPixelOffset,
				int yPixelOffset)
		{
			// Only the horizontal offset is kept. The platform reports it from 0 to 1 across home
			// screen pages.
			xoffset = xOffset;

			super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep,
					xPixelOffset, yPixelOffset);
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder)
		{
			super.onSurfaceDestroyed(holder);
			// stopThread clears both flags and wakes a paused thread so that run can exit. join
			// then waits, retrying after each interruption, so the thread has finished before this
			// callback returns. A finished thread cannot start again, so a new one waits for the
			// next onSurfaceCreated.
			boolean retry = true;
			try
			{
				viewThread.stopThread();
			}
			catch (Exception e)
			{
			}
			while (retry)
			{
				try
				{
					viewThread.join();
					retry = false;
				}
				catch (InterruptedException e)
				{
					// we will try it again and again...
					e.printStackTrace();
				}
			}
			viewThread = new ViewThread(this, holder);

		}

		@Override
		public void onSharedPreferenceChanged(
				SharedPreferences sharedPreferences, String key)
		{
		}

		/**
		 * Advances the scene by elapsed milliseconds. A short list is refilled first: fewer than 3
		 * fish adds three, fewer than 13 bubbles adds thirteen, fewer than 2 jellyfish adds one,
		 * so 2 remaining fish become 5. Fish and jellyfish whose checkBorder is true are removed
		 * instead of animated. Bubbles are removed in doDraw instead.
		 */
		public void animate(long elapsed)
		{
			synchronized (fishes)
			{

				if (fishes.size() < 3)
				{
					addFish();
				}

				for (int i = 0; i < fishes.size(); i++)
				{
					if (!fishes.get(i).checkBorder())
					{
						fishes.get(i).animate(elapsed);
					}
					else
					{
						fishes.remove(i--);
					}
				}
			}

			synchronized (bubbles)
			{

				if (bubbles.size() < 13)
				{
					addBubbles();
				}

				for (int i = 0; i < bubbles.size(); i++)
				{
					bubbles.get(i).animate(elapsed);

				}
			}

			synchronized (jellyfish)
			{

				if (jellyfish.size() < 2)
				{
					addjellyFish();
				}

				for (int i = 0; i < jellyfish.size(); i++)
				{
					if (!jellyfish.get(i).checkBorder())
					{
						jellyfish.get(i).animate(elapsed);
					}
					else
					{
						jellyfish.remove(i--);
					}
				}
			}

		}

		/**
		 * Paints back to front, in the order background, fish, bubbles, jellyfish, so later layers
		 * cover earlier ones. A bubble past the border is still drawn once and then dropped.
		 * Locking on bg requires onSurfaceChanged to have created it; until then this call throws,
		 * and the render thread's catch skips the drawing.
		 */
		public void doDraw(long elapsed, Canvas canvas)
		{

			synchronized (bg)
			{

				bg.doDraw(canvas);
			}
			synchronized (fishes)
			{
				for (int i = 0; i < fishes.size(); i++)
				{
					fishes.get(i).doDraw(canvas);

				}
			}

			synchronized (bubbles)
			{

				for (int i = 0; i < bubbles.size(); i++)
				{
					bubbles.get(i).doDraw(canvas);
					if (bubbles.get(i).checkBorder())
					{
						bubbles.remove(i--);
					}

				}

			}
			synchronized (jellyfish)
			{

				for (int i = 0; i < jellyfish.size(); i++)
				{
					jellyfish.get(i).doDraw(canvas);

				}
			}
		}

		/**
		 * Adds one fish of each kind 1, 2 and 3. The first two start from wallpaperWidth with
		 * direction -1, and the third starts from 0 with direction 1. The remaining arguments are
		 * random values from getRandom.
		 */
		void addFish()
		{
			synchronized (fishes)
			{
				fishes.add(new Fish(getResources(), wallpaperWidth, (float) getRandom(
						scaleY(10), scaleY(90)), this, getRandom(0.05, 0.5),
						getRandom(-0.45, 0.45), -1, 1,getApplicationContext()));

				fishes.add(new Fish(getResources(), wallpaperWidth, (float) getRandom(
						scaleY(10), scaleY(90)), this, getRandom(0.05, 0.5),
						getRandom(-0.45, 0.45), -1, 2,getApplicationContext()));

				fishes.add(new Fish(getResources(), 0, (float) getRandom(
						scaleY(10), scaleY(90)), this, getRandom(0.05, 0.5),
						getRandom(-0.45, 0.45), 1, 3,getApplicationContext()));

			}
		}

		/**
		 * Adds one jellyfish with a random first coordinate based on width minus 150, a second
		 * coordinate based on height, random speeds and direction -1.
		 */
		void addjellyFish()
		{
			synchronized (jellyfish)
			{
				jellyfish.add(new Jellyfish(getResources(),
						(float)getRandom(0,width-150), (float)getRandom(height-10,height), this,
						getRandom(2.23, 2.35), getRandom(2.25, 2.45), -1));

			}
		}

		/**
		 * The size is checked again under the lock. Thirteen bubbles share bubbleBitmap and start
		 * at 50% of width and 100% of height: seven with direction 1 and six with -1, and in each
		 * group one passes 0 instead of a random value.
		 */
		void addBubbles()
		{
			synchronized (bubbles)
			{

				if (bubbles.size() < 13)
				{

					bubbles.add(new Bubble(bubbleBitmap, scaleX(50), scaleY(100),
							this, getRandom(0.25, 0.85), getRandom(1, 6), 1,getApplicationContext()));
					bubbles.add(new Bubble(bubbleBitmap, scaleX(50), scaleY(100),
							this, getRandom(0.25, 0.85), getRandom(1, 6), 1,getApplicationContext()));
					bubbles.add(new Bubble(bubbleBitmap, scaleX(50), scaleY(100),
							this, getRandom(0.25, 0.85), getRandom(1, 6), 1,getApplicationContext()));
					bubbles.add(new Bubble(bubbleBitmap, scaleX(50), scaleY(100),
							this, getRandom(0.25, 0.85), getRandom(1, 6), 1,getApplicationContext()));
					bubbles.add(new Bubble(bubbleBitmap, scaleX(50), scaleY(100),
							this, getRandom(0.25, 0.85), getRandom(1, 6), 1,getApplicationContext()));
					bubbles.add(new Bubble(bubbleBitmap, scaleX(50), scaleY(100),
							this, getRandom(0.25, 0.85), getRandom(1, 6), 1,getApplicationContext()));
					bubbles.add(new Bubble(bubbleBitmap, scaleX(50), scaleY(100),
							this, 0, getRandom(1, 6), 1,getApplicationContext()));
					bubbles.add(new Bubble(bubbleBitmap, scaleX(50), scaleY(100),
							this, getRandom(0.25, 0.85), getRandom(1, 6), -1,getApplicationContext()));
					bubbles.add(new Bubble(bubbleBitmap, scaleX(50), scaleY(100),
							this, getRandom(0.25, 0.85), getRandom(1, 6), -1,getApplicationContext()));
					bubbles.add(new Bubble(bubbleBitmap, scaleX(50), scaleY(100),
							this, getRandom(0.25, 0.85), getRandom(1, 6), -1,getApplicationContext()));
					bubbles.add(new Bubble(bubbleBitmap, scaleX(50), scaleY(100),
							this, getRandom(0.25, 0.85), getRandom(1, 6), -1,getApplicationContext()));
					bubbles.add(new Bubble(bubbleBitmap, scaleX(50), scaleY(100),
							this, getRandom(0.25, 0.85), getRandom(1, 6), -1,getApplicationContext()));
					bubbles.add(new Bubble(bubbleBitmap, scaleX(50), scaleY(100),
							this, 0, getRandom(1, 6), -1,getApplicationContext()));
				}
			}
		}

		public int getWallpaperWidth()
		{
			return wallpaperWidth;
		}

		public void setWallpaperWidth(int wallpaperWidth)
		{
			this.wallpaperWidth = wallpaperWidth;
		}

		double getRandom(double lo, double hi)
		{
			return (Math.random() * (hi - lo)) + lo;

		}

		/**
		 * Turns a percentage into pixels with integer math, multiplying before dividing so
		 * precision is kept. For example, width 1080 and x 50 give 540.
		 */
		public int scaleX(int x)
		{
			return (width * x) / 100;
		}

		public int scaleY(int y)
		{
			return (height * y) / 100;
		}

	}

}
