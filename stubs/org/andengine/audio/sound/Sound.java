/* Stand-in for AndEngine's Sound: counts how often one loaded sound asset was played (no sound is made). */
package org.andengine.audio.sound;

public class Sound {

	private int mPlayCount;

	Sound() {
	}

	public void play() {
		mPlayCount++;
	}
}
