/*
 * Drives the device vibrator through static helpers that look up the system Vibrator from a
 * Context on every call. vibrateOneShot and vibrateWaveform both return early on devices without a
 * vibrator. They use the VibrationEffect API only on Android O or later when the vibrator also
 * reports amplitude control. Otherwise they fall back to the older duration or timing-array calls,
 * which take no amplitude. vibrate2Times picks one of two fixed timing patterns by that same check
 * and plays it once with a fixed amplitude array.
 */
package com.drarania.unity.nativeutil.internal;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;

import java.util.Arrays;

public class VibrateUtils {
    private static final String TAG = "VibrateUtils:";
    /**
     * Alternating off and on durations in milliseconds, starting with a zero delay, chosen when
     * amplitude control is available.
     */
    private static final long[] TIMES_WITH_AMPLITUDE = new long[]{0, 30, 110, 20};
    private static final long[] TIMES_WITHOUT_AMPLITUDE = new long[]{0, 20, 100, 10};
    /**
     * Matched element by element with the timings, so the 0 entries are the off steps and only the
     * second and fourth steps vibrate, at 150 and 70.
     */
    private static final int[] AMPLITUDES = new int[]{0, 150, 0, 70};

    private static Vibrator getVibrator(Context context) {
        return (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static boolean hasAmplitudeControl(Context context) {
        boolean state = hasAmplitudeControl(getVibrator(context));
        Log.d(TAG, "hasAmplitudeControl " + " state:" + state);
        return state;
    }

    public static void vibrate2Times(Context context) {
        long[] times = hasAmplitudeControl(context) ? TIMES_WITH_AMPLITUDE : TIMES_WITHOUT_AMPLITUDE;
        // A repeat index of -1 plays the pattern once instead of looping.
        vibrateWaveform(context, times, AMPLITUDES, -1);
    }

    public static void vibrateOneShot(Context context, long time, int amplitude) {
        Vibrator vibrator = getVibrator(context);
        if (!vibrator.hasVibrator()) {
            Log.d(TAG, "vibrateOneShot " + " this device not support vibrate");
            return;
        }
        boolean isSupport = hasAmplitudeControl(vibrator);
        if (isSupport) {
            Log.d(TAG, "vibrateOneShot " + " time:" + time + " amplitude:" + amplitude);
            vibrator.vibrate(VibrationEffect.createOneShot(time, amplitude));
        } else {
            Log.d(TAG, "vibrateOneShot " + " time:" + time + " amplitude: no support");
            // The duration-only fallback drops the amplitude argument.
            vibrator.vibrate(time);
        }
    }

    public static void vibrateWaveform(Context context, long[] times, int[] amplitudes, int repeat) {
        Vibrator vibrator = getVibrator(context);
        if (!vibrator.hasVibrator()) {
            Log.d(TAG, "vibrateWaveform " + " this device not support vibrate");
            return;
        }
        boolean isSupport = hasAmplitudeControl(vibrator);
        if (isSupport) {
            Log.d(TAG, "vibrateWaveform " + " times:" + Arrays.toString(times) + " amplitudes:" + Arrays.toString(amplitudes) + " repeat:" + repeat);
            vibrator.vibrate(VibrationEffect.createWaveform(times, amplitudes, repeat));
        } else {
            Log.d(TAG, "vibrateWaveform " + " times:" + Arrays.toString(times) + " amplitudes: no support" + " repeat:" + repeat);
            // Only the timings and repeat index reach the vibrator here; amplitudes are ignored.
            vibrator.vibrate(times, repeat);
        }
    }

    private static boolean hasAmplitudeControl(Vibrator vibrator) {
        // The SDK check comes first, so Vibrator.hasAmplitudeControl, added in API 26, is never
        // called on older devices.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && vibrator.hasAmplitudeControl();
    }
}
