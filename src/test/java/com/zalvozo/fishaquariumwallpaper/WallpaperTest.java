package com.zalvozo.fishaquariumwallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.PixelFormat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import objects.Bubble;
import objects.Fish;
import objects.Jellyfish;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

	static final int SEA = 0xff1e6fa8, PINK = 0xffff69b4, YELLOW = 0xffffd700, GREEN = 0xff7cfc00,
			BUBBLE = 0xffddf4ff, JELLY = 0xffb57edc;

	ValentineWallpaper.ValentineEngine engine;
	CanvasHolder holder = new CanvasHolder(320, 480);

	@Before
	public void createEngine() {
		engine = (ValentineWallpaper.ValentineEngine) Robolectric.setupService(ValentineWallpaper.class)
				.onCreateEngine();
		engine.onCreate(holder);
	}

	void waitForFrames(int count) throws InterruptedException {
		for (int i = 0; i < 200 && holder.frames < count; i++) {
			Thread.sleep(10);
		}
	}

	/** Three fish, thirteen bubbles and one jellyfish, where animate's first step would put them. */
	void addCreatures() {
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 320, 480);
		engine.addFish();
		engine.addBubbles();
		engine.addjellyFish();
	}

	@Test
	public void renderThreadDrawsPausesResumesAndEnds() throws Exception {
		// the first lock gets no canvas and the retry gets one
		holder.nullLocks = 1;
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 320, 480);
		engine.onVisibilityChanged(true);
		waitForFrames(5);
		assertTrue(holder.frames >= 5);
		assertEquals(SEA, holder.bitmap.getPixel(5, 5));
		assertTrue(engine.fishes.size() >= 3);
		assertEquals(13, engine.bubbles.size());
		assertFalse(engine.jellyfish.isEmpty());

		engine.onVisibilityChanged(false);
		Thread.sleep(300);
		int hidden = holder.frames;
		Thread.sleep(200);
		assertEquals(hidden, holder.frames);

		engine.onVisibilityChanged(true);
		waitForFrames(hidden + 3);
		assertTrue(holder.frames >= hidden + 3);

		engine.onSurfaceDestroyed(holder);
		assertFalse(engine.viewThread.isAlive());

		// the same engine gets a new surface
		int destroyed = holder.frames;
		engine.onSurfaceCreated(holder);
		engine.onVisibilityChanged(true);
		waitForFrames(destroyed + 3);
		engine.onSurfaceDestroyed(holder);
		assertTrue(holder.frames >= destroyed + 3);
	}

	/** Puts each creature at a known spot, draws one frame and reads the colours there. */
	@Test
	public void frameShowsEveryCreatureShiftedByTheOffset() {
		addCreatures();
		for (int i = 0; i < 3; i++) {
			engine.fishes.get(i).x = 200 + 10 * i;
			engine.fishes.get(i).y = 40 + 60 * i;
		}
		for (Bubble bubble : engine.bubbles) {
			bubble.mX = 200;
			bubble.mY = 260;
		}
		engine.jellyfish.get(0).x = 200;
		engine.jellyfish.get(0).y = 340;
		engine.onOffsetsChanged(0.5f, 0, 0.5f, 0, -160, 0);
		Canvas canvas = holder.lockCanvas();
		engine.doDraw(0, canvas);
		// the background is twice the surface wide; the legacy canvas records where it went
		assertTrue(shadowOf(canvas).getDescription()
				.contains("drawable/aquarium scaled to 640 x 480 with filter true at (-160,0)"));

		int[] fishColours = { PINK, YELLOW, GREEN };
		for (int i = 0; i < 3; i++) {
			assertEquals(fishColours[i], holder.bitmap.getPixel(60 + 10 * i, 54 + 60 * i));
		}
		assertEquals(BUBBLE, holder.bitmap.getPixel(48, 268));
		assertEquals(JELLY, holder.bitmap.getPixel(60, 368));
		assertEquals(SEA, holder.bitmap.getPixel(10, 10));
	}

	@Test
	public void creaturesThatLeaveAreRemovedAndListsRefill() {
		addCreatures();
		Fish gone = engine.fishes.get(0);
		gone.x = -1000;
		Jellyfish goneJelly = engine.jellyfish.get(0);
		goneJelly.y = -1;
		engine.animate(0);
		assertFalse(engine.fishes.contains(gone));
		// one jellyfish is added at each step while fewer than two swim, before the border check
		assertFalse(engine.jellyfish.contains(goneJelly));
		assertEquals(1, engine.jellyfish.size());
		engine.animate(0);
		assertEquals(5, engine.fishes.size());

		// a bubble above the top is drawn once more, then dropped, and the next step refills
		Bubble risen = engine.bubbles.get(0);
		risen.mY = -1;
		engine.doDraw(0, holder.lockCanvas());
		assertFalse(engine.bubbles.contains(risen));
		engine.animate(0);
		assertEquals(25, engine.bubbles.size());
	}

	@Test
	public void fishStartWithinTheHeightOfALandscapeSurface() {
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 480, 320);
		for (int i = 0; i < 20; i++) {
			engine.addFish();
		}
		for (Fish fish : engine.fishes) {
			assertTrue(fish.y < 320);
		}
	}

	@Test
	public void speedSettingsChangeHowFarCreaturesMovePerFrame() {
		addCreatures();
		Fish pink = engine.fishes.get(0);
		Bubble bubble = engine.bubbles.get(0);
		float fishStep = step(pink);
		float bubbleY = bubble.mY;
		bubble.animate(0);
		assertEquals(-1, bubble.mY - bubbleY, 0.001);

		Preferences preferences = new Preferences(RuntimeEnvironment.getApplication());
		preferences.setSpeed_controler(5);
		preferences.setDensity_controler(4);
		// the pink fish swims left: four more units of speed take it four more pixels left
		assertEquals(fishStep - 4, step(pink), 0.001);
		bubbleY = bubble.mY;
		bubble.animate(0);
		assertEquals(-4, bubble.mY - bubbleY, 0.001);
	}

	float step(Fish fish) {
		float x = fish.x;
		fish.animate(0);
		return fish.x - x;
	}
}
