/*
 * Gson type token for a QBDataResponse whose data is a PersonalAssetsIncomePieNew, so the generic
 * type that erasure would drop is kept for parsing.
 */
package com.galrarel.qianbao.im.ui.assets.details.personal;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.assets.PersonalAssetsIncomePieNew;

final class IncomeTypeToken extends TypeToken<QBDataResponse<PersonalAssetsIncomePieNew>>
{
    final PersonalAssetsFragment fragment;

    IncomeTypeToken(PersonalAssetsFragment fragment)
    {
        this.fragment = fragment;
    }
}
