/*
 * Settings screen for the wallpaper. onCreate binds the views, bumps the stored launch-count used
 * for the rating prompt, starts an interstitial ad request, and wires clicks to a slider dialog,
 * share intents and external links. The slider dialog saves speed or density into Preferences. On
 * the back key, the stored rating flag and the parity of that count decide between the rating
 * dialog and an exit ad followed by finish(). The Plus client is connected in onStart and
 * disconnected in onStop, and the +1 button is re-initialised in onResume.
 */
package com.zalvozo.fishaquariumwallpaper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.plus.PlusClient;
import com.google.android.gms.plus.PlusOneButton;

public class SettingActivity extends Activity implements AdListener , View.OnClickListener,GooglePlayServicesClient.ConnectionCallbacks,GooglePlayServicesClient.OnConnectionFailedListener {
	
	ImageButton whatsappBtn;
	ImageButton shareBtn;
	private SeekBar speed_seekBarObj;
	private SeekBar speed_seekBar;
	private SeekBar density_seekBarObj;
	/**
	 * Store page passed to the +1 button each time the activity resumes.
	 */
	private static final String URL ="https://play.google.com/store/apps/details?id=com.zalvozo.fishaquariumwallpaper";
	public RelativeLayout removeAdd;
	public TextView removeAddText;
	public TextView HeartText;
	public TextView SettingText;
	public RelativeLayout speed_Seekbar_Layout;
	public RelativeLayout density_Layout;
	public RelativeLayout density;
	public TextView DensityText;
	public RelativeLayout back;
	public SharedPreferences sp;
	public RelativeLayout Background_Layout;
	public TextView BackgroundText;
	public SharedPreferences sp1;
	public RelativeLayout fblike;
	public TextView fblikeText;
	public static int Seekbar_value;
	/**
	 * Static, so the last saved slider value outlives this activity instance; set only when a drag
	 * ends.
	 */
	public static int Seekbar_valueInt;
	String TAG = "chartboost";
	public static int density_Seekbar_value;
	public static int density_Seekbar_valueInt;
	public Typeface tf;
	public Preferences preferences;
	String Speed_controler = "speedcont";
	/**
	 * Field initialiser runs at construction, before onCreate; used as the Context for Preferences
	 * and the slider Dialog.
	 */
	Context cont=this;
	static boolean check=true;
	static boolean checknew=false;
	/********************************************************
	 * Plus one button
	 */
	private PlusClient mPlusClient;
	private PlusOneButton mPlusOneSmallButton;
	private static final int PLUS_ONE_REQUEST_CODE = 1;
	/**
	 * Replaced by a new ad in onKeyDown; onReceiveAd shows an ad only if it is the current one.
	 */
	InterstitialAd interstitial = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		
		// This activity serves as both connection callback and failure listener; connect happens
		// in onStart, not here.
		mPlusClient = new PlusClient.Builder(this, this, this).clearScopes().build();
		mPlusOneSmallButton = (PlusOneButton) findViewById(R.id.plus_one_small_button);

		fblike = (RelativeLayout) findViewById(R.id.imageView6);
		fblikeText = (TextView) findViewById(R.id.fbtextview);
		
		whatsappBtn = (ImageButton) findViewById(R.id.whatsappBtn);
		shareBtn    = (ImageButton) findViewById(R.id.shareBtn);

		speed_Seekbar_Layout = (RelativeLayout) findViewById(R.id.SpeedSeekbarId);
		density_Layout = (RelativeLayout) findViewById(R.id.density_seekbar_LayoutId);
		SettingText = (TextView) findViewById(R.id.settingspeedTxtViewId);
		DensityText = (TextView) findViewById(R.id.settingdensityTxtViewId);
		ImageView moreapp  = (ImageView)findViewById(R.id.moreapp);

		
		tf = Typeface.createFromAsset(getAssets(),"fonts/copperplate_gothic_light.ttf");
		fblikeText.setTypeface(tf);
		DensityText.setTypeface(tf);
		SettingText.setTypeface(tf);
		
		preferences = new Preferences(cont);
		// Every creation of this screen adds one to the count. Example: first open stores 1 (odd,
		// so back loads the exit ad); second open stores 2 (even, so back shows the rating
		// dialog).
		preferences.setRateAppCount((preferences.getRateThisAppCount()+1));
		
		AdRequest adRequest = new AdRequest();
		// Only the request is started here; the ad is shown from onReceiveAd once it arrives.
		interstitial = new InterstitialAd(this, "YOUR_SETTINGS_INTERSTITIAL_AD_UNIT_ID");

		// Set Ad Listener to use the callbacks below
		interstitial.setAdListener(this);

		// Load ads into Interstitial Ads
		interstitial.loadAd(adRequest);


		// Both rows open the same dialog layout; the seekbar id passed in selects which slider is
		// shown and saved.
		speed_Seekbar_Layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// custom dialog
				dialogSeekbar(R.id.SeekBar01);
			}
		});

		density_Layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// custom dialog
				dialogSeekbar(R.id.SeekBar02);
			}
		});
		fblike.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String moreappurl="https://www.facebook.com/examplestudio";
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(moreappurl));
				startActivity(intent);
			}
		});

		shareBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("text/plain");
				share.putExtra(Intent.EXTRA_TEXT,"Hi Guys!!! get the amazing wallpapers with impressive graphics and features, simply from Play Store..Download this app for free at  https://play.google.com/store/apps/details?id=com.zalvozo.fishaquariumwallpaper");
				startActivity(Intent.createChooser(share, "Share via"));
			}
		});	

		whatsappBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {


				// If the package is absent, the user gets a toast and the store listing instead of
				// a share sheet.
				if(!whatsappInstalledOrNot())
				{
					Toast.makeText(SettingActivity.this, "Whatsapp Application is not installed",Toast.LENGTH_LONG).show();
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp&hl=en"))); 
				}
				else
				{
					Intent waIntent = new Intent(Intent.ACTION_SEND);
					waIntent.setType("text/plain");
					String shareBody = "Hi Guys!!! get the amazing wallpapers with impressive graphics and features, simply from Play Store..Download this app for free at  https://play.google.com/store/apps/details?id=com.zalvozo.fishaquariumwallpaper";  
					// Restricting the intent to this package makes the chooser offer only that
					// app.
					waIntent.setPackage("com.whatsapp");
					if (waIntent != null) {
						waIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
						startActivity(Intent.createChooser(waIntent, "Share with"));                
					} 		   
				}
			}
		});
		moreapp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String moreappurl="http://apps.example/webmoreapp/wallpaper/latestWallpapers.php?packagename=com.common.livewallpaper";
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(moreappurl));
				startActivity(intent);
			}
		});
	}
	
	
	/**
	 * When the rating flag is unset, the launch-count parity decides the path. Only the
	 * rating-dialog path returns true; the others call finish() and still pass the key to the
	 * superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event){
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!(preferences.getRateThisAppPref())) {
				// Example: count 4 gives 0 and shows the dialog; count 5 gives 1 and takes the
				// exit-ad path.
				if ((preferences.getRateThisAppCount()%2) == 0) {
					rateDialogBox();
					// Consumed here, so the default back handling does not finish the activity
					// under the dialog.
					return true;
				} else {				
					AdRequest adRequest = new AdRequest();
					interstitial = new InterstitialAd(this, "YOUR_EXIT_INTERSTITIAL_AD_UNIT_ID");
					// Set Ad Listener to use the callbacks below
					interstitial.setAdListener(this);
					// Load ads into Interstitial Ads
					interstitial.loadAd(adRequest);		 
					// The activity closes straight after starting the ad request; display depends
					// on onReceiveAd.
					finish();
				}							
			}
			else {
				AdRequest adRequest = new AdRequest();
				interstitial = new InterstitialAd(this, "YOUR_EXIT_INTERSTITIAL_AD_UNIT_ID"); 
				// Set Ad Listener to use the callbacks below
				interstitial.setAdListener(this);
				// Load ads into Interstitial Ads
				interstitial.loadAd(adRequest);	 
				finish();
			}
		}
		// Apart from the rate dialog, the back key is still passed to the superclass after the
		// branches above.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * getApplicationInfo throws NameNotFoundException for a package that is not installed, which
	 * is turned into false.
	 */
	private boolean whatsappInstalledOrNot() {
		PackageManager pm = getPackageManager();
		boolean app_installed;
		try 
		{
			pm.getApplicationInfo("com.whatsapp", 0);
			app_installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed ;
	}

	@Override
	public void onDismissScreen(Ad arg0) {

	}

	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {

	}

	@Override
	public void onLeaveApplication(Ad arg0) {

	}

	@Override
	public void onPresentScreen(Ad arg0) {

	}

	@Override
	public void onReceiveAd(Ad arg0) {
		// Identity check, so a response for an ad object no longer held in the field is not shown.
		if (arg0 == interstitial) {
			interstitial.show();
		}
	}
	/**
	 * Both slider fields are looked up with the same id, so they point to the same SeekBar. Its
	 * progress is first set to the stored density, and for the speed slider that value is then
	 * replaced by the stored speed.
	 */
	public void dialogSeekbar(int id) {
		final Dialog dialog = new Dialog(cont);
		dialog.setContentView(R.layout.custom_dialog);
		TextView _seekbarText = (TextView) dialog.findViewById(R.id.speedtext_view);
		speed_seekBarObj = (SeekBar)dialog.findViewById(id);
		
		density_seekBarObj = (SeekBar)dialog.findViewById(id);
		density_seekBarObj.setProgress(preferences.getDensity_controler());
		if(id==R.id.SeekBar01){
		_seekbarText.setText("You can control the speed of Fish");
		speed_seekBarObj.setVisibility(View.VISIBLE);
		// Overwrites the density progress set just above with the saved speed value.
		speed_seekBarObj.setProgress(preferences.getSpeed_controler());
		dialog.setTitle("Speed Controller");
		}
		else
			if(id==R.id.SeekBar02){
			
		density_seekBarObj.setVisibility(View.VISIBLE);
		_seekbarText.setText("You can control the Speed of Bubbles"); 
		dialog.setTitle("Speed Controller");}
		// Only the slider that was opened gets a listener, so each dialog saves exactly one
		// preference.
		if(id==R.id.SeekBar01)
				speed_seekBarObj.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					

					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					}

					@Override
					public void onStartTrackingTouch(SeekBar arg0) {
					}

					@Override
					public void onStopTrackingTouch(SeekBar arg0) {		
						// Saved only when the finger lifts, so a drag writes one final value
						// rather than one per step.
						Seekbar_valueInt = speed_seekBarObj.getProgress();
						preferences.setSpeed_controler(Seekbar_valueInt);
					}  
				});
		if(id==R.id.SeekBar02)
			density_seekBarObj.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				}

				@Override
				public void onStartTrackingTouch(SeekBar arg0) {
				}

				@Override
				public void onStopTrackingTouch(SeekBar arg0) {		
					// Same pattern as speed: the value is persisted on release, under the density
					// key.
					density_Seekbar_valueInt = density_seekBarObj.getProgress();
					preferences.setDensity_controler(density_Seekbar_valueInt);
				}  
			});
		Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
		// if button is clicked, close the custom dialog
		dialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing needs no save step because values were already committed when each drag
				// ended.
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	@Override
	protected void onResume() {
		 // Refresh the state of the +1 button each time the activity receives focus.
		mPlusOneSmallButton.initialize(URL, PLUS_ONE_REQUEST_CODE	);
		super.onResume();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void onClick(View arg0) {
	}
	@Override
	public void onConnectionFailed(ConnectionResult arg0) {
	}
	@Override
	public void onConnected(Bundle arg0) {
	}
	@Override
	public void onDisconnected() {
	}
	protected void onStart() {
		super.onStart();
		// Paired with the disconnect in onStop, so the client is connected only while the screen
		// is visible.
		mPlusClient.connect();
	}
	protected void onStop() {
		super.onStop();
		mPlusClient.disconnect();
	}
	@Override
	protected void onActivityResult(int requestCode, int responseCode, Intent intent) {

	}
	/**
	 * Only the "Need Improvement" and "Love It" buttons set the rating flag, which stops onKeyDown
	 * from showing this dialog again. "Later" leaves it unset, so the dialog returns on a later
	 * even count. Cancelling with the back key neither sets the flag nor finishes.
	 */
	public void rateDialogBox() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);		
		// set dialog message
		alertDialogBuilder.setTitle("How many stars for me?");

		alertDialogBuilder
		.setMessage("Please Rate the Game !!")
		.setCancelable(true)

		.setPositiveButton("Later",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				dialog.cancel();
				// Only this button closes the screen; the other two leave the activity open under
				// the launched app.
				finish();
			}
		})
		.setNegativeButton("Need Improvement",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				dialog.cancel();	
				preferences.setRateThisAppPref(true);	
				Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
				emailIntent.setType("plain/text");
				emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,new String[] { "feedback@studio.example" });
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Feedback for Bubble Aquarium live wallpaper :");
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Insert your feedback");
				startActivity(Intent.createChooser(emailIntent, "Send mail..."));

			}
		})
		.setNeutralButton("Love It", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				preferences.setRateThisAppPref(true);	
				// A market: URI asks the store app to open this package's page.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.zalvozo.fishaquariumwallpaper")));
			}
		});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

}
