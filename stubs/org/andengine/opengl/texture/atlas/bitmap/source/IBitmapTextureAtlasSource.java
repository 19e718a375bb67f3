/* Stand-in for AndEngine's IBitmapTextureAtlasSource: names the image-source type in a builder's generics; sources here are just sizes. */
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
}
