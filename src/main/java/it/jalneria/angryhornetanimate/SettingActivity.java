/*
 * Lets the player set a sensitivity, stored as "velocity", and choose tilt or manual control,
 * stored as "isTilt", both in the "AngryHornets" preferences. onCreate scales the controls by a
 * screen-width factor, loads both stored values into the widgets and only then attaches the
 * listeners. The slider runs from 0 to 1000 and is shown as a percentage equal to a tenth of its
 * value. The radio choice is committed on every change, while the slider value is held in a field
 * and committed only when a drag ends. The info button opens a CustomizeDialog.
 */
package it.jalneria.angryhornetanimate;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import it.jalneria.utility.CustomizeDialog;

public class SettingActivity extends Activity implements SeekBar.OnSeekBarChangeListener {

    private float factorSize=1.0f;
	private boolean isTilt=true;
    private int velocity=100;
    private SharedPreferences preferences;
    private TextView tv;
    private int sw,sh;
    private TextView tvis;
    private CustomizeDialog customizeDialog;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {

    	
        super.onCreate(savedInstanceState);
        
		DisplayMetrics dm=new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		sw=dm.widthPixels;
		sh=dm.heightPixels;	

		// Width above 800 px gives 1.0, 481 to 800 px gives 0.8, and 480 px or less gives 0.6; for
		// example, 720 px gives 0.8, which makes the info button 40x40.
		if(sw>800) factorSize=1.0f;
		else if(sw>480) factorSize=0.8f;
		else factorSize=0.6f;
  


        // Window features must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN); 
        setContentView(R.layout.setting_layout);

        Button buttonInfo=findViewById(R.id.informationButton);
        RadioGroup radioGroup=findViewById(R.id.radioGroup1);
        
        Button backButton=findViewById(R.id.back);
        
        
        Typeface typeFace=Typeface.createFromAsset(getResources().getAssets(),"fonts/ARCHRISTY.ttf");
        
        
        ViewGroup.LayoutParams lp = buttonInfo.getLayoutParams();
		lp.width=(int)(50*factorSize);
		lp.height=(int)(50*factorSize);
		buttonInfo.setLayoutParams(lp);
		
		lp = backButton.getLayoutParams();
		
		lp.width=(int)(100*factorSize);
		lp.height=(int)(50*factorSize);		
		backButton.setLayoutParams(lp);
		       

        lp = radioGroup.getLayoutParams();
		lp.width=(int)(134*factorSize);
		lp.height=(int)(134*factorSize);		
		radioGroup.setLayoutParams(lp);
       
		
        preferences=getSharedPreferences("AngryHornets", MODE_PRIVATE);
		// Defaults to 500 when nothing is stored, which shows as 50%.
		velocity=preferences.getInt("velocity",500);
       
        //percent
        tv=findViewById(R.id.percent);
                               
        // This label is set only here; later slider moves update tvis instead.
        tv.setText(Integer.toString(velocity/10)+"%");
        
        
        //visual
        
        tvis=findViewById(R.id.visual);
        tvis.setTypeface(typeFace);
        tvis.setTextColor(Color.BLACK);
        tvis.setText(Integer.toString(velocity/10)+"%");

        SeekBar sb=findViewById(R.id.slider);
        sb.setMax(1000);
        // The progress is set before the listener is attached, so the stored value does not
        // trigger onProgressChanged on load.
        sb.setProgress(velocity);
        sb.setOnSeekBarChangeListener(this);
        
        customizeDialog = new CustomizeDialog(this);
          
    	
        isTilt=preferences.getBoolean("isTilt",true);
       
        // The group is checked before its listener is attached at 638, so loading the screen does
        // not rewrite "isTilt".
        if(isTilt) radioGroup.check(R.id.radioTilt);
        else radioGroup.check(R.id.radioManual);
        
    	RadioButton rbt=findViewById(R.id.radioTilt);
    	rbt.setTypeface(typeFace);
    	
        RadioButton rb=findViewById(R.id.radioManual);
        rb.setTypeface(typeFace);
        
        
        TextView txtSensitivity=findViewById(R.id.txtSensitivity);
      
        txtSensitivity.setTypeface(typeFace);
        txtSensitivity.setTextColor(Color.BLACK);
    
        
    	
        backButton.setTypeface(typeFace);

        
        
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				
			    // Any id other than radioTilt stores manual control.
			    if(checkedId==R.id.radioTilt) preferences.edit().putBoolean("isTilt",true).commit();
			    else preferences.edit().putBoolean("isTilt",false).commit();
				
			}
        	
        });
        
        
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
				onBackPressed();
            }
        });

        buttonInfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
				
            	   showDialog();

            }
        });

        
 
    }
    
   
	@Override
    protected void onResume() {
        super.onResume();
 
    }

    @Override
    protected void onPause() {
    	
   	    super.onPause();  
    }
   
  
    
    
private void showDialog(){
    	
		// Builds a new dialog on every tap.
		final CustomizeDialog customizeDialog = new CustomizeDialog(this);
		customizeDialog.show();
    	
    }
  
     
     @Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
    	     // Integer division, so a progress of 755 shows 75%.
    	     tvis.setText(Integer.toString(progress/10)+"%");     
    	     // Only the field changes here; onStopTrackingTouch writes it, so a value changed
    	     // without a finished drag is not saved.
    	     velocity=progress;
            }

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		  // commit() writes synchronously on the UI thread.
		  preferences.edit().putInt("velocity",velocity).commit();
	
		
	}
     
}
