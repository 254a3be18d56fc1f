/*
 * Animates one fish of a kind picked by Type: the constructor loads five frame bitmaps from the
 * matching table, animate cycles frames on wall-clock time and moves the fish by its speeds plus a
 * speed value from Preferences, doDraw paints the current frame shifted by the wallpaper scroll,
 * and checkBorder tells when it has left the area.
 */
package objects;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.zalvozo.fishaquariumwallpaper.Preferences;
import com.zalvozo.fishaquariumwallpaper.R;
import com.zalvozo.fishaquariumwallpaper.ValentineWallpaper;

public class Fish {

	public float x, y;
	double speedX, speedY;
	Bitmap[] bitmap/* animation */, bitmap2;
	int[] FPS;// frame duration in milliseconds for each image of the animation
	long frameTicker;// time of last frame switch
	int currentFrame;
	int frameNum;
	public float off;
	ValentineWallpaper.ValentineEngine engine;
	int direction;
	int[] pinkFish, yellowFish, thirdFish;
	int Type;
	private SharedPreferences sp;
	private int sharedPrefValue;
	Preferences preferences;
	private Context con;

	public Fish(Resources res, float x, float y, ValentineWallpaper.ValentineEngine engine, double speedX,
			double speedY, int direction, int Type,Context con) {
		super();

		pinkFish = new int[] { R.drawable.fish_1, R.drawable.fish_2, R.drawable.fish_3, R.drawable.fish_4,
				R.drawable.fish_5 };

		yellowFish = new int[] { R.drawable.yellow_fishone, R.drawable.yellow_fishthree, R.drawable.yellow_fishfive,
				R.drawable.yellow_fishseven, R.drawable.yellow_fisheight };

		thirdFish = new int[] { R.drawable.fish_3_1, R.drawable.fish_3_2, R.drawable.fish_3_3, R.drawable.fish_3_4,
				R.drawable.fish_3_5 };

		this.direction = direction;
		this.Type = Type;
		this.speedY = speedY;
		this.con = con;
		this.speedX = speedX;
		this.engine = engine;

		// init must run first, since it sets frameNum from pinkFish's length and allocates the
		// bitmap array; each table holds five ids, so one count serves every Type.
		init();

		if (Type == 1) {
			for (int i = 0; i < frameNum; i++) {
				bitmap[i] = BitmapFactory.decodeResource(res, pinkFish[i]);
			}
		} else if (Type == 2) {
			for (int i = 0; i < frameNum; i++) {
				bitmap[i] = BitmapFactory.decodeResource(res, yellowFish[i]);
			}
		} else if (Type == 3) {
			for (int i = 0; i < frameNum; i++) {
				bitmap[i] = BitmapFactory.decodeResource(res, thirdFish[i]);
			}
		}

		this.x = x;
		this.y = y;
		preferences = new Preferences(con);
	}

	void init() {
		frameNum = pinkFish.length;
		bitmap = new Bitmap[frameNum];

		FPS = new int[] { 200, 200, 200, 200, 200 };
	}

	public void doDraw(Canvas canvas) {

		off = -(engine.width * engine.xoffset) + x;
		canvas.drawBitmap(bitmap[currentFrame], off, y, null);
	}

	public void animate(long ellapsedTimes) {

		// Only FPS[0] is read, so each frame lasts 200 ms; frameTicker starts at 0, so the first
		// call switches frame at once.
		if ((System.currentTimeMillis() > frameTicker + FPS[0])) {
			currentFrame++;

			if (currentFrame >= frameNum) {
				currentFrame = 0;
			}
			frameTicker = System.currentTimeMillis();
		}

		sharedPrefValue = preferences.getSpeed_controler();
		// Horizontal motion is per call, not per elapsed time: speedX 1.5, speed value 2 and
		// direction -1 move the fish 3.5 pixels left.
		x += (speedX + sharedPrefValue) * direction;
		y += speedY;
	}

	public boolean checkBorder() {

		if (this.x < 0 - bitmap[0].getWidth() || this.x > engine.getWallpaperWidth()
				|| this.y < 0 - bitmap[0].getWidth() || this.y > engine.height) {
			return true;
		}

		return false;
	}

	double getRandom(double min, double max) {
		// Returns a value in [min, max + 1): for min 2 and max 5, from 2 to just under 6.
		return Math.random() * ((max - min) + 1) + min;
	}

}
