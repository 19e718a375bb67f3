/*
 * Draws a grid of level buttons and maps touches on it back to level numbers. onSizeChanged must
 * run before any drawing, because it sets the tile size, the offset x0V and every bitmap from the
 * view size. The grid is 10 by 7 with the outer ring left as margin, so each page holds 8 by 5, or
 * 40, levels. onDraw and getLevelSel number the cells the same way, row by row from the top-left
 * inner cell, and the activity reads levelSelected after onTouchEvent has set it. Levels above the
 * stored "openlevels" count get a locked icon and are not passed on to the activity.
 */
package it.jalneria.angryhornetanimate;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

public  class SelLevelsView extends View {

	 
	 
	 
	 /**
	  * state starts as selState and nothing in this class reassigns it, so onDraw and onTouchEvent
	  * always take their selState branches.
	  */
	 private final int selState=1;
	 private final int dialogState=2;

	
	 private Bitmap iconSelLevelMax;
	 private Bitmap iconSelLevelMaxc;

     private Bitmap mBitmap;
	 
	 private float tileSize;
	 
	 private AndrButton exitButton;
	 
	 Context context;
	 
	
	 private int col;
	 private int row;
	 
	 private Paint mPaint;
	 private  Paint mPaintAlert;
	 
	 
	 private Typeface typeFace;
	  
	 private SharedPreferences preferences;
	 
	 private int sw,sh;
	
	 private float factorSize=1.0f;
	 /**
	  * Base side in pixels of the exit button; it is multiplied by factorSize in onSizeChanged.
	  */
	 private int mSizeVis=40;
	 private int mCharSize=20;
	 /**
	  * Left offset that centres a 1.5:1 grid area on wide screens; it stays 0 otherwise.
	  */
	 private float x0V=0;
	 
	
	 /**
	  * Page index: page 0 shows levels 1 to 40, page 1 shows 41 to 80.
	  */
	 private int numSelMatrix=0;
	 public int levelSelected=1;
	 private boolean toggleLevel=false;


	 public boolean isLoading=false;
	 
	  private int numLevel=0;
	  private int maxSelMatrix=0;
	  private int openLevels=0;
	  private int state=selState;
	 
	public SelLevelsView(Context context,int numberOfLevels) {
		super(context);
		 this.numLevel=numberOfLevels;
		 this.context=context;
		 setFocusable(true);
		 setFocusableInTouchMode(true);
		 init();
	}

	protected void init(){
	
	   typeFace=Typeface.createFromAsset(getResources().getAssets(),"fonts/ARCHRISTY.ttf");
	   		  
	   mPaint = new Paint();
	   mPaint.setTextAlign(Paint.Align.CENTER);
	   mPaint.setFakeBoldText(true);
	   mPaint.setTypeface(typeFace);

	   mPaintAlert = new Paint();
	   mPaintAlert.setTextAlign(Paint.Align.CENTER);
	   mPaintAlert.setTypeface(typeFace);
	   mPaintAlert.setColor(Color.BLACK);
	   mPaintAlert.setFakeBoldText(true);
	   
	   // Number of whole 40-level pages; for 40 levels this is 1.
	   maxSelMatrix=numLevel/40;
	   
	   preferences=context.getSharedPreferences("AngryHornets", Context.MODE_PRIVATE);
	   
	   // Defaults to 1, so the first level is open when nothing is stored.
	   openLevels=preferences.getInt("openlevels",1);
	   	   
	}

	
	

	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
	    canvas.drawBitmap(mBitmap,0,0,null);
		           
	    
	     switch(state){
	      
	     
	      case selState:

	    	    canvas.drawText("Levels ",sw/2,24,mPaint);


	             
		        	// First level on the current page: numSelMatrix*40+1, for example 1 on page 0
		        	// and 41 on page 1.
		        	int numberTexLevel=numSelMatrix*((row-2)*(col-2))+1;
		        	
		        	int iTelSize=(int)tileSize;
		        
		        	if(toggleLevel==false){
		            
		        		for(int i=1;i<row-1;i++)
			        
		        			for(int j=1;j<col-1;j++) {
		        	   
		        			
				        		// Cells beyond numLevel are left empty, so a short last page shows
				        		// only part of the grid.
				        		if(numberTexLevel<=numLevel){       		      		
				        			
					        	   		Rect dstr =new Rect((int)x0V+j*iTelSize,i*iTelSize,(int)x0V+j*iTelSize+iconSelLevelMax.getWidth(),i*iTelSize+iconSelLevelMax.getHeight());
		        	   
		        	   						// Levels above openLevels get the locked icon, but
		        	   						// only up to 150; anything higher is drawn open and
		        	   						// numbered.
		        	   						if(numberTexLevel>openLevels && numberTexLevel<=150){
		        	   		   
		        	   		    			   canvas.drawBitmap(iconSelLevelMaxc,null,dstr,mPaint); 
			        	   
		        	   		    		}
		        	   		    		else{
		        	   		    			
		        	   		    			canvas.drawBitmap(iconSelLevelMax,null,dstr,mPaint);   
		        	   		    		    // The centre-aligned paint puts the number's baseline
		        	   		    		    // at the middle of the tile.
		        	   		    		    canvas.drawText(String.valueOf(numberTexLevel),(int)x0V+j*iTelSize+iTelSize/2,i*iTelSize+iTelSize/2,mPaint); 
		        	   		    		}
		        	   		    	
		        	   		        numberTexLevel++;	
				        		}
	
				        	}
		        	
		        		}
		        	
		        	else{
		        		
		        		// When toggleLevel is set, this frame draws no cells and clears the flag,
		        		// so only the background, title and exit button appear.
		        		for(int i=1;i<row-1;i++)
					        
		        			for(int j=1;j<col-1;j++) {
		        	   
				        
		        				
				        		if(numberTexLevel>openLevels){       
				        		}
				        		
				        	}
		        		
		        		 toggleLevel=false;
		        	}  
		       
		         exitButton.render(canvas);
		        
		  
	      break;
	  
	     }
	 
	        
	  // Asks for another frame every time, so the view redraws continuously and shows a new
	  // openLevels without any explicit refresh.
	  invalidate();            
	}
	




    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
		sw=w;sh=h;	
        //Scala le dimensioni dei tiles
        if((float)sw/sh>1.5f){
        	float swV=1.5f*sh;
        	tileSize=swV/10;
        	factorSize=tileSize/40f;
        	x0V=(sw-swV)/2.0f;
        }
        else tileSize=sw/10;
        
        // Text is 32 px above 800 px wide, 24 px from 600 to 800 px, and 20 px otherwise.
        if(sw>800) mCharSize=32;
      	else if(sw>=600) mCharSize=24;
	 
         mPaint.setTextSize(mCharSize);
         mPaintAlert.setTextSize(mCharSize);
     	 mBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.setting), sw, sh,false);
 	    
     	// Square exit button at the bottom-left corner, 5 px in from each edge, with a side of
     	// 40*factorSize.
     	exitButton=new AndrButton(context,R.drawable.back,0,null,5,sh-(int)(mSizeVis*factorSize)-5,(int)(mSizeVis*factorSize),(int)(mSizeVis*factorSize));
 	    
        // col and row are first set here, so getLevelSel and the drawing loops depend on
        // onSizeChanged having run.
        col=10;
        row=7;
  
        iconSelLevelMax=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.iconsellevelmax), (int)tileSize, (int)tileSize,false);
        iconSelLevelMaxc=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.iconsellevelmaxc), (int)tileSize, (int)tileSize,false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        
        boolean ret=true;
        
        // Cleared on every event, so a touch outside the cells and away from the exit button also
        // leaves 0.
        this.levelSelected=0;
        switch(event.getAction() )
        {
          case MotionEvent.ACTION_DOWN: 
        	  
        	  switch(state)
  	        {
  	        case selState:
        	  

               // The non-short-circuit & evaluates every bound. The test excludes one tile of
               // margin on each side, measured from x0V horizontally.
               boolean insideBoard=  (x > (x0V + tileSize))  &
  		    		                 (x < sw-(x0V + tileSize)) & (y >  tileSize )&
  		    		                 (y < sh-tileSize);

  	    		      if(insideBoard){
   		    		       
  	    		    	    this.levelSelected=getLevelSel(x,y,numSelMatrix,(int)tileSize, factorSize);
  	    		    	  
  	    		    	    // Locked levels, and touches off the cells (-1), keep ret=true and consume
  	    		    	    // the touch, so the activity never launches them. Otherwise the result of
  	    		    	    // View.onTouchEvent is returned, and when it is false the activity sees the touch.
  	    		    	    if(levelSelected>=1 && levelSelected <=openLevels){
  	    		    	    	
  	    		    	    	ret= super.onTouchEvent(event);
  	    		    	    
  	    		    	    }
  	    		    	    
  	    		      }
  	    		      else if(exitButton.isPressed(x, y)){
  	    		    	  this.levelSelected=0;
   		    		       ret= super.onTouchEvent(event);
   		    	       }
            		
        	  // This break only leaves the inner switch; control then falls into ACTION_MOVE and
        	  // stops at its break.
        	  break;
        	  
        	
        	  
        	  }
        	  
        	  
          case MotionEvent.ACTION_MOVE:
        	    
        	 break;
               
          case MotionEvent.ACTION_UP:
   	
        	 break;
         
          }
       
        return ret;
    }
    
    
    
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
			// Reloads the open-level count whenever the window gains or loses focus, so a value
			// stored while another screen was in front is picked up.
			openLevels=preferences.getInt("openlevels",1);
	    	super.onWindowFocusChanged(hasWindowFocus);
 	}
    
    
	    private int getLevelSel(float mouseX,float ymouse,int numSelMatrix,int tileSize, float mFactorSize){


	    	// The cast covers only mouseX-x0V; the division by tileSize is integer division. With
	    	// tile 80 and x0V 0, x=250 gives 3.
	    	int xIndex=(int)(mouseX-x0V)/tileSize;
	        int yIndex=(int)((ymouse)/tileSize);
	         
	       
	        // Column 9, the right margin, maps to -1; the left margin is already excluded by the
	        // insideBoard test in onTouchEvent.
	        if(xIndex>=col-1) xIndex=-1;
	        else if(col<1) col=1;
	     
	        
	        // Rows 0 and 6 are margin, leaving rows 1 to 5.
	        if(yIndex>=row-1) yIndex=-1;
	        else if(yIndex<1) yIndex=-1;
	        
	        int levelSelected;
	        
	        if(yIndex !=-1 && xIndex!=-1) {
	        	// Eight cells per row and forty per page. With tile 80 on page 0, a touch at
	        	// (250,170) gives xIndex 3 and yIndex 2, so 8*1+3=11, matching the cell onDraw
	        	// numbers 11.
	        	levelSelected=(col-2)*numSelMatrix*(row-2)+(col-2)*(yIndex-1)+xIndex;
	        	
	        }
	        else levelSelected=-1;
	        
	       
	        return levelSelected;
	    }
	  	
}
