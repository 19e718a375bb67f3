/*
 * Animated sprite that moves at constant speed and bounces inside a W by H rectangle. The
 * constructor registers a PhysicsHandler carrying the starting velocity. Each frame,
 * onManagedUpdate first turns the velocity inward if the scaled outline has crossed an edge, then
 * lets the handler move the sprite. setBound must supply the rectangle before frames run, and
 * isMoveToLeft reports the last horizontal heading.
 */
package it.jalneria.angryhornetanimate;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Runner extends AnimatedSprite {

    /**
     * Both start at 0. Until setBound runs, any sprite at a non-negative x fails the right-edge
     * test and is sent left.
     */
    private int W,H;
    
    public float X0;
	public float Y0;
    public float m=1.0f;
    public int xDirection=1;
    public int yDirection=1;
    private int res=1;
	private boolean toggle;
	
	private final PhysicsHandler mPhysicsHandler;

	public float vX,vY,r;
	
    public Runner(final float pX, final float pY, int Vx,int Vy, final ITiledTextureRegion pTiledTextureRegion,
            final VertexBufferObjectManager pVertexBufferObjectManager) {
    	
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
        mPhysicsHandler = new PhysicsHandler(this);
        registerUpdateHandler(getmPhysicsHandler());
        mPhysicsHandler.setVelocity(Vx,Vy);
        // r starts as half the region width and is later changed only by setScale.
        vX=Vx;vY=Vy;r=pTiledTextureRegion.getWidth()/2;
    	m=0.1f;
    }
	
	@Override
	public void animate(long pFrameDurationEach){
        super.animate(pFrameDurationEach);
	}
	
    @Override
    public void setScale(float pScale) {
        super.setScale(pScale);
    	// r is multiplied rather than reset, so two calls to setScale(2) leave it at four times
    	// its start value.
    	r*=pScale;
    }
	
    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {

    	// The half of the extra width added by scaling widens the test. With width 40 at scale 1.5
    	// the extra is 20, so the left test is mX < 10 and the right test is mX + 40 > W - 10.
    	// Setting the sign from the stored vX, instead of negating the current speed, keeps the
    	// sprite heading inward across frames spent past the edge.
    	if ((this.mX - ((getWidthScaled()-getWidth()))/2) <  0) {
    		getmPhysicsHandler().setVelocityX(vX);
    		xDirection=1;
      } else if (this.mX+getWidth()  > W-((getWidthScaled()-getWidth()))/2) {
    	  getmPhysicsHandler().setVelocityX(-vX);
    	  xDirection=-1;
        }

    	if((this.mY-((getHeightScaled()-getHeight()))/2 ) < 0){
    		getmPhysicsHandler().setVelocityY(vY);
    		yDirection=1;
    	} else if(this.mY+getHeight() > H-((getHeightScaled()-getHeight()))/2){
    		getmPhysicsHandler().setVelocityY(-vY);
    		yDirection=-1;
    	}
        super.onManagedUpdate(pSecondsElapsed);
    }
    
    public void setBound(int width,int height){
    	W=width;H=height;
    }
    
    public PhysicsHandler getmPhysicsHandler() {
		return mPhysicsHandler;
	}
    
  public void resolveCollisionWithBounds() {
	      if ((this.mX - ((getWidthScaled()-getWidth()))/2) <  0) {
    		getmPhysicsHandler().setVelocityX(vX);
    		xDirection=1;
      } else if (this.mX+getWidth()  > W-((getWidthScaled()-getWidth()))/2) {
    	  getmPhysicsHandler().setVelocityX(-vX);
    	  xDirection=-1;
        }

    	if((this.mY-((getHeightScaled()-getHeight()))/2 ) < 0){
    		getmPhysicsHandler().setVelocityY(vY);
    		yDirection=1;
    	} else if(this.mY+getHeight() > H-((getHeightScaled()-getHeight()))/2){
    		getmPhysicsHandler().setVelocityY(-vY);
    		yDirection=-1;
    	}
   }
  
    public int isMoveToLeft(){
	  
	  
	  	  	 // toggle remembers the last reported heading, so res changes only when xDirection
	  	  	 // changes: it is -1 after a leftward turn and 1 after a rightward one.
	  	  	 if(xDirection==1 & toggle) {toggle=!toggle;res=1;}
	  
		  if(xDirection==-1 & !toggle){ toggle=!toggle;res=-1;
		  }
		  return res;
	  }
}
