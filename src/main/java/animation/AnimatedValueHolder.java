package animation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

/**
 * A text span that paints the text with a colour gradient. The per-theme float properties animate
 * value from 0 to 100, which moves the gradient across the text by one screen width.
 */
public class AnimatedValueHolder extends CharacterStyle implements UpdateAppearance {
    public float value;
    public final float width;
    public final Shader shader;
    public final Matrix matrix = new Matrix();

    public AnimatedValueHolder(Context context) {
        width = context.getResources().getDisplayMetrics().widthPixels;
        int[] colors = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA};
        shader = new LinearGradient(0, 0, width, 0, colors, null, Shader.TileMode.MIRROR);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        matrix.setTranslate(width * value / 100f, 0);
        shader.setLocalMatrix(matrix);
        textPaint.setShader(shader);
    }
}
