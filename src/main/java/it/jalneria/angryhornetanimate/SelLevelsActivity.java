/*
 * Shows the level-selection screen. onCreate stores the level count in preferences and adds a
 * SelLevelsView to the layout. Touches that the view does not consume then reach onTouchEvent.
 * That method reads the view's public levelSelected field, which the view has just set for the
 * same touch, and either starts HornetActivity with that number or goes back. createExitDialog
 * builds a quit confirmation whose size comes from the screen dimensions and whose text style
 * comes from the width-based factorSize.
 */
package it.jalneria.angryhornetanimate;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class SelLevelsActivity extends Activity{

	
	private SelLevelsView selView;
	private SharedPreferences preferences;
	private int sw,sh;
	
	private float factorSize=1.0f;
	private ProgressDialog mProgressDialog = null;
	/**
	 * Second copy of the same font, used only for the text and buttons of the exit dialog.
	 */
	Typeface typeFaceMsg;
	

	/**
	 * Level count handed to SelLevelsView and written under "numlevels"; the view pages its grid
	 * in blocks of 40.
	 */
	private int numLevels=40;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.select_layout);
		
		LinearLayout gameLayout = findViewById(R.id.mainLayout);
		
		// Preferences file "CrazyBulletsPref"; SelLevelsView reads the open-level count from the
		// "AngryHornets" file instead.
		preferences=getSharedPreferences("CrazyBulletsPref", MODE_PRIVATE);
		

		AssetManager assetManager=getResources().getAssets();	
		Typeface typeFace=Typeface.createFromAsset(assetManager,"fonts/ARCHRISTY.ttf");
		
    	typeFaceMsg=Typeface.createFromAsset(assetManager,"fonts/ARCHRISTY.ttf");
		
    	DisplayMetrics dm=new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		sw=dm.widthPixels;
		sh=dm.heightPixels;	

		// Width above 800 px gives 2.0, 600 to 800 px gives 1.5, and anything narrower keeps 1.0;
		// for example, 720 px gives 1.5. The value is used only to pick the dialog text style.
		if(sw>800) factorSize=2.0f;
		else if(sw>=600) factorSize=1.5f;
		
		
		// commit() writes synchronously, so the count is stored before the view is built.
		preferences.edit().putInt("numlevels", numLevels).commit();
		selView=new SelLevelsView(this,numLevels);
		gameLayout.addView(selView);

}

	
	 @Override
	    public boolean onTouchEvent(MotionEvent event) {
	     
	        int actionCode = event.getAction();
	        switch (actionCode) 
	        {
	             case MotionEvent.ACTION_DOWN:                           
	                     // SelLevelsView resets levelSelected to 0 on every touch. The exit button
	                     // leaves it at 0, and a cell outside the grid gives -1, so only values of
	                     // 1 and up start a level, and only 0 leaves.
	                     if(selView.levelSelected>=1) {
					        	// The level number travels as the int extra "level".
					        	Intent i=new Intent();
						        i.setClass(this,HornetActivity.class);
						        i.putExtra("level", selView.levelSelected);
						        startActivity(i);
					        }
					    else if(selView.levelSelected==0) onBackPressed();
	        
	                     break;                  
	             } 
	        // The super call's result is what this method returns.
	        return super.onTouchEvent(event);
	    }


	
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
	}
	
	
	
	/**
	 * Sizes the dialog box to half the screen each way and each button to sw/4-20 by sh/7, so
	 * 1280x720 gives a 640x360 box and 300x102 buttons. The factorSize branches pick 32, 24 or 20
	 * style text.
	 */
	private final void createExitDialog(){

		 final Dialog dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.c_dialog_layout);
			RelativeLayout linear = dialog.findViewById(R.id.relativeMsgLayout);
			ViewGroup.LayoutParams lp1 = linear.getLayoutParams();
			lp1.width=sw/2 ;
			lp1.height=sh/2;
			linear.setLayoutParams(lp1);
		    TextView text = dialog.findViewById(R.id.text);
		    text.setText("Are you sure you\n want to quit?");
		    text.setTextColor(Color.BLACK);
		    
		    Button yesButton=dialog.findViewById(R.id.yesButton);
		    Button noButton=dialog.findViewById(R.id.noButton);
		    
		    yesButton.setBackgroundResource(R.drawable.msgbutton);
		    noButton.setBackgroundResource(R.drawable.msgbutton);
		    
		    ViewGroup.LayoutParams lp = yesButton.getLayoutParams();
			lp.width=sw/4-20 ;
			lp.height=sh/7;
			yesButton.setLayoutParams(lp);
			
			lp = noButton.getLayoutParams();
			lp.width=sw/4-20 ;
			lp.height=sh/7;
			noButton.setLayoutParams(lp);
			
			
			if(factorSize==2.0f) {
				
				yesButton.setTextAppearance(this, R.style.styleText32);
				noButton.setTextAppearance(this, R.style.styleText32);
				text.setTextAppearance(this, R.style.styleText32);
			
			}
			else if(factorSize==1.5f) {
				
				yesButton.setTextAppearance(this, R.style.styleText24);
				noButton.setTextAppearance(this, R.style.styleText24);
				text.setTextAppearance(this, R.style.styleText24);
			
			}
			
			else {
				
				yesButton.setTextAppearance(this, R.style.styleText20);
				noButton.setTextAppearance(this, R.style.styleText20);
				text.setTextAppearance(this, R.style.styleText20);
			
			}
			
		    
		    
		    text.setText("Are you sure you\n want to quit?");
		    text.setTextColor(Color.BLACK);
		    
			yesButton.setTypeface(typeFaceMsg);
		    noButton.setTypeface(typeFaceMsg);
		    text.setTypeface(typeFaceMsg);
		    yesButton.setText("Yes");
		    noButton.setText("No");
		    		   
		    noButton.setOnClickListener(new View.OnClickListener() {          
		    	public void onClick(View v) {
		    		dialog.dismiss();
		    	}
		    });
		    
		    // Yes dismisses the dialog before onBackPressed, so the dialog is not left showing
		    // over an activity that is closing.
		    yesButton.setOnClickListener(new View.OnClickListener() {          
		    	public void onClick(View v) {
		    		dialog.dismiss();
		    		 onBackPressed();
		    	}
		    });
			
		    dialog.show();

	}
	
	
	@Override
	protected void onDestroy() {
		// Asks for a garbage collection before the activity is torn down.
		System.gc();		
		super.onDestroy();
	}
	
	@Override
	public void onLowMemory() {
		 // Only shows a toast; the game is not stopped here.
		 Toast.makeText(this, "Sorry,insufficient memory for this game", Toast.LENGTH_LONG).show();
		super.onLowMemory();
	}
	
	
}
