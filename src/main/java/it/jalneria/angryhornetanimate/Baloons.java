package it.jalneria.angryhornetanimate;

import java.util.ArrayList;

/**
 * Pushes apart overlapping RunnerS objects and reverses their velocities, one unordered pair at a
 * time.
 */
public class Baloons {

	public ArrayList<RunnerS> baloons = new ArrayList<>();
	private float sBallDiameter;

	Baloons(ArrayList<RunnerS> runner) {
		this.baloons = runner;
		// The list must not be empty. Every ball is treated as the size of the first one, with an
		// overlap threshold of 1.5 * r.
		sBallDiameter = baloons.get(0).r * 1.5f;
	}

	public void update() {
		final int count = baloons.size();
		for (int i = 0; i < count; i++) {
			RunnerS curr = baloons.get(i);
			for (int j = i + 1; j < count; j++) {

				boolean toggleVelX = true;
				boolean toggleVelY = true;
				RunnerS ball = baloons.get(j);

				final float dx = ball.getX() - curr.getX(); // distance between balls in X coordinate
				final float dy = ball.getY() - curr.getY(); // distance between balls in Y coordinate

				final float d = (float) Math.sqrt(dx * dx + dy * dy);   // distance

				if (d <= sBallDiameter) {

					// Adding a very small distance so that balls don't get stuck together
					// while moving along the 45 deg diagonal
					final float tx = ((float) Math.random() - 0.5f) * 0.0001f;
					final float ty = ((float) Math.random() - 0.5f) * 0.0001f;

					final float dx1 = dx + tx;
					final float dy1 = dy + ty;

					// The jitter also keeps d1 nonzero in practice when two centres coincide,
					// since ty1 divides by it.
					final float d1 = (float) Math.sqrt(dx1 * dx1 + dy1 * dy1);

					// push the two balls apart
					final float ty1 = 1.5f * (sBallDiameter - d1) / d1;

					curr.setX(curr.getX() - dx1 * ty1);
					curr.setY(curr.getY() - dy1 * ty1);
					ball.setX(ball.getX() + dx1 * ty1);
					ball.setY(ball.getY() + dy1 * ty1);

					// Change the velocity differently for X and Y axis to avoid overlapping spiral
					if (toggleVelX) {
						ball.getmPhysicsHandler().setVelocityX(ball.getmPhysicsHandler().getVelocityX() * -1);
						curr.getmPhysicsHandler().setVelocityX(curr.getmPhysicsHandler().getVelocityX() * -1);
					}
					if (toggleVelY) {
						ball.getmPhysicsHandler().setVelocityY(ball.getmPhysicsHandler().getVelocityY() * -1);
						curr.getmPhysicsHandler().setVelocityY(curr.getmPhysicsHandler().getVelocityY() * -1);
					}
				}
			}
			// Later outer passes only touch higher indices, so each ball is clamped after every
			// push it receives.
			curr.resolveCollisionWithBounds();
		}
	}

}
