/* Stand-in for AndEngine's VertexBufferObjectManager: passed to every entity; nothing draws, so it holds nothing. */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
