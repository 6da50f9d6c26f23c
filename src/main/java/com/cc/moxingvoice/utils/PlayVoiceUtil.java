/*
 * Declares an empty class with no fields or methods.
 */
package com.cc.moxingvoice.utils;

public class PlayVoiceUtil {
}
