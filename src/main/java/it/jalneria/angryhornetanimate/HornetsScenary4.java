/*
 * Moves hornets for levels 19 to 24 along elliptical orbits instead of through velocities.
 * setBound places a first group (3, 4 or 5 hornets by list index) on the vertical centre line and
 * the rest on the horizontal centre line. It zeroes their handler velocities and stores each start
 * point as the orbit centre X0, Y0. update then writes every position directly from a clock-driven
 * angle. The first group circles one way with horizontal radius hBound/5 and vertical radius
 * vBound/4, and the second group circles the opposite way with the two radii swapped.
 */
package it.jalneria.angryhornetanimate;

import android.os.SystemClock;

import java.util.ArrayList;

/**
 * Works on the hornets list, mLevel, the bounds and stepX/stepY shared with HornetsScenary. update
 * reads each Runner's X0 and Y0, which setBound fills.
 */
public class HornetsScenary4 extends HornetsScenary {

    HornetsScenary4(ArrayList<Runner> runner, int level) {
        super(runner, level);
    }

    /**
     * Levels outside 19 to 24 match no case, so only the base update acts on their hornets.
     */
    public void update() {
        for (int i = 0; i < hornets.size(); i++) {


            long time;
            float angle;


            // The clock is read inside the loop, once per hornet, so hornets updated on either
            // side of a 50 ms boundary get angles 0.05 rad apart.
            time = SystemClock.uptimeMillis() / 50;
            // Each 50 ms tick adds 0.05 rad, so the angle advances 1 rad per second, a full turn
            // in about 6.3 s. It is kept within one turn, so it never jumps.
            angle = (float) ((0.05 * time) % (2 * Math.PI));
            switch (mLevel) {
                case 19: {
                    if (i < 3) {//aggiorno le posizioni del calabrone


                        // Example with hBound 1000 and vBound 1200: the radii are 200 across and
                        // 300 down. At angle 0 the hornet is at (X0 + 200, Y0), and at angle π/2
                        // it is at (X0, Y0 + 300).
                        hornets.get(i).setX((float) (hornets.get(i).X0 + (mHorizontalBound / 5) * Math.cos(angle)));
                        hornets.get(i).setY((float) (hornets.get(i).Y0 + (mVerticalBound / 4) * Math.sin(angle)));

                    } else {
                        // cos(-angle) equals cos(angle) while sin(-angle) is -sin(angle), so these
                        // hornets trace their orbit in the opposite sense. The radii are also
                        // swapped: with the numbers above, this hornet is at (X0 + 300, Y0) at
                        // angle 0 and at (X0, Y0 - 200) at angle π/2.
                        hornets.get(i).setX((float) (hornets.get(i).X0 + (mVerticalBound / 4) * Math.cos(-angle)));
                        hornets.get(i).setY((float) (hornets.get(i).Y0 + (mHorizontalBound / 5) * Math.sin(-angle)));
                    }

                    break;
                }
                case 20: {
                    // Levels 20 to 24 repeat the level 19 orbits, and only the index where the
                    // second group starts differs. It is 4 for levels 20 and 21 and 5 for 22 to
                    // 24, matching the split used by setBound, so each hornet orbits the centre
                    // stored for its own group.
                    if (i < 4) {//aggiorno le posizioni del calabrone


                        hornets.get(i).setX((float) (hornets.get(i).X0 + (mHorizontalBound / 5) * Math.cos(angle)));
                        hornets.get(i).setY((float) (hornets.get(i).Y0 + (mVerticalBound / 4) * Math.sin(angle)));

                    } else {
                        hornets.get(i).setX((float) (hornets.get(i).X0 + (mVerticalBound / 4) * Math.cos(-angle)));
                        hornets.get(i).setY((float) (hornets.get(i).Y0 + (mHorizontalBound / 5) * Math.sin(-angle)));
                    }

                    break;
                }
                case 21: {
                    if (i < 4) {//aggiorno le posizioni del calabrone


                        hornets.get(i).setX((float) (hornets.get(i).X0 + (mHorizontalBound / 5) * Math.cos(angle)));
                        hornets.get(i).setY((float) (hornets.get(i).Y0 + (mVerticalBound / 4) * Math.sin(angle)));

                    } else {
                        hornets.get(i).setX((float) (hornets.get(i).X0 + (mVerticalBound / 4) * Math.cos(-angle)));
                        hornets.get(i).setY((float) (hornets.get(i).Y0 + (mHorizontalBound / 5) * Math.sin(-angle)));
                    }

                    break;
                }
                case 22: {
                    if (i < 5) {//aggiorno le posizioni del calabrone


                        hornets.get(i).setX((float) (hornets.get(i).X0 + (mHorizontalBound / 5) * Math.cos(angle)));
                        hornets.get(i).setY((float) (hornets.get(i).Y0 + (mVerticalBound / 4) * Math.sin(angle)));

                    } else {
                        hornets.get(i).setX((float) (hornets.get(i).X0 + (mVerticalBound / 4) * Math.cos(-angle)));
                        hornets.get(i).setY((float) (hornets.get(i).Y0 + (mHorizontalBound / 5) * Math.sin(-angle)));
                    }

                    break;
                }
                case 23: {
                    if (i < 5) {//aggiorno le posizioni del calabrone


                        hornets.get(i).setX((float) (hornets.get(i).X0 + (mHorizontalBound / 5) * Math.cos(angle)));
                        hornets.get(i).setY((float) (hornets.get(i).Y0 + (mVerticalBound / 4) * Math.sin(angle)));

                    } else {
                        hornets.get(i).setX((float) (hornets.get(i).X0 + (mVerticalBound / 4) * Math.cos(-angle)));
                        hornets.get(i).setY((float) (hornets.get(i).Y0 + (mHorizontalBound / 5) * Math.sin(-angle)));
                    }

                    break;
                }
                case 24: {
                    if (i < 5) {//aggiorno le posizioni del calabrone


                        hornets.get(i).setX((float) (hornets.get(i).X0 + (mHorizontalBound / 5) * Math.cos(angle)));
                        hornets.get(i).setY((float) (hornets.get(i).Y0 + (mVerticalBound / 4) * Math.sin(angle)));

                    } else {
                        hornets.get(i).setX((float) (hornets.get(i).X0 + (mVerticalBound / 4) * Math.cos(-angle)));
                        hornets.get(i).setY((float) (hornets.get(i).Y0 + (mHorizontalBound / 5) * Math.sin(-angle)));
                    }

                    break;
                }
            }


        }
        // Runs once positions have been written for all hornets.
        super.update();
    }

    /**
     * Stores the new bounds, stops every hornet, and lays out starting points and orbit centres
     * for the current level.
     */
    public void setBound(float hBound, float vBound) {
        int nV, nH;
        nV = Math.round(hornets.size() / 2);
        nH = hornets.size() - nV;


        stepX = (2 * mHorizontalBound) / nH;

        stepY = (2 * mVerticalBound) / nV;

        // Assigned before the loop because the layout below reads mVerticalBound and
        // mHorizontalBound, and update uses them for the orbit radii.
        mVerticalBound = vBound;
        mHorizontalBound = hBound;


        for (int i = 0; i < hornets.size(); i++) {


            // Unlike HornetsScenary3, the velocity is not saved first, since update here never
            // reads vX or vY.
            hornets.get(i).getmPhysicsHandler().setVelocity(0);
            // Levels outside 19 to 24 match no case, so the hornet is only stopped, with no
            // position or orbit centre assigned.
            switch (mLevel) {
                case 19: {
                    // Example for level 19 with hBound 1000 and vBound 800: hornets 0 to 2 start
                    // at x 500 and y 200, 400 and 600. Hornet 3 starts at (200, 400) and hornet 4
                    // at (400, 400).
                    stepY = mVerticalBound / 4;
                    stepX = mHorizontalBound / 5;
                    if (i < 3) {
                        hornets.get(i).setY(stepY * (i + 1));
                        hornets.get(i).setX(mHorizontalBound / 2);
                        // X0 and Y0 take the same values as the start position, so update orbits
                        // each hornet around the point where it was placed.
                        hornets.get(i).Y0 = stepY * (i + 1);
                        hornets.get(i).X0 = mHorizontalBound / 2;
                    } else {
                        hornets.get(i).setY(mVerticalBound / 2);
                        hornets.get(i).setX(stepX * (i - 2));
                        hornets.get(i).Y0 = mVerticalBound / 2;
                        hornets.get(i).X0 = stepX * (i - 2);
                    }
                    break;
                }
                case 20: {
                    // Levels 20 to 24 use the same layout. The vertical divisor is one more than
                    // the first group's size, so that column runs from one step below the top to
                    // one step above vBound. The offset i - 3 or i - 4 starts the centre-line row
                    // one step from the left.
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
                }
                case 21: {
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
                }
                case 22: {
                    stepY = mVerticalBound / 6;
                    stepX = mHorizontalBound / 6;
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
                case 23: {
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
                case 24: {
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


        }

        // Called once the whole layout and all orbit centres have been written.
        super.setBound(hBound, vBound);
    }




}
