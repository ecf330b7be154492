/*
 * Converts text to and from an escaped form in which chosen code points are written as "[U+hex]"
 * markers, and tests code points against a fixed set. emoji2string walks the UTF-16 chars, rejoins
 * surrogate pairs into code points, and replaces each code point that isEmoji accepts with a
 * marker while copying every other code point back unchanged. string2emoji scans for markers and
 * turns the hex number inside each one back into its character, so it reverses the markers the
 * encoder writes. The three methods are static, share no fields, and only the decoder has a side
 * effect: debug logging.
 */
package com.example.zzproducts.utils;

import android.util.Log;

/**
 * Holds only static methods and no fields, so calls need no instance and no setup order.
 */
public class EmojiUtils {
    /*
     * 编码
     */
    public static String emoji2string(String emojiStr) {
        // A null argument comes back as null rather than an empty string, and an empty string
        // skips the loop and returns "".
        if (emojiStr == null)
            return emojiStr;

        // The input is handled as UTF-16 units, so a character above 0xFFFF arrives as two chars
        // and has to be rejoined by hand before it can be tested.
        char[] emojiList = emojiStr.toCharArray();
        StringBuilder sb = new StringBuilder();
        // Set in each branch that reaches the isEmoji test; every branch that does not set it ends
        // with continue, so a stale value from an earlier char is never used.
        int codePoint;
        // Advances one char at a time; a surrogate pair is handled when its low half is reached,
        // by looking back at index i - 1 rather than ahead.
        for (int i = 0; i < emojiList.length; i++) {
            //如果是高位替代字符
            if (Character.isHighSurrogate(emojiList[i])) {
                // A high surrogate emits nothing here and is picked up on the next pass as
                // emojiList[i - 1]; if it is the last char, or the next char is not a low
                // surrogate, it is never picked up and drops out of the output.
                continue;
                //如果是低位替代字符
            } else if (Character.isLowSurrogate(emojiList[i])) {
                // A low surrogate at index 0 has no char before it to pair with, so it is dropped;
                // the check also keeps i - 1 from going negative.
                if (i <= 0)
                    continue;

                // Confirms the char before really is a high surrogate, since a low surrogate can
                // follow an ordinary char or another low surrogate.
                if (Character.isSurrogatePair(emojiList[i - 1], emojiList[i])) {
                    // The pair becomes one code point: high 0xD83D and low 0xDE01 give ((0xD83D -
                    // 0xD800) << 10) + (0xDE01 - 0xDC00) + 0x10000 = 0xF400 + 0x201 + 0x10000 =
                    // 0x1F601.
                    codePoint = Character.toCodePoint(emojiList[i - 1], emojiList[i]);
                } else {
                    // A low surrogate that does not follow a high surrogate is dropped and
                    // produces no output.
                    continue;
                }
            } else {
                // Any char that is not a surrogate is already a whole code point in the range 0 to
                // 0xFFFF, so it is used as is; a few values in this range, such as 0xa9, are in
                // the isEmoji set.
                codePoint = emojiList[i];
            }
            // Only code points in the fixed isEmoji set are escaped; every other valid code point,
            // including others above 0xFFFF, is written back as text.
            if (isEmoji(codePoint)) {
                // Integer.toHexString gives lowercase digits with no leading zeros and no "0x", so
                // 0x1F601 becomes "[U+1f601]" and 0xA9 becomes "[U+a9]"; string2emoji parses these
                // with radix 16.
                sb.append("[U+" + Integer.toHexString(codePoint) + "]");
            } else {
                // Character.toChars returns one char for a code point up to 0xFFFF and two chars
                // (the original surrogate pair) above it, so an unescaped character takes the same
                // UTF-16 form it had in the input.
                sb.append(new String(Character.toChars(codePoint)));
            }
        }
        // Example: "a" followed by 0xD83D 0xDE01 yields "a" from the first pass, nothing from the
        // high surrogate, then "[U+1f601]" from the pair, giving "a[U+1f601]".
        return sb.toString();
    }



    /*
     * 解码
     */
    public static String string2emoji(CharSequence input) {
        // Unlike emoji2string there is no null check, so calling toString on a null argument
        // throws NullPointerException; any CharSequence is accepted and copied to a String first.
        String input1 = input.toString();
        // Collects plain text and decoded characters in input order.
        StringBuilder sb = new StringBuilder();
        // Holds the digits between "[U+" and "]" of the marker being decoded on the current pass.
        String hex = null;
        // Index of the closing "]" of the current marker, counted within the current remainder,
        // not within the original input.
        int i;
        // Each pass consumes the remainder up to and including one marker; the loop ends when the
        // remainder becomes empty (for example, when the input ends with "]") or when the else
        // branch breaks because no complete marker is left.
        while (input1.length() > 0) {
            // 只找 "[U+" 之后的 "]"
            if (!(input1.indexOf("[U+") == -1 || input1.indexOf("]", input1.indexOf("[U+")) == -1)) {
                // The "]" search starts at the marker's own position, so a "]" that appears
                // earlier in the text is skipped: in "x]y[U+a9]" the "]" at index 1 is ignored and
                // the one at index 8 is used.
                i = input1.indexOf("]", input1.indexOf("[U+"));
                // Text before the marker, which may be empty, is copied through unchanged.
                sb.append(input1.substring(0, input1.indexOf("[U+")));
                // The +3 skips the three chars "[U+". The digits are not checked here;
                // Integer.parseInt throws NumberFormatException for an empty or non-hex value such
                // as "[U+]" or "[U+zz]", and the exception leaves the method, so no partial result
                // is returned.
                hex = input1.substring(input1.indexOf("[U+") + 3, i);
                // Parsing accepts upper and lower case hex, and any value that is a valid code
                // point is decoded, not just those isEmoji accepts. Character.toChars throws
                // IllegalArgumentException for a negative value or one above 0x10FFFF, and gives
                // two chars for values above 0xFFFF.
                sb.append(new String(Character.toChars(Integer.parseInt(hex, 16))));
                // Position just after the closing bracket; dropping everything through it keeps a
                // marker from being decoded twice.
                int x = i + 1;
                // Example: for "a[U+1f601]b" the marker starts at 1 and "]" is at 9, so "a" is
                // copied, hex is "1f601", and the remainder becomes "b", which the next pass
                // copies in the else branch.
                input1 = input1.substring(x);
                // Logs the remainder at debug level under the tag "TAG" once per decoded marker,
                // so text with many markers writes many log lines.
                Log.d("TAG", "input" + input1);
            } else {
                // Logs the tail that holds no complete marker before it is copied.
                Log.d("TAG", "input1" + input1);
                // The tail is copied as is, including any incomplete marker such as "[U+1f6" with
                // no closing bracket.
                sb.append(input1);
                // This branch does not shorten input1, so without the break the while condition
                // would stay true and the same tail would be appended over and over.
                break;
            }
        }
        // Example result: "a[U+1f601]b" comes back as "a", the two chars 0xD83D 0xDE01, then "b".
        return sb.toString();
    }

        //判断是否是Emoji
        public static boolean isEmoji ( int codePoint){
        // Returns true only when codePoint equals one of the literal values below, tested one at a
        // time with ||; there are no ranges, so any value between two listed ones, any negative
        // value and any value above the largest entry returns false. The list holds values both up
        // to 0xFFFF and above it, which is why emoji2string passes whole code points rather than
        // single chars. A new value is added by appending another comparison; lookup time grows
        // with the length of the list. emoji2string uses this test to choose which code points
        // become markers, but string2emoji never calls it.
        return codePoint == 0xa9      ||codePoint == 0xae
                ||codePoint == 0x2002    ||codePoint == 0x2003
                ||codePoint == 0x2005    ||codePoint == 0x203c
                ||codePoint == 0x2049    ||codePoint == 0x2122
                ||codePoint == 0x2139    ||codePoint == 0x2194
                ||codePoint == 0x2195    ||codePoint == 0x2196
                ||codePoint == 0x2197    ||codePoint == 0x2198
                ||codePoint == 0x2199    ||codePoint == 0x21a9
                ||codePoint == 0x21aa    ||codePoint == 0x231a
                ||codePoint == 0x231b    ||codePoint == 0x23e9
                ||codePoint == 0x23ea    ||codePoint == 0x23eb
                ||codePoint == 0x23ec    ||codePoint == 0x23f0
                ||codePoint == 0x23f3    ||codePoint == 0x24c2
                ||codePoint == 0x25aa    ||codePoint == 0x25ab
                ||codePoint == 0x25b6    ||codePoint == 0x25c0
                ||codePoint == 0x25fb    ||codePoint == 0x25fc
                ||codePoint == 0x25fd    ||codePoint == 0x25fe
                ||codePoint == 0x2600    ||codePoint == 0x2601
                ||codePoint == 0x260e    ||codePoint == 0x2611
                ||codePoint == 0x2614    ||codePoint == 0x2615
                ||codePoint == 0x261d    ||codePoint == 0x263a
                ||codePoint == 0x2648    ||codePoint == 0x2649
                ||codePoint == 0x264a    ||codePoint == 0x264b
                ||codePoint == 0x264c    ||codePoint == 0x264d
                ||codePoint == 0x264e    ||codePoint == 0x264f
                ||codePoint == 0x2650    ||codePoint == 0x2651
                ||codePoint == 0x2652    ||codePoint == 0x2653
                ||codePoint == 0x2660    ||codePoint == 0x2663
                ||codePoint == 0x2665    ||codePoint == 0x2666
                ||codePoint == 0x2668    ||codePoint == 0x267b
                ||codePoint == 0x267f    ||codePoint == 0x2693
                ||codePoint == 0x26a0    ||codePoint == 0x26a1
                ||codePoint == 0x26aa    ||codePoint == 0x26ab
                ||codePoint == 0x26bd    ||codePoint == 0x26be
                ||codePoint == 0x26c4    ||codePoint == 0x26c5
                ||codePoint == 0x26ce    ||codePoint == 0x26d4
                ||codePoint == 0x26ea    ||codePoint == 0x26f2
                ||codePoint == 0x26f3    ||codePoint == 0x26f5
                ||codePoint == 0x26fa    ||codePoint == 0x26fd
                ||codePoint == 0x2702    ||codePoint == 0x2705
                ||codePoint == 0x2708    ||codePoint == 0x2709
                ||codePoint == 0x270a    ||codePoint == 0x270b
                ||codePoint == 0x270c    ||codePoint == 0x270f
                ||codePoint == 0x2712    ||codePoint == 0x2714
                ||codePoint == 0x2716    ||codePoint == 0x2728
                ||codePoint == 0x2733    ||codePoint == 0x2734
                ||codePoint == 0x2744    ||codePoint == 0x2747
                ||codePoint == 0x274c    ||codePoint == 0x274e
                ||codePoint == 0x2753    ||codePoint == 0x2754
                ||codePoint == 0x2755    ||codePoint == 0x2757
                ||codePoint == 0x2764    ||codePoint == 0x2795
                ||codePoint == 0x2796    ||codePoint == 0x2797
                ||codePoint == 0x27a1    ||codePoint == 0x27b0
                ||codePoint == 0x2934    ||codePoint == 0x2935
                ||codePoint == 0x2b05    ||codePoint == 0x2b06
                ||codePoint == 0x2b07    ||codePoint == 0x2b1b
                ||codePoint == 0x2b1c    ||codePoint == 0x2b50
                ||codePoint == 0x2b55    ||codePoint == 0x3030
                ||codePoint == 0x303d    ||codePoint == 0x3297
                ||codePoint == 0x3299    ||codePoint == 0x1f004
                ||codePoint == 0x1f0cf   ||codePoint == 0x1f170
                ||codePoint == 0x1f171   ||codePoint == 0x1f17e
                ||codePoint == 0x1f17f   ||codePoint == 0x1f18e
                ||codePoint == 0x1f191   ||codePoint == 0x1f192
                ||codePoint == 0x1f193   ||codePoint == 0x1f194
                ||codePoint == 0x1f195   ||codePoint == 0x1f196
                ||codePoint == 0x1f197   ||codePoint == 0x1f198
                ||codePoint == 0x1f199   ||codePoint == 0x1f19a
                ||codePoint == 0x1f1e8   ||codePoint == 0x1f1f3
                ||codePoint == 0x1f1e9   ||codePoint == 0x1f1ea
                ||codePoint == 0x1f1ea   ||codePoint == 0x1f1f8
                ||codePoint == 0x1f1eb   ||codePoint == 0x1f1f7
                ||codePoint == 0x1f1ec   ||codePoint == 0x1f1e7
                ||codePoint == 0x1f1ee   ||codePoint == 0x1f1f9
                ||codePoint == 0x1f1ef   ||codePoint == 0x1f1f5
                ||codePoint == 0x1f1f0   ||codePoint == 0x1f1f7
                ||codePoint == 0x1f1f7   ||codePoint == 0x1f1fa
                ||codePoint == 0x1f1fa   ||codePoint == 0x1f1f8
                ||codePoint == 0x1f201   ||codePoint == 0x1f202
                ||codePoint == 0x1f21a   ||codePoint == 0x1f22f
                ||codePoint == 0x1f232   ||codePoint == 0x1f233
                ||codePoint == 0x1f234   ||codePoint == 0x1f235
                ||codePoint == 0x1f236   ||codePoint == 0x1f237
                ||codePoint == 0x1f238   ||codePoint == 0x1f239
                ||codePoint == 0x1f23a   ||codePoint == 0x1f250
                ||codePoint == 0x1f251   ||codePoint == 0x1f300
                ||codePoint == 0x1f301   ||codePoint == 0x1f302
                ||codePoint == 0x1f303   ||codePoint == 0x1f304
                ||codePoint == 0x1f305   ||codePoint == 0x1f306
                ||codePoint == 0x1f307   ||codePoint == 0x1f308
                ||codePoint == 0x1f309   ||codePoint == 0x1f30a
                ||codePoint == 0x1f30b   ||codePoint == 0x1f30c
                ||codePoint == 0x1f30f   ||codePoint == 0x1f311
                ||codePoint == 0x1f313   ||codePoint == 0x1f314
                ||codePoint == 0x1f315   ||codePoint == 0x1f319
                ||codePoint == 0x1f31b   ||codePoint == 0x1f31f
                ||codePoint == 0x1f320   ||codePoint == 0x1f330
                ||codePoint == 0x1f331   ||codePoint == 0x1f334
                ||codePoint == 0x1f335   ||codePoint == 0x1f337
                ||codePoint == 0x1f338   ||codePoint == 0x1f339
                ||codePoint == 0x1f33a   ||codePoint == 0x1f33b
                ||codePoint == 0x1f33c   ||codePoint == 0x1f33d
                ||codePoint == 0x1f33e   ||codePoint == 0x1f33f
                ||codePoint == 0x1f340   ||codePoint == 0x1f341
                ||codePoint == 0x1f342   ||codePoint == 0x1f343
                ||codePoint == 0x1f344   ||codePoint == 0x1f345
                ||codePoint == 0x1f346   ||codePoint == 0x1f347
                ||codePoint == 0x1f348   ||codePoint == 0x1f349
                ||codePoint == 0x1f34a   ||codePoint == 0x1f34c
                ||codePoint == 0x1f34d   ||codePoint == 0x1f34e
                ||codePoint == 0x1f34f   ||codePoint == 0x1f351
                ||codePoint == 0x1f352   ||codePoint == 0x1f353
                ||codePoint == 0x1f354   ||codePoint == 0x1f355
                ||codePoint == 0x1f356   ||codePoint == 0x1f357
                ||codePoint == 0x1f358   ||codePoint == 0x1f359
                ||codePoint == 0x1f35a   ||codePoint == 0x1f35b
                ||codePoint == 0x1f35c   ||codePoint == 0x1f35d
                ||codePoint == 0x1f35e   ||codePoint == 0x1f35f
                ||codePoint == 0x1f360   ||codePoint == 0x1f361
                ||codePoint == 0x1f362   ||codePoint == 0x1f363
                ||codePoint == 0x1f364   ||codePoint == 0x1f365
                ||codePoint == 0x1f366   ||codePoint == 0x1f367
                ||codePoint == 0x1f368   ||codePoint == 0x1f369
                ||codePoint == 0x1f36a   ||codePoint == 0x1f36b
                ||codePoint == 0x1f36c   ||codePoint == 0x1f36d
                ||codePoint == 0x1f36e   ||codePoint == 0x1f36f
                ||codePoint == 0x1f370   ||codePoint == 0x1f371
                ||codePoint == 0x1f372   ||codePoint == 0x1f373
                ||codePoint == 0x1f374   ||codePoint == 0x1f375
                ||codePoint == 0x1f376   ||codePoint == 0x1f377
                ||codePoint == 0x1f378   ||codePoint == 0x1f379
                ||codePoint == 0x1f37a   ||codePoint == 0x1f37b
                ||codePoint == 0x1f380   ||codePoint == 0x1f381
                ||codePoint == 0x1f382   ||codePoint == 0x1f383
                ||codePoint == 0x1f384   ||codePoint == 0x1f385
                ||codePoint == 0x1f386   ||codePoint == 0x1f387
                ||codePoint == 0x1f388   ||codePoint == 0x1f389
                ||codePoint == 0x1f38a   ||codePoint == 0x1f38b
                ||codePoint == 0x1f38c   ||codePoint == 0x1f38d
                ||codePoint == 0x1f38e   ||codePoint == 0x1f38f
                ||codePoint == 0x1f390   ||codePoint == 0x1f391
                ||codePoint == 0x1f392   ||codePoint == 0x1f393
                ||codePoint == 0x1f3a0   ||codePoint == 0x1f3a1
                ||codePoint == 0x1f3a2   ||codePoint == 0x1f3a3
                ||codePoint == 0x1f3a4   ||codePoint == 0x1f3a5
                ||codePoint == 0x1f3a6   ||codePoint == 0x1f3a7
                ||codePoint == 0x1f3a8   ||codePoint == 0x1f3a9
                ||codePoint == 0x1f3aa   ||codePoint == 0x1f3ab
                ||codePoint == 0x1f3ac   ||codePoint == 0x1f3ad
                ||codePoint == 0x1f3ae   ||codePoint == 0x1f3af
                ||codePoint == 0x1f3b0   ||codePoint == 0x1f3b1
                ||codePoint == 0x1f3b2   ||codePoint == 0x1f3b3
                ||codePoint == 0x1f3b4   ||codePoint == 0x1f3b5
                ||codePoint == 0x1f3b6   ||codePoint == 0x1f3b7
                ||codePoint == 0x1f3b8   ||codePoint == 0x1f3b9
                ||codePoint == 0x1f3ba   ||codePoint == 0x1f3bb
                ||codePoint == 0x1f3bc   ||codePoint == 0x1f3bd
                ||codePoint == 0x1f3be   ||codePoint == 0x1f3bf
                ||codePoint == 0x1f3c0   ||codePoint == 0x1f3c1
                ||codePoint == 0x1f3c2   ||codePoint == 0x1f3c3
                ||codePoint == 0x1f3c4   ||codePoint == 0x1f3c6
                ||codePoint == 0x1f3c8   ||codePoint == 0x1f3ca
                ||codePoint == 0x1f3e0   ||codePoint == 0x1f3e1
                ||codePoint == 0x1f3e2   ||codePoint == 0x1f3e3
                ||codePoint == 0x1f3e5   ||codePoint == 0x1f3e6
                ||codePoint == 0x1f3e7   ||codePoint == 0x1f3e8
                ||codePoint == 0x1f3e9   ||codePoint == 0x1f3ea
                ||codePoint == 0x1f3eb   ||codePoint == 0x1f3ec
                ||codePoint == 0x1f3ed   ||codePoint == 0x1f3ee
                ||codePoint == 0x1f3ef   ||codePoint == 0x1f3f0
                ||codePoint == 0x1f40c   ||codePoint == 0x1f40d
                ||codePoint == 0x1f40e   ||codePoint == 0x1f411
                ||codePoint == 0x1f412   ||codePoint == 0x1f414
                ||codePoint == 0x1f417   ||codePoint == 0x1f418
                ||codePoint == 0x1f419   ||codePoint == 0x1f41a
                ||codePoint == 0x1f41b   ||codePoint == 0x1f41c
                ||codePoint == 0x1f41d   ||codePoint == 0x1f41e
                ||codePoint == 0x1f41f   ||codePoint == 0x1f420
                ||codePoint == 0x1f421   ||codePoint == 0x1f422
                ||codePoint == 0x1f423   ||codePoint == 0x1f424
                ||codePoint == 0x1f425   ||codePoint == 0x1f426
                ||codePoint == 0x1f427   ||codePoint == 0x1f428
                ||codePoint == 0x1f429   ||codePoint == 0x1f42b
                ||codePoint == 0x1f42c   ||codePoint == 0x1f42d
                ||codePoint == 0x1f42e   ||codePoint == 0x1f42f
                ||codePoint == 0x1f430   ||codePoint == 0x1f431
                ||codePoint == 0x1f432   ||codePoint == 0x1f433
                ||codePoint == 0x1f434   ||codePoint == 0x1f435
                ||codePoint == 0x1f436   ||codePoint == 0x1f437
                ||codePoint == 0x1f438   ||codePoint == 0x1f439
                ||codePoint == 0x1f43a   ||codePoint == 0x1f43b
                ||codePoint == 0x1f43c   ||codePoint == 0x1f43d
                ||codePoint == 0x1f43e   ||codePoint == 0x1f440
                ||codePoint == 0x1f442   ||codePoint == 0x1f443
                ||codePoint == 0x1f444   ||codePoint == 0x1f445
                ||codePoint == 0x1f446   ||codePoint == 0x1f447
                ||codePoint == 0x1f448   ||codePoint == 0x1f449
                ||codePoint == 0x1f44a   ||codePoint == 0x1f44b
                ||codePoint == 0x1f44c   ||codePoint == 0x1f44d
                ||codePoint == 0x1f44e   ||codePoint == 0x1f44f
                ||codePoint == 0x1f450   ||codePoint == 0x1f451
                ||codePoint == 0x1f452   ||codePoint == 0x1f453
                ||codePoint == 0x1f454   ||codePoint == 0x1f455
                ||codePoint == 0x1f456   ||codePoint == 0x1f457
                ||codePoint == 0x1f458   ||codePoint == 0x1f459
                ||codePoint == 0x1f45a   ||codePoint == 0x1f45b
                ||codePoint == 0x1f45c   ||codePoint == 0x1f45d
                ||codePoint == 0x1f45e   ||codePoint == 0x1f45f
                ||codePoint == 0x1f460   ||codePoint == 0x1f461
                ||codePoint == 0x1f462   ||codePoint == 0x1f463
                ||codePoint == 0x1f464   ||codePoint == 0x1f466
                ||codePoint == 0x1f467   ||codePoint == 0x1f468
                ||codePoint == 0x1f469   ||codePoint == 0x1f46a
                ||codePoint == 0x1f46b   ||codePoint == 0x1f46e
                ||codePoint == 0x1f46f   ||codePoint == 0x1f470
                ||codePoint == 0x1f471   ||codePoint == 0x1f472
                ||codePoint == 0x1f473   ||codePoint == 0x1f474
                ||codePoint == 0x1f475   ||codePoint == 0x1f476
                ||codePoint == 0x1f477   ||codePoint == 0x1f478
                ||codePoint == 0x1f479   ||codePoint == 0x1f47a
                ||codePoint == 0x1f47b   ||codePoint == 0x1f47c
                ||codePoint == 0x1f47d   ||codePoint == 0x1f47e
                ||codePoint == 0x1f47f   ||codePoint == 0x1f480
                ||codePoint == 0x1f481   ||codePoint == 0x1f482
                ||codePoint == 0x1f483   ||codePoint == 0x1f484
                ||codePoint == 0x1f485   ||codePoint == 0x1f486
                ||codePoint == 0x1f487   ||codePoint == 0x1f488
                ||codePoint == 0x1f489   ||codePoint == 0x1f48a
                ||codePoint == 0x1f48b   ||codePoint == 0x1f48c
                ||codePoint == 0x1f48d   ||codePoint == 0x1f48e
                ||codePoint == 0x1f48f   ||codePoint == 0x1f490
                ||codePoint == 0x1f491   ||codePoint == 0x1f492
                ||codePoint == 0x1f493   ||codePoint == 0x1f494
                ||codePoint == 0x1f495   ||codePoint == 0x1f496
                ||codePoint == 0x1f497   ||codePoint == 0x1f498
                ||codePoint == 0x1f499   ||codePoint == 0x1f49a
                ||codePoint == 0x1f49b   ||codePoint == 0x1f49c
                ||codePoint == 0x1f49d   ||codePoint == 0x1f49e
                ||codePoint == 0x1f49f   ||codePoint == 0x1f4a0
                ||codePoint == 0x1f4a1   ||codePoint == 0x1f4a2
                ||codePoint == 0x1f4a3   ||codePoint == 0x1f4a4
                ||codePoint == 0x1f4a5   ||codePoint == 0x1f4a6
                ||codePoint == 0x1f4a7   ||codePoint == 0x1f4a8
                ||codePoint == 0x1f4a9   ||codePoint == 0x1f4aa
                ||codePoint == 0x1f4ab   ||codePoint == 0x1f4ac
                ||codePoint == 0x1f4ae   ||codePoint == 0x1f4af
                ||codePoint == 0x1f4b0   ||codePoint == 0x1f4b1
                ||codePoint == 0x1f4b2   ||codePoint == 0x1f4b3
                ||codePoint == 0x1f4b4   ||codePoint == 0x1f4b5
                ||codePoint == 0x1f4b8   ||codePoint == 0x1f4b9
                ||codePoint == 0x1f4ba   ||codePoint == 0x1f4bb
                ||codePoint == 0x1f4bc   ||codePoint == 0x1f4bd
                ||codePoint == 0x1f4be   ||codePoint == 0x1f4bf
                ||codePoint == 0x1f4c0   ||codePoint == 0x1f4c1
                ||codePoint == 0x1f4c2   ||codePoint == 0x1f4c3
                ||codePoint == 0x1f4c4   ||codePoint == 0x1f4c5
                ||codePoint == 0x1f4c6   ||codePoint == 0x1f4c7
                ||codePoint == 0x1f4c8   ||codePoint == 0x1f4c9
                ||codePoint == 0x1f4ca   ||codePoint == 0x1f4cb
                ||codePoint == 0x1f4cc   ||codePoint == 0x1f4cd
                ||codePoint == 0x1f4ce   ||codePoint == 0x1f4cf
                ||codePoint == 0x1f4d0   ||codePoint == 0x1f4d1
                ||codePoint == 0x1f4d2   ||codePoint == 0x1f4d3
                ||codePoint == 0x1f4d4   ||codePoint == 0x1f4d5
                ||codePoint == 0x1f4d6   ||codePoint == 0x1f4d7
                ||codePoint == 0x1f4d8   ||codePoint == 0x1f4d9
                ||codePoint == 0x1f4da   ||codePoint == 0x1f4db
                ||codePoint == 0x1f4dc   ||codePoint == 0x1f4dd
                ||codePoint == 0x1f4de   ||codePoint == 0x1f4df
                ||codePoint == 0x1f4e0   ||codePoint == 0x1f4e1
                ||codePoint == 0x1f4e2   ||codePoint == 0x1f4e3
                ||codePoint == 0x1f4e4   ||codePoint == 0x1f4e5
                ||codePoint == 0x1f4e6   ||codePoint == 0x1f4e7
                ||codePoint == 0x1f4e8   ||codePoint == 0x1f4e9
                ||codePoint == 0x1f4ea   ||codePoint == 0x1f4eb
                ||codePoint == 0x1f4ee   ||codePoint == 0x1f4f0
                ||codePoint == 0x1f4f1   ||codePoint == 0x1f4f2
                ||codePoint == 0x1f4f3   ||codePoint == 0x1f4f4
                ||codePoint == 0x1f4f6   ||codePoint == 0x1f4f7
                ||codePoint == 0x1f4f9   ||codePoint == 0x1f4fa
                ||codePoint == 0x1f4fb   ||codePoint == 0x1f4fc
                ||codePoint == 0x1f503   ||codePoint == 0x1f50a
                ||codePoint == 0x1f50b   ||codePoint == 0x1f50c
                ||codePoint == 0x1f50d   ||codePoint == 0x1f50e
                ||codePoint == 0x1f50f   ||codePoint == 0x1f510
                ||codePoint == 0x1f511   ||codePoint == 0x1f512
                ||codePoint == 0x1f513   ||codePoint == 0x1f514
                ||codePoint == 0x1f516   ||codePoint == 0x1f517
                ||codePoint == 0x1f518   ||codePoint == 0x1f519
                ||codePoint == 0x1f51a   ||codePoint == 0x1f51b
                ||codePoint == 0x1f51c   ||codePoint == 0x1f51d
                ||codePoint == 0x1f51e   ||codePoint == 0x1f51f
                ||codePoint == 0x1f520   ||codePoint == 0x1f521
                ||codePoint == 0x1f522   ||codePoint == 0x1f523
                ||codePoint == 0x1f524   ||codePoint == 0x1f525
                ||codePoint == 0x1f526   ||codePoint == 0x1f527
                ||codePoint == 0x1f528   ||codePoint == 0x1f529
                ||codePoint == 0x1f52a   ||codePoint == 0x1f52b
                ||codePoint == 0x1f52e   ||codePoint == 0x1f52f
                ||codePoint == 0x1f530   ||codePoint == 0x1f531
                ||codePoint == 0x1f532   ||codePoint == 0x1f533
                ||codePoint == 0x1f534   ||codePoint == 0x1f535
                ||codePoint == 0x1f536   ||codePoint == 0x1f537
                ||codePoint == 0x1f538   ||codePoint == 0x1f539
                ||codePoint == 0x1f53a   ||codePoint == 0x1f53b
                ||codePoint == 0x1f53c   ||codePoint == 0x1f53d
                ||codePoint == 0x1f550   ||codePoint == 0x1f551
                ||codePoint == 0x1f552   ||codePoint == 0x1f553
                ||codePoint == 0x1f554   ||codePoint == 0x1f555
                ||codePoint == 0x1f556   ||codePoint == 0x1f557
                ||codePoint == 0x1f558   ||codePoint == 0x1f559
                ||codePoint == 0x1f55a   ||codePoint == 0x1f55b
                ||codePoint == 0x1f5fb   ||codePoint == 0x1f5fc
                ||codePoint == 0x1f5fd   ||codePoint == 0x1f5fe
                ||codePoint == 0x1f5ff   ||codePoint == 0x1f601
                ||codePoint == 0x1f602   ||codePoint == 0x1f603
                ||codePoint == 0x1f604   ||codePoint == 0x1f605
                ||codePoint == 0x1f606   ||codePoint == 0x1f609
                ||codePoint == 0x1f60a   ||codePoint == 0x1f60b
                ||codePoint == 0x1f60c   ||codePoint == 0x1f60d
                ||codePoint == 0x1f60f   ||codePoint == 0x1f612
                ||codePoint == 0x1f613   ||codePoint == 0x1f614
                ||codePoint == 0x1f616   ||codePoint == 0x1f618
                ||codePoint == 0x1f61a   ||codePoint == 0x1f61c
                ||codePoint == 0x1f61d   ||codePoint == 0x1f61e
                ||codePoint == 0x1f620   ||codePoint == 0x1f621
                ||codePoint == 0x1f622   ||codePoint == 0x1f623
                ||codePoint == 0x1f624   ||codePoint == 0x1f625
                ||codePoint == 0x1f628   ||codePoint == 0x1f629
                ||codePoint == 0x1f62a   ||codePoint == 0x1f62b
                ||codePoint == 0x1f62d   ||codePoint == 0x1f630
                ||codePoint == 0x1f631   ||codePoint == 0x1f632
                ||codePoint == 0x1f633   ||codePoint == 0x1f635
                ||codePoint == 0x1f637   ||codePoint == 0x1f638
                ||codePoint == 0x1f639   ||codePoint == 0x1f63a
                ||codePoint == 0x1f63b   ||codePoint == 0x1f63c
                ||codePoint == 0x1f63d   ||codePoint == 0x1f63e
                ||codePoint == 0x1f63f   ||codePoint == 0x1f640
                ||codePoint == 0x1f645   ||codePoint == 0x1f646
                ||codePoint == 0x1f647   ||codePoint == 0x1f648
                ||codePoint == 0x1f649   ||codePoint == 0x1f64a
                ||codePoint == 0x1f64b   ||codePoint == 0x1f64c
                ||codePoint == 0x1f64d   ||codePoint == 0x1f64e
                ||codePoint == 0x1f64f   ||codePoint == 0x1f680
                ||codePoint == 0x1f683   ||codePoint == 0x1f684
                ||codePoint == 0x1f685   ||codePoint == 0x1f687
                ||codePoint == 0x1f689   ||codePoint == 0x1f68c
                ||codePoint == 0x1f68f   ||codePoint == 0x1f691
                ||codePoint == 0x1f692   ||codePoint == 0x1f693
                ||codePoint == 0x1f695   ||codePoint == 0x1f697
                ||codePoint == 0x1f699   ||codePoint == 0x1f69a
                ||codePoint == 0x1f6a2   ||codePoint == 0x1f6a4
                ||codePoint == 0x1f6a5   ||codePoint == 0x1f6a7
                ||codePoint == 0x1f6a8   ||codePoint == 0x1f6a9
                ||codePoint == 0x1f6aa   ||codePoint == 0x1f6ab
                ||codePoint == 0x1f6ac   ||codePoint == 0x1f6ad
                ||codePoint == 0x1f6b2   ||codePoint == 0x1f6b6
                ||codePoint == 0x1f6b9   ||codePoint == 0x1f6ba
                ||codePoint == 0x1f6bb   ||codePoint == 0x1f6bc
                ||codePoint == 0x1f6bd   ||codePoint == 0x1f6be
                ||codePoint == 0x1f6c0;
    }
}
