/* Stand-in for AndEngine's ITexture: a texture of a size that can be loaded into the texture manager (it holds no pixels). */
package org.andengine.opengl.texture;

public interface ITexture {

	int getWidth();

	int getHeight();

	void load();

	void unload();
}
