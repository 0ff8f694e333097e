/*
 * Wraps one MediaRecorder and one MediaPlayer behind a single state machine, so an activity can
 * record microphone audio to a file, play a file back and mirror either on a SeekBar.
 * mCurrentState drives play, pause and most checks, while mRecorderState alone answers
 * isRecording. The usual order is setSeekBar, then loadAudioFile or startRecording, then
 * startPlaying, pausePlaying and resumePlaying or stopRecording, and destroy at the end. Tracking
 * starts one background poll thread that reads position and total, turns them into a percentage,
 * pushes it to the seek bar on the UI thread and to the progress listener, and parks when neither
 * recording nor playing.
 */
package com.obravia.android.core.util;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.widget.SeekBar;

import com.obravia.android.core.helper2.LogcatHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class MediaRecorderPlayer implements MediaRecorder.OnInfoListener {
    private String TAG = "obravia_media";


    private MediaRecorder mRecorder;
    private MediaPlayer mPlayer;
    /**
     * Written by recording, playback, pause and load; the poll thread reads it to decide whether
     * to publish progress and whether to park.
     */
    private State mCurrentState = State.IDLE;
    /**
     * Kept apart from mCurrentState: isRecording reads only this, so the duration and progress
     * getters pick their recording branch from it.
     */
    private RecorderState mRecorderState = RecorderState.IDLE;

    /**
     * Wall-clock start of the current recording; the elapsed recording time is computed from it.
     */
    private long mStartRecord;
    /**
     * Requested maximum recording length in ms; it is the total while recording, so progress
     * counts toward it.
     */
    private int msMaxLength = 0;

    /**
     * File last loaded or recorded to; startPlaying reloads it when the state is IDLE, so playing
     * right after a recording plays the new file.
     */
    private File mPlayFile;

    private Thread mPollThread;
    private static final int mediaPollerSleep = 30;

    private SeekBar mSeek;
    /**
     * True while the user drags the seek bar: the poll thread then publishes nothing, and bar
     * changes seek the player.
     */
    private boolean mHideUpdateSeekBar = false;
    private int mOldProgress = -1;
    private Activity mAct;

    private RecordStateListener mRecordStateListener;
    private MediaPlayer.OnSeekCompleteListener mSeekCompletedListener;
    private MediaPlayer.OnCompletionListener mOnCompleteListener;
    private ProgressUpdateListener mProgressUpdateListener;
    private ErrorListener mErrorListener;

    // total duration in milliseconds of the loaded file, as reported by the player after loading
    private long mPlayerTotalDurationComplete = 0;

    /**
     * Position in ms where resumePlaying restarts; set by pausePlaying and by dragging the seek
     * bar.
     */
    private int mPausePosition = 0;

    public MediaRecorderPlayer(Activity act) {
        mAct = act;
        mRecorder = new MediaRecorder();
        mPlayer = new MediaPlayer();
        loadListeners();
    }

    private void loadListeners() {
        mPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {

            @Override
            public void onSeekComplete(MediaPlayer mp) {
                fireOnSeekCompleteListener(mp);
            }
        });

        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                // Only a completion during PLAYING returns to IDLE and notifies, so playback that
                // was stopped or paused does not reach the listener.
                if (mCurrentState == State.PLAYING) {
                    mCurrentState = State.IDLE;
                    fireCompletedListener(mp);
                }
            }
        });

        // startRecording registers this class as info listener instead, so once a recording is
        // configured, info events go to the empty onInfo below and the maximum length is enforced
        // by fireProgressUpdatedListener.
        mRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {

            @Override
            public void onInfo(MediaRecorder mr, int what, int extra) {
                stopRecording();
            }
        });

        mRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {

            @Override
            public void onError(MediaRecorder mr, int what, int extra) {
                stopRecording();
            }
        });
    }

    /**
     * State enum.
     *
     * @return the current state
     */
    public State getState() {
        return mCurrentState;
    }

    /**
     * Destroy the object.
     */
    public void destroy() {
        // Stops run before release; after release neither object can be used again, so the
        // instance is finished, and so is its poll thread.
        stopPlaying();
        stopRecording();
        mPlayer.release();
        mRecorder.release();

        mRecordStateListener = null;
        mSeekCompletedListener = null;
        mOnCompleteListener = null;
        mProgressUpdateListener = null;
        mErrorListener = null;

        // The poll thread leaves its loop once mAct is null; wake it in case it is parked.
        mAct = null;
        if (mPollThread != null) {
            synchronized (mPollThread) {
                mPollThread.notifyAll();
            }
        }
    }

    /**
     * Start Recording.
     *
     * @param outputformat
     * @param fileName
     * @param maxLengthMS
     * @return true if recording started
     */
    public Boolean startRecording(int outputformat, String fileName, int maxLengthMS) {

        if (isPlaying()) {
            stopPlaying();
        }
        if (isRecording()) {
            stopRecording();
        }

        // Only IDLE, PLAY_READY or PAUSED may start a recording; a state left at RECORDING because
        // the stop above threw is refused.
        if (mCurrentState != State.PLAY_READY && mCurrentState != State.IDLE && mCurrentState != State.PAUSED) {
            LogcatHelper.get().d(TAG, "Can't record, not idle: " + this.mCurrentState.name());
            return false;
        }

        msMaxLength = maxLengthMS;
        // Reset returns the recorder to its initial state; the calls below keep MediaRecorder's
        // order: source, then format, then output file and encoder, then prepare and start.
        mRecorder.reset();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(outputformat);
        mRecorder.setOutputFile(fileName);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mRecorder.setOnInfoListener(this);

        try {
            mRecorder.setMaxDuration(maxLengthMS);
            mRecorder.prepare();

            // Set only after prepare succeeds, so a failed setup leaves the previous file as the
            // playback target.
            mPlayFile = new File(fileName);

            mRecorder.start();
            mOldProgress = -1;
            mStartRecord = System.currentTimeMillis();
            mRecorderState = RecorderState.RECORDING;
            mCurrentState = State.RECORDING;
            // The seek bar must already be set through setSeekBar; it is used here and in
            // startPlaying without a null check.
            mSeek.setProgress(0);
            startTracking();

            return true;
        } catch (Exception e) {
            // Any failure returns false, leaving mCurrentState and mRecorderState as they were
            // before the try.
            return false;
        }

    }

    /**
     * Info events from the recorder reach here after startRecording and cause no action.
     */
    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
    }


    public enum Error {
        FILE_NOT_FOUND, IO
    }

    /**
     * Set the seekbar.
     *
     * @param bar
     */
    public void setSeekBar(SeekBar bar) {
        mSeek = bar;
        mSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mHideUpdateSeekBar) {
                    // Maps the bar position to ms, dividing first: with a 10000 ms file and a bar
                    // max of 100, progress 40 gives (10000 / 100) * 40 = 4000 ms. Only drags seek,
                    // because the flag is set between touch start and touch stop.
                    int seekMs = (mPlayer.getDuration() / mSeek.getMax()) * seekBar.getProgress();
                    mPlayer.seekTo(seekMs);
                    mPausePosition = seekMs;

                    fireProgressUpdatedListener(getProgress(), getCurrentDurationMs(), getTotalDurationMs());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mHideUpdateSeekBar = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mHideUpdateSeekBar = false;
            }
        });
    }

    /**
     * Load the file that should be played.
     *
     * @param file
     * @return true if the file was loaded
     */
    public Boolean loadAudioFile(File file, int streamType) {

        // A null or missing file skips loading and falls through to IDLE with false, without
        // calling the error listener.
        if (file != null && file.exists()) {
            if (isPlaying()) {
                stopPlaying();
            }

            // The descriptor is handed to the player and the stream is closed after prepare;
            // prepare is synchronous, so the duration is known right after it.
            try (FileInputStream fis = new FileInputStream(file)) {
                mPlayer.reset();
                mPlayer.setDataSource(fis.getFD());
                mPlayer.setAudioStreamType(streamType);
                mPlayer.prepare();

                mPlayFile = file;
                mCurrentState = State.PLAY_READY;
                mRecorderState = RecorderState.IDLE;

                // Captured here so getTotalDurationMs can still report the length after playback
                // returns to IDLE.
                mPlayerTotalDurationComplete = mPlayer.getDuration();

                return true;
            } catch (FileNotFoundException e) {
                LogcatHelper.get().d(TAG, e.getMessage());
                fireErrorListener(Error.FILE_NOT_FOUND);
            } catch (IOException e) {
                LogcatHelper.get().d(TAG, e.getMessage());
                fireErrorListener(Error.IO);
            }
        }
        // Reached on a missing file or a caught exception; other exceptions, such as
        // IllegalStateException, propagate.
        mRecorderState = RecorderState.IDLE;
        mCurrentState = State.IDLE;
        return false;
    }


    /**
     * Get the current position of the playback or recording.
     *
     * @return current position in milliseconds.
     */
    public long getCurrentDurationMs() {
        if (isPlaying()) {
            return mPlayer.getCurrentPosition();
        } else if (isRecording()) {
            return System.currentTimeMillis() - mStartRecord;
        } else if (isPaused()) {
            return mPlayer.getCurrentPosition();
        } else {
            return 0;
        }
    }


    /**
     * Get the total duration of the file.
     *
     * @return total millisecond of the file.
     */
    public long getTotalDurationMs() {
        if (isPlaying()) {
            return mPlayer.getDuration();
        } else if (isRecording()) {
            // While recording the total is the requested maximum, so 3000 ms elapsed of a 12000 ms
            // maximum shows 25 percent.
            return msMaxLength;
        } else if (mCurrentState == State.PLAY_READY) {
            return mPlayer.getDuration();
        } else if (isPaused()) {
            // we are paused, let's return player duration (reflecting complete player duration, even during pauses)
            return mPlayer.getDuration();
        } else {
            // if we are here, we are not in play, nor in pause, nor in recording state. Let's return the duration of the whole playback cycle
            return mPlayerTotalDurationComplete;
        }
    }

    /**
     * A stopped player needs a new prepare before start; startPlaying gets that by reloading the
     * file, because the state becomes IDLE here.
     */
    public void stopPlaying() {
        mPlayer.stop();
        mCurrentState = State.IDLE;
    }

    public void pausePlaying() {
        mPlayer.pause();
        mPausePosition = mPlayer.getCurrentPosition();
        mCurrentState = State.PAUSED;

    }

    /**
     * Meant for PAUSED, which startPlaying ignores; restarting tracking wakes a parked poll
     * thread.
     */
    public void resumePlaying() {
        mPlayer.seekTo(mPausePosition);
        mPlayer.start();
        mCurrentState = MediaRecorderPlayer.State.PLAYING;
        startTracking();
    }

    public void startPlaying(int streamType) {

        if (isRecording()) {
            stopRecording();
        }

        // if playing, stop playing
        if (isPlaying()) {
            stopPlaying();
        }

        // not loaded file, reload current file
        if (mCurrentState == State.IDLE) {
            // If reloading fails the state stays IDLE, and the check below starts nothing.
            loadAudioFile(mPlayFile, streamType);
        }


        if (!isRecording()) {
            if (mCurrentState == State.PLAY_READY) {
                mOldProgress = -1;
                mSeek.setProgress(0);
                mPlayer.start();
                mCurrentState = State.PLAYING;
                startTracking();
            }
        }

    }

    /**
     * States change only when stop succeeds; stopping a recorder that is not recording throws,
     * which is caught and logged. The reset always runs, so startRecording must configure the
     * recorder again.
     */
    public void stopRecording() {

        try {
            mRecorder.stop();
            mCurrentState = State.IDLE;
            mRecorderState = RecorderState.IDLE;
            LogcatHelper.get().d(TAG, "Stopped recording");

        } catch (Exception ex) {
            LogcatHelper.get().d(TAG, ex.getMessage());
        }

        mRecorder.reset();
    }


    /**
     * The player throws IllegalStateException in some states, such as after release; that counts
     * as not playing.
     */
    public Boolean isPlaying() {
        try {
            return mPlayer.isPlaying();
        } catch (IllegalStateException illExc) {
            return false;
        }
    }

    public Boolean isPaused() {
        return mCurrentState == State.PAUSED ? true : false;
    }

    public Boolean isRecording() {
        return mRecorderState == RecorderState.RECORDING;
    }

    /**
     * One poll thread exists per instance: the first call creates and starts it, later calls wake
     * it only if it is parked in wait.
     */
    private void startTracking() {
        if (mPollThread == null) {
            mPollThread = new Thread(new Runnable() {

                public void run() {
                    while (mAct != null) {
                        long curMs = getCurrentDurationMs();
                        long totalMs = getTotalDurationMs();
                        final int prg = getProgress();

                        // Publishes only when there is a position or a total, the user is not
                        // dragging, and the state is recording or playing.
                        if (!(curMs == 0 && totalMs == 0) && !mHideUpdateSeekBar && (mCurrentState == State.RECORDING || mCurrentState == State.PLAYING)) {
                            // only update when there is progress to show
                            mAct.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    // Only forward moves are applied, so the bar never jumps back
                                    // during tracking; each start resets it to 0 first.
                                    if (prg > mSeek.getProgress()) {
                                        mSeek.setProgress(prg);
                                    }
                                }
                            });

                            // Runs on the poll thread, so the progress listener is called off the
                            // UI thread here, while seek bar drags call it on the UI thread.
                            fireProgressUpdatedListener(prg, curMs, totalMs);

                            try {
                                Thread.sleep(mediaPollerSleep);
                            } catch (InterruptedException e) {
                            }

                            // park the poller until tracking is started again or destroy ends it;
                            // the check holds the monitor, so a start between it and wait() is not
                            // missed
                            try {
                                synchronized (mPollThread) {
                                    if (mAct != null && mCurrentState != State.RECORDING && mCurrentState != State.PLAYING) {
                                        mPollThread.wait();
                                    }
                                }
                            } catch (InterruptedException e) {
                            }

                        }
                    }
                }
            });
            mPollThread.start();
        } else {
            synchronized (mPollThread) {
                if (mPollThread.getState() == Thread.State.WAITING) {
                    mPollThread.notifyAll();
                }
            }
        }
    }

    private void updateSeekBar() {
        if (mSeek != null) {
            mSeek.setProgress(getProgress());
        }
    }

    /**
     * Truncated percentage of the current total: position 2500 of 10000 gives 25. It is 0 when
     * idle or ready, and matches the bar only when its max is 100.
     */
    private int getProgress() {
        int prg = 0;
        if (isPlaying()) {
            prg = (int) (((float) mPlayer.getCurrentPosition() / (float) mPlayer.getDuration()) * 100);
        } else if (isRecording()) {
            prg = (int) (((float) getCurrentDurationMs() / (float) msMaxLength) * 100);
        } else if (isPaused()) {
            prg = (int) (((float) mPlayer.getCurrentPosition() / (float) mPlayer.getDuration()) * 100);
        }
        return prg;
    }

    private void fireOnSeekCompleteListener(MediaPlayer mp) {
        if (mSeekCompletedListener != null) {
            mSeekCompletedListener.onSeekComplete(mp);
        }
    }

    private void fireCompletedListener(MediaPlayer mp) {
        if (mOnCompleteListener != null) {
            mOnCompleteListener.onCompletion(mp);
        }
    }

    private void fireErrorListener(Error error) {
        if (mErrorListener != null) {
            mErrorListener.onError(error);
        }
    }

    private void fireProgressUpdatedListener(int progress, long currentMs, long totalMs) {

        // recording reached its maximum length
        if (currentMs >= totalMs && isRecording()) {
            this.stopRecording();
            this.fireCompletedListener(mPlayer);
        }

        if (mProgressUpdateListener != null) {
            mProgressUpdateListener.onProgressUpdated(progress, currentMs, totalMs);
        }
    }

    private static enum RecorderState {
        IDLE, RECORDING
    }

    /**
     * Enum states.
     */
    public static enum State {
        /**
         * PLAY_READY means a file is prepared but not started; PAUSED keeps the position for
         * resumePlaying.
         */
        IDLE, RECORDING, PLAYING, PLAY_READY, PAUSED
    }


    public interface RecordStateListener {
    }


    /**
     * Listen to the player when it completed seeking.
     *
     * @param seekCompletedListener
     */
    public void setSeekCompletedListener(MediaPlayer.OnSeekCompleteListener seekCompletedListener) {
        mSeekCompletedListener = seekCompletedListener;
    }


    /**
     * Observer subject when the player has completed playing.
     *
     * @param onCompleteListener
     */
    public void setOnCompleteListener(MediaPlayer.OnCompletionListener onCompleteListener) {
        mOnCompleteListener = onCompleteListener;
    }

    /**
     * Observer subject listens to the progress of the record/player.
     *
     * @param progressUpdatedlistener
     */
    public void setProgressUpdateListener(ProgressUpdateListener progressUpdatedlistener) {
        mProgressUpdateListener = progressUpdatedlistener;
    }

    /**
     * Observer subject told when a file fails to load.
     *
     * @param errorListener
     */
    public void setErrorListener(ErrorListener errorListener) {
        mErrorListener = errorListener;
    }

    public interface ErrorListener {
        void onError(Error error);
    }

    public interface ProgressUpdateListener {
        void onProgressUpdated(int progress, long currentMs, long totalMs);
    }
}
