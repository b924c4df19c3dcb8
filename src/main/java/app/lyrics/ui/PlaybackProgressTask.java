/*
 * While the player is playing, each run advances currentIndex by one and asks the activity to
 * schedule the next frame. Past the last path it shows the final frame and sets the play button
 * icon. With 3 paths, index 2 becomes 3, which takes the end branch.
 */
package app.lyrics.ui;

import com.dortetra.lovelyricalvideomaker.theme2.VideoEditorActivityTheme2;

public class PlaybackProgressTask implements Runnable {
    public final VideoEditorActivityTheme2 mActivity;

    public PlaybackProgressTask(VideoEditorActivityTheme2 activity) {
        mActivity = activity;
    }

    public void run() {
        if (mActivity.mediaPlayer.isPlaying()) {
            mActivity.currentIndex++;
            if (mActivity.currentIndex < mActivity.imagePaths.size()) {
                mActivity.scheduleNextFrame();
            } else {
                mActivity.loadImage(mActivity.imagePaths.get(mActivity.frameCount - 1), mActivity.topImage);
                mActivity.playButton.setImageResource(0x7f0800df);
            }
        }
    }
}
