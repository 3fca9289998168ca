// Stand-in for the Glide image loader in the shortened form the app calls (com.a.a, not served by any registry).
package com.a.a;

import android.app.Activity;
import android.content.Context;

/** Entry of the image loader (short name of Glide): a(activity) / b(context) start a load. */
public class i_2 {
    public static LoadRequest a(Activity activity) { return new LoadRequest(activity); }
    public static LoadRequest a(Context context) { return new LoadRequest(context); }
    public static LoadRequest a(android.support.v4.app.Fragment fragment) { return new LoadRequest(fragment.getActivity()); }
    public static LoadRequest a(android.support.v4.app.FragmentActivity activity) { return new LoadRequest(activity); }
    public static LoadRequest b(Context context) { return new LoadRequest(context); }
}
