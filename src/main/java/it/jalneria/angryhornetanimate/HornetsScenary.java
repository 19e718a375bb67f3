package it.jalneria.angryhornetanimate;

import java.util.ArrayList;

/**
 * Base for hornet movement scenarios. It keeps the very Runner list passed in, the level and
 * bounds, while update and setBound do nothing here, so subclasses override them and call super.
 */
public class HornetsScenary {
	protected ArrayList<Runner> hornets = new ArrayList<Runner>();
	protected float mVerticalBound = 0, mHorizontalBound = 0;
	protected int mLevel = 0;
	protected float stepX = 0f, stepY = 0f;
	protected int scenary;
	protected float velocity;

	HornetsScenary(ArrayList<Runner> runner, int level) {
		mLevel = level;
		hornets = runner;
	}

	public float getVelocity() {
		return velocity;
	}

	public void setVelocity(float velocity) {
		this.velocity = velocity;
	}

	public void update() {
	};

	public int getScenary() {
		return scenary;
	}

	public void setScenary(int scenary) {
		this.scenary = scenary;
	}
	
	public void setBound(float hBound, float vBound) {
	};

	public int getCount() {
		return hornets.size();
	}

	public int isMoveToLeft(int i) {
		return hornets.get(i).isMoveToLeft();
	}
}
