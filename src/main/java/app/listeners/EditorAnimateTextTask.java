/*
 * Runnable that makes a text view visible and starts a lower-show entrance animation chosen by the
 * editor's current slideIndex.
 */
package app.listeners;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.activity.VideoEditorActivity;

public class EditorAnimateTextTask implements Runnable {
    public final VideoEditorActivity activity;
    public final TextView textView;
    public EditorAnimateTextTask(VideoEditorActivity a,TextView t){activity=a;textView=t;}
    @Override public void run(){
        // Visibility is set first so the animation plays on a shown view.
        textView.setVisibility(View.VISIBLE);
        // Slides 0, 3, 4 and 7 use lower_show_e, and slides 1, 2, 5 and 6 use lower_show_g; any
        // other index leaves the text visible with no animation.
        if(activity.slideIndex==0||activity.slideIndex==4){
            // The loaded animation is stored on the activity field and replaces whatever that
            // field held before.
            activity.lowerShowE=AnimationUtils.loadAnimation(activity,R.anim.lower_show_e);
            textView.startAnimation(activity.lowerShowE);
        }else if(activity.slideIndex==1||activity.slideIndex==5||activity.slideIndex==2||activity.slideIndex==6){
            activity.lowerShowG=AnimationUtils.loadAnimation(activity,R.anim.lower_show_g);
            textView.startAnimation(activity.lowerShowG);
        }else if(activity.slideIndex==3||activity.slideIndex==7){
            activity.lowerShowE=AnimationUtils.loadAnimation(activity,R.anim.lower_show_e);
            textView.startAnimation(activity.lowerShowE);
        }
    }
}
