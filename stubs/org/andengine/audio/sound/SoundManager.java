/* Stand-in for AndEngine's SoundManager: the engine's sound manager, which holds nothing here. */
package org.andengine.audio.sound;

public class SoundManager {
}
