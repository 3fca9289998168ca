/*
 * The same Gson type token as ResponseTypeToken. It captures QBDataResponse<String> so a response
 * parses with a String payload, and it keeps the activity reference.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;

// Referenced classes of package com.galrarel.qianbao.im.ui.task.huodong:
//            HuodongDetailActivity820

final class StringResponseTypeToken extends TypeToken<QBDataResponse<String>>
{

    final HuodongDetailActivity820 activity;

    StringResponseTypeToken(HuodongDetailActivity820 activity)
    {
        this.activity = activity;
    }
}
