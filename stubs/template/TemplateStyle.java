// Stand-in for the native-ad template view's style; the ad SDK stand-in never fills, so no ad is styled.
package template;

import android.graphics.drawable.ColorDrawable;

public class TemplateStyle {
    public ColorDrawable backgroundColor;
}
