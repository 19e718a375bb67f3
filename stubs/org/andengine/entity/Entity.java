/* Stand-in for AndEngine's Entity: a node with position, size, scale, rotation, children, update handlers and modifiers; draws nothing. */
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.EntityModifier;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;

public class Entity {

	protected float mX, mY;
	protected float mWidth, mHeight;
	protected float mScaleX = 1, mScaleY = 1;
	protected float mScaleCenterX, mScaleCenterY;
	protected float mRotation;
	protected float mRotationCenterX, mRotationCenterY;
	protected float mAlpha = 1;
	protected int mBlendFunctionSource, mBlendFunctionDestination;
	protected boolean mVisible = true;

	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<EntityModifier> mEntityModifiers = new ArrayList<EntityModifier>();

	public Entity() {
		this(0, 0, 0, 0);
	}

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		mX = pX;
		mY = pY;
		setSize(pWidth, pHeight);
	}

	public void onUpdate(final float pSecondsElapsed) {
		onManagedUpdate(pSecondsElapsed);
	}

	/** Update handlers, then entity modifiers, then the children. Invisible entities update too. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		// Backward by index: handlers unregister themselves and register others while running.
		for (int i = mUpdateHandlers.size() - 1; i >= 0; i--) {
			if (i < mUpdateHandlers.size()) {
				mUpdateHandlers.get(i).onUpdate(pSecondsElapsed);
			}
		}
		for (int i = mEntityModifiers.size() - 1; i >= 0; i--) {
			final EntityModifier modifier = mEntityModifiers.get(i);
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished()) {
				mEntityModifiers.remove(i);
			}
		}
		// Forward, re-reading the size: children get attached and detached during updates.
		for (int i = 0; i < mChildren.size(); i++) {
			mChildren.get(i).onUpdate(pSecondsElapsed);
		}
	}

	/** Only drawing calls this, and nothing draws here. */
	protected void applyRotation(final GLState pGLState) {
	}

	/** Called by a Scene for a touch inside this entity when it is a registered touch area. */
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		return false;
	}

	// Children

	public void attachChild(final Entity pEntity) {
		if (pEntity.mParent != null) {
			throw new IllegalStateException("The entity already has a parent.");
		}
		mChildren.add(pEntity);
		pEntity.mParent = this;
	}

	public boolean detachChild(final Entity pEntity) {
		if (!mChildren.remove(pEntity)) {
			return false;
		}
		pEntity.mParent = null;
		return true;
	}

	public boolean detachSelf() {
		return mParent != null && mParent.detachChild(this);
	}

	public Entity getChildByIndex(final int pIndex) {
		return mChildren.get(pIndex);
	}

	// Update handlers and modifiers (a list: the same one may be registered twice)

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		return mUpdateHandlers.remove(pUpdateHandler);
	}

	public void registerEntityModifier(final EntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public boolean unregisterEntityModifier(final EntityModifier pEntityModifier) {
		return mEntityModifiers.remove(pEntityModifier);
	}

	// Position and size (mX, mY is the unscaled top-left corner)

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setX(final float pX) {
		mX = pX;
	}

	public void setY(final float pY) {
		mY = pY;
	}

	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	/** Also moves the scale and rotation centres to the new middle. */
	public void setSize(final float pWidth, final float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
		mScaleCenterX = mRotationCenterX = pWidth / 2;
		mScaleCenterY = mRotationCenterY = pHeight / 2;
	}

	// Scale, rotation, look

	public void setScale(final float pScale) {
		setScale(pScale, pScale);
	}

	public void setScale(final float pScaleX, final float pScaleY) {
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY) {
		mScaleCenterX = pScaleCenterX;
		mScaleCenterY = pScaleCenterY;
	}

	public float getWidthScaled() {
		return mWidth * mScaleX;
	}

	public float getHeightScaled() {
		return mHeight * mScaleY;
	}

	public void setRotation(final float pRotation) {
		mRotation = pRotation;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(final boolean pVisible) {
		mVisible = pVisible;
	}

	public void setAlpha(final float pAlpha) {
		mAlpha = pAlpha;
	}

	public void setBlendFunction(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
		mBlendFunctionSource = pBlendFunctionSource;
		mBlendFunctionDestination = pBlendFunctionDestination;
	}

	// Coordinates: scale about the scale centre, then move by mX/mY, then the parent's transform.
	// Rotation is left out.

	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		final float x = mX + mScaleCenterX + (pX - mScaleCenterX) * mScaleX;
		final float y = mY + mScaleCenterY + (pY - mScaleCenterY) * mScaleY;
		return mParent == null ? new float[] { x, y } : mParent.convertLocalToSceneCoordinates(x, y);
	}

	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] p = mParent == null ? new float[] { pX, pY } : mParent.convertSceneToLocalCoordinates(pX, pY);
		p[0] = mScaleCenterX + (p[0] - mX - mScaleCenterX) / mScaleX;
		p[1] = mScaleCenterY + (p[1] - mY - mScaleCenterY) / mScaleY;
		return p;
	}

	/** Whether the scene point lies on this entity's scaled rectangle. */
	public boolean contains(final float pX, final float pY) {
		final float[] local = convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
	}
}
