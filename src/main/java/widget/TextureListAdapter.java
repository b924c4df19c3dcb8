/*
 * Builds three new gradient shaders for filling text, each sized to the box given at construction.
 * A caller picks one and sets it on a paint.
 */
package widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;

/**
 * The three colour shaders of the text dialog's random texture, each spread over a text box of
 * the given size.
 */
public class TextureListAdapter {
    public Point size;

    public TextureListAdapter(Context context, Point size) {
        // Each side is raised to at least 1, since a zero box would give RadialGradient a zero
        // radius, which it rejects.
        this.size = new Point(Math.max(size.x, 1), Math.max(size.y, 1));
    }

    public Shader firstShader() {
        return new LinearGradient(0, 0, size.x, size.y,
                new int[]{Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA},
                null, Shader.TileMode.MIRROR);
    }

    public Shader secondShader() {
        // Centred in the box with a radius of half the longer side: a 200 by 100 box gives centre
        // (100, 50) and radius 100.
        return new RadialGradient(size.x / 2f, size.y / 2f, Math.max(size.x, size.y) / 2f,
                new int[]{Color.WHITE, Color.rgb(255, 140, 0), Color.rgb(200, 0, 80)}, null, Shader.TileMode.CLAMP);
    }

    public Shader thirdShader() {
        return new SweepGradient(size.x / 2f, size.y / 2f,
                new int[]{Color.BLUE, Color.GREEN, Color.YELLOW, Color.BLUE}, null);
    }
}
