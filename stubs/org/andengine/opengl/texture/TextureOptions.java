/* Stand-in for AndEngine's TextureOptions: the filtering a texture asks for (nothing draws here). */
package org.andengine.opengl.texture;

public enum TextureOptions {
	NEAREST, BILINEAR
}
