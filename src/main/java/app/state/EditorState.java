/*
 * Holds no state; its only member is a constructor taking a context, an AdParams list, a Bundle
 * and an AdSize.
 */
package app.state;

import ads.AdSize;

import ads.nativead.AdParams;

import android.content.Context;
import android.os.Bundle;

import java.util.List;

public class EditorState {
    public EditorState(Context context, List<AdParams> imagePaths, Bundle settings, AdSize layoutDetails) {
    }
}
