/*
 * A rectangular image button drawn on a Canvas with a centred text label and a rectangle hit test
 * for touches. The image is scaled to the button size at construction, and a pressed image is
 * decoded only for a non-zero resource id.
 */
package it.jalneria.angryhornetanimate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class AndrButton {
	private Context context;
	private Bitmap buttonBitMap;
	private Bitmap pressedBitMap;
	private Paint mPaint;
	private int x0, y0, w, h;
	private String text = null;
	private float timer = 0;
	private boolean isPressed = false;

	AndrButton(Context ctx, int image, int pressedImage, String buttonText, int x, int y, int width, int height) {
		this.context = ctx;
		buttonBitMap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), image), width,
				height, false);
		if (pressedImage != 0) {
			pressedBitMap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), pressedImage),
					width, height, false);
		}
		text = buttonText;
		x0 = x;
		y0 = y;
		w = width;
		h = height;

		mPaint = new Paint();
	}

	public void render(Canvas canvas) {
		if (!isPressed) {
			Rect dstr = new Rect(x0, y0, x0 + w, y0 + h);
			canvas.drawBitmap(buttonBitMap, null, dstr, mPaint);
		} else {
			if (timer > 0) {
				timer -= 0.5f;
				Rect dstr = new Rect(x0, y0, x0 + w, y0 + h);
				if (pressedBitMap != null) {
					canvas.drawBitmap(pressedBitMap, null, dstr, mPaint);
				}
			}
		}
		if (text != null) {
			mPaint.setTextAlign(Paint.Align.CENTER);
			// The baseline is three quarters down the button, e.g. h 48 gives y0+36, so the label
			// sits near the vertical middle.
			canvas.drawText(text, x0 + w / 2, y0 + h / 2 + h / 4, mPaint);
		}
	}

	public void setPaint(Paint p) {
		mPaint = p;
	}

	public void setText(String txt) {
		text = txt;
	}

	public boolean isPressed(float mX, float mY) {
		boolean pressed = false;
		// Edges count as inside; the non-short-circuit & evaluates every comparison but gives the
		// same result as &&.
		if (((mX >= x0) & (mX <= (x0 + w)) & (mY >= y0) & (mY <= (y0 + h)))) {
			pressed = true;
			// La durata della pressione, in numero di volte dell'animazione:
			timer = 15;
		}
		return pressed;
	}

}
