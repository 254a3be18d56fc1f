package com.zalvozo.fishaquariumwallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * The surface that the host hands the wallpaper engine: every frame is drawn on one bitmap of the
 * given size, and the posted frames are counted. Like a screen at 60 Hz, a canvas is handed out
 * at most every 16 ms. Like a real surface, it hands out none while a canvas is locked and not yet
 * posted, nor for the next nullLocks calls.
 */
public class CanvasHolder implements SurfaceHolder {

	final Bitmap bitmap;
	volatile int frames, nullLocks;
	volatile boolean locked;

	public CanvasHolder(int width, int height) {
		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	}

	@Override
	public Canvas lockCanvas() {
		try {
			Thread.sleep(16);
		} catch (InterruptedException e) {
			return null;
		}
		if (locked || nullLocks-- > 0) {
			return null;
		}
		locked = true;
		return new Canvas(bitmap) {
			// A real surface clips away a bitmap that lies wholly left or right of it; Robolectric's
			// legacy canvas throws instead, so such a bitmap is skipped here.
			@Override
			public void drawBitmap(Bitmap b, float left, float top, Paint paint) {
				if (left < getWidth() && left + b.getWidth() > 0) {
					super.drawBitmap(b, left, top, paint);
				}
			}
		};
	}

	@Override
	public Canvas lockCanvas(Rect dirty) {
		return lockCanvas();
	}

	@Override
	public void unlockCanvasAndPost(Canvas canvas) {
		locked = false;
		frames++;
	}

	@Override
	public Rect getSurfaceFrame() {
		return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
	}

	@Override
	public Surface getSurface() {
		return null;
	}

	@Override
	public void addCallback(Callback callback) {
	}

	@Override
	public void removeCallback(Callback callback) {
	}

	@Override
	public boolean isCreating() {
		return false;
	}

	@Override
	public void setType(int type) {
	}

	@Override
	public void setFixedSize(int width, int height) {
	}

	@Override
	public void setSizeFromLayout() {
	}

	@Override
	public void setFormat(int format) {
	}

	@Override
	public void setKeepScreenOn(boolean screenOn) {
	}
}
