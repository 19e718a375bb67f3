/*
 * Draws a message box on a Canvas and reports which of its buttons a touch hits. The constructor
 * sizes the box to half the screen, offset by a quarter on each axis, and builds one to three
 * AndrButton objects by dialog type (1 Ok, 2 Yes/No, 3 Yes/No/Cancel). They sit side by side when
 * the orientation string is "l" in any case and are stacked otherwise. render draws box, message
 * and buttons each frame; getTypePress maps a touch to 0 to 3.
 */
package it.jalneria.angryhornetanimate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class AMsgDialog {
	private Context context;
	private AndrButton okButton;
	private AndrButton noButton;
	private AndrButton cancelButton;
	private Paint mPaint;
	private Bitmap img;
	private int x0, y0;
	private String msg;
	private int msgBoxWidth = 0, msgBoxHeight = 0;
	private int type;
	private int buttonHeight = 0, buttonWidth = 0;

	/**
	 * Example for an 800x480 screen: box 400x240 at (200,120), buttonHeight 48. Pressed image id 0
	 * means AndrButton decodes no pressed bitmap.
	 */
	AMsgDialog(Context ctx, String message, int imageButton, int imageBack, int width, int height, int dialogType, String screenOrientation) {
		this.context = ctx;
		this.type = dialogType;

		mPaint = new Paint();
		msg = message;
		msgBoxWidth = width / 2;
		msgBoxHeight = height / 2;

		x0 = width / 4;
		y0 = height / 4;

		buttonHeight = height/10;

		img = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), imageBack), msgBoxWidth,
				msgBoxHeight, false);

		// A seconda dell'orientamento del dispositivo, posizionto i button
		// corretamente
		if (screenOrientation.equalsIgnoreCase("l")) {
			
			switch (type) {
				// 1 -> solo bottone OK
				case 1:
					buttonWidth = msgBoxWidth - 20;
					okButton = new AndrButton(context, imageButton, 0, "Ok", x0 + 10, (y0 + msgBoxHeight)
							- (buttonHeight + 10), buttonWidth, buttonHeight);
					break;
				// 2 -> bottoni Si No
				case 2:
					buttonWidth = (msgBoxWidth - 30) / 2;
					okButton = new AndrButton(context, imageButton, 0, "Yes", x0 + 10, (y0 + msgBoxHeight)
							- (buttonHeight + 10), buttonWidth, buttonHeight);
					noButton = new AndrButton(context, imageButton, 0, "No", x0 + buttonWidth + 20, (y0 + msgBoxHeight)
							- (buttonHeight + 10), buttonWidth, buttonHeight);
					break;
				// 3 -> bottoni Si No Cancel
				case 3:
					// Landscape type 3 with the example: buttonWidth = (400-40)/3 = 120, x = 210,
					// 340 and 470 with 10 px gaps, the last ending at 590, 10 px inside the right
					// edge; every top is 360-58 = 302.
					buttonWidth = (msgBoxWidth - 40) / 3;
					okButton = new AndrButton(context, imageButton, 0, "Yes", x0 + 10, (y0 + msgBoxHeight)
							- (buttonHeight + 10), buttonWidth, buttonHeight);
					noButton = new AndrButton(context, imageButton, 0, "No", x0 + buttonWidth + 20, (y0 + msgBoxHeight)
							- (buttonHeight + 10), buttonWidth, buttonHeight);
					cancelButton = new AndrButton(context, imageButton, 0, "Cancel", x0 + ((buttonWidth + 10) * 2)
							+ 10, (y0 + msgBoxHeight) - (buttonHeight + 10), buttonWidth, buttonHeight);
					break;
			}
		} else {
			// In portrait every button is full width and they stack vertically, each row one
			// buttonHeight above the next, the lowest ending 10 px above the box bottom.
			buttonWidth = msgBoxWidth - 20;
			switch (type) {
				// 1 -> solo bottone OK
				case 1:
					okButton = new AndrButton(context, imageButton, 0, "Ok", x0 + 10,
							(y0 + msgBoxHeight) - (buttonHeight + 10), buttonWidth, buttonHeight);
					break;
				// 2 -> bottoni Si No
				case 2:
					// Portrait type 2 with the example: Yes top is 360-116 = 244 and No top is
					// 302, leaving 10 px between them.
					okButton = new AndrButton(context, imageButton, 0, "Yes", x0 + 10,
							(y0 + msgBoxHeight) - ((buttonHeight * 2) + 20), buttonWidth, buttonHeight);
					noButton = new AndrButton(context, imageButton, 0, "No", x0 + 10,
							(y0 + msgBoxHeight) - (buttonHeight + 10), buttonWidth, buttonHeight);
					break;
				// 3 -> bottoni Si No Cancel
				case 3:
					okButton = new AndrButton(context, imageButton, 0, "Yes", x0 + 10, (y0 + msgBoxHeight)
							- ((buttonHeight * 3) + 10), buttonWidth, buttonHeight);
					noButton = new AndrButton(context, imageButton, 0, "No", x0 + 10,
							(y0 + msgBoxHeight) - ((buttonHeight * 2) + 10), buttonWidth, buttonHeight);
					cancelButton = new AndrButton(context, imageButton, 0, "Cancel", x0 + 10,
							(y0 + msgBoxHeight) - (buttonHeight + 10), buttonWidth, buttonHeight);
					break;
			}
		}

	}

	void render(Canvas canvas) {
		Rect dstr = new Rect(x0, y0, x0 + msgBoxWidth, y0 + msgBoxHeight);
		canvas.drawBitmap(img, null, dstr, mPaint);

		if (msg != null) {
			// center alignment
			mPaint.setTextAlign(Paint.Align.CENTER);
			String[] lines = msg.split("\n");
			// The first baseline sits one buttonHeight below the box top, and each further line
			// moves down by the font's ascent-plus-descent height. Setting the alignment changes a
			// Paint that may be shared through setPaint.
			int y = y0 + buttonHeight;
			for (String line : lines) {
				 canvas.drawText(line, x0 + msgBoxWidth / 2, y, mPaint);
				 y += -mPaint.ascent() + mPaint.descent();
			}
		}
		switch (type) {
			// 1 -> solo bottone OK
			case 1:
				okButton.render(canvas);
				break;
			// 2 -> bottoni Si No
			case 2:
				okButton.render(canvas);
				noButton.render(canvas);
				break;
			// 3 -> bottoni Si No Cancel
			case 3:
				okButton.render(canvas);
				noButton.render(canvas);
				cancelButton.render(canvas);
				break;
		}
	}

	// Metodo che gestisce il controllo sulla pressione sui button
	int getTypePress(float mX, float mY) {
		// Checks run ok, no, cancel, so the last hit wins and 0 means no button was hit. Requires
		// type 1, 2 or 3, since okButton is always dereferenced.
		int retType = 0;
		if (okButton.isPressed(mX, mY))
			retType = 1;
		if (noButton != null) {
			if (noButton.isPressed(mX, mY))
				retType = 2;
		}
		if (cancelButton != null) {
			if (cancelButton.isPressed(mX, mY))
				retType = 3;
		}
		return retType;
	}

	void setText(String stMsg) {
		msg = stMsg;
	}

	/**
	 * The dialog and every created button end up holding this one Paint, so a later style change
	 * applies to all of them.
	 */
	public void setPaint(Paint paint) {
		mPaint = paint;
		okButton.setPaint(mPaint);
		if (noButton != null)
			noButton.setPaint(mPaint);
		if (cancelButton != null)
			cancelButton.setPaint(mPaint);
	}

	/**
	 * Arguments map to buttons by position; stBt2 and stBt3 are ignored when the dialog type did
	 * not create that button.
	 */
	void setTexButton(String stBt1, String stBt2, String stBt3) {
		okButton.setText(stBt1);
		if (noButton != null)
			noButton.setText(stBt2);
		if (cancelButton != null)
			cancelButton.setText(stBt3);

	}

}
