/*
 * Gson type token capturing QBDataResponse<String>. Subclassing keeps the generic argument
 * readable at runtime for parsing, and the token also holds the activity reference.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;

// Referenced classes of package com.galrarel.qianbao.im.ui.task.huodong:
//            HuodongDetailActivity820

final class ResponseTypeToken extends TypeToken<QBDataResponse<String>>
{

    final HuodongDetailActivity820 activity;

    ResponseTypeToken(HuodongDetailActivity820 activity)
    {
        this.activity = activity;
    }
}
