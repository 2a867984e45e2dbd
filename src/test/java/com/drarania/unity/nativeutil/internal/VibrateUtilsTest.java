/*
 * Checks, through Robolectric's shadow vibrator, how VibrateUtils drives the device. It covers the
 * two-pulse pattern with and without amplitude control, and checks that nothing vibrates when the
 * device has no vibrator. Each test reads back the last timing pattern the shadow recorded and,
 * through the Segments subclass, the amplitude of each waveform step.
 */
package com.drarania.unity.nativeutil.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.os.vibrator.StepSegment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVibrator;

/**
 * Vibration.
 */
@RunWith(RobolectricTestRunner.class)
public class VibrateUtilsTest {
    private Context context;
    private ShadowVibrator vibrator;

    @Before
    public void vibrator() {
        context = RuntimeEnvironment.getApplication();
        // The shadow wraps the application's own Vibrator service, so whatever VibrateUtils sends
        // to that service is recorded here.
        vibrator = shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE));
    }

    @Test
    public void amplitudeControlGivesTheWaveformWithAmplitudes() {
        // The pattern alternates off and on times in ms: 0 wait, 30 on, 110 off, 20 on. The on
        // steps carry 150/255 ≈ 0.588 and 70/255 ≈ 0.275, and the off steps carry 0.
        vibrator.setHasAmplitudeControl(true);
        VibrateUtils.vibrate2Times(context);
        assertArrayEquals(new long[]{0, 30, 110, 20}, vibrator.getPattern());
        assertArrayEquals(new float[]{0, 150 / 255f, 0, 70 / 255f}, Segments.amplitudes(), 0.001f);
    }

    @Test
    public void withoutAmplitudeControlThePlainPattern() {
        // Without amplitude control the on times are 20 and 10 with 100 off between them, and the
        // on steps carry -1, Android's default amplitude, instead of a set level.
        VibrateUtils.vibrate2Times(context);
        assertArrayEquals(new long[]{0, 20, 100, 10}, vibrator.getPattern());
        assertArrayEquals(new float[]{0, -1, 0, -1}, Segments.amplitudes(), 0.001f);
    }

    @Test
    public void noVibrator() {
        vibrator.setHasVibrator(false);
        VibrateUtils.vibrate2Times(context);
        // Both entry points are tried, and neither may start the shadow vibrating.
        VibrateUtils.vibrateOneShot(context, 50, 100);
        assertFalse(vibrator.isVibrating());
    }

    /**
     * Reads the amplitudes of the last waveform, which ShadowVibrator keeps to its subclasses.
     */
    private static class Segments extends ShadowVibrator {
        static float[] amplitudes() {
            // One amplitude per recorded segment, four for the two-pulse pattern; each segment is
            // cast to StepSegment.
            float[] amplitudes = new float[vibrationEffectSegments.size()];
            for (int i = 0; i < amplitudes.length; i++) {
                amplitudes[i] = ((StepSegment) vibrationEffectSegments.get(i)).getAmplitude();
            }
            return amplitudes;
        }
    }
}
