/* Stand-in for AndEngine's MusicManager: the engine's music manager, which holds nothing here. */
package org.andengine.audio.music;

public class MusicManager {
}
