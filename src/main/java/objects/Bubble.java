/*
 * Moves one bubble sprite upward: animate advances its float position from elapsed time, direction
 * and a density value read from Preferences on every call, doDraw paints it shifted by the
 * wallpaper scroll, and checkBorder reports once it rises above the top.
 */
package objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.zalvozo.fishaquariumwallpaper.Preferences;
import com.zalvozo.fishaquariumwallpaper.ValentineWallpaper;

public class Bubble {
	public float mX, mY;
	public int x, y;

	int direction = 1;
	double speedX, speedY;

	double moveDiff = 3, orgMoveDiff = moveDiff;
	public float off;

	ValentineWallpaper.ValentineEngine engine;

	Bitmap bitmap, temp;
	private int sharedPrefValue;

	Preferences preferences;
	private Context con;
	
	public Bubble(Bitmap b, int x, int y, ValentineWallpaper.ValentineEngine engine, double speedX, double speedY,
			int direction,Context con) {
		super();
		temp = b;
		this.x = x;
		this.y = y;
		this.speedX = speedX;
		this.speedY = speedY;
		this.direction = direction;
		this.engine = engine;
		this.con = con;
		
		// The source bitmap is resized to engine.scaleX(5) on both sides, so every bubble is
		// square.
		bitmap = Bitmap.createScaledBitmap(temp, engine.scaleX(5), engine.scaleX(5), true);
		init();
		preferences = new Preferences(con);

	}

	void init() {
		mX = x;
		mY = y;
	}

	public void doDraw(Canvas canvas) {

		off = -(engine.width * engine.xoffset) + mX;
		canvas.drawBitmap(bitmap, off, mY, null);
	}

	public void animate(long ellapsedTimes) {

		sharedPrefValue = preferences.getDensity_controler();
		mX += (speedX * (ellapsedTimes / 20.0f)) * direction;
		// Speeds are per 20 ms, but the density value is added whole per call: 40 ms with speedY 2
		// and density 1 lifts the bubble 5 pixels.
		mY -= (speedY * (ellapsedTimes / 20.0f) + sharedPrefValue);

	}

	public boolean checkBorder() {

		if (mY < 0) {
					return true;
		}
		return false;
	}

}
