/*
 * Holds a picked image as a name, a file path and a long timestamp, and sends it across Android
 * components as a Parcelable. Identity depends only on the path.
 */
package gallery.picker;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class ImageItem implements Parcelable {

    /**
     * Rebuilds items through the Parcel constructor, which reads fields in the same order that
     * writeToParcel writes them.
     */
    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {

        public final ImageItem createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new ImageItem(parcel);
        }

        public final ImageItem[] newArray(int i) {
            return new ImageItem[i];
        }
    };

    public final long timestamp;
    public final String name, path;

    public ImageItem(String name, String path, long timestamp) {
        this.timestamp = timestamp;
        this.name = name;
        this.path = path;
    }

    public ImageItem(Parcel parcel) {
        Intrinsics.checkParameterIsNotNull(parcel, "in");
        // The order timestamp, name, path must match writeToParcel. A null name or path in the
        // parcel fails the checkNotNull calls.
        this.timestamp = parcel.readLong();
        String readString = parcel.readString();
        Intrinsics.checkNotNull(readString);
        this.name = readString;
        String readString2 = parcel.readString();
        Intrinsics.checkNotNull(readString2);
        this.path = readString2;
    }

    @Override
    public final int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    // Two items are equal when their paths match, ignoring case.
    @Override
    public final boolean equals(Object obj) {
        boolean result;
        boolean pathsMatch = true;
        if (this == obj) {
            return true;
        }
        // Needs the exact class, so a subclass instance is never equal.
        if (obj == null || !Intrinsics.areEqual(ImageItem.class, obj.getClass())) {
            return false;
        }
        String otherPath = ((ImageItem) obj).path;
        String ownPath = this.path;
        // Two null paths count as equal, while a null path against a non-null path does not.
        if (otherPath == null) {
            if (ownPath != null) {
                pathsMatch = false;
            }
        } else if (!otherPath.equalsIgnoreCase(ownPath)) {
            result = false;
            return result;
        }
        result = pathsMatch;
        return result;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "dest");
        // Writes in the order timestamp, name, path, which the Parcel constructor reads back the
        // same way.
        parcel.writeLong(this.timestamp);
        parcel.writeString(this.name);
        parcel.writeString(this.path);
    }
}
