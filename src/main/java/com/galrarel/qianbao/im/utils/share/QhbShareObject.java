/*
 * CommonShareObject variant that, for every channel except 3 and 4, returns outUrl in place of
 * shareUrl whenever outUrl is non-empty.
 */
package com.galrarel.qianbao.im.utils.share;

import android.text.TextUtils;

public class QhbShareObject extends CommonShareObject{
    public String outUrl;
    
    
    @Override
    public String getShareUrl(int channel) {
        // Channels 3 and 4 always get shareUrl, whatever outUrl holds.
        if(channel == 3 || channel == 4){
            return shareUrl;
        }else{
            if(TextUtils.isEmpty(outUrl)){
                return shareUrl;
            }else{
                return outUrl;
            }
        }
    }
}
