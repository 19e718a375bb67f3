package it.jalneria.angryhornetanimate;

import java.util.ArrayList;

public class HornetsScenary1 extends HornetsScenary {

	private float sBallDiameter;

	HornetsScenary1(ArrayList<Runner> runner, int level) {
		super(runner, level);
		// The list must not be empty. The overlap threshold is the first hornet's r, with no 1.5
		// factor.
		sBallDiameter = hornets.get(0).r;
	}

	@Override
	public void update() {

		final int count = hornets.size();
		for (int i = 0; i < count; i++) {
			Runner curr = hornets.get(i);
			for (int j = i + 1; j < count; j++) {

				boolean toggleVelX = true;
				boolean toggleVelY = true;
				Runner ball = hornets.get(j);

				final float dx = ball.getX() - curr.getX(); // distance between balls in X coordinate
				final float dy = ball.getY() - curr.getY(); // distance between balls in Y coordinate

				final float d = (float) Math.sqrt(dx * dx + dy * dy);   // distance

				if (d <= sBallDiameter) {

					// Adding a very small distance so that balls don't get stuck together
					// while moving along the 45 deg diagonal
					final float tx = ((float) Math.random() - 0.5f) * 0.01f;
					final float ty = ((float) Math.random() - 0.5f) * 0.01f;

					final float dx1 = dx + tx;
					final float dy1 = dy + ty;

					final float d1 = (float) Math.sqrt(dx1 * dx1 + dy1 * dy1);

					// push the two balls apart
					final float ty1 = 2.2f * (sBallDiameter - d1) / d1;

					curr.setX(curr.getX() - dx1 * ty1);
					curr.setY(curr.getY() - dy1 * ty1);
					ball.setX(ball.getX() + dx1 * ty1);
					ball.setY(ball.getY() + dy1 * ty1);

					// Change the velocity differently for X and Y axis to avoid overlapping spiral
					if (toggleVelX) {
						// Only the higher-index hornet reverses. xDirection is flipped with its X
						// velocity so the two stay consistent.
						ball.getmPhysicsHandler().setVelocityX(ball.getmPhysicsHandler().getVelocityX() * -1);
						ball.xDirection = ball.xDirection * -1;
					}
					if (toggleVelY) {
						ball.getmPhysicsHandler().setVelocityY(ball.getmPhysicsHandler().getVelocityY() * -1);
					}
				}
			}
			// Each hornet is clamped after every pair involving it, because later passes only move
			// higher indices.
			curr.resolveCollisionWithBounds();
		}
		super.update();

	}

}
