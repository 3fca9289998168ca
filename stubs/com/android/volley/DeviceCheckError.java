// Stand-in for the Volley HTTP library in the changed form the app calls (not served by any registry).
package com.android.volley;

/** The server asks for a device check (response code 1001). */
public class DeviceCheckError extends VolleyError {
    public DeviceCheckError() { }
    public DeviceCheckError(String message) { super(message); }
}
