/*
 * Lines up the hornets of levels 31 to 36, and of any other level through the default branches, in
 * four groups, then limits each group to one direction of travel. setBound places the groups down
 * the left edge, across the top, down a column one stepX in from the right, and along a row one
 * stepY above the bottom. On every tick, update clears one velocity component per group using the
 * same index boundaries, so the two switches must stay in step. Hornets on the vertical lines keep
 * only horizontal velocity and hornets on the horizontal lines keep only vertical velocity.
 */
package it.jalneria.angryhornetanimate;

import java.util.ArrayList;

public class HornetsScenary6 extends HornetsScenary {

	HornetsScenary6(ArrayList<Runner> runner, int level) {
		super(runner, level);

	}

	/**
	 * The zeroing repeats on each tick, so whatever velocity the physics handler holds, the
	 * cleared component is zero again before super.update runs.
	 */
	@Override
	public void update() {

		// each group of hornets is locked to one axis so it moves along its own edge
		for (int i = 0; i < hornets.size(); i++) {

			switch (mLevel) {
			// The level 31 boundaries 3, 7 and 10 match the setBound groups: 3 left, 4 top, 3
			// right, and the rest along the bottom.
			case 31:
				if (i < 3) {
					hornets.get(i).getmPhysicsHandler().setVelocityY(0);
				} else if (i < 7) {
					hornets.get(i).getmPhysicsHandler().setVelocityX(0);
				} else if (i < 10) {
					hornets.get(i).getmPhysicsHandler().setVelocityY(0);
				} else {
					hornets.get(i).getmPhysicsHandler().setVelocityX(0);
				}
				break;
			case 32:
				if (i < 4) {
					hornets.get(i).getmPhysicsHandler().setVelocityY(0);
				} else if (i < 8) {
					hornets.get(i).getmPhysicsHandler().setVelocityX(0);
				} else if (i < 12) {
					hornets.get(i).getmPhysicsHandler().setVelocityY(0);
				} else {
					hornets.get(i).getmPhysicsHandler().setVelocityX(0);
				}
				break;
			case 33:
				if (i < 4) {
					hornets.get(i).getmPhysicsHandler().setVelocityY(0);
				} else if (i < 9) {
					hornets.get(i).getmPhysicsHandler().setVelocityX(0);
				} else if (i < 13) {
					hornets.get(i).getmPhysicsHandler().setVelocityY(0);
				} else {
					hornets.get(i).getmPhysicsHandler().setVelocityX(0);
				}
				break;
			case 34:
				if (i < 5) {
					hornets.get(i).getmPhysicsHandler().setVelocityY(0);
				} else if (i < 10) {
					hornets.get(i).getmPhysicsHandler().setVelocityX(0);
				} else if (i < 15) {
					hornets.get(i).getmPhysicsHandler().setVelocityY(0);
				} else {
					hornets.get(i).getmPhysicsHandler().setVelocityX(0);
				}
				break;
			case 35:
				if (i < 5) {
					hornets.get(i).getmPhysicsHandler().setVelocityY(0);
				} else if (i < 11) {
					hornets.get(i).getmPhysicsHandler().setVelocityX(0);
				} else if (i < 16) {
					hornets.get(i).getmPhysicsHandler().setVelocityY(0);
				} else {
					hornets.get(i).getmPhysicsHandler().setVelocityX(0);
				}
				break;
			case 36:
				if (i < 5) {
					hornets.get(i).getmPhysicsHandler().setVelocityY(0);
				} else if (i < 11) {
					hornets.get(i).getmPhysicsHandler().setVelocityX(0);
				} else if (i < 16) {
					hornets.get(i).getmPhysicsHandler().setVelocityY(0);
				} else {
					hornets.get(i).getmPhysicsHandler().setVelocityX(0);
				}
				break;
			// Levels outside 31–36 reuse the level 35/36 grouping.
			default:
				if (i < 5) {
					hornets.get(i).getmPhysicsHandler().setVelocityY(0);
				} else if (i < 11) {
					hornets.get(i).getmPhysicsHandler().setVelocityX(0);
				} else if (i < 16) {
					hornets.get(i).getmPhysicsHandler().setVelocityY(0);
				} else {
					hornets.get(i).getmPhysicsHandler().setVelocityX(0);
				}
				break;

			}
		}
		super.update();
	}

	/**
	 * Only positions are assigned here; velocities are left as the handler holds them.
	 */
	public void setBound(float hBound, float vBound) {

		// The bounds are stored first because every step below is derived from them.
		mVerticalBound = vBound;
		mHorizontalBound = hBound;
		for (int i = 0; i < hornets.size(); i++) {
			switch (mLevel) {
			case 31:
				// Level 31 example with vBound 600 and hBound 1000: stepY is 150 and stepX is 200;
				// the left group sits at y 75, 225, 375, the top group at x 100, 300, 500, 700,
				// the right group at x 800, y 150, 300, 450, and the bottom group at y 450, x 200,
				// 400 and onward.
				stepY = mVerticalBound / 4;
				stepX = mHorizontalBound / 5;
				if (i < 3) {
					// The half-step offset staggers the left and top groups against the right and
					// bottom groups, which start on whole steps.
					hornets.get(i).setY(stepY * (i + 1) - stepY / 2);
					hornets.get(i).setX(0);
				} else if (i < 7) {
					hornets.get(i).setY(0);
					hornets.get(i).setX(stepX * (i - 2) - stepX / 2);
				} else if (i < 10) {
					hornets.get(i).setY(stepY * (i - 7 + 1));
					// The right group sits one stepX in from the right edge, not on it, just as
					// the bottom group sits one stepY above the bottom.
					hornets.get(i).setX(mHorizontalBound - stepX);
				} else {
					hornets.get(i).setY(mVerticalBound - stepY);
					// i - 2 - 7 = i - 9 puts the first bottom hornet, i = 10, at one stepX; each
					// level's offset does the same for its own first bottom index (12, 13, 15,
					// 16).
					hornets.get(i).setX(stepX * (i - 2 - 7));
				}
				break;
			case 32:
				stepY = mVerticalBound / 5;
				stepX = mHorizontalBound / 5;
				if (i < 4) {
					hornets.get(i).setY(stepY * (i + 1) - stepY / 2);
					hornets.get(i).setX(0);
				} else if (i < 8) {
					hornets.get(i).setY(0);
					hornets.get(i).setX(stepX * (i - 3) - stepX / 2);
				} else if (i < 12) {
					hornets.get(i).setY(stepY * (i - 8 + 1));
					hornets.get(i).setX(mHorizontalBound - stepX);
				} else {
					hornets.get(i).setY(mVerticalBound - stepY);
					hornets.get(i).setX(stepX * (i - 2 - 9));
				}
				break;
			case 33:
				stepY = mVerticalBound / 5;
				stepX = mHorizontalBound / 6;
				if (i < 4) {
					hornets.get(i).setY(stepY * (i + 1) - stepY / 2);
					hornets.get(i).setX(0);
				} else if (i < 9) {
					hornets.get(i).setY(0);
					hornets.get(i).setX(stepX * (i - 3) - stepX / 2);
				} else if (i < 13) {
					hornets.get(i).setY(stepY * (i - 9 + 1));
					hornets.get(i).setX(mHorizontalBound - stepX);
				} else {
					hornets.get(i).setY(mVerticalBound - stepY);
					hornets.get(i).setX(stepX * (i - 2 - 10));
				}
				break;
			case 34:
				stepY = mVerticalBound / 6;
				stepX = mHorizontalBound / 6;
				if (i < 5) {
					hornets.get(i).setY(stepY * (i + 1) - stepY / 2);
					hornets.get(i).setX(0);
				} else if (i < 10) {
					hornets.get(i).setY(0);
					hornets.get(i).setX(stepX * (i - 4) - stepX / 2);
				} else if (i < 15) {
					hornets.get(i).setY(stepY * (i - 10 + 1));
					hornets.get(i).setX(mHorizontalBound - stepX);
				} else {
					hornets.get(i).setY(mVerticalBound - stepY);
					hornets.get(i).setX(stepX * (i - 2 - 12));
				}
				break;
			case 35:
				stepY = mVerticalBound / 6;
				stepX = mHorizontalBound / 7;
				if (i < 5) {
					hornets.get(i).setY(stepY * (i + 1) - stepY / 2);
					hornets.get(i).setX(0);
				} else if (i < 11) {
					hornets.get(i).setY(0);
					hornets.get(i).setX(stepX * (i - 4) - stepX / 2);
				} else if (i < 16) {
					hornets.get(i).setY(stepY * (i - 11 + 1));
					hornets.get(i).setX(mHorizontalBound - stepX);
				} else {
					hornets.get(i).setY(mVerticalBound - stepY);
					hornets.get(i).setX(stepX * (i - 2 - 13));
				}
				break;
			case 36:
				stepY = mVerticalBound / 6;
				stepX = mHorizontalBound / 7;
				if (i < 5) {
					hornets.get(i).setY(stepY * (i + 1) - stepY / 2);
					hornets.get(i).setX(0);
				} else if (i < 11) {
					hornets.get(i).setY(0);
					hornets.get(i).setX(stepX * (i - 4) - stepX / 2);
				} else if (i < 16) {
					hornets.get(i).setY(stepY * (i - 11 + 1));
					hornets.get(i).setX(mHorizontalBound - stepX);
				} else {
					hornets.get(i).setY(mVerticalBound - stepY);
					hornets.get(i).setX(stepX * (i - 2 - 13));
				}
				break;
			default:
				stepY = mVerticalBound / 6;
				stepX = mHorizontalBound / 7;
				if (i < 5) {
					hornets.get(i).setY(stepY * (i + 1) - stepY / 2);
					hornets.get(i).setX(0);
				} else if (i < 11) {
					hornets.get(i).setY(0);
					hornets.get(i).setX(stepX * (i - 4) - stepX / 2);
				} else if (i < 16) {
					hornets.get(i).setY(stepY * (i - 11 + 1));
					hornets.get(i).setX(mHorizontalBound - stepX);
				} else {
					hornets.get(i).setY(mVerticalBound - stepY);
					hornets.get(i).setX(stepX * (i - 2 - 13));
				}
				break;

			}

		}
		// The parent setBound is called after this class's own placement is done.
		super.setBound(hBound, vBound);
	}

}
