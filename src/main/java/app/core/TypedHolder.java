/*
 * A multi-purpose holder whose integer kind, fixed by each constructor, decides how payload, extra
 * and size are read. Kind 0 wraps an ImageView whose attributes and tint it applies; kind 1 holds
 * a parsed complex color, either a shader or a color state list; kind 2 wraps a content host and a
 * delayed callback; kind 5 holds an HTTP status line; kind 7 is a growable flat array of key-value
 * pairs; kind 8 turns a config into encoded log bytes. Each method casts the fields to the types
 * that its kind stores, so it assumes a holder of that kind.
 */
package app.core;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Xml;
import android.widget.ImageView;

import com.torvenix.translation.common.bean.VersionInfo;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class TypedHolder implements ResourceAction {
    /**
     * Decides how the other three fields are read; it never changes after construction.
     */
    public final int kind;
    /**
     * The main object of the kind: image view, shader, protocol, config, host, processing state or
     * pair array.
     */
    public Object payload;
    /**
     * The secondary object: color state list, tint info, status message, builder, delayed task or
     * entry.
     */
    public Object extra;
    /**
     * A count whose meaning depends on the kind: default color, status code, number of stored
     * pairs, or the base that process adds one to.
     */
    public int size;

    public TypedHolder(int kind) {
        this.kind = kind;
    }

    // kind 4 (onFileReady, showMessage, showStatus: the Mine page's update download) moved to ApkDownloadCallback

    public TypedHolder() {
        // Kind 7 starts with 8 slots, which hold 4 key-value pairs, and no entries stored.
        this.kind = 7;
        this.payload = new Object[8];
        this.size = 0;
    }

    public TypedHolder(Object payload, Object extra, int size, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
        this.size = size;
    }

    public TypedHolder(ConfigBuilder config, int size) {
        // The fresh builder in extra is what buildLogBytes later wraps into the config's sink.
        this.kind = 8;
        this.extra = new Builder();
        this.payload = config;
        LanguageRegistry.initialize();
        this.size = size;
    }

    public TypedHolder(Protocol protocol, int code, String message) {
        this.kind = 5;
        this.payload = protocol;
        // size holds the status code and extra the reason text, in the form that toString prints
        // them.
        this.size = code;
        this.extra = message;
    }

    public TypedHolder(ImageView imageView) {
        this.kind = 0;
        this.size = 0;
        this.payload = imageView;
    }

    public TypedHolder(ContentHost host) {
        this.kind = 2;
        // extra stores a delayed task built with 150 and a callback that refers back to this
        // holder.
        this.extra = DelayedTasks.create(150, new HolderCallback(10, this));
        this.payload = host;
    }

    /**
     * Parses a color XML resource into a kind 1 holder. A gradient root gives payload = shader,
     * extra = null, size = 0; a selector root gives payload = null, extra = the state list, size =
     * its default color; any other root throws.
     */
    public static TypedHolder parseComplexColor(int resId, Resources.Theme theme, Resources resources) throws IOException, XmlPullParserException {
        final XmlResourceParser parser = resources.getXml(resId);
        final AttributeSet attrs = Xml.asAttributeSet(parser);
        int event;
        // Skips everything before the first start tag; reaching the end of the document first
        // means there is no root element.
        do {
            event = parser.next();
        } while (event != XmlPullParser.START_TAG && event != XmlPullParser.END_DOCUMENT);

        if (event != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }

        String tag = parser.getName();
        switch (tag) {
            case "gradient": {
                tag = parser.getName();
                if (tag.equals("gradient")) {
                    int itemDepth;
                    float startX;
                    float startY;
                    float endX;
                    float endY;
                    float centerX;
                    float centerY;
                    int type;
                    int startColor;
                    boolean hasCenterColor;
                    int centerColor;
                    int endColor;
                    int tileMode;
                    float gradientRadius;
                    // Each attribute is read only when the parser reports it and otherwise
                    // defaults to 0; the indices 0 to 11 are positions in GRADIENT_ATTRS.
                    TypedArray a2 = AttributeReader.obtainAttributes(resources, theme, attrs, GradientAttrs.GRADIENT_ATTRS);
                    startX = AttributeReader.hasAttribute(parser, "startX") ? a2.getFloat(8, 0.0F) : 0.0F;
                    startY = AttributeReader.hasAttribute(parser, "startY") ? a2.getFloat(9, 0.0F) : 0.0F;
                    endX = AttributeReader.hasAttribute(parser, "endX") ? a2.getFloat(10, 0.0F) : 0.0F;
                    endY = AttributeReader.hasAttribute(parser, "endY") ? a2.getFloat(11, 0.0F) : 0.0F;
                    centerX = AttributeReader.hasAttribute(parser, "centerX") ? a2.getFloat(3, 0.0F) : 0.0F;
                    centerY = AttributeReader.hasAttribute(parser, "centerY") ? a2.getFloat(4, 0.0F) : 0.0F;
                    type = AttributeReader.hasAttribute(parser, "type") ? a2.getInt(2, 0) : 0;
                    startColor = AttributeReader.hasAttribute(parser, "startColor") ? a2.getColor(0, 0) : 0;
                    // Kept as a separate flag because 0 is a valid color value and cannot mark
                    // that the center color is absent.
                    hasCenterColor = AttributeReader.hasAttribute(parser, "centerColor");
                    centerColor = AttributeReader.hasAttribute(parser, "centerColor") ? a2.getColor(7, 0) : 0;
                    endColor = AttributeReader.hasAttribute(parser, "endColor") ? a2.getColor(1, 0) : 0;
                    tileMode = AttributeReader.hasAttribute(parser, "tileMode") ? a2.getInt(6, 0) : 0;
                    gradientRadius = AttributeReader.hasAttribute(parser, "gradientRadius") ? a2.getFloat(5, 0.0F) : 0.0F;

                    // Recycled before the child scan because every root attribute has already been
                    // copied into a local.
                    a2.recycle();

                    // Items count only as direct children, one level below the gradient tag.
                    int innerDepth = parser.getDepth() + 1;

                    ActivityHost itemData1 = null;
                    List offsetList = new ArrayList(20);
                    List colorList = new ArrayList(20);

                    while (true) {
                        itemDepth = parser.next();
                        if (itemDepth == XmlPullParser.END_DOCUMENT) {
                            break;
                        }
                        int depth = parser.getDepth();
                        // An end tag above the child level, which is the closing gradient tag,
                        // ends the scan.
                        if (depth < innerDepth && itemDepth == XmlPullParser.END_TAG) {
                            break;
                        }

                        // Children that are not items, and anything nested deeper, are skipped
                        // without error.
                        if (itemDepth == XmlPullParser.START_TAG && depth <= innerDepth && parser.getName().equals("item")) {
                            // attrs wraps the same parser, so it reads the attributes of the
                            // current item tag.
                            TypedArray a3 = AttributeReader.obtainAttributes(resources, theme, attrs, GradientAttrs.ITEM_ATTRS);
                            boolean hasColor = a3.hasValue(0);
                            boolean hasOffset = a3.hasValue(1);
                            // Every item needs both a color and an offset, or parsing stops with
                            // an exception.
                            if (!hasColor || !hasOffset) {
                                throw new XmlPullParserException(parser.getPositionDescription() + ": <item> tag requires a 'color' attribute and a 'offset' attribute!");
                            }
                            int color = a3.getColor(0, 0);
                            float offset = a3.getFloat(1, 0.0F);
                            a3.recycle();
                            colorList.add(color);
                            offsetList.add(offset);
                        }
                    }

                    // Explicit items win; the start, center and end colors are used only when no
                    // item was found, so startColor and endColor alone give two stops.
                    if (colorList.size() > 0) {
                        itemData1 = new ActivityHost(colorList, offsetList);
                    }
                    if (itemData1 == null) {
                        itemData1 = hasCenterColor ? new ActivityHost(startColor, centerColor, endColor) : new ActivityHost(startColor, endColor);
                    }
                    Shader shader1 = null;
                    switch (type) {
                        case 1:
                            // A radial gradient needs a positive radius, and an absent radius
                            // reads as 0 and fails here.
                            if (gradientRadius <= 0.0F) {
                                throw new XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type");
                            }
                            // tileMode 1 maps to REPEAT and 2 to MIRROR; any other value,
                            // including an absent one, maps to CLAMP.
                            Shader.TileMode tileMode2 = tileMode != 1 ? (tileMode != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR) : Shader.TileMode.REPEAT;
                            shader1 = new RadialGradient(centerX, centerY, gradientRadius, (int[]) itemData1.colors, (float[]) itemData1.offsets, tileMode2);
                            break;
                        case 2:
                            // A sweep gradient takes no radius and no tile mode.
                            shader1 = new SweepGradient(centerX, centerY, (int[]) itemData1.colors, (float[]) itemData1.offsets);
                            break;
                        // Type 0, an absent type or any unknown value builds a linear gradient
                        // from the start point to the end point.
                        default:
                            Shader.TileMode tileMode3 = tileMode != 1 ? (tileMode != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR) : Shader.TileMode.REPEAT;
                            shader1 = new LinearGradient(startX, startY, endX, endY, (int[]) itemData1.colors, (float[]) itemData1.offsets, tileMode3);
                            break;
                    }

                    return new TypedHolder(shader1, null, 0, 1);
                }

                String invalidMsg = parser.getPositionDescription() + ": invalid gradient color tag " + tag;
                throw new XmlPullParserException(invalidMsg);
            }
            case "selector": {
                // The default color is also stored in size so that callers can read a plain int.
                ColorStateList color2 = ColorStateListParser.parse(resources, parser, attrs, theme);
                int defaultColor = color2.getDefaultColor();
                return new TypedHolder(null, color2, defaultColor, 1);
            }
            default:
        }

        // Reached for any root tag other than gradient or selector.
        String msg = parser.getPositionDescription() + ": unsupported complex color tag " + tag;
        XmlPullParserException ex = new XmlPullParserException(msg);
        throw ex;
    }

    /**
     * True only for a selector-based holder whose color state list varies with state; a gradient
     * holder always returns false.
     */
    public boolean hasStatefulColor() {
        return ((Shader) this.payload) == null
                && ((ColorStateList) this.extra) != null
                && ((ColorStateList) this.extra).isStateful();
    }

    /**
     * Kind 0: reads the image view's attributes and saves them on the view, loads a source
     * drawable when the view has none, mutates the drawable and applies the tint list and tint
     * mode when they are present. The attribute holder is recycled in the finally block even when
     * a step throws.
     */
    public void applyAttributes(AttributeSet attrs, int defStyleAttr) {
        ImageView imageView = (ImageView) this.payload;
        int[] iArr = ImageViewAttrs.IMAGE_VIEW_ATTRS;
        TranslationOverlayHolder a = TranslationOverlayHolder.obtain(imageView.getContext(), attrs, iArr, defStyleAttr);
        ViewAnimatorFactory.saveAttributeData(imageView, imageView.getContext(), iArr, attrs, (TypedArray) a.typedArray, defStyleAttr);
        try {
            Drawable drawable = imageView.getDrawable();
            TypedArray ha = (TypedArray) a.typedArray;

            if (drawable == null) {
                // Index 1 is a resource id with -1 meaning unset; a drawable that fails to load
                // leaves the view unchanged.
                int resourceId = ha.getResourceId(1, -1);
                if (resourceId != -1 && (drawable = ResourceDrawables.getDrawable(imageView.getContext(), resourceId)) != null) {
                    imageView.setImageDrawable(drawable);
                }
            }
            if (drawable != null) {
                DrawableHelper.mutateDrawable(drawable);
            }

            if (ha.hasValue(2)) {
                ColorStateList tint = a.getColorStateList(2);
                imageView.setImageTintList(tint);
            }
            if (ha.hasValue(3)) {
                imageView.setImageTintMode(DrawableHelper.parseTintMode(ha.getInt(3, -1), null));
            }

        } finally {
            a.recycleAttributes();
        }
    }

    /**
     * Mutates the current drawable and reapplies the tint stored in extra using the view's
     * drawable state; nothing is tinted when the drawable or extra is null.
     */
    public void applyImageTint() {
        ImageView imageView = (ImageView) this.payload;
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            DrawableHelper.mutateDrawable(drawable);
        }
        if (drawable != null && extra != null) {
            TintHelper.applyTint(drawable, (TintInfo) extra, imageView.getDrawableState());
        }
    }

    @Override
    public Object process() {
        ProcessingState state = (ProcessingState) payload;
        Recorder writer = state.writer;
        int newSize = size + 1;
        writer.append((Entry) extra, newSize, false);
        return null;
    }

    @Override
    public String toString() {
        // Only kind 5 prints a status line; any protocol other than HTTP_1_0 prints as HTTP/1.1,
        // so HTTP_1_0 with 404 and "Not Found" gives "HTTP/1.0 404 Not Found".
        if (kind != 5) {
            return super.toString();
        }

        StringBuilder sb = new StringBuilder();
        if ((Protocol) payload == Protocol.HTTP_1_0) {
            sb.append("HTTP/1.0");
        } else {
            sb.append("HTTP/1.1");
        }
        sb.append(' ');
        sb.append(size);
        sb.append(' ');
        sb.append((String) extra);

        String res = sb.toString();
        Intrinsics.checkNotNullExpressionValue(res, "StringBuilder().apply(builderAction).toString()");
        return res;
    }

    /**
     * Kind 8: switches off logging and debug on the builder, sets the wrapped builder as the
     * config's sink, then encodes a component set over the config with encoders registered by the
     * default helper.
     */
    public byte[] buildLogBytes() {
        ((Builder) extra).loggingEnabled = false;
        ((Builder) extra).debug = Boolean.FALSE;
        ConfigWrapper sink = new ConfigWrapper((Builder) extra);

        ConfigBuilder doggoCfg = (ConfigBuilder) payload;
        doggoCfg.sink = sink;

        try {
            LanguageRegistry.initialize();
            MultiTypeHelper j = MultiTypeHelper.defaultInstance;
            ComponentSet k = new ComponentSet(doggoCfg);
            EncoderConfig encoderConfig = new EncoderConfig();
            j.registerEncoders(encoderConfig);

            // New HashMaps copy the registered encoder maps into the config that builds the bytes.
            return new EncoderConfig(
                    new HashMap(encoderConfig.objectEncoders),
                    new HashMap(encoderConfig.valueEncoders),
                    encoderConfig.fallback
            ).build(k);
        } catch (UnsupportedEncodingException e) {
            // An encoding failure is rethrown as an unchecked exception that keeps the cause.
            throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e);
        }
    }

    /**
     * Kind 7 stores pairs flat, with the key at 2*size and the value at 2*size+1, and grows the
     * array first when 2*(size+1) slots don't fit: with size 4 and length 8, the fifth pair needs
     * 10 slots and forces growth. Keys are not checked, so a duplicate key adds a second pair.
     */
    public void addPair(String binKey, UpdateItem value) {
        int increasedSize = size + 1;
        int currentLen = ((Object[]) payload).length;

        if (increasedSize + increasedSize > currentLen) {
            payload = Arrays.copyOf((Object[]) payload, ArrayCapacity.grow(currentLen, increasedSize + increasedSize));
        }

        ((Object[]) payload)[size + size] = binKey;
        ((Object[]) payload)[size + size + 1] = value;
        // size counts pairs, not array slots.
        size++;
    }
}
