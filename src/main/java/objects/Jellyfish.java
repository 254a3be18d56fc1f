/*
 * Animates a jellyfish through twelve frames and moves it only when a frame switches, so it
 * advances in steps spaced by the first frame duration and sized by the elapsed time passed in;
 * doDraw paints the frame shifted by the wallpaper scroll, and checkBorder flags it off screen
 * vertically.
 */
package objects;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.zalvozo.fishaquariumwallpaper.R;
import com.zalvozo.fishaquariumwallpaper.ValentineWallpaper;

public class Jellyfish {

	public float x, y;
	double speedX, speedY;
	Bitmap[] bitmap/* animation */;
	int[] FPS;

	public float off;
	ValentineWallpaper.ValentineEngine engine;
	int frameNum;
	int direction;
	int[] images;
	int currentFrame;
	long frameTicker;
	
	public Jellyfish(Resources res, float x, float y, ValentineWallpaper.ValentineEngine engine, double speedX,
			double speedY, int direction) {
		super();

		images = new int[] { R.drawable.jelly_fish1, R.drawable.jelly_fish2, R.drawable.jelly_fish3, R.drawable.jelly_fish4,
				R.drawable.jelly_fish5, R.drawable.jelly_fish6, R.drawable.jelly_fish7, R.drawable.jelly_fish8,
				R.drawable.jelly_fish9, R.drawable.jelly_fish10, R.drawable.jelly_fish11, R.drawable.jelly_fish12 };

		this.direction = direction;
		this.speedY = speedY;
		this.speedX = speedX;
		this.engine = engine;

		init();

		for (int i = 0; i < frameNum; i++) {
			bitmap[i] = BitmapFactory.decodeResource(res, images[i]);
		}

		this.x = x;
		this.y = y;
	}

	
	void init() {
		frameNum = images.length;
		bitmap = new Bitmap[frameNum];
		// animate reads only the first entry, so frames switch every 125 ms.
		FPS = new int[] { 125, 150, 175, 200, 225, 250, 275, 300, 325, 350, 375, 400 };
	}

	public void doDraw(Canvas canvas) {

		off = -(engine.width * engine.xoffset) + x;
		canvas.drawBitmap(bitmap[currentFrame], off, y, null);
	}

	public void animate(long ellapsedTimes) {

		// moves only when the frame switches
		if (System.currentTimeMillis() > frameTicker + FPS[0]) {
			currentFrame++;

			if (currentFrame >= frameNum) {
				currentFrame = 0;
			}
			frameTicker = System.currentTimeMillis();

			// Step size comes from this call's elapsed time alone: 40 ms with speedY 3 and
			// direction -1 moves it 6 pixels up; direction does not affect x.
			x += (speedX * (ellapsedTimes / 20.0f));

			y += (speedY * (ellapsedTimes / 20.0f)) * direction;
		}
	}

	public boolean checkBorder() {

		// A jellyfish with any direction other than -1 is never reported as out of bounds.
		if (direction == -1 && (this.y < 0 || this.y > engine.height)) {
			return true;
		}

		return false;
	}

}
