/*
 * Gson type token that keeps the generic type ArrayList of CommonQuestion at runtime, so a JSON
 * array can be parsed into that list.
 */
package com.jalvadex.lib.activity;

import com.google.gson.reflect.TypeToken;
import com.jalvadex.lib.data.CommonQuestion;

import java.util.ArrayList;

class FaqListTypeToken extends TypeToken<ArrayList<CommonQuestion>> {

    final HelpFAQActivity activity;

    FaqListTypeToken(HelpFAQActivity activity) {
        this.activity = activity;
    }

}
