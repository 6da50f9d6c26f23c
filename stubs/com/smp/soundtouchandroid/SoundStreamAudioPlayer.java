// Stand-in for SoundStreamAudioPlayer of the SoundTouch Android library: the app only declares a
// field of this type and calls none of its members.
package com.smp.soundtouchandroid;

public class SoundStreamAudioPlayer {
}
