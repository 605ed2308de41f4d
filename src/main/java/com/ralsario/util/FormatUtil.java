/*
 * Static helpers that turn numbers, prices, phone numbers and free text into display strings or
 * yes/no checks. Some build on one another: formatPhone uses isBlank and removeSpaces,
 * containsInvalidChar uses isValidXmlChar, and truncateToWidth uses isChineseChar. No method keeps
 * state between calls; each builds its own DecimalFormat, Pattern or span.
 */
package com.ralsario.util;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormatUtil {

    /**
     * In DecimalFormat, '#' marks optional digits, so trailing fractional zeros drop: with
     * DECIMAL_PATTERN_2, 3.50 prints as 3.5 and 3.00 as 3.
     */
    public static final String INTEGER_PATTERN = "#######";
    public static final String DECIMAL_PATTERN_1 = "#######.#";
    public static final String DECIMAL_PATTERN_2 = "#######.##";

    /**
     * Returns val as an int when it equals one comma-separated item exactly, otherwise 0. Items
     * are not trimmed, so "1, 2" matches "1" but not "2". A matched non-numeric val throws
     * NumberFormatException.
     */
    public static int parseCsvMatch(String csv, String val) {
        int res = 0;
        if ( !TextUtils.isEmpty(csv) ) {
            String[] arr = csv.split(",");
            for ( String item : arr ) {
                if ( TextUtils.equals(item, val) ) {
                    res = Integer.parseInt(val);
                    break;
                }
            }
        }
        return res;
    }

    public static Spanned colorHtml(String htmlStr, String price, String prefix, String suffix) {
        // prefix, price and suffix are spliced into the format string, and htmlStr fills %s as the
        // font color. Any '%' in a spliced part is read as a format specifier.
        return Html.fromHtml(String.format(prefix + "<font color='%s'>"+ price +"</font>"+ suffix, htmlStr));
    }

    /**
     * Rounds to remain decimals with String.format, then reparses and prints with at most two
     * decimals, dropping trailing zeros: (2.5f, 2) gives "2.50" and then "2.5". With remain above
     * 2, the second pattern rounds again. A parse failure returns "0".
     */
    public static String formatFloat(float f, int remain) {
        String formatString = "%." + remain + "f";

        String priceCopy = String.format(formatString, f);

        DecimalFormat formatter = new DecimalFormat(
                DECIMAL_PATTERN_2);
        String result = "0";

        try {
            result = formatter
                    .format(Float
                            .parseFloat(priceCopy));
        } catch (Exception e) {
            ;
        }

        return result;
    }

    /**
     * Reads to the end of the stream in 4 KB chunks and decodes the bytes with the platform
     * default charset; the stream is left open for the caller.
     */
    public static String readStream(InputStream is) throws IOException {
        String result = "";
        StringBuffer writer = new StringBuffer();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int len = 0;
        byte[] buf = new byte[4096];
        while ((len = is.read(buf)) != -1) {
            bytes.write(buf, 0, len);
        }
        writer.append(bytes.toString());

        result = writer.toString();

        return result;

    }

    public static String formatNumber(Object o, String pattern) {

        // Concatenation turns null into "null", which makes parseDouble throw
        // NumberFormatException; only an empty string becomes 0.
        String val = o + "";
        if (TextUtils.isEmpty(val)) {
            val = "0";
        }
        DecimalFormat formatter = new DecimalFormat(pattern);
        double d = Double.parseDouble(val);
        return String.valueOf(formatter.format(d));
    }

    /**
     * 按给定宽度截取字符串，中文字符计为两个宽度
     *
     * @param content  待截取的字符串
     * @param maxWidth 给定的最大宽度
     */
    public static String truncateToWidth(String content, int maxWidth) {
        String result = "";
        if (content != null) {
            char[] words = content.toCharArray();
            int curWidth = 0;
            for (int k = 0; k < words.length; k++) {
                if (isChineseChar(words[k])) {
                    curWidth += 2;
                } else {
                    curWidth += 1;
                }
                // maxWidth is doubled, so it counts ideographs: maxWidth 3 allows 6 units, meaning
                // three ideographs or six ASCII chars. The first char that would pass the limit
                // ends the loop, even if narrower chars follow.
                if (curWidth <= maxWidth * 2) {
                    result += words[k];
                } else {
                    break;
                }
            }
        }
        return result;
    }

    public static Calendar getCalendarPlusSeconds(int t) {
        // The current time in the fixed GMT+8 zone plus t seconds; a negative t moves it back.
        Calendar calendar = new GregorianCalendar(
                TimeZone.getTimeZone("GMT+8"));
        calendar.add(Calendar.SECOND, t);
        return calendar;
    }

    /**
     * The size is in dp because AbsoluteSizeSpan's dip flag is true. Size and color cover [start,
     * end), and indexes outside content make setSpan throw.
     */
    public static void setColoredSpan(TextView textView, String content,
                                      int fgColor, int size, int start, int end) {
        Spannable sp = new SpannableString(content);
        sp.setSpan(new AbsoluteSizeSpan(size, true), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(fgColor), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(sp);
    }

    /**
     * 判断该字符是否可以为中文字符。
     */
    private static boolean isChineseChar(char c) {
        // Covers U+4E00 to U+9FA5 only; CJK punctuation and full-width forms count as one unit.
        return c >= 0x4E00 && c <= 0x9FA5;
    }

    /**
     * 判断浮点数字是否有小数位
     * 注意：浮点型的数字0也被认为是没有小数位
     *
     * @return true： 有； false： 没有
     */
    public static boolean hasDecimalPart(float f) {
        boolean result = false;
        // Formats to at most two decimals first, so 2.5f gives "2.5" and true, while 3.001f gives
        // "3" and false.
        DecimalFormat df2 = new DecimalFormat(DECIMAL_PATTERN_2);
        String priceCopy = String.valueOf(df2.format(f));
        String[] segs = priceCopy.split("\\.");
        if ( segs.length >= 2 ) {
            result = true;
        }
        return result;
    }

    /**
     * 判断一个字符串是否是空字符串（包括null）
     */
    public static boolean isBlank(String str) {
        // Only ordinary spaces are removed before the length check, so tabs or newlines make a
        // string non-blank.
        return null == str || str.replace(" ", "").length() <= 0;
    }

    /**
     * 进位取整
     */
    public static float ceilFloat(float f ){
        return (float) Math.ceil(f);
    }

    public static String generateUuid(int qty) {
        String val = "";

        try {
            val = UUID.randomUUID().toString();
            // Drops the four hyphens from the 36-character UUID text, leaving 32 hex digits.
            val = val.substring(0, 8) + val.substring(9, 13) + val.substring(14, 18) + val.substring(19, 23) + val.substring(24);
        } catch (Exception e) {
            ;
        }

        return val;
    }

    /**
     * 将手机号格式化成 xxx xxxx xxxx
     */
    public static String formatPhone(String phone){
        // Spaces are removed and the text is cut to 11 characters, then a space goes before
        // indexes 3 and 7: "13812345678" becomes "138 1234 5678". Blank input gives an empty
        // string.
        String result = "";
        if ( !FormatUtil.isBlank(phone) ){
            phone = FormatUtil.removeSpaces(phone);
            if ( phone.length() > 11 ){
                phone = phone.substring(0, 11);
            }
            char[] arr = phone.toCharArray();
            StringBuilder sb = new StringBuilder();
            for ( int i = 0; i < arr.length; i++ ){
                if ( i == 3 || i == 7 ){
                    sb.append(" ");
                }
                sb.append(arr[i]);
            }
            result = sb.toString();
        }
        return result;
    }

    /**
     * 查找连续出现的位数固定的数字
     * @param seed 待查找的字符串
     * @param digitCount 数字位数
     */
    public static String findDigitRun(String seed, int digitCount){
        // The lookarounds require the run to be exactly digitCount long. With 4, "a12345" has no
        // match and "x2024y" gives "2024". Returns the first match, or null.
        String digitPattern = "([0-9]{" + digitCount + "})";
        Pattern p = Pattern.compile("(?<![0-9])"+ digitPattern +"(?![0-9])");
        Matcher m = p.matcher(seed);
        String digit = null;
        if ( m.find() ){
            System.out.println(m.group());
            digit = m.group(0);
        }
        return digit;
    }

    /**
     * 是否是合法的xml文档字符
     */
    private static boolean isValidXmlChar(char ch)
    {
        // Each UTF-16 unit is tested on its own, so surrogate halves, and with them every
        // supplementary character such as most emoji, count as invalid.
        return ch == 0x9 ||
                ch == 0xA ||
                ch == 0xD ||
                (ch >= 0x20 && ch <= 0xD7FF) ||
                (ch >= 0xE000 && ch <= 0xFFFD) ||
                (ch >= 0x10000 && ch <= 0x10FFFF);
    }

    /**
     * 保留两位小数
     */
    public static float roundTwoDecimals(float f){
        // new BigDecimal(float) takes the float's exact binary value, so a value stored just below
        // a half, such as 1.005f, rounds to 1.0.
        BigDecimal bigDecimal = new BigDecimal(f);
        return bigDecimal.setScale(2, RoundingMode.HALF_UP).floatValue();
    }

    public static String removeSpaces(String str){
        return isBlank(str) ? "" : str.replaceAll(" ", "");
    }

    public static boolean isMobileNumber(String phone){
        // Needs exactly 11 digits starting with 1. Spaces are not removed first, so "138 1234
        // 5678" fails.
        return !isBlank(phone) && phone.matches("^1[0-9]{10}$");
    }

    /**
     * 去掉字符串中所有非数字字符
     */
    public static String stripNonDigits(String str){
        // Keeps only ASCII digits; a null str throws NullPointerException.
        Pattern p = Pattern.compile("[^0-9]");
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    public static String padSixDigits(String seed){
        // Strings of up to six characters are parsed and left-padded with zeros, so "42" gives
        // "000042". Longer strings pass through unchanged. A short non-numeric or empty string
        // throws NumberFormatException.
        return seed.length() <= 6 ? String.format("%06d", Integer.parseInt(seed)) : seed;
    }

    /**
     * 是否包含非法字符
     */
    public static boolean containsInvalidChar(String seed){
        boolean containsInvalidChar = false;
        int len = seed.length();
        for ( int i = 0; i < len; i++ ){
            char c = seed.charAt(i);
            if ( !isValidXmlChar(c) ){
                containsInvalidChar = true;
                break;
            }
        }
        return containsInvalidChar;
    }

    public static String fullWidthToHalf( String fullWidth )
    {
        char[] chars = fullWidth.toCharArray();

        for ( int i = 0 ; i < chars.length ; i ++ )
        {
            // U+3000 becomes an ASCII space. U+FF01 to U+FF5E shift down by 0xFEE0 (65248) to
            // U+0021 to U+007E, so full-width 'Ａ' (U+FF21) becomes 'A'.
            if ( chars[i] == '\u3000' )
            {
                // 全角空格
                chars[i] = ' ';
            }
            else if ( chars[i] > '\uFF00' && chars[i] < '\uFF5F' )
            {
                // 全角字符
                chars[i] = (char) (chars[i] - 65248);
            }
        }
        return new String( chars );
    }

    /**
     * 判断此字符串是否以标点符号结尾
     */
    public static boolean endsWithPunctuation( String s )
    {
        // matches needs the whole string to fit, and '.' does not cross line breaks, so text
        // holding a newline never matches. The last char must be one of the listed ASCII or
        // full-width marks.
        String regex = ".*[！，。‘’“”:!,.''\"\"]$";
        return s.matches( regex );
    }

    /**
     * 删除小数位的0.00
     */
    public static String trimZeroDecimal(String num) {
        // Drops the fraction when it is all zeros: "12.00" gives "12" and "12.50" stays. A
        // non-integer part before the dot throws NumberFormatException, as does an empty fraction
        // such as "12.".
        if (num != null && num.contains(".")) {
            int dotIndex = num.lastIndexOf(".");
            String intPart = num.substring(0, dotIndex);
            String decimalPart = num.substring(dotIndex + 1, num.length());
            // 整数部分不是整数时抛出异常
            Integer.valueOf(intPart).intValue();
            if (!(Float.valueOf(decimalPart) > 0.0F)) {
                num = intPart;
            }
        }
        return num;
    }
}
