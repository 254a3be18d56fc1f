/*
 * Runs the render loop for the wallpaper engine. While run is true, it blocks when paused, locks
 * the surface canvas, measures the milliseconds since the last frame, asks the engine to animate
 * and draw, then posts the canvas. The engine steers it only through setRunning, pauseThread,
 * resumeThread and stopThread, which set the flags and wake the thread with notify when needed.
 */
package com.zalvozo.fishaquariumwallpaper;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

public class ViewThread extends Thread
{

	private volatile boolean run,wait;
	private SurfaceHolder mHolder;
	ValentineWallpaper.ValentineEngine valentineEngine;
	Canvas canvas;
	private long mStartTime=System.currentTimeMillis();
	private long mElapsed;

	
	
	public ViewThread(ValentineWallpaper.ValentineEngine valentineEngine,SurfaceHolder holder)
	{
		this.valentineEngine=valentineEngine;
		mHolder = holder;
	}

	public void pauseThread()
	{
		wait=true;
	}

	public void resumeThread()
	{
		wait=false;mStartTime=System.currentTimeMillis();
		synchronized (this)
		{
			notify();
		}
	}
	public void setRunning(boolean run)
	{
		this.run = run;
	}
	public void stopThread()
	{

		run = false;
		wait=false;
		synchronized (this)
		{
			notify();
		}
	}
	
	public boolean isRun()
	{
		return run;
	}
	
	public void run()
	{
		while (run)
		{
			synchronized (this)
			{
				if (wait)
				{
					try
					{
						// wait releases the monitor until resumeThread or stopThread calls notify.
						// Any exception is ignored and the loop goes on.
						wait();
					}
					catch (Exception e)
					{}
				}
			}
			try{canvas = mHolder.lockCanvas();}catch(Exception e){}
			// no canvas yet: try once more, and skip this frame only if that fails too
			if(canvas==null){try{canvas = mHolder.lockCanvas();}catch(Exception e){}if(canvas==null)continue;}
			if (canvas != null)
			{
	        	// The time is measured between frames, and resumeThread resets mStartTime, so the
	        	// first frame after a pause gets a small step.
	        	mElapsed = System.currentTimeMillis() - mStartTime;
	        	mStartTime=System.currentTimeMillis();
				
				try
				{
					valentineEngine.animate(mElapsed);
				}
				catch (Exception e)
				{}
				try
				{
					
					valentineEngine.doDraw(mElapsed,canvas);
				}
				catch (Exception e)
				{}
				try
				{
					mHolder.unlockCanvasAndPost(canvas);
				}
				catch (Exception e)
				{}
			}
		}
	}
}
