/* Stand-in for AndEngine's SpriteBackground: a scene background showing one sprite (nothing draws here). */
package org.andengine.entity.scene.background;

import org.andengine.entity.sprite.Sprite;

public class SpriteBackground {

	private final Sprite mSprite;

	public SpriteBackground(final Sprite pSprite) {
		mSprite = pSprite;
	}
}
