/*
 * Drives hornet motion for levels 13 to 18. setBound lines the hornets up along the left and top
 * edges, and keeps each hornet's current handler velocity as its cruising speed. update then sets
 * velocities from those speeds. In each level, a first group of hornets (the first 3, 4 or 5 by
 * list index) cruises horizontally while swaying up and down, and the remaining hornets cruise
 * vertically while swaying sideways. The sway is one sine of the uptime clock shared by every
 * hornet, so they all swing in step. Both methods end by calling the base-class version.
 */
package it.jalneria.angryhornetanimate;

import android.os.SystemClock;

import java.util.ArrayList;

/**
 * Classe di gestione dei movimenti dei calabroni
 */
public class HornetsScenary3 extends HornetsScenary {


    HornetsScenary3(ArrayList<Runner> runner, int level) {
        super(runner, level);
    }


    /**
     * Sets each hornet's handler velocity for the current moment. Levels outside 13 to 18 match no
     * case, so their velocities are left as they are before the base update runs.
     */
    public void update() {
        double cycles;
        // The uptime is folded into a 0 to 3999 ms window, and dividing by 2000 gives cycles in
        // [0, 2). sin(2·cycles·π) therefore completes a full swing every 2000 ms. For example,
        // time 500 gives cycles 0.25 and sway sin(π/2) = 1, while time 1500 gives sway -1.
        float time = SystemClock.uptimeMillis() % 4000;
        cycles = time / 2000.0;
        float sway = ((float) Math.sin(2 * cycles * Math.PI));


        for (int i = 0; i < hornets.size(); i++) {
            switch (mLevel) {
                // Hornets 0 to 2 sway vertically with amplitude 130 and move horizontally at their
                // saved vX times xDirection. The rest sway horizontally, also with amplitude 130,
                // and move vertically at vY times yDirection.
                case 13: {
                    if (i < 3) {//aggiorno le posizioni del calabrone


                        // The peak vertical speed is 130, reached when sway is 1 or -1.
                        hornets.get(i).getmPhysicsHandler().setVelocityY(sway * 130);
                        // The cruising component is the speed saved by setBound, scaled by the
                        // hornet's direction field, so a direction of -1 reverses travel at the
                        // same speed.
                        hornets.get(i).getmPhysicsHandler().setVelocityX(hornets.get(i).vX * hornets.get(i).xDirection);

                    } else {
                        hornets.get(i).getmPhysicsHandler().setVelocityX(sway * 130);
                        hornets.get(i).getmPhysicsHandler().setVelocityY(hornets.get(i).vY * hornets.get(i).yDirection);

                    }

                    break;
                }
                // Same pattern as level 13, with the split at index 4: the first group's vertical
                // sway has amplitude 30 and the rest sway horizontally with amplitude 90.
                case 14: {
                    if (i < 4) {//aggiorno le posizioni del calabrone


                        hornets.get(i).getmPhysicsHandler().setVelocityY(sway * 30);
                        hornets.get(i).getmPhysicsHandler().setVelocityX(hornets.get(i).vX * hornets.get(i).xDirection);

                    } else {
                        hornets.get(i).getmPhysicsHandler().setVelocityX(sway * 90);
                        hornets.get(i).getmPhysicsHandler().setVelocityY(hornets.get(i).vY * hornets.get(i).yDirection);

                    }

                    break;
                }
                // Split at index 4, vertical sway 60 for the first group, horizontal sway 90 for
                // the rest.
                case 15: {
                    if (i < 4) {//aggiorno le posizioni del calabrone


                        hornets.get(i).getmPhysicsHandler().setVelocityY(sway * 60);
                        hornets.get(i).getmPhysicsHandler().setVelocityX(hornets.get(i).vX * hornets.get(i).xDirection);

                    } else {
                        hornets.get(i).getmPhysicsHandler().setVelocityX(sway * 90);
                        hornets.get(i).getmPhysicsHandler().setVelocityY(hornets.get(i).vY * hornets.get(i).yDirection);

                    }

                    break;
                }
                // Split at index 5, sway amplitude 60 on both axes.
                case 16: {
                    if (i < 5) {//aggiorno le posizioni del calabrone


                        hornets.get(i).getmPhysicsHandler().setVelocityY(sway * 60);
                        hornets.get(i).getmPhysicsHandler().setVelocityX(hornets.get(i).vX * hornets.get(i).xDirection);

                    } else {
                        hornets.get(i).getmPhysicsHandler().setVelocityX(sway * 60);
                        hornets.get(i).getmPhysicsHandler().setVelocityY(hornets.get(i).vY * hornets.get(i).yDirection);

                    }

                    break;
                }
                // Split at index 5, vertical sway 30, horizontal sway 60.
                case 17: {
                    if (i < 5) {//aggiorno le posizioni del calabrone


                        hornets.get(i).getmPhysicsHandler().setVelocityY(sway * 30);
                        hornets.get(i).getmPhysicsHandler().setVelocityX(hornets.get(i).vX * hornets.get(i).xDirection);

                    } else {
                        hornets.get(i).getmPhysicsHandler().setVelocityX(sway * 60);
                        hornets.get(i).getmPhysicsHandler().setVelocityY(hornets.get(i).vY * hornets.get(i).yDirection);

                    }

                    break;
                }
                // Split at index 5, vertical sway 130, horizontal sway 60.
                case 18: {
                    if (i < 5) {//aggiorno le posizioni del calabrone


                        hornets.get(i).getmPhysicsHandler().setVelocityY(sway * 130);
                        hornets.get(i).getmPhysicsHandler().setVelocityX(hornets.get(i).vX * hornets.get(i).xDirection);

                    } else {
                        hornets.get(i).getmPhysicsHandler().setVelocityX(sway * 60);
                        hornets.get(i).getmPhysicsHandler().setVelocityY(hornets.get(i).vY * hornets.get(i).yDirection);

                    }

                    break;
                }
            }


        }

        // Runs after every hornet's velocity has been set for this moment, so the base update sees
        // the new values.
        super.update();
    }


    /**
     * Records the new bounds, stops every hornet and lays it out on the screen edges for the
     * current level. update reads the vX and vY speeds stored here.
     */
    public void setBound(float hBound, float vBound) {
        mVerticalBound = vBound;
        mHorizontalBound = hBound;

        for (int i = 0; i < hornets.size(); i++) {


            // The handler's velocity is read into vX and vY before setVelocity(0) runs on the same
            // handler. What update later multiplies by direction is therefore the speed the hornet
            // had when the bounds were set.
            hornets.get(i).vX = hornets.get(i).getmPhysicsHandler().getVelocityX();
            hornets.get(i).vY = hornets.get(i).getmPhysicsHandler().getVelocityY();
            hornets.get(i).getmPhysicsHandler().setVelocity(0);
            // Levels outside 13 to 18 match no case: the speed is still saved and the velocity
            // zeroed, but the position is unchanged.
            switch (mLevel) {
                case 13: {
                    // Level 13 example with vBound 800: stepY is 200, so hornets 0, 1 and 2 sit on
                    // the left edge at y 200, 400 and 600. Hornet 3 goes to the top edge at x =
                    // hBound/5, hornet 4 at 2·hBound/5, because the (i - 2) offset restarts the
                    // count at 1 for the second group.
                    stepY = mVerticalBound / 4;
                    stepX = mHorizontalBound / 5;
                    if (i < 3) {
                        hornets.get(i).setY(stepY * (i + 1));
                        hornets.get(i).setX(0);
                    } else {
                        hornets.get(i).setY(0);
                        hornets.get(i).setX(stepX * (i - 2));
                    }
                    break;
                }
                // Every level keeps this layout. The vertical divisor is one more than the first
                // group's size, so that column runs from one step below the top to one step above
                // vBound. The offset i - 3 or i - 4 again starts the top-edge row one step from
                // the left.
                case 14: {
                    stepY = mVerticalBound / 5;
                    stepX = mHorizontalBound / 5;
                    if (i < 4) {
                        hornets.get(i).setY(stepY * (i + 1));
                        hornets.get(i).setX(0);
                    } else {
                        hornets.get(i).setY(0);
                        hornets.get(i).setX(stepX * (i - 3));
                    }
                    break;
                }
                case 15: {
                    stepY = mVerticalBound / 5;
                    stepX = mHorizontalBound / 6;
                    if (i < 4) {
                        hornets.get(i).setY(stepY * (i + 1));
                        hornets.get(i).setX(0);
                    } else {
                        hornets.get(i).setY(0);
                        hornets.get(i).setX(stepX * (i - 3));
                    }
                    break;
                }
                case 16: {
                    stepY = mVerticalBound / 6;
                    stepX = mHorizontalBound / 6;
                    if (i < 5) {
                        hornets.get(i).setY(stepY * (i + 1));
                        hornets.get(i).setX(0);
                    } else {
                        hornets.get(i).setY(0);
                        hornets.get(i).setX(stepX * (i - 4));
                    }
                    break;
                }
                case 17: {
                    stepY = mVerticalBound / 6;
                    stepX = mHorizontalBound / 7;
                    if (i < 5) {
                        hornets.get(i).setY(stepY * (i + 1));
                        hornets.get(i).setX(0);
                    } else {
                        hornets.get(i).setY(0);
                        hornets.get(i).setX(stepX * (i - 4));
                    }
                    break;
                }
                case 18: {
                    stepY = mVerticalBound / 6;
                    stepX = mHorizontalBound / 7;
                    if (i < 5) {
                        hornets.get(i).setY(stepY * (i + 1));
                        hornets.get(i).setX(0);
                    } else {
                        hornets.get(i).setY(0);
                        hornets.get(i).setX(stepX * (i - 4));
                    }
                    break;
                }
            }


        }

        // Called only after every hornet has been repositioned with the new bounds in place.
        super.setBound(hBound, vBound);
    }


}
