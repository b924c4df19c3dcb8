/*
 * Sets an emboss mask filter on the edited text's paint according to the checked radio button.
 */
package app.listeners;

import android.graphics.EmbossMaskFilter;
import android.widget.RadioGroup;

import com.dortetra.lovelyricalvideomaker.R;
import com.dortetra.lovelyricalvideomaker.activity.EditImageActivity;

/**
 * Emboss filter listener.
 */
public class EmbossFilterListener implements RadioGroup.OnCheckedChangeListener {
    public final EditImageActivity.TextEditDialog holder;

    /**
     * Instantiates a new Emboss filter listener.
     *
     * @param holder the holder
     */
    public EmbossFilterListener(EditImageActivity.TextEditDialog holder) {
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // embossNoneRadio applies a filter lit from {0, -1, 0.5}, ambient 0.8, specular 13, blur
        // 7; embossSoftRadio one from {1, 5, 1}, ambient 0.8, specular 8, blur 7; embossSuperRadio
        // removes the filter; any other id leaves the paint unchanged. Each new filter replaces
        // the previous one.
        switch (checkedId) {
            case R.id.embossNoneRadio /*2131296698*/:
                this.holder.outer.textView.getPaint().setMaskFilter(new EmbossMaskFilter(new float[]{0.0f, -1.0f, 0.5f}, 0.8f, 13.0f, 7.0f));
                return;
            case R.id.embossSoftRadio /*2131296699*/:
                this.holder.outer.textView.getPaint().setMaskFilter(new EmbossMaskFilter(new float[]{1.0f, 5.0f, 1.0f}, 0.8f, 8.0f, 7.0f));
                return;
            case R.id.embossSuperRadio /*2131296700*/:
                this.holder.outer.textView.getPaint().setMaskFilter(null);
                return;
            default:
                return;
        }
    }
}
