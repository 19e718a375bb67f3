/*
 * Static-image counterpart of Runner that uses the same constant-speed bounce inside a W by H
 * rectangle. Its PhysicsHandler moves it after onManagedUpdate has corrected the velocity at each
 * edge. setBound must run before frames, and isMoveToLeft latches the last horizontal heading.
 */
package it.jalneria.angryhornetanimate;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class RunnerS extends Sprite {

    private int W,H;
    
    public float m=1.0f;
    public int xDirection=1;
    public int yDirection=1;
    private int res=1;
	private boolean toggle;
	
	private final PhysicsHandler mPhysicsHandler;

	/**
	 * These are kept as ints, so fractional speeds passed through the constructor are not
	 * possible.
	 */
	public int vX,vY;
	public float r;

	
    public RunnerS(float pX, float pY, int Vx,int Vy, ITextureRegion pTiledTextureRegion,
            VertexBufferObjectManager pVertexBufferObjectManager) {
    	super (pX,pY, pTiledTextureRegion, pVertexBufferObjectManager);
    	mPhysicsHandler = new PhysicsHandler(this);
        registerUpdateHandler(getmPhysicsHandler());
        mPhysicsHandler.setVelocity(Vx,Vy);
        vX=Vx;vY=Vy;r=pTiledTextureRegion.getWidth()/2;
    	m=0.1f;
    }

    @Override
    public void setScale(float pScale) {
        super.setScale(pScale);
    	// Each call compounds r, because it multiplies the current value.
    	r*=pScale;
    }
	
    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {

    	if ((this.mX - ((getWidthScaled()-getWidth()))/2) <  0) {
    		getmPhysicsHandler().setVelocityX(vX);
    		xDirection=1;
      } else if (this.mX+getWidth()  > W-((getWidthScaled()-getWidth()))/2) {
    	  getmPhysicsHandler().setVelocityX(-vX);
    	  xDirection=-1;
        }

    	// Unlike Runner, yDirection becomes -1 after bouncing off the top and 1 after bouncing off
    	// the bottom. Any code reading it must expect this sign.
    	if((this.mY-((getHeightScaled()-getHeight()))/2 ) < 0){
    		getmPhysicsHandler().setVelocityY(vY);
    		yDirection=-1;
    	} else if(this.mY+getHeight() > H-((getHeightScaled()-getHeight()))/2){
    		getmPhysicsHandler().setVelocityY(-vY);
    		yDirection=1;
    	}
        super.onManagedUpdate(pSecondsElapsed);
    }
    
    public void setBound(int width,int height){
    	W=width;H=height;
    }
    
    public PhysicsHandler getmPhysicsHandler() {
		return mPhysicsHandler;
	}
    
  /**
   * Repeats the per-frame edge check so callers can apply it outside the update cycle, with the
   * same yDirection signs as onManagedUpdate.
   */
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
    		yDirection=-1;
    	} else if(this.mY+getHeight() > H-((getHeightScaled()-getHeight()))/2){
    		getmPhysicsHandler().setVelocityY(-vY);
    		yDirection=1;
    	}
   }
  
    public int isMoveToLeft(){
	  
	  
	  	  	 // Returns 1 after the sprite turns right and -1 after it turns left. Repeated calls
	  	  	 // without a change in direction return the same value.
	  	  	 if(xDirection==1 & toggle) {toggle=!toggle;res=1;}
	  
		  if(xDirection==-1 & !toggle){ toggle=!toggle;res=-1;
		  }
		  return res;
	  }
}
