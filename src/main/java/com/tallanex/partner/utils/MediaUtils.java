/*
 * Takes or releases transient audio focus on the music stream through AudioManager and reports
 * whether the system granted the request.
 */
package com.tallanex.partner.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

public class MediaUtils {
	private MediaUtils() {
		throw new UnsupportedOperationException("cannot be instantiated");
	}

	/**
	 * 静音音频
	 * 
	 * @param context 上下文
	 * @param bMute 是否静音
	 * @return 成功或失败
	 */
	@SuppressWarnings("deprecation")
    @TargetApi(Build.VERSION_CODES.FROYO)
	public static boolean muteAudioFocus(Context context, boolean bMute) {
		boolean bool = false;
		AudioManager am = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		if (bMute) {
		    // With a null listener the app gets no focus-change callbacks.
		    int result = am.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

			bool = (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
		} else {
            int result = am.abandonAudioFocus(null);

            // abandonAudioFocus also returns AUDIOFOCUS_REQUEST_GRANTED on success, so the same
            // test serves unmuting.
            bool = (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
		}

		return bool;
	}
	
}
