/*
 * Arranges a level's hornets as a cross, with a vertical column at mid-width and a horizontal row
 * at mid-height, then spins each hornet on a small circle around its start point. setBound places
 * the hornets and records each start position as X0/Y0. On every tick, update reads X0/Y0 and the
 * uptime clock to set positions before handing over to super.update. Until setBound has run, the
 * orbit centres are whatever X0/Y0 already held. Only levels 25 to 30 get this layout and motion;
 * other levels pass through both switches untouched.
 */
package it.jalneria.angryhornetanimate;

import android.os.SystemClock;

import java.util.ArrayList;

public class HornetsScenary5 extends HornetsScenary {

	HornetsScenary5(ArrayList<Runner> runner, int level) {
		super(runner, level);

	}

	/**
	 * Positions are computed from the clock, not accumulated from velocity, so a late frame does
	 * not drift: at any moment each hornet sits at its centre plus r·(cos a, sin a).
	 */
	@Override
	public void update() {

		// The angle goes up 0.05 rad per 50 ms tick, which is 1 rad per second. It is kept
		// within one turn, so it never jumps.
		for (int i = 0; i < hornets.size(); i++) {
			// rotation angle advancing every 50 ms; the first group turns one way, the rest the other
			float angle = (float) ((0.05
					* (SystemClock.uptimeMillis() / 50)) % (2 * Math.PI));
			// The radius is mHorizontalBound / 10 or / 5, depending on level and group; with
			// mHorizontalBound = 800 that is 80 or 160.
			switch (mLevel) {
			case 25:
				// The i < 3 split matches the column/row split in setBound, so the three column
				// hornets turn with +angle and the row hornets turn the opposite way with -angle.
				if (i < 3) {
					hornets.get(i).setX(
							(float) (hornets.get(i).X0 + mHorizontalBound / 10.0F
									* Math.cos(angle)));
					hornets.get(i).setY(
							(float) (hornets.get(i).Y0 + mHorizontalBound / 10.0F
									* Math.sin(angle)));

				} else {
					hornets.get(i).setX(
							(float) (hornets.get(i).X0 + mHorizontalBound / 10.0F
									* Math.cos(-angle)));
					hornets.get(i).setY(
							(float) (hornets.get(i).Y0 + mHorizontalBound / 10.0F
									* Math.sin(-angle)));

				}
				break;
			case 26:
				if (i < 4) {
					hornets.get(i).setX(
							(float) (hornets.get(i).X0 + mHorizontalBound / 10.0F
									* Math.cos(angle)));
					hornets.get(i).setY(
							(float) (hornets.get(i).Y0 + mHorizontalBound / 10.0F
									* Math.sin(angle)));

				} else {
					hornets.get(i).setX(
							(float) (hornets.get(i).X0 + mHorizontalBound / 10.0F
									* Math.cos(-angle)));
					hornets.get(i).setY(
							(float) (hornets.get(i).Y0 + mHorizontalBound / 10.0F
									* Math.sin(-angle)));

				}
				break;
			case 27:
				if (i < 4) {
					hornets.get(i).setX(
							(float) (hornets.get(i).X0 + mHorizontalBound / 10.0F
									* Math.cos(angle)));
					hornets.get(i).setY(
							(float) (hornets.get(i).Y0 + mHorizontalBound / 10.0F
									* Math.sin(angle)));
				} else {
					hornets.get(i).setX(
							(float) (hornets.get(i).X0 + mHorizontalBound / 10.0F
									* Math.cos(-angle)));
					hornets.get(i).setY(
							(float) (hornets.get(i).Y0 + mHorizontalBound / 10.0F
									* Math.sin(-angle)));
				}
				break;
			case 28:
				if (i < 5) {
					hornets.get(i).setX(
							(float) (hornets.get(i).X0 + mHorizontalBound / 10.0F
									* Math.cos(angle)));
					hornets.get(i).setY(
							(float) (hornets.get(i).Y0 + mHorizontalBound / 10.0F
									* Math.sin(angle)));
				} else {
					// Level 28 gives the row twice the column's radius: mHorizontalBound / 5
					// against / 10.
					hornets.get(i).setX(
							(float) (hornets.get(i).X0 + mHorizontalBound / 5.0F
									* Math.cos(-angle)));
					hornets.get(i).setY(
							(float) (hornets.get(i).Y0 + mHorizontalBound / 5.0F
									* Math.sin(-angle)));
				}
				break;
			case 29:
				if (i < 5) {
					hornets.get(i).setX(
							(float) (hornets.get(i).X0 + mHorizontalBound / 5.0F
									* Math.cos(angle)));
					hornets.get(i).setY(
							(float) (hornets.get(i).Y0 + mHorizontalBound / 5.0F
									* Math.sin(angle)));
				} else {
					hornets.get(i).setX(
							(float) (hornets.get(i).X0 + mHorizontalBound / 5.0F
									* Math.cos(-angle)));
					hornets.get(i).setY(
							(float) (hornets.get(i).Y0 + mHorizontalBound / 5.0F
									* Math.sin(-angle)));
				}
				break;
			case 30:
				if (i < 5) {
					hornets.get(i).setX(
							(float) (hornets.get(i).X0 + mHorizontalBound / 5.0F
									* Math.cos(angle)));
					hornets.get(i).setY(
							(float) (hornets.get(i).Y0 + mHorizontalBound / 5.0F
									* Math.sin(angle)));
				} else {
					// Level 30 reverses level 28: column radius / 5, row radius / 10.
					hornets.get(i).setX(
							(float) (hornets.get(i).X0 + mHorizontalBound / 10.0F
									* Math.cos(-angle)));
					hornets.get(i).setY(
							(float) (hornets.get(i).Y0 + mHorizontalBound / 10.0F
									* Math.sin(-angle)));
				}
				break;
			}
		}

		// The parent runs after the positions are set, so it sees this tick's orbit positions.
		super.update();
	}

	/**
	 * Lays out the cross for the new screen size and stores each hornet's start position as its
	 * orbit centre.
	 */
	public void setBound(float hBound, float vBound) {

		// hornets.size() / 2 is integer division, so Math.round receives a whole number: 7 hornets
		// give nV = 3 and nH = 4.
		int nV = Math.round(hornets.size() / 2);
		int nH = hornets.size() - nV;
		// These steps use the bounds held before this call, because the new bounds are stored only
		// below; levels 25–30 overwrite both steps inside the loop.
		stepX = mHorizontalBound * 2 / nH;
		stepY = mVerticalBound * 2 / nV;

		mVerticalBound = vBound;
		mHorizontalBound = hBound;
		for (int i = 0; i < hornets.size(); i++) {
			// Zeroing velocity leaves the hornet's motion to the orbit formula in update.
			hornets.get(i).getmPhysicsHandler().setVelocity(0.0f);
			switch (mLevel) {
			case 25:
				// Level 25 example with vBound 600 and hBound 1000: stepY is 150 and stepX is 200;
				// hornets 0–2 sit at x 500, y 150, 300, 450, and hornets 3 onward sit at y 300, x
				// 200, 400, 600, 800.
				stepY = mVerticalBound / 4;
				stepX = mHorizontalBound / 5;
				if (i < 3) {
					hornets.get(i).setY(stepY * (i + 1));
					hornets.get(i).setX(mHorizontalBound / 2);
					// X0/Y0 equal the start position, so the first update moves the hornet from
					// its centre onto its circle.
					hornets.get(i).Y0 = stepY * (i + 1);
					hornets.get(i).X0 = mHorizontalBound / 2;
				} else {
					hornets.get(i).setY(mVerticalBound / 2);
					hornets.get(i).setX(stepX * (i - 2));
					hornets.get(i).Y0 = mVerticalBound / 2;
					hornets.get(i).X0 = stepX * (i - 2);
				}
				break;
			case 26:
				stepY = mVerticalBound / 5;
				stepX = mHorizontalBound / 5;
				if (i < 4) {
					hornets.get(i).setY(stepY * (i + 1));
					hornets.get(i).setX(mHorizontalBound / 2);
					hornets.get(i).Y0 = stepY * (i + 1);
					hornets.get(i).X0 = mHorizontalBound / 2;
				} else {
					hornets.get(i).setY(mVerticalBound / 2);
					hornets.get(i).setX(stepX * (i - 3));
					hornets.get(i).Y0 = mVerticalBound / 2;
					hornets.get(i).X0 = stepX * (i - 3);
				}
				break;
			case 27:
				stepY = mVerticalBound / 5;
				stepX = mHorizontalBound / 6;
				if (i < 4) {
					hornets.get(i).setY(stepY * (i + 1));
					hornets.get(i).setX(mHorizontalBound / 2);
					hornets.get(i).Y0 = stepY * (i + 1);
					hornets.get(i).X0 = mHorizontalBound / 2;
				} else {
					hornets.get(i).setY(mVerticalBound / 2);
					hornets.get(i).setX(stepX * (i - 3));
					hornets.get(i).Y0 = mVerticalBound / 2;
					hornets.get(i).X0 = stepX * (i - 3);
				}
				break;
			case 28:
				stepY = mVerticalBound / 6;
				stepX = mHorizontalBound / 6;
				// From level 28 the column holds five hornets, and the row index is offset by 4 so
				// the first row hornet lands at one stepX.
				if (i < 5) {
					hornets.get(i).setY(stepY * (i + 1));
					hornets.get(i).setX(mHorizontalBound / 2);
					hornets.get(i).Y0 = stepY * (i + 1);
					hornets.get(i).X0 = mHorizontalBound / 2;
				} else {
					hornets.get(i).setY(mVerticalBound / 2);
					hornets.get(i).setX(stepX * (i - 4));
					hornets.get(i).Y0 = mVerticalBound / 2;
					hornets.get(i).X0 = stepX * (i - 4);
				}
				break;
			case 29:
				stepY = mVerticalBound / 6;
				stepX = mHorizontalBound / 7;
				if (i < 5) {
					hornets.get(i).setY(stepY * (i + 1));
					hornets.get(i).setX(mHorizontalBound / 2);
					hornets.get(i).Y0 = stepY * (i + 1);
					hornets.get(i).X0 = mHorizontalBound / 2;
				} else {
					hornets.get(i).setY(mVerticalBound / 2);
					hornets.get(i).setX(stepX * (i - 4));
					hornets.get(i).Y0 = mVerticalBound / 2;
					hornets.get(i).X0 = stepX * (i - 4);
				}
				break;
			case 30:
				stepY = mVerticalBound / 6;
				stepX = mHorizontalBound / 7;
				if (i < 5) {
					hornets.get(i).setY(stepY * (i + 1));
					hornets.get(i).setX(mHorizontalBound / 2);
					hornets.get(i).Y0 = stepY * (i + 1);
					hornets.get(i).X0 = mHorizontalBound / 2;
				} else {
					hornets.get(i).setY(mVerticalBound / 2);
					hornets.get(i).setX(stepX * (i - 4));
					hornets.get(i).Y0 = mVerticalBound / 2;
					hornets.get(i).X0 = stepX * (i - 4);
				}
				break;
			}

		}
		// The parent setBound is called only after the level layout has been written.
		super.setBound(hBound, vBound);
	}

}
