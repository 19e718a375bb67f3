/*
 * Runs the game's full-screen start menu. onCreate measures the screen and picks a size factor
 * from its width. It scales the buttons and speaker icons with that factor, loads an ad banner and
 * wires each button: the speaker pair flips the "isSound" preference, Settings, Play and More open
 * other activities, and Share hands a message to an email chooser. The screen size and factor stay
 * in fields because the back key's quit dialog sizes itself from them, so that dialog relies on
 * onCreate having run first. Accepting the dialog, like any call to finish, ends the whole
 * process.
 */
package it.jalneria.angryhornetanimate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import it.jalneria.utility.MoreActivity;

public class MainActivity extends Activity {

	
	/**
	 * Screen width and height in pixels, read once in onCreate and reused by createExitDialog.
	 */
	private int sw,sh; 
	/**
	 * Stays 1 below a width of 600, becomes 1.5 from 600 to 800 and 2 above 800. createExitDialog
	 * compares it with exactly these literals, so any new tier needs a matching branch there.
	 */
	private float factorSize=1f; 
	/**
	 * Kept as a field because the quit dialog is built after onCreate returns, while the menu
	 * buttons use a local copy of the same font.
	 */
	private Typeface typeFaceMsg;
 
	private SharedPreferences preferences;
	Intent intent;
		
	/**
	 * Created in onCreate, given a new request in onRestart and destroyed in onDestroy, so those
	 * callbacks assume onCreate has set it.
	 */
	private AdView adView;
	/* Your ad unit id. Replace with your actual ad unit id. */
	private static final String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";


	@Override
	public void onCreate(Bundle savedInstanceState) {

		// The title feature must be requested before setContentView adds content, or Android
		// throws, so these window calls come before the layout is set.
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.main); 

		AssetManager am = getResources().getAssets();
		Typeface typeFace = Typeface.createFromAsset(am,"fonts/ARCHRISTY.ttf");
		typeFaceMsg=Typeface.createFromAsset(am, "fonts/ARCHRISTY.ttf");
	
		// "isSound" is read with a default of true, so sound counts as on until a speaker icon has
		// been tapped.
		preferences = getSharedPreferences("AngryHornets", MODE_PRIVATE);

	    // The banner is added into the layout's bannerLayout container, so setContentView must
	    // already have run.
	    LinearLayout adLayout=findViewById(R.id.bannerLayout);
		adView = new AdView(this, AdSize.BANNER, MY_AD_UNIT_ID);
		adLayout.addView(adView);
		AdRequest adRequest=new AdRequest();
		adView.loadAd(adRequest);

		DisplayMetrics metrics = new DisplayMetrics(); 
		getWindowManager().getDefaultDisplay().getMetrics(metrics); 
		sw = metrics.widthPixels; 
		sh = metrics.heightPixels; 

		final Button settingButton =findViewById(R.id.optionButton);
		final Button playButton=findViewById(R.id.playButton);
		final Button shareButton=findViewById(R.id.share);
		Button moreButton=findViewById(R.id.more);

		final ImageView soundButtonOn=findViewById(R.id.soundButtonOn);
		final ImageView soundButtonOff=findViewById(R.id.soundButtonOff);


		// Width tiers pick both the text style and factorSize. For example, sw = 720 falls in the
		// middle tier: factor 1.5 and styleText24. sw = 800 also lands there because the first
		// test is strictly greater.
		if (sw > 800){
			settingButton.setTextAppearance(this, R.style.styleText32);
			playButton.setTextAppearance(this, R.style.styleText32);
			factorSize=2f;
		}
		else if (sw >= 600){
			settingButton.setTextAppearance(this, R.style.styleText24);
			playButton.setTextAppearance(this, R.style.styleText24);
			factorSize=1.5f;
		}
		else{	
			settingButton.setTextAppearance(this, R.style.styleText16);		
			playButton.setTextAppearance(this, R.style.styleText16);		
		}
		
		// Speaker icons are decoded and rescaled to a square of 20 times the factor, e.g. 30 x 30
		// pixels at factor 1.5. Filtering is off.
		soundButtonOn.setImageBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),
				R.drawable.speakeron),
				(int)(factorSize*20),
				(int)(factorSize*20),false));

		soundButtonOff.setImageBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),
				R.drawable.speakeroff),
				(int)(factorSize*20),
				(int)(factorSize*20),false));
				
		
		// Base sizes are 120 x 40 for Settings and Play and 40 x 40 for Share and More. At factor
		// 1.5 these become 180 x 60 and 60 x 60 pixels.
		ViewGroup.LayoutParams lp=settingButton.getLayoutParams();
		lp.width=(int)(120f*factorSize);
		lp.height=(int)(40f*factorSize);
		settingButton.setLayoutParams(lp);

		lp=playButton.getLayoutParams();
		lp.width=(int)(120f*factorSize);
		lp.height=(int)(40f*factorSize);
		playButton.setLayoutParams(lp);

		lp=shareButton.getLayoutParams();
		lp.width=(int)(40f*factorSize);
		lp.height=(int)(40f*factorSize);
		shareButton.setLayoutParams(lp);

		lp=moreButton.getLayoutParams();
		lp.width=(int)(40f*factorSize);
		lp.height=(int)(40f*factorSize);
		moreButton.setLayoutParams(lp);

		settingButton.setBackgroundResource(R.drawable.button);
 
		playButton.setBackgroundResource(R.drawable.button);

		shareButton.setBackgroundResource(R.drawable.shareicon);

		moreButton.setBackgroundResource(R.drawable.moreicon);

		settingButton.setTypeface(typeFace);
		playButton.setTypeface(typeFace);
 
		settingButton.setText("Settings");
		playButton.setText("Play");

		// Exactly one of the two speaker views is visible at a time, and the visible one shows the
		// stored sound state.
		if (preferences.getBoolean("isSound", true)){
			soundButtonOn.setVisibility(View.VISIBLE);
			soundButtonOff.setVisibility(View.GONE);
		}
		else{
			soundButtonOn.setVisibility(View.GONE);
			soundButtonOff.setVisibility(View.VISIBLE);
		}

		// Each speaker listener swaps which icon is visible and stores the opposite state. commit
		// writes synchronously, so the value is saved before the click returns.
		soundButtonOn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				soundButtonOn.setVisibility(View.GONE);
				soundButtonOff.setVisibility(View.VISIBLE);
				preferences.edit().putBoolean("isSound", false).commit();
				
			}
		});

		soundButtonOff.setOnClickListener(new View.OnClickListener() {
			@Override
				public void onClick(View v) {
				soundButtonOn.setVisibility(View.VISIBLE);
				soundButtonOff.setVisibility(View.GONE);
				preferences.edit().putBoolean("isSound", true).commit();
			}
		});
		
		settingButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			Intent i = new Intent(MainActivity.this,SettingActivity.class);
			startActivity(i);
			}
		});
		
		playButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(MainActivity.this,SelLevelsActivity.class);
				startActivity(i);
			}
		});
		
		moreButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(MainActivity.this,MoreActivity.class);
				startActivity(i);
			}
		});
		
		shareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// An empty recipient list lets the user fill in the address. The message/rfc822
				// type limits the chooser to apps that handle mail.
				Intent email =  new Intent(android.content.Intent.ACTION_SEND);
				
				email.putExtra(android.content.Intent.EXTRA_EMAIL, new String[0]);
				email.putExtra(android.content.Intent.EXTRA_SUBJECT, "JalneRia");
				email.putExtra(android.content.Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id="+ "it.jalneria.angryhornetanimate");
				email.setType("message/rfc822");
				startActivity(Intent.createChooser(email, "Choose an Email client :"));
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * The back key never finishes directly, and leaving goes only through the quit dialog.
	 */
	@Override
	public void onBackPressed() {

		createExitDialog();
	}

	/**
	 * finish also stops the process with System.exit, so every path through finish ends the app,
	 * not just this activity.
	 */
	@Override
	public void finish() {
		System.gc();
		super.finish();
		System.exit(0);
	}

	/**
	 * Builds and shows the quit dialog from sw, sh and factorSize.
	 */
	private final void createExitDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.c_dialog_layout);

		RelativeLayout l = dialog.findViewById(R.id.relativeMsgLayout);
		ViewGroup.LayoutParams lp = l.getLayoutParams();
		// The panel takes half of each screen dimension. For example, on a 720 x 1280 screen it is
		// 360 x 640.
		lp.width = sw/2;
		lp.height = sh/2;
		l.setLayoutParams(lp);				

		TextView txtMessage=dialog.findViewById(R.id.text);
		txtMessage.setText("Are you sure you\n want to quit?");
		txtMessage.setTextColor(Color.BLACK);
		final Button yesButton=dialog.findViewById(R.id.yesButton);
		final Button noButton=dialog.findViewById(R.id.noButton);

		yesButton.setBackgroundResource(R.drawable.msgbutton);
		noButton.setBackgroundResource(R.drawable.msgbutton);

		lp = yesButton.getLayoutParams();
		// Each button gets a quarter of the width less 20 pixels and a seventh of the height. On
		// 720 x 1280 that gives 160 x 182.
		lp.width = sw/4-20;
		lp.height = sh/7;

		yesButton.setLayoutParams(lp);

		lp = noButton.getLayoutParams();
		lp.width = sw/4-20;
		lp.height = sh/7;

		noButton.setLayoutParams(lp);

		// The text tier follows the factor chosen in onCreate. The smallest tier uses styleText20
		// here, not the menu's styleText16.
		if (factorSize==2f){
			yesButton.setTextAppearance(this, R.style.styleText32);
			noButton.setTextAppearance(this, R.style.styleText32);		
			txtMessage.setTextAppearance(this, R.style.styleText32);					
		}
		else if (factorSize==1.5f){
			yesButton.setTextAppearance(this, R.style.styleText24);
			noButton.setTextAppearance(this, R.style.styleText24);		
			txtMessage.setTextAppearance(this, R.style.styleText24);					
		}
		else{
			yesButton.setTextAppearance(this, R.style.styleText20);		
			noButton.setTextAppearance(this, R.style.styleText20);		
			txtMessage.setTextAppearance(this, R.style.styleText20);					
		}

		// Text and colour are applied again after setTextAppearance, which can replace the text
		// colour, so black is what stays in effect.
		txtMessage.setText("Are you sure you\n want to quit?");
		txtMessage.setTextColor(Color.BLACK);
		yesButton.setTypeface(typeFaceMsg);
		noButton.setTypeface(typeFaceMsg);
		txtMessage.setTypeface(typeFaceMsg);
		yesButton.setText("Yes");
		noButton.setText("No");

		noButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// Closes the dialog, then ends the process.
		yesButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				System.exit(0);
				MainActivity.this.finish();
			}
		});
		dialog.show();

	}
	
	/**
	 * Requests a fresh ad when the activity returns from the stopped state, for example after
	 * coming back from Settings or Play.
	 */
	@Override
	protected void onRestart() {
		AdRequest adRequest=new AdRequest();
		adView.loadAd(adRequest);
		super.onRestart();
	}
	
	 /**
	  * The ad view is released before the superclass tears the activity down.
	  */
	 @Override
	protected void onDestroy() {

		 adView.destroyDrawingCache();
		 adView.destroy();
	
		super.onDestroy();
	}
	
	// Called by the system when memory is low.
	
	@Override
	public void onLowMemory() {

  	 // Only tells the user. Nothing is freed here before the superclass call.
  	 Toast.makeText(this,"Sorry,insufficient memory for this game",Toast.LENGTH_LONG).show();
	 super.onLowMemory();
	}
	
}
