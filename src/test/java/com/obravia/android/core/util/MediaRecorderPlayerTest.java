/*
 * Each test begins from a MediaRecorderPlayer in the PLAYING state. The @Before method builds it
 * over a temporary file, with Robolectric's media player reporting a 10000 ms clip. One test then
 * starts a recording and expects the state to switch to RECORDING with playback stopped. The other
 * reads the private poll thread by reflection and expects destroy to end it.
 */
package com.obravia.android.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.lang.reflect.Field;

/** A recorded message being played, then recorded over, and the player let go. */
@RunWith(RobolectricTestRunner.class)
public class MediaRecorderPlayerTest {

    /**
     * Each test gets a fresh directory, which the rule deletes afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MediaRecorderPlayer player;

    @Before
    public void playAMessage() throws Exception {
        // Robolectric needs media info for every source it plays; this gives each a 10000 ms
        // duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        player = new MediaRecorderPlayer(activity);
        player.setSeekBar(new SeekBar(activity));
        assertTrue(player.loadAudioFile(folder.newFile("message.3gp"), AudioManager.STREAM_MUSIC));
        player.startPlaying(AudioManager.STREAM_MUSIC);
        assertEquals(MediaRecorderPlayer.State.PLAYING, player.getState());
    }

    @Test
    public void recordingWhilePlayingStopsThePlaybackAndRecords() {
        String file = new File(folder.getRoot(), "new.3gp").getPath();
        // Starting a recording while PLAYING is expected to succeed and to leave isPlaying false.
        assertTrue(player.startRecording(MediaRecorder.OutputFormat.THREE_GPP, file, 5000));
        assertEquals(MediaRecorderPlayer.State.RECORDING, player.getState());
        assertFalse(player.isPlaying());
        player.destroy();
    }

    @Test
    public void destroyEndsThePollThread() throws Exception {
        // The field is private, so it is read by reflection; taking the reference before destroy
        // keeps hold of the thread after the player lets it go.
        Field field = MediaRecorderPlayer.class.getDeclaredField("mPollThread");
        field.setAccessible(true);
        Thread poller = (Thread) field.get(player);

        player.destroy();
        // The 2000 ms timeout keeps the test from hanging, and isAlive then tells whether the
        // thread ended within that time.
        poller.join(2000);
        assertFalse(poller.isAlive());
    }
}
