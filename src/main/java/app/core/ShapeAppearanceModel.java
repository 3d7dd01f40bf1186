/*
 * Describes a shape by four corner treatments, four corner sizes and four edges. The no-argument
 * constructor gives rounded corners of size zero and plain edges; the static helpers read corner
 * families and sizes from theme attributes into a ShapeAppearanceBuilder, and toBuilder turns a
 * model back into one. isRoundRect tells whether the shape reduces to a plain rounded rectangle
 * for given bounds.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

public final class ShapeAppearanceModel {
	public SizeListener topLeftCorner;
	public SizeListener topRightCorner;
	public SizeListener bottomRightCorner;
	public SizeListener bottomLeftCorner;
	public CornerSize topLeftCornerSize;
	public CornerSize topRightCornerSize;
	public CornerSize bottomRightCornerSize;
	public CornerSize bottomLeftCornerSize;
	public EdgeShape topEdge;
	public EdgeShape rightEdge;
	public EdgeShape bottomEdge;
	public EdgeShape leftEdge;

	public ShapeAppearanceModel() {
		topLeftCorner = new RoundedCorner();
		topRightCorner = new RoundedCorner();
		bottomRightCorner = new RoundedCorner();
		bottomLeftCorner = new RoundedCorner();
		topLeftCornerSize = new FixedCornerSize(0.0f);
		topRightCornerSize = new FixedCornerSize(0.0f);
		bottomRightCornerSize = new FixedCornerSize(0.0f);
		bottomLeftCornerSize = new FixedCornerSize(0.0f);
		topEdge = new EdgeShape(0);
		rightEdge = new EdgeShape(0);
		bottomEdge = new EdgeShape(0);
		leftEdge = new EdgeShape(0);
	}

	/**
	 * Wraps the theme and, when overlayResId is non-zero, layers the overlay on top, so overlay
	 * attributes win over the theme's.
	 */
	public static ShapeAppearanceBuilder buildFromResources(Context context, int themeResId, int overlayResId, FixedCornerSize defaultCornerSize) {
		ContextThemeWrapper themedContext = new ContextThemeWrapper(context, themeResId);
		if (overlayResId != 0) {
			themedContext = new ContextThemeWrapper(themedContext, overlayResId);
		}

		TypedArray array = themedContext.obtainStyledAttributes(ShapeStyleable.SHAPE_APPEARANCE);

		ShapeAppearanceBuilder builder;
		try {
			// Each corner's family falls back to the shared family at index 0, and each corner's
			// size falls back to the shared size at index 5, which itself falls back to
			// defaultCornerSize. Example: only index 0 set to 1 and index 8 set to a dimension
			// gives every corner family 1 and a custom top-left size, with the other corners at
			// defaultCornerSize.
			int cornerFamily = array.getInt(0, 0);
			int topLeftFamily = array.getInt(3, cornerFamily);
			int topRightFamily = array.getInt(4, cornerFamily);
			int bottomRightFamily = array.getInt(2, cornerFamily);
			int bottomLeftFamily = array.getInt(1, cornerFamily);
			CornerSize cornerSize = readCornerSize(array, 5, defaultCornerSize);
			CornerSize topLeftSize = readCornerSize(array, 8, cornerSize);
			CornerSize topRightSize = readCornerSize(array, 9, cornerSize);
			CornerSize bottomRightSize = readCornerSize(array, 7, cornerSize);
			CornerSize bottomLeftSize = readCornerSize(array, 6, cornerSize);
			builder = new ShapeAppearanceBuilder();
			// Edges are not read here and keep the builder's own values.
			SizeListener corner = CornerTreatmentFactory.create(topLeftFamily);
			builder.topLeftCorner = corner;
			ShapeAppearanceBuilder.checkCornerTreatment(corner);
			builder.topLeftCornerSize = topLeftSize;
			SizeListener topRight = CornerTreatmentFactory.create(topRightFamily);
			builder.topRightCorner = topRight;
			ShapeAppearanceBuilder.checkCornerTreatment(topRight);
			builder.topRightCornerSize = topRightSize;
			corner = CornerTreatmentFactory.create(bottomRightFamily);
			builder.bottomRightCorner = corner;
			ShapeAppearanceBuilder.checkCornerTreatment(corner);
			builder.bottomRightCornerSize = bottomRightSize;
			corner = CornerTreatmentFactory.create(bottomLeftFamily);
			builder.bottomLeftCorner = corner;
			ShapeAppearanceBuilder.checkCornerTreatment(corner);
			builder.bottomLeftCornerSize = bottomLeftSize;
		} finally {
			// The typed array is recycled even when reading throws, since finally runs on every
			// exit.
			array.recycle();
		}
		return builder;
	}

	public static ShapeAppearanceBuilder fromAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		FixedCornerSize defaultCornerSize = new FixedCornerSize(0);
		TypedArray array = context.obtainStyledAttributes(attrs, ShapeStyleable.SHAPE_ATTRIBUTES, defStyleAttr, defStyleRes);
		// The two parameters are reused to hold the theme and overlay ids read at indexes 0 and 1;
		// a missing overlay id becomes 0, so no overlay is applied.
		defStyleAttr = array.getResourceId(0, 0);
		defStyleRes = array.getResourceId(1, 0);
		array.recycle();
		return buildFromResources(context, defStyleAttr, defStyleRes, defaultCornerSize);
	}

	public static CornerSize readCornerSize(TypedArray array, int index, CornerSize defaultValue) {
		TypedValue value = array.peekValue(index);
		if (value == null) {
			return defaultValue;
		} else {
			int type = value.type;
			// Type 5 is TypedValue.TYPE_DIMENSION, converted to whole pixels with the display
			// metrics; type 6 is TYPE_FRACTION, read against a base of 1; any other type, like a
			// missing value, gives defaultValue.
			if (type != 5) {
				return type != 6 ? defaultValue : new FractionCornerSize(value.getFraction(1.0F, 1.0F));
			} else {
				return new FixedCornerSize(TypedValue.complexToDimensionPixelSize(value.data, array.getResources().getDisplayMetrics()));
			}
		}
	}

	public final boolean isRoundRect(RectF rectF) {
		boolean edgesDefault;
		// getClass equality accepts only EdgeShape itself, so any subclass edge makes the result
		// false, while the corner check below uses instanceof and so allows RoundedCorner
		// subclasses.
		if (this.leftEdge.getClass().equals(EdgeShape.class)
			&& this.rightEdge.getClass().equals(EdgeShape.class)
			&& this.topEdge.getClass().equals(EdgeShape.class)
			&& this.bottomEdge.getClass().equals(EdgeShape.class)) {
			edgesDefault = true;
		} else {
			edgesDefault = false;
		}
		float size = this.topLeftCornerSize.getCornerSize(rectF);
		boolean sizesEqual;
		// Sizes are resolved against rectF before comparing, with exact float equality.
		if (this.topRightCornerSize.getCornerSize(rectF) == size
			&& this.bottomLeftCornerSize.getCornerSize(rectF) == size
			&& this.bottomRightCornerSize.getCornerSize(rectF) == size) {
			sizesEqual = true;
		} else {
			sizesEqual = false;
		}

		boolean cornersRounded;
		if (this.topRightCorner instanceof RoundedCorner
			&& this.topLeftCorner instanceof RoundedCorner
			&& this.bottomRightCorner instanceof RoundedCorner
			&& this.bottomLeftCorner instanceof RoundedCorner) {
			cornersRounded = true;
		} else {
			cornersRounded = false;
		}

		if (edgesDefault && sizesEqual && cornersRounded) {
			return true;
		} else {
			return false;
		}
	}

	public final ShapeAppearanceBuilder toBuilder() {
		// The builder receives the same corner, size and edge objects, not copies.
		ShapeAppearanceBuilder builder = new ShapeAppearanceBuilder(0);
		builder.topLeftCorner = this.topLeftCorner;
		builder.topRightCorner = this.topRightCorner;
		builder.bottomRightCorner = this.bottomRightCorner;
		builder.bottomLeftCorner = this.bottomLeftCorner;
		builder.topLeftCornerSize = this.topLeftCornerSize;
		builder.topRightCornerSize = this.topRightCornerSize;
		builder.bottomRightCornerSize = this.bottomRightCornerSize;
		builder.bottomLeftCornerSize = this.bottomLeftCornerSize;
		builder.topEdge = this.topEdge;
		builder.rightEdge = this.rightEdge;
		builder.bottomEdge = this.bottomEdge;
		builder.leftEdge = this.leftEdge;
		return builder;
	}

	// Leaves every field unset.
	public ShapeAppearanceModel(int ignored) {}
}
