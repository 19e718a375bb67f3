/*
 * For levels 7 to 12, splits the hornets into two groups: the first is placed down the left edge
 * and moves only horizontally, the rest along the top edge and move only vertically. setBound
 * places them once the screen bounds are known. update, called each frame, zeroes the other
 * velocity component before delegating to the base. Both methods leave other levels untouched.
 */
package it.jalneria.angryhornetanimate;

import java.util.ArrayList;

public class HornetsScenary2 extends HornetsScenary {

	HornetsScenary2(ArrayList<Runner> runner, int level) {
		super(runner, level);
	}

	@Override
	public void update() {
		// The group split here (3, 4 or 5 in the first group) must match the one in setBound, or a
		// hornet would be locked to the wrong axis for its edge.
		for (int i = 0; i < hornets.size(); i++) {
			switch (mLevel) {
			// L7 - S2
				case 7:
					if (i < 3)
						hornets.get(i).getmPhysicsHandler().setVelocityY(0);
					else
						hornets.get(i).getmPhysicsHandler().setVelocityX(0);
					break;
				case 8:
					if (i < 4)
						hornets.get(i).getmPhysicsHandler().setVelocityY(0);
					else
						hornets.get(i).getmPhysicsHandler().setVelocityX(0);
					break;
				case 9:
					if (i < 4)
						hornets.get(i).getmPhysicsHandler().setVelocityY(0);
					else
						hornets.get(i).getmPhysicsHandler().setVelocityX(0);
					break;
				case 10:
					if (i < 5)
						hornets.get(i).getmPhysicsHandler().setVelocityY(0);
					else
						hornets.get(i).getmPhysicsHandler().setVelocityX(0);
					break;
				case 11:
					if (i < 5)
						hornets.get(i).getmPhysicsHandler().setVelocityY(0);
					else
						hornets.get(i).getmPhysicsHandler().setVelocityX(0);
					break;
				case 12:
					if (i < 5)
						hornets.get(i).getmPhysicsHandler().setVelocityY(0);
					else
						hornets.get(i).getmPhysicsHandler().setVelocityX(0);
					break; 
				}
		}
		super.update();
	}

	@Override
	public void setBound(float hBound, float vBound) {

		mVerticalBound = vBound;
		mHorizontalBound = hBound;

		for (int i = 0; i < hornets.size(); i++) {
			switch (mLevel) {
			// L7 - S2
				case 7:
					// Level 7 with bounds 1000x600: stepY 150 puts hornets 0 to 2 at y 150, 300
					// and 450 on x 0; stepX 200 puts hornet 3 at x 200, hornet 4 at 400 and so on
					// along y 0.
					stepY = mVerticalBound / 4;
					stepX = mHorizontalBound / 5;
					if (i < 3) {
						hornets.get(i).setY(stepY * (i + 1));
						hornets.get(i).setX(0f);
					} else {
						hornets.get(i).setY(0f);
						hornets.get(i).setX(stepX * (i - 2));
					}
					break;
				case 8:
					stepY = mVerticalBound / 5;
					stepX = mHorizontalBound / 5;
					if (i < 4) {
						hornets.get(i).setY(stepY * (i + 1));
						hornets.get(i).setX(0f);
					} else {
						hornets.get(i).setY(0f);
						hornets.get(i).setX(stepX * (i - 3));
					}
					break;
				// Dividing each bound by one more than the group size keeps every hornet off the
				// far edge: four rows over 5 steps, five columns over 6 steps.
				case 9: // (4 vert - 5 oriz)
					stepY = mVerticalBound / 5;
					stepX = mHorizontalBound / 6;
					if (i < 4) {
						hornets.get(i).setY(stepY * (i + 1));
						hornets.get(i).setX(0f);
					} else {
						hornets.get(i).setY(0f);
						hornets.get(i).setX(stepX * (i - 3));
					}
					break;
				case 10:
					stepY = mVerticalBound / 6;
					stepX = mHorizontalBound / 6;
					if (i < 5) {
						hornets.get(i).setY(stepY * (i + 1));
						hornets.get(i).setX(0f);
					} else {
						hornets.get(i).setY(0f);
						hornets.get(i).setX(stepX * (i - 4));
					}
					break;
				case 11:
					stepY = mVerticalBound / 6;
					stepX = mHorizontalBound / 7;
					if (i < 5) 
					{
						hornets.get(i).setY(stepY * (i + 1));
						hornets.get(i).setX(0f);
					} 
					else 
					{
						hornets.get(i).setY(0f);
						hornets.get(i).setX(stepX * (i - 4));
					}
					break;
				case 12:
					stepY = mVerticalBound / 6;
					stepX = mHorizontalBound / 7;
					if (i < 5) {
						hornets.get(i).setY(stepY * (i + 1));
						hornets.get(i).setX(0f);
					} else {
						hornets.get(i).setY(0f);
						hornets.get(i).setX(stepX * (i - 4));
					}
					break;
				}
		}// for
		super.setBound(hBound, vBound);
	}
}
