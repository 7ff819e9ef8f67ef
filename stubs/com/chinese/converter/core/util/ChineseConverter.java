// Stand-in for the Chinese script converter library: the conversion itself is opencc4j's.
package com.chinese.converter.core.util;

import android.content.Context;

import com.github.houbb.opencc4j.util.ZhHkConverterUtil;
import com.github.houbb.opencc4j.util.ZhTwConverterUtil;

public class ChineseConverter {

    /**
     * Returns the text in the script that mode names. The context is not needed by opencc4j.
     */
    public static String convert(String text, ConversionMode mode, Context context) {
        switch (mode) {
            case TWC:
                return ZhTwConverterUtil.toTraditional(text);
            case HKC:
                return ZhHkConverterUtil.toTraditional(text);
            default:
                return text;
        }
    }
}
