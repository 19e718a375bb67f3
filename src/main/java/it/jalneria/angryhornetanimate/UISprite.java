package it.jalneria.angryhornetanimate;

import org.andengine.entity.sprite.Sprite;

/**
 * Places a sprite by fractions of the screen: leftMargin and topMargin give its top-left corner,
 * width and height its size. SetProperties applies them.
 */
public class UISprite {

	public float width, height, leftMargin, topMargin;
	public Sprite sprite;
	private int screenWidth, screenHeight;

	UISprite(int screenWidth, int screenHeight, Sprite sprite) {
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		this.sprite = sprite;
	}

	public void SetProperties() {
		sprite.setPosition(leftMargin * screenWidth, topMargin * screenHeight);
		sprite.setSize(width * screenWidth, height * screenHeight);
	}
}
