// Stand-in for the Chinese script converter library's mode enum: one value per script that the
// settings screen offers, in the order of its choices.
package com.chinese.converter.core.util;

public enum ConversionMode {
    /** No conversion: the text stays in mainland simplified script (大陆简体). */
    NNC,
    /** Taiwan traditional script (台湾繁体). */
    TWC,
    /** Hong Kong traditional script (香港繁体). */
    HKC
}
