/*
 * String checks plus a helper that adds paragraph spacing to a TextView. Most checks match the
 * input against a fixed regex of letters, digits, Chinese characters or mixes, while isChinese
 * tests one character at a time. The checks that use the argument directly throw
 * NullPointerException on null; only isEquals, isBlank and isEmpty accept null.
 */
package com.misalix.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.misalix.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    private static String DIGIT_REGEX = "[0-9]+";
    private static String LETTER_REGEX = "[a-zA-Z]+";
    private static String CONTAIN_DIGIT_REGEX = ".*[0-9].*";
    private static String CONTAIN_LETTER_REGEX = ".*[a-zA-Z].*";
    private static String LETTER_DIGIT_REGEX = "^[a-z0-9A-Z]+$"; // 英文数字
    private static String CHINESE_REGEX = "[\u4e00-\u9fa5]"; // 汉字
    private static String CHINESE_LETTER_REGEX = "([\u4e00-\u9fa5]+|[a-zA-Z]+)"; //汉字字母
    private static String CHINESE_LETTER_DIGIT_REGEX = "^[a-z0-9A-Z\u4e00-\u9fa5]+$"; //汉字英文数字

    /**
     * 字符串d比较是否相同
     *
     * @param str1 str1
     * @param str2 str2
     * @return boolean
     */
    public static boolean isEquals(String str1, String str2) {
        // A null first argument gives false even when the second is null too.
        return str1 != null && str1.equals(str2);
    }

    /**
     * 校验字符串是否为空
     * 字符串为空(null或者"")或者只包括行距符换行符('\n')回车符('\r')制表符('\t')空格,返回true
     * 字符串为有效字符串,返回false
     */
    public static boolean isBlank(String str) {
        return (str == null) || (str.trim().length() == 0);
    }

    public static boolean isLetterDigit(String str) {
        return str.matches(LETTER_DIGIT_REGEX);
    }

    public static boolean isChinese(String str) {
        Pattern p = Pattern.compile(CHINESE_REGEX);
        // Each character must match the CJK range on its own; an empty string skips the loop and
        // returns true.
        for (int i = 0; i < str.length(); i++) {
            if (!p.matcher(String.valueOf(str.charAt(i))).find()) {
                return false;
            }
        }
        return true;
    }

    public static boolean isLetterDigitOrChinese(String str) {
        return str.matches(CHINESE_LETTER_DIGIT_REGEX);
    }

    /**
     * 全为汉字或全为字母
     *
     * @param str str
     * @return boolean
     */
    public static boolean checkChineseLetter(String str) {
        Pattern p = Pattern.compile(CHINESE_LETTER_REGEX);
        Matcher m = p.matcher(str);
        // matches needs the whole string to be one run of Chinese characters or one run of
        // letters: "abc" and "中文" pass, "中a" fails.
        return m.matches();
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 验证字符串是否包含（标点符号）
     *
     * @param str str
     * @return true:含有, false：不含有
     */
    public static boolean checkPunctuation(String str) {
        // \p{P} is the Unicode punctuation category, so full-width punctuation counts as well as
        // ASCII; any removal makes the string shorter.
        String removed = str.replaceAll("\\p{P}", "");
        return str.length() != removed.length();
    }

    /**
     * 是否为数字
     */
    public static boolean isDigit(String str) {
        return str.matches(DIGIT_REGEX);
    }

    /**
     * 是否为字母
     */
    public static boolean isLetter(String str) {
        return str.matches(LETTER_REGEX);
    }

    /**
     * 字符串是否包含数字
     */
    public static boolean hasDigit(String str) {
        return str.matches(CONTAIN_DIGIT_REGEX);
    }

    /**
     * 字符串是否包含字母
     */
    public static boolean hasLetter(String str) {
        return str.matches(CONTAIN_LETTER_REGEX);
    }

    /**
     * 段落间距
     */
    public static void setParagraphSpacing(Context context, TextView textView, String translation, int spacing) {
        if (translation.contains("\n")) {
            // 在每个换行后插入一个占位字符，用于放置间距图片
            translation = translation.replace("\n", "\n\r");
            int paragraphIndex = translation.indexOf("\n\r");
            List<Integer> paragraphIndexList = new ArrayList<>();
            paragraphIndexList.add(paragraphIndex);
            while (paragraphIndex != -1) {
                // Searching from index + 2 skips the pair just found, so each "\n\r" is recorded
                // once; the first index is never -1 because the text contains "\n".
                paragraphIndex = translation.indexOf("\n\r", paragraphIndex + 2);
                if (paragraphIndex != -1) paragraphIndexList.add(paragraphIndex);
            }
            // 设置段落间距
            float singleLineHeight = textView.getLineHeight();
            SpannableString ss = new SpannableString(translation);
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.paragraph_space);
            // getResources()-加载的资源信息
            // getDisplayMetrics()-获取所有设置的屏幕资源信息
            // density-屏幕的密度
            float density = context.getResources().getDisplayMetrics().density;
            // The spacer is 1px wide and as tall as the line height divided by 1.2 plus the
            // spacing in pixels, e.g. lineHeight 48, spacing 10 and density 3 give 40 + 30 = 70px.
            drawable.setBounds(0, 0, 1, (int) (singleLineHeight / 1.2 + spacing * density));
            for (int p : paragraphIndexList) {
                ImageSpan span = new ImageSpan(drawable);
                // The span covers only the "\r" at p + 1, so the line break stays as text; all
                // spans share one drawable and its bounds.
                ss.setSpan(span, p + 1, p + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(ss);
        } else {
            textView.setText(translation);
        }
    }

    /**
     * 是否包含日期格式的年份，如2021-05-08
     */
    public static boolean interceptTime(String str) {
        // find searches anywhere, so any four digits followed by a hyphen qualify, e.g.
        // "2021-05-08".
        String pattern = "([\\d]{4})-";
        Pattern r = Pattern.compile(pattern);
        Matcher matcher = r.matcher(str);
        return matcher.find();
    }
}
