package app.core;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class RecognitionResult extends ParcelableBase {
    public static final Parcelable.Creator<RecognitionResult> CREATOR = new ParcelableCreator(1);
    
    public final Rect boundingBox;
    public final float confidence;
    public final List elements;
    public final float angle;
    
    public RecognitionResult(float confidence, float angle, Rect boundingBox, String text, String language, List lines, List elements) {
        this.text = text;
        this.boundingBox = boundingBox;
        this.lines = lines;
        this.language = language;
        this.confidence = confidence;
        this.angle = angle;
        this.elements = elements;
    }
    
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, text);
        ParcelWriter.writeParcelable(parcel, 2, boundingBox, i);
        ParcelWriter.writeTypedList(3, parcel, lines);
        ParcelWriter.writeString(parcel, 4, language);
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeFloat(confidence);
        ParcelWriter.writeHeader(parcel, 6, 4);
        parcel.writeFloat(angle);
        ParcelWriter.writeTypedList(7, parcel, elements);
        ParcelWriter.finishObject(parcel, start);
    }
    
    public final String text;
    public final List lines;
    public final String language;
}
