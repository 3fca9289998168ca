// Stand-in for the NetworkBench (Tingyun) agent instrumentation wrappers: each does the wrapped call and nothing more.
package com.networkbench.agent.impl.instrumentation;

/** Event tracing hooks; tracing is not done here. */
public class NBSEventTrace {
    public static void onClickEvent(Object view) { }
    public static void onClickEvent(Object view, int position) { }
    public static void onTouchEvent(Object view, Object event) { }
}
