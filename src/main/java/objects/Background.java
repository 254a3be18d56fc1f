/*
 * Draws the aquarium backdrop scaled to twice the engine's width and its full height, and reports
 * that width back to the engine; each draw shifts it left by width times x offset so the view pans
 * across it, and clean releases the bitmap.
 */
package objects;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.zalvozo.fishaquariumwallpaper.R;
import com.zalvozo.fishaquariumwallpaper.ValentineWallpaper;

public class Background {
	private Bitmap background;
	ValentineWallpaper.ValentineEngine engine;
	Resources res;

	public Background(Resources res, ValentineWallpaper.ValentineEngine engine) {
		this.engine = engine;
		this.res = res;
		
		// scales background to double the screen width
		background = Bitmap.createScaledBitmap(
				BitmapFactory.decodeResource(res, R.drawable.aquarium), engine.width * 2,
				engine.height, true);
		engine.setWallpaperWidth(background.getWidth());
	}

	public void doDraw(Canvas canvas) {

		// With width 720 and xoffset 0.5 the bitmap's left edge lands at -360, showing its middle.
		canvas.drawBitmap(background, -engine.width * engine.xoffset, 0, null);

	}

	public void clean() {
		if (background != null) {
			background.recycle();
			background = null;
		}
	}
}
