// Stand-in for the Baidu speech recognition SDK: there is no recognition engine here (its native core is not loaded).
package com.baidu.speech.core;

/** A typed parameter of a core message. */
public class BDSParamBase {
    public static class BDSIntParam extends BDSParamBase {
        public int iValue;
    }

    public static class BDSBoolParam extends BDSParamBase {
        public boolean iValue;
    }

    public static class BDSObjectParam extends BDSParamBase {
        public Object iValue;
        public String iClassName;
    }

    public static BDSIntParam intParam(int value) {
        BDSIntParam p = new BDSIntParam();
        p.iValue = value;
        return p;
    }

    public static BDSBoolParam boolParam(boolean value) {
        BDSBoolParam p = new BDSBoolParam();
        p.iValue = value;
        return p;
    }

    public static BDSObjectParam objectParam(Object value, String className) {
        BDSObjectParam p = new BDSObjectParam();
        p.iValue = value;
        p.iClassName = className;
        return p;
    }
}
