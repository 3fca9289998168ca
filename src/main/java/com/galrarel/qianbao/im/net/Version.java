/*
 * Maps API version names to URL path segments; toString returns the segment, so concatenating host
 * + V40 yields host + "/api/v40", while V1 lacks the /api prefix.
 */
package com.galrarel.qianbao.im.net;

public enum Version {

	V1("/v1"), V10("/api/v10"), V11("/api/v11"), V12("/api/v12"), V13("/api/v13")
	, V20("/api/v20"), V23("/api/v23")
	, V30("/api/v30"), V31("/api/v31"), V32("/api/v32"), V33("/api/v33"), V34("/api/v34")
	, V35("/api/v35"), VC("/api/route/vc")
	, V40("/api/v40");
	
	private String value;
	
	private Version(String value){
		this.value=value;
	};

	@Override
	public final String toString() {
        return value;
    }
}
