/*
 * Builds the layered background of a MaterialButton from its styled attributes and keeps those
 * layers in sync later. loadFromAttributes reads insets, corner radius, stroke, tints, ripple
 * color and elevation. It then stacks two MaterialShapeDrawable layers, a transparent surface
 * layer under a tinted background layer, adds a ripple, wraps the stack in an InsetDrawable and
 * installs the result as the button's background. The getters later pull single layers back out of
 * layerDrawable, whose layout depends on IS_LOLLIPOP. So setShapeAppearanceModel2 and updateStroke
 * only reach drawables after loadFromAttributes has built them.
 */
package app.button;

import app.ui.AppUtils;

import viewcompat.ViewPaddingCompat;

import shape.ButtonShapeDrawable;
import shape.MaterialShapeDrawable;
import shape.ShapeAppearanceModel;

import app.anim.ThemeColorResolver;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import drawablecompat.DrawableTintCompat;

import com.google.android.material.button.MaterialButton;

import ripple.PreLollipopRippleDrawable;
import ripple.RippleColorUtils;
import resources.MaterialButtonStyleable;
import resources.ThemeAttributes;

public class MaterialButtonHelper {
	/**
	 * True from API 21 on; it chooses between the RippleDrawable layout and the older plain layer
	 * stack, and getLayerShapeDrawable reads the same flag to find the shape layers again.
	 */
	public static final boolean IS_LOLLIPOP = (Build.VERSION.SDK_INT >= 21);
	public final MaterialButton materialButton;
	public ShapeAppearanceModel shapeAppearanceModel;
	public int cornerRadius;
	public int strokeWidth;
	public PorterDuff.Mode backgroundTintMode;
	public ColorStateList backgroundTint;
	public ColorStateList strokeColor;
	public ColorStateList rippleColor;
	/**
	 * On API 21+ this is the ripple's mask, an opaque shape of the button's outline; before that
	 * it is the ripple layer itself, drawn on top of the two shape layers.
	 */
	public Drawable rippleBackground;
	public boolean checkable;
	/**
	 * Root of the built stack: a RippleDrawable on API 21+, otherwise the LayerDrawable before it
	 * is inset-wrapped; while it is null every layer getter returns null.
	 */
	public LayerDrawable layerDrawable;
	/**
	 * The four insets are used twice: as InsetDrawable margins around the background and as extra
	 * padding, so the content stays inside the drawn area.
	 */
	public int insetLeft;
	public int insetTop;
	public int insetRight;
	public int insetBottom;
	/**
	 * When true, the surface layer's stroke takes the theme's colorSurface; otherwise it is drawn
	 * with color 0, which is transparent.
	 */
	public boolean useSurfaceColor = false;
	public boolean hasElevation = false;
	public boolean hasCornerRadius = false;

	public MaterialButtonHelper(MaterialButton materialButton, ShapeAppearanceModel shapeAppearanceModel) {
		this.materialButton = materialButton;
		this.shapeAppearanceModel = shapeAppearanceModel;
	}

	public void loadFromAttributes(TypedArray typedArray) {
		this.insetLeft = typedArray.getDimensionPixelOffset(MaterialButtonStyleable.MaterialButton_android_insetLeft, 0);
		this.insetRight = typedArray.getDimensionPixelOffset(MaterialButtonStyleable.MaterialButton_android_insetRight, 0);
		this.insetTop = typedArray.getDimensionPixelOffset(MaterialButtonStyleable.MaterialButton_android_insetTop, 0);
		this.insetBottom = typedArray.getDimensionPixelOffset(MaterialButtonStyleable.MaterialButton_android_insetBottom, 0);
		// On the first call layerDrawable is still null, so setShapeAppearanceModel2 only stores
		// the rounded model, and the drawables built below pick it up.
		if (typedArray.hasValue(MaterialButtonStyleable.MaterialButton_cornerRadius)) {
			this.cornerRadius = typedArray.getDimensionPixelSize(MaterialButtonStyleable.MaterialButton_cornerRadius, -1);
			this.setShapeAppearanceModel2(this.shapeAppearanceModel.withCornerSize(this.cornerRadius));
			this.hasCornerRadius = true;
		}
		this.strokeWidth = typedArray.getDimensionPixelSize(MaterialButtonStyleable.MaterialButton_strokeWidth, 0);
		// -1 stands for an unset attribute, with SRC_IN passed as the fallback mode.
		this.backgroundTintMode = AppUtils.parseTintMode(typedArray
				.getInt(MaterialButtonStyleable.MaterialButton_backgroundTintMode, -1), PorterDuff.Mode.SRC_IN);
		this.backgroundTint = AppUtils.getColorStateList(materialButton.getContext(), typedArray, MaterialButtonStyleable.MaterialButton_backgroundTint);
		this.strokeColor = AppUtils.getColorStateList(materialButton.getContext(), typedArray, MaterialButtonStyleable.MaterialButton_strokeColor);
		this.rippleColor = AppUtils.getColorStateList(materialButton.getContext(), typedArray, MaterialButtonStyleable.MaterialButton_rippleColor);
		this.checkable = typedArray.getBoolean(MaterialButtonStyleable.MaterialButton_android_checkable, false);
		int elevation = typedArray.getDimensionPixelSize(MaterialButtonStyleable.MaterialButton_elevation, 0);
		// Padding is read before the background is replaced and written back at the end with the
		// insets added; for example, start padding 16 and insetLeft 6 give 22.
		int paddingStart = ViewPaddingCompat.getPaddingStart(this.materialButton);
		int paddingTop = this.materialButton.getPaddingTop();
		int paddingEnd = ViewPaddingCompat.getPaddingEnd(this.materialButton);
		int paddingBottom = this.materialButton.getPaddingBottom();
		MaterialButton materialButton = this.materialButton;
		Drawable drawable;
		MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable(this.shapeAppearanceModel);
		materialShapeDrawable.initializeElevationOverlay(this.materialButton.getContext());
		DrawableTintCompat.setTintList(materialShapeDrawable, this.backgroundTint);
		if (this.backgroundTintMode != null) {
			DrawableTintCompat.setTintMode(materialShapeDrawable, this.backgroundTintMode);
		}
		materialShapeDrawable.setStroke(this.strokeWidth, this.strokeColor);
		// Surface layer under the background layer: transparent fill, with only a stroke of the
		// same width.
		MaterialShapeDrawable materialShapeDrawable2 = new MaterialShapeDrawable(this.shapeAppearanceModel);
		materialShapeDrawable2.setTint(0);
		materialShapeDrawable2.setStroke(this.strokeWidth, this.useSurfaceColor ? ThemeColorResolver.resolveColor(this.materialButton, ThemeAttributes.colorSurface) : 0);
		// On API 21+ the ripple's content is the inset-wrapped pair [surface, background] and
		// rippleBackground is its mask, so the ripple is clipped to the button shape.
		if (IS_LOLLIPOP) {
			this.rippleBackground = new MaterialShapeDrawable(this.shapeAppearanceModel);
			// -1 is opaque white; the mask supplies only the clip shape.
			DrawableTintCompat.setTint(this.rippleBackground, -1);
			ColorStateList rippleColorList = RippleColorUtils.convertToRippleColor(this.rippleColor);
			InsetDrawable insetDrawable = this.wrapInInset(new LayerDrawable(new Drawable[]{materialShapeDrawable2, materialShapeDrawable}));
			this.layerDrawable = new RippleDrawable(rippleColorList, insetDrawable, this.rippleBackground);
			drawable = this.layerDrawable;
		} else {
			// Before API 21 the ripple is a tinted third layer above both shapes, and the whole
			// three-layer stack is inset at once.
			MaterialShapeDrawable rippleShapeDrawable = new MaterialShapeDrawable(this.shapeAppearanceModel);
			this.rippleBackground = new PreLollipopRippleDrawable(new PreLollipopRippleDrawable.PreLollipopRippleState(
					rippleShapeDrawable));
			DrawableTintCompat.setTintList(this.rippleBackground, RippleColorUtils.convertToRippleColor(this.rippleColor));
			this.layerDrawable = new LayerDrawable(new Drawable[]{materialShapeDrawable2, materialShapeDrawable, this.rippleBackground});
			drawable = this.wrapInInset(this.layerDrawable);
		}
		materialButton.setInternalBackground(drawable);
		// Elevation is set only now, because finding the background layer requires layerDrawable
		// to be assigned.
		MaterialShapeDrawable backgroundShapeDrawable = this.getBackgroundShapeDrawable();
		if (backgroundShapeDrawable != null) {
			backgroundShapeDrawable.setElevation((float) elevation);
		}
		ViewPaddingCompat.setPaddingRelative(this.materialButton, paddingStart + this.insetLeft, paddingTop + this.insetTop, paddingEnd + this.insetRight, paddingBottom + this.insetBottom);
	}

	// On Lollipop and later the shape layers sit inside the inset that forms the ripple's first layer.
	public final MaterialShapeDrawable getLayerShapeDrawable(boolean surface) {
		// In both layouts the shape pair holds the surface at index 0 and the background at index
		// 1.
		if (this.layerDrawable != null && this.layerDrawable.getNumberOfLayers() > 0) {
			LayerDrawable shapeLayers = MaterialButtonHelper.IS_LOLLIPOP ? (LayerDrawable)((InsetDrawable)this.layerDrawable.getDrawable(0)).getDrawable()
					: this.layerDrawable;
			return (MaterialShapeDrawable)shapeLayers.getDrawable(!surface ? 1 : 0);
		}
		return null;
	}

	public final InsetDrawable wrapInInset(Drawable drawable) {
		return new InsetDrawable(drawable, this.insetLeft,
				this.insetTop,
				this.insetRight,
				this.insetBottom);
	}

	public final MaterialShapeDrawable getSurfaceShapeDrawable() {
		return this.getLayerShapeDrawable(true);
	}

	public MaterialShapeDrawable getBackgroundShapeDrawable() {
		return this.getLayerShapeDrawable(false);
	}

	public ButtonShapeDrawable getOuterShapeDrawable() {
		// Picks the top extra layer: index 1 in a RippleDrawable holding content plus mask, index
		// 2 in the three-layer stack used before API 21.
		if (this.layerDrawable != null && this.layerDrawable.getNumberOfLayers() > 1) {
			return (ButtonShapeDrawable)(this.layerDrawable.getNumberOfLayers() > 2
					? (ButtonShapeDrawable)this.layerDrawable.getDrawable(2)
					: (ButtonShapeDrawable)this.layerDrawable.getDrawable(1));
		}
		return null;
	}

	/**
	 * Updates the stored model and pushes it into any layers that already exist, writing the model
	 * straight into each shape layer's state and invalidating it so the new outline is drawn.
	 */
	public void setShapeAppearanceModel2(ShapeAppearanceModel shapeAppearanceModel) {
		this.shapeAppearanceModel = shapeAppearanceModel;
		if (this.getBackgroundShapeDrawable() != null) {
			MaterialShapeDrawable backgroundShapeDrawable = this.getBackgroundShapeDrawable();
			backgroundShapeDrawable.drawableState.shapeAppearanceModel = shapeAppearanceModel;
			backgroundShapeDrawable.invalidateSelf();
		}
		if (this.getSurfaceShapeDrawable() != null) {
			MaterialShapeDrawable surfaceShapeDrawable = this.getSurfaceShapeDrawable();
			surfaceShapeDrawable.drawableState.shapeAppearanceModel = shapeAppearanceModel;
			surfaceShapeDrawable.invalidateSelf();
		}
		if (this.getOuterShapeDrawable() != null) {
			this.getOuterShapeDrawable().setShapeAppearanceModel(shapeAppearanceModel);
		}
	}

	/**
	 * Reapplies strokeWidth and strokeColor after they change; the surface stroke is refreshed
	 * only when the background layer exists, and nothing happens before loadFromAttributes.
	 */
	public final void updateStroke() {
		MaterialShapeDrawable materialShapeDrawable = this.getBackgroundShapeDrawable();
		MaterialShapeDrawable materialShapeDrawable2 = this.getSurfaceShapeDrawable();
		if (materialShapeDrawable != null) {
			materialShapeDrawable.setStroke(this.strokeWidth, this.strokeColor);
			if (materialShapeDrawable2 != null) {
				materialShapeDrawable2.setStroke(this.strokeWidth, this.useSurfaceColor ? ThemeColorResolver.resolveColor(this.materialButton, ThemeAttributes.colorSurface) : 0);
			}
		}
	}
}
