/*
 * Carries a picture's id, path and uri between screens as a Parcelable. The parcel constructor and
 * writeToParcel read and write in the same order (id, path, uri), so they must change together.
 * Equality and hashing follow the file path, and fall back to the uri only when the path is null.
 */
package com.galrarel.qianbao.im.ui.photoalbum;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/** One picture of the device: its media id, file path and content uri. */
public class Photo implements Parcelable {

    public static final Parcelable.Creator CREATOR = new PhotoCreator();

    public String id;
    public String path;
    public Uri uri;

    public Photo(String id, String path, Uri uri) {
        this.id = id;
        this.path = path;
        this.uri = uri;
    }

    public Photo(Parcel in) {
        id = in.readString();
        path = in.readString();
        // Uri's class loader is needed to rebuild the stored uri. A null uri written by
        // writeParcelable is read back as null.
        uri = in.readParcelable(Uri.class.getClassLoader());
    }

    public Uri getUri() {
        // When no uri was stored, a non-empty path is turned into a new file uri on every call.
        // Otherwise the stored uri is returned, which may be null.
        if (uri == null && !TextUtils.isEmpty(path)) {
            return Uri.fromFile(new java.io.File(path));
        }
        return uri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(path);
        dest.writeParcelable(uri, flags);
    }

    /** The same file is the same photo, whichever list it came from. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Photo)) {
            return false;
        }
        Photo other = (Photo) o;
        // Two photos without a path match only when they have equal non-null uris. A photo with a
        // path never equals one without a path.
        return path == null ? other.path == null && uri != null && uri.equals(other.uri) : path.equals(other.path);
    }

    @Override
    public int hashCode() {
        // Every photo without a path hashes to 0. This agrees with equals, because equal photos
        // either share a path or both have none.
        return path == null ? 0 : path.hashCode();
    }
}
