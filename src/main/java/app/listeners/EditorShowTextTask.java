/*
 * Runnable that makes a text view visible and fades it in with slow_fade_in, keeping that
 * animation in the editor's wipeG field.
 */
package app.listeners;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

public class EditorShowTextTask implements Runnable {
    public final VideoEditorActivity activity;
    public final TextView textView;
    public EditorShowTextTask(VideoEditorActivity a,TextView t){activity=a;textView=t;}
    @Override public void run(){
        // Visibility is set before the animation starts so the fade plays on a shown view.
        textView.setVisibility(View.VISIBLE);
        activity.wipeG=AnimationUtils.loadAnimation(activity,R.anim.slow_fade_in);
        textView.startAnimation(activity.wipeG);
    }
}
